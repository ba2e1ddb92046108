package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.AppConfig;

/**
 * Dialogs of the "flow" that leads the user to a counselor or an official account on WeChat,
 * and the live-class booking dialog. The views are built in code; the WeChat dialogs show over
 * the current activity.
 */
public class ShowFlowDialogUtils {

    /**
     * Shows the flow configured under this name (a pop-up window type of the app config): its
     * mini program path opens the mini program, otherwise its WeChat id is shown to copy. An
     * unknown name falls back to the general back flow.
     */
    public static void showCommonDialog(String flowName) {
        AppConfig.DataBean.AllWindowData window = AppConfigUtils.getAllWindowByType(flowName);
        if (window == null) {
            WxConfigUtils.onBackFlow();
        } else if (!TextUtils.isEmpty(window.getMiniprogramPath())) {
            WxShareUtil.openMiniProgram(window.getMiniprogramPath());
        } else if (!TextUtils.isEmpty(window.getWinWeixin())) {
            showCommonDialog(null, null, window.getWinMsg(), window.getWinWeixin());
        } else {
            WxConfigUtils.onBackFlow();
        }
    }

    /**
     * The counselor dialog: top picture, text, WeChat number and bottom picture (pictures by URL,
     * each optional), with a button that copies the number and opens WeChat.
     */
    public static void showCommonDialog(String topImage, String baseImage, String wxText, String wxNum) {
        Activity activity = currentActivity();
        if (activity == null) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        LinearLayout content = container(activity);
        addImage(content, topImage);
        addText(content, wxText, 15, Color.parseColor("#333333"), false);
        addText(content, "微信号：" + wxNum, 17, Color.BLACK, true);
        addImage(content, baseImage);
        addButton(content, "复制微信号并打开微信", v -> {
            WxUtil.copyWxAndOpen(activity, wxNum, "已成功复制微信号");
            dialog.dismiss();
        });
        show(dialog, content);
    }

    /**
     * A dialog with title, content, a picture (drawable), a line naming the account, a tip, and a
     * button for the WeChat id wx. The button runs listener when one is given; otherwise it
     * copies wx, and also opens WeChat when openWx is true.
     */
    public static void showCommonDialog(String title, CharSequence content, String wxLine, String tip,
                                        int drawableRes, String wx, View.OnClickListener listener,
                                        boolean openWx) {
        Activity activity = currentActivity();
        if (activity == null) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        LinearLayout layout = container(activity);
        addText(layout, title, 18, Color.BLACK, true);
        addText(layout, content, 15, Color.parseColor("#333333"), false);
        if (drawableRes != 0) {
            ImageView image = new ImageView(activity);
            image.setAdjustViewBounds(true);
            image.setImageResource(drawableRes);
            layout.addView(image, childParams(activity));
        }
        addText(layout, wxLine, 16, Color.BLACK, true);
        addText(layout, tip, 13, Color.parseColor("#666666"), false);
        addButton(layout, openWx ? "复制并打开微信" : "复制", v -> {
            if (listener != null) {
                listener.onClick(v);
            } else if (openWx) {
                WxUtil.copyWxAndOpen(activity, wx, "复制成功");
            } else {
                CopyStringUtils.CopyString(activity, wx, "复制成功");
            }
            dialog.dismiss();
        });
        show(dialog, layout);
    }

    /**
     * The live-class dialog over the fragment's activity; see
     * {@link #showOrderDialog(Activity, boolean, String, View.OnClickListener)}.
     */
    public static void showOrderDialog(Fragment fragment, boolean started, String content,
                                       View.OnClickListener listener) {
        showOrderDialog(fragment.getActivity(), started, content, listener);
    }

    /**
     * The live-class dialog: with started false it confirms a booking, with started true it
     * announces that the class has begun and shows content. The button runs listener, if any, and
     * closes the dialog.
     */
    public static void showOrderDialog(Activity activity, boolean started, String content,
                                       View.OnClickListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        LinearLayout layout = container(activity);
        addText(layout, started ? "直播开始啦" : "预约成功", 18, Color.BLACK, true);
        String message = !TextUtils.isEmpty(content) ? content
                : (started ? "" : "开课前会提醒你，记得准时来上课哦");
        addText(layout, message, 15, Color.parseColor("#333333"), false);
        addButton(layout, "知道了", v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dialog.dismiss();
        });
        show(dialog, layout);
    }

    private static Activity currentActivity() {
        Activity activity = MyActivityManager.instance.getCurrentActivity();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    private static LinearLayout container(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DensityUtil.dip2px(activity, 20);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtil.dip2px(activity, 10));
        layout.setBackground(background);
        return layout;
    }

    private static LinearLayout.LayoutParams childParams(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtil.dip2px(context, 8);
        return params;
    }

    private static void addText(LinearLayout layout, CharSequence text, int sizeSp, int color, boolean bold) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView view = new TextView(layout.getContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        layout.addView(view, childParams(layout.getContext()));
    }

    private static void addImage(LinearLayout layout, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageView image = new ImageView(layout.getContext());
        image.setAdjustViewBounds(true);
        layout.addView(image, childParams(layout.getContext()));
        Glide.with(layout.getContext()).load(url).into(image);
    }

    private static void addButton(LinearLayout layout, String text, View.OnClickListener listener) {
        Button button = new Button(layout.getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#fc4e91"));
        background.setCornerRadius(DensityUtil.dip2px(layout.getContext(), 22));
        button.setBackground(background);
        button.setOnClickListener(listener);
        LinearLayout.LayoutParams params = childParams(layout.getContext());
        params.topMargin = DensityUtil.dip2px(layout.getContext(), 16);
        layout.addView(button, params);
    }

    private static void show(Dialog dialog, View content) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (DensityUtil.getScreenWidth(content.getContext()) * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }
}
