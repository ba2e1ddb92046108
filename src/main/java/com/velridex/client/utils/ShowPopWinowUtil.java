/*
 * Builds and shows the app's modal overlays: full-screen PopupWindows for loading spinners, exit
 * and confirm prompts, share sheets, an update prompt and a notification hint, plus SelectDialog
 * lists, LoadingDialog spinners and a bottom Dialog for picking booking times. Most methods create
 * their own window, wire click listeners that close over that window and the caller, and then show
 * it. Some show it at once; others post the show to an anchor view so it runs once that view is
 * attached. Results leave in three ways: EventBus events, caller listeners declared at the bottom,
 * and Message objects sent to the host's handler. Calls share no state; the class fields are only
 * a log tag and integer codes.
 */
package com.velridex.client.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.event.EditUserIconEvent;
import com.client.ytkorean.library_base.event.EditUserSexEvent;
import com.client.ytkorean.library_base.utils.CopyStringUtils;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.ImagePickerUtils;
import com.client.ytkorean.library_base.utils.IsInstallWeChatOrAliPay;
import com.client.ytkorean.library_base.utils.MajiaUtils;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.ScreenShotUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.utils.qqShareUtils;
import com.client.ytkorean.library_base.widgets.selectDiglog.SelectDialog;
import com.dasu.blur.BlurConfig;
import com.umeng.analytics.MobclickAgent;
import com.victor.loading.rotate.RotateLoading;
import com.velridex.client.R;
import com.velridex.client.common.MyApplication;
import com.velridex.client.event.ChooseComitEvent;
import com.velridex.client.event.DelRecordEvent;
import com.velridex.client.event.ExitLoginEvent;
import com.velridex.client.event.LoginOutEvent;
import com.velridex.client.event.ShareFinishEvent;
import com.velridex.client.ui.courserefuel.adapter.CourseRefuelTimeChooseAdapter;
import com.velridex.client.ui.fiftytones.fiftyPractice.FiftyWordLinePracticeActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.CloseDialogClickListener;
import unnamed.DismissPopupClickListener;
import unnamed.PermissionHintRunnable;
import unnamed.StopLoadingDismissClickListener;
import unnamed.StringHelper;

public class ShowPopWinowUtil {
    /**
     * Log tag; takePhotos logs under it when the camera returns a photo.
     */
    public static final String TAG = "ShowPopWinowUtil";


    /**
     * Covers the screen with a transparent, focusable loading overlay whose spinner starts at
     * once. Tapping rl_back stops the spinner and dismisses the overlay. The window is returned so
     * the caller can dismiss it when the work ends. Because the show is posted, the window may not
     * be on screen yet when it is returned.
     */
    public static PopupWindow ShowLoadView(MvpBaseActivity activity, View view) {
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_load, null);
        popupWindow.setContentView(contentView);
        // Alpha 0 makes the window's own background invisible, so only the inflated layout draws.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        // Focusable, so the popup takes key input away from the activity while it is up.
        popupWindow.setFocusable(true);

        RelativeLayout backLayout = contentView.findViewById(R.id.rl_back);
        RotateLoading loading = contentView.findViewById(R.id.rotateloading);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the rotation together with the overlay when the user taps away from the
                // spinner.
                loading.stop();
                popupWindow.dismiss();
            }
        });
        loading.start();
        // Showing is posted to the anchor's queue so it runs after the anchor is attached and has
        // a window token. showAtLocation needs that token to add the popup.
        view.post(new Runnable() {
            @Override
            public void run() {
                // The activity can start finishing between post and run. In that case the show is
                // skipped and the caller still holds an unshown window.
                if (activity.isFinishing()) return;
                // Bottom gravity, with the y offset taken from
                // HuaWeiBottomUtils.getNavigationBarHeight for this activity. Every bottom-placed
                // popup in this class uses the same offset.
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
            }
        });
        return popupWindow;

    }


    /**
     * Builds but does not show a LoadingDialog for the fragment's host activity. It has the fixed
     * text "Loading....", and back or an outside tap can cancel it. getActivity() must be
     * non-null, so call this only while the fragment is attached.
     */
    public static LoadingDialog initDialogNew(MvpBaseFragment activity) {
        LoadingDialog mDialog = new LoadingDialog.Builder(activity.getActivity())
                .setMessage("Loading....")
                .setCancelable(true).setCancelOutside(true).create();
        Window window = mDialog.getWindow();
        // Dim amount 0 leaves the screen behind the spinner undimmed.
        window.setDimAmount(0f);
        return mDialog;
    }

    /**
     * Fragment version of the loading overlay. It returns nothing, so the caller has no handle to
     * dismiss it; it closes through rl_back. It is shown at once rather than posted.
     */
    public static void ShowLoadView(MvpBaseFragment activity) {
        final PopupWindow popupWindow = new PopupWindow(activity.getContext());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View contentView = LayoutInflater.from(activity.getContext()).inflate(R.layout.layout_popupwindow_load, null);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);

        RelativeLayout backLayout = contentView.findViewById(R.id.rl_back);
        RotateLoading loading = contentView.findViewById(R.id.rotateloading);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loading.stop();
                popupWindow.dismiss();
            }
        });
        loading.start();
        View anchorView = LayoutInflater.from(activity.getContext()).inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity.getContext()));

    }

    /**
     * Same overlay as the two-argument activity version, except that the tv_load text is replaced
     * with tvTxt before showing.
     */
    public static PopupWindow ShowLoadView(MvpBaseActivity activity, View view, String tvTxt) {
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_load, null);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);

        RelativeLayout backLayout = contentView.findViewById(R.id.rl_back);
        TextView load = contentView.findViewById(R.id.tv_load);
        RotateLoading loading = contentView.findViewById(R.id.rotateloading);
        load.setText(tvTxt);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loading.stop();
                popupWindow.dismiss();
            }
        });
        loading.start();
        view.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) return;
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
            }
        });
        return popupWindow;
    }


    //练习返回提示PopupWindow
    public static PopupWindow ShowPracticeBack(MvpBaseActivity activity, View view, int PopType,
                                               String tv_titleText, String tv_titleText2, int res, String leftTxt, String rightTxt, int chunkId) {
        // Shows a blurred two-button overlay. Each title line, button text and the image are
        // replaced only when their argument is non-empty (or res is not -1), so the layout
        // defaults show otherwise. PopType picks the behaviour: PRACTICE_BACK_POP offers leave or
        // stay, while FINISH_STUDY_GO_PRACTICE recolours the title and can jump to line practice
        // for chunkId. Any other value wires no click action. The show is posted and skipped if
        // the activity is finishing.
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_practice_back, null);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        RelativeLayout backLayout = contentView.findViewById(R.id.rl_back);
        TextView tv_back = contentView.findViewById(R.id.tv_back);
        TextView tv_continuance = contentView.findViewById(R.id.tv_continuance);
        ImageView iv_jiayou = contentView.findViewById(R.id.iv_jiayou);
        TextView tv_title1 = contentView.findViewById(R.id.tv_title1);
        TextView tv_title2 = contentView.findViewById(R.id.tv_title2);
        ImageView iv_pop_bg = contentView.findViewById(R.id.iv_pop_bg);

        // BlurConfig is built for the activity and targets iv_pop_bg with an alpha animation, so
        // the backdrop image is set up before the popup appears.
        new BlurConfig.Builder(activity)
                .intoTarget(iv_pop_bg)
                .animAlpha()
                .build()
                .doBlur();

        if (!TextUtils.isEmpty(tv_titleText)) {
            tv_title1.setText(tv_titleText);
        }
        if (!TextUtils.isEmpty(tv_titleText2)) {
            tv_title2.setText(tv_titleText2);
        }
        if (!TextUtils.isEmpty(leftTxt)) {
            tv_back.setText(leftTxt);
        }
        if (!TextUtils.isEmpty(rightTxt)) {
            tv_continuance.setText(rightTxt);
        }
        // -1 keeps the layout's own image; any other value is used as a drawable resource id.
        if (res != -1) {
            iv_jiayou.setImageResource(res);
        }


        View.OnClickListener listener = null;
        // Compared by value, so 289 and 290 select the two branches below.
        if (PopType == PRACTICE_BACK_POP) {
            listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        // Leave: log the exit event through MobclickAgent, close the overlay, then
                        // finish the activity being left.
                        case R.id.tv_back:
                            MobclickAgent.onEvent(activity, "fiftysound_testing_exit");
                            popupWindow.dismiss();
                            activity.finish();
                            break;
                        // No break: this case falls through to rl_back, so continuing only closes
                        // the overlay and the practice stays open.
                        case R.id.tv_continuance:

                        case R.id.rl_back:
                            popupWindow.dismiss();
                            break;

                    }

                }
            };
        } else if (PopType == FINISH_STUDY_GO_PRACTICE) {

            // Splits the title just after the marker 学完. For example, 恭喜你学完あ行 gives before = 恭喜你学完
            // and after = あ行. tv_titleText must be non-null in this branch, and both cut points
            // come from the same indexOf result.
            String before = tv_titleText.substring(0, tv_titleText.indexOf("学完") + 2);
            String after = tv_titleText.substring(tv_titleText.indexOf("学完") + 2);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            Spannable beforeSpan = Spannable.Factory.getInstance().newSpannable(before);
            Spannable afterSpan = Spannable.Factory.getInstance().newSpannable(after);
            // The part up to the marker is grey and the rest is pink. Each span covers its whole
            // piece, and EXCLUSIVE_EXCLUSIVE stops a span from growing over text inserted at its
            // ends.
            beforeSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#585656")), 0, before.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            afterSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#fc6c9a")), 0, after.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(beforeSpan);
            builder.append(afterSpan);
            tv_title1.setText(builder);
            // The second line turns grey in this branch even when tv_titleText2 was empty and the
            // layout text stays.
            tv_title2.setTextColor(Color.parseColor("#585656"));

            listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.tv_back:
                            MobclickAgent.onEvent(activity, "fiftysound_study_dialog_lateron");
                            popupWindow.dismiss();
                            activity.finish();
                            break;
                        // Go on: log the event, put chunkId under the key lineId, and start
                        // FiftyWordLinePracticeActivity. navigateWithBundleAndFinish also finishes
                        // this activity, and then the overlay closes.
                        case R.id.tv_continuance:
                            MobclickAgent.onEvent(activity, "fiftysound_study_dialog_ok");
                            Bundle bundle = new Bundle();
                            bundle.putInt("lineId", chunkId);
                            activity.navigateWithBundleAndFinish(FiftyWordLinePracticeActivity.class, bundle);
                            popupWindow.dismiss();
                            break;

                        case R.id.rl_back:
                            popupWindow.dismiss();
                            break;

                    }

                }
            };
        }
        // One listener serves all three views and dispatches on the view id. When PopType matched
        // neither branch the listener is null, and the views get no click action.
        tv_back.setOnClickListener(listener);
        tv_continuance.setOnClickListener(listener);
        backLayout.setOnClickListener(listener);


        // Posted like ShowLoadView so the anchor is attached first; the isFinishing guard applies
        // here too.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) return;
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
            }
        });
        return popupWindow;
    }

    /**
     * PopType code for ShowPracticeBack that selects the leave-or-stay practice exit prompt.
     */
    public static int PRACTICE_BACK_POP = 289;
    /**
     * PopType code for ShowPracticeBack that selects the study-finished prompt offering line
     * practice.
     */
    public static int FINISH_STUDY_GO_PRACTICE = 290;

    /**
     * 立即显示加载框
     */
    public static PopupWindow showLoadViewImmediately(MvpBaseActivity activity, View view) {
        // Same loading overlay as ShowLoadView, but shown synchronously with no post and no
        // finishing check, so a non-null view must already be attached. A null view falls back to
        // the overlay's own content view as the anchor. Tapping rl_back goes through a
        // StopLoadingDismissClickListener built on this spinner and this window.
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_load, null);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);

        RelativeLayout backLayout = contentView.findViewById(R.id.rl_back);
        RotateLoading loading = contentView.findViewById(R.id.rotateloading);
        backLayout.setOnClickListener(new StopLoadingDismissClickListener(loading, popupWindow));
        loading.start();
        popupWindow.showAtLocation(view == null ? contentView : view,
                Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
        return popupWindow;
    }

    /**
     * 显示登出和退出登录PopWindow
     */
    public static PopupWindow ShowLoginOutDialog(MvpBaseActivity activity, View view, String tv_titleText, String leftTxt, String rightTxt) {
        // Confirm prompt over a dark backdrop. The left button and rl_back only close it. The
        // right button does four things in order: post ExitLoginEvent, call clear() on the
        // SharedPreferenceUtil instance, close the prompt, and finish the activity. The show is
        // posted and skipped if the activity is finishing.
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style10, null);
        popupWindow.setContentView(contentView);
        // Alpha 0x99 is 153 of 255, so the backdrop is about 60 percent black.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        RelativeLayout backLayout = contentView.findViewById(R.id.rl_back);
        TextView dialog_left = contentView.findViewById(R.id.dialog_left);
        TextView dialog_right = contentView.findViewById(R.id.dialog_right);
        // dialog_tv takes the prompt text; the button texts are set as given, with no empty check,
        // unlike ShowPracticeBack.
        TextView tv = contentView.findViewById(R.id.dialog_tv);
        tv.setText(tv_titleText);
        dialog_left.setText(leftTxt);
        dialog_right.setText(rightTxt);

        dialog_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        dialog_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ExitLoginEvent());
                SharedPreferenceUtil.getInstance().clear();
                popupWindow.dismiss();
                activity.finish();
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        view.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) return;
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
            }
        });
        return popupWindow;
    }

    /**
     * 显示登出或退出登录PopWindow，isOut为true时发送登出事件
     */
    public static PopupWindow ShowLoginOutDialog(MvpBaseActivity activity, View view, String tv_titleText, String leftTxt, String rightTxt, final boolean isOut) {
        // Same layout and buttons as the five-argument prompt; isOut picks the event the right
        // button posts. Both paths then clear SharedPreferenceUtil, close the prompt and finish
        // the activity. The posted show here has no finishing check.
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style10, null);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        RelativeLayout backLayout = contentView.findViewById(R.id.rl_back);
        TextView dialog_left = contentView.findViewById(R.id.dialog_left);
        TextView dialog_right = contentView.findViewById(R.id.dialog_right);
        TextView tv = contentView.findViewById(R.id.dialog_tv);
        tv.setText(tv_titleText);
        dialog_left.setText(leftTxt);
        dialog_right.setText(rightTxt);

        dialog_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        dialog_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // true posts LoginOutEvent; false posts ExitLoginEvent built with true, which
                // differs from the no-argument event the other overload posts.
                if (isOut) {
                    EventBus.getDefault().post(new LoginOutEvent());
                } else {
                    EventBus.getDefault().post(new ExitLoginEvent(true));
                }
                SharedPreferenceUtil.getInstance().clear();
                popupWindow.dismiss();
                activity.finish();
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        view.post(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
            }
        });
        return popupWindow;
    }

    /**
     * Builds a SelectDialog listing names with the transparentFrameWindowStyle theme and shows it
     * only if the activity is not finishing. The dialog is returned either way, so a caller may
     * get one that was never shown.
     */
    public static SelectDialog showDialog(MvpBaseActivity activity, SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle, listener, names);
        if (!activity.isFinishing()) dialog.show();
        return dialog;
    }

    /**
     * Activity-typed overload that also passes a title and downloadVideoType through to
     * SelectDialog.
     */
    public static SelectDialog showDialog(Activity activity, SelectDialog.SelectDialogListener listener, List<String> names, String title, int downloadVideoType) {
        SelectDialog dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle, listener, names, title, downloadVideoType);
        if (!activity.isFinishing()) dialog.show();
        return dialog;
    }

    /**
     * Fragment overload; getActivity() must be non-null, so call it only while the fragment is
     * attached.
     */
    public static SelectDialog showDialog(MvpBaseFragment activity, SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(activity.getActivity(), R.style.transparentFrameWindowStyle, listener, names);
        if (!activity.getActivity().isFinishing()) dialog.show();
        return dialog;
    }

    /**
     * Same as the three-argument activity overload, with a title above the list.
     */
    public static SelectDialog showDialog(MvpBaseActivity activity, SelectDialog.SelectDialogListener listener, List<String> names, String title) {
        SelectDialog dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle, listener, names, title);
        if (!activity.isFinishing()) dialog.show();
        return dialog;
    }

    /**
     * Two-item chooser. Position 0 (拍照) opens the camera through takePhotos and position 1 (相册)
     * opens the gallery through pickPhotos. Both routes end by posting EditUserIconEvent with the
     * chosen photo's path.
     */
    public static void initSelectDiglog(final MvpBaseActivity activity) {
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("相册");
        showDialog(activity, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        takePhotos(activity);
                        break;
                    case 1:
                        pickPhotos(activity);
                        break;
                }
            }
        }, names);
    }

    /**
     * Single-item list under a delete-confirmation title. Choosing 删除 at position 0 posts
     * DelRecordEvent carrying recordId; the deletion itself is left to the event's subscribers.
     */
    public static void initSelectDelDiglog(Activity activity, final int recordId) {
        List<String> names = new ArrayList<>();
        names.add("删除");
        showDialog(activity, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        EventBus.getDefault().post(new DelRecordEvent(recordId));
                        break;
                }
            }
        }, names, "是否确认删除该条录音", Color.rgb(255, 113, 109));
    }

    /**
     * Sex chooser. Position 0 (女生) posts EditUserSexEvent(2) and position 1 (男生) posts
     * EditUserSexEvent(1), so the event carries 2 for female and 1 for male, not the list
     * position.
     */
    public static void initSelectSexDiglog(final MvpBaseActivity activity) {
        List<String> names = new ArrayList<>();
        names.add("女生");
        names.add("男生");
        showDialog(activity, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        EventBus.getDefault().post(new EditUserSexEvent(2));
                        break;
                    case 1:
                        EventBus.getDefault().post(new EditUserSexEvent(1));
                        break;
                }
            }
        }, names, "请选择你的性别");
    }


    /**
     * Builds but does not show a cancelable, undimmed LoadingDialog with the fixed text
     * "Loading...."; the caller shows and dismisses it.
     */
    public static LoadingDialog initDialog(MvpBaseActivity activity) {
        LoadingDialog mDialog = new LoadingDialog.Builder(activity)
                .setMessage("Loading....")
                .setCancelable(true).setCancelOutside(true).create();
        Window window = mDialog.getWindow();
        window.setDimAmount(0f);
        return mDialog;
    }

    /**
     * Same as initDialog(activity) but with caller-supplied message text.
     */
    public static LoadingDialog initDialog(MvpBaseActivity activity, String txt) {
        LoadingDialog mDialog = new LoadingDialog.Builder(activity)
                .setMessage(txt)
                .setCancelable(true).setCancelOutside(true).create();
        Window window = mDialog.getWindow();
        window.setDimAmount(0f);
        return mDialog;
    }

    /**
     * Behaves the same as initDialog(activity, txt).
     */
    public static LoadingDialog initDialogNew(MvpBaseActivity activity, String txt) {
        LoadingDialog mDialog = new LoadingDialog.Builder(activity)
                .setMessage(txt)
                .setCancelable(true).setCancelOutside(true).create();
        Window window = mDialog.getWindow();
        window.setDimAmount(0f);
        return mDialog;
    }


    /**
     * Asks for write-storage, read-storage and camera permissions through PermissionHelper. It
     * passes initSelectDiglog as the action and a PermissionHintRunnable for this activity as the
     * other callback, and hands view to the helper unchanged.
     */
    public static void showTakePhoto(final MvpBaseActivity activity, View view) {
        PermissionHelper.runOnPermissionGranted(activity, view, () -> initSelectDiglog(activity),
                new PermissionHintRunnable(activity), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }


    /**
     * Initialises GalleryFinal with a fresh ImagePickerUtils configuration on every call, then
     * opens the gallery. On success only the first photo's path is posted as EditUserIconEvent. A
     * null or empty result, and any failure, post nothing.
     */
    public static void pickPhotos(Context context) {
        GalleryFinal.init(new ImagePickerUtils().initImagePicker(context));
        // The first argument, 1, is the request code echoed back to both callbacks; takePhotos
        // uses 2.
        GalleryFinal.openGalleryMuti(1, 1, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(final int reqeustCode, final List<PhotoInfo> resultList) {
                // Photos after the first are ignored, even if the gallery returns more than one.
                if (resultList != null && resultList.size() > 0) {
                    //pick photo success
                    EventBus.getDefault().post(new EditUserIconEvent(resultList.get(0).getPhotoPath()));
                }
            }

            @Override
            public void onHanlderFailure(final int reqeustCode, final String errorMsg) {

            }
        });
    }

    /**
     * Same flow as pickPhotos but through the camera, with request code 2. The captured photo's
     * path is posted as EditUserIconEvent, and failures are ignored.
     */
    public static void takePhotos(Context context) {
        GalleryFinal.init(new ImagePickerUtils().initImagePicker(context));
        GalleryFinal.openCamera(2, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(final int reqeustCode, final List<PhotoInfo> resultList) {
                if (resultList != null && resultList.size() > 0) {
                    //pick photo success
                    Log.i(TAG, "onHanlderSuccess: ");
                    EventBus.getDefault().post(new EditUserIconEvent(resultList.get(0).getPhotoPath()));
                }
            }

            @Override
            public void onHanlderFailure(final int reqeustCode, final String errorMsg) {

            }
        });
    }

    /**
     * 显示分享方式弹出框，操作后发送分享结束事件
     */
    public static void showSharePic(final BaseActivity activity, final Bitmap bitmap, int type) {
        // Image share sheet for bitmap, with the copy-link and open-in-browser rows hidden. Every
        // way out posts ShareFinishEvent before dismissing: cancel, the backdrop, or any share
        // row. Subscribers therefore hear about each close, whether or not anything was shared.
        final PopupWindow popupWindowPic = new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style23, null);
        popupWindowPic.setContentView(contentView);
        // Alpha 0x33 is 51 of 255, a light backdrop of about 20 percent black.
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        View wechat = contentView.findViewById(R.id.rl_wechat);
        View qq = contentView.findViewById(R.id.rl_qq);
        View circle = contentView.findViewById(R.id.rl_circle);
        View rl_net = contentView.findViewById(R.id.rl_net);
        View rl_copy = contentView.findViewById(R.id.rl_copy);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        RelativeLayout test_share_back = contentView.findViewById(R.id.test_share_back);

        // Copy and browser apply to links, not images, so both rows are removed from the layout
        // with GONE.
        rl_copy.setVisibility(View.GONE);
        rl_net.setVisibility(View.GONE);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ShareFinishEvent());
                popupWindowPic.dismiss();
            }
        };
        tv_cancel.setOnClickListener(listener);
        test_share_back.setOnClickListener(listener);

        // The sheet is shown before the share rows get listeners. Showing and wiring run in one
        // main-thread call, so no click can arrive before the listeners are set.
        popupWindowPic.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
        qq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The QQ path sends a file path rather than the Bitmap. The bitmap is first
                // written out with ScreenShotUtils.saveImageToGallery, and that path goes in
                // imageLocalUrl.
                if (IsInstallWeChatOrAliPay.isQQClientAvailable(activity)) {
                    PackageManager pm = activity.getPackageManager();
                    try {
                        ApplicationInfo ai = pm.getApplicationInfo(activity.getPackageName(), 0);
                        final Bundle params = new Bundle();
                        //分享的类型 用图片
                        params.putInt("req_type", 5);

                        String picPath = ScreenShotUtils.saveImageToGallery(activity, bitmap);
                        params.putString("imageLocalUrl", picPath);

                        // The app's display label, read from its own ApplicationInfo, is sent as
                        // appName.
                        params.putString("appName", ai.loadLabel(pm).toString());
                        params.putString("share_to_qq_ark_info", "");

                        qqShareUtils.ShareToQQ(activity, params);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Shown when the QQ client check fails; the sheet still closes and the event
                    // is still posted.
                    activity.showToast("您的设备还未安装该软件");
                }
                EventBus.getDefault().post(new ShareFinishEvent());
                popupWindowPic.dismiss();
            }
        });
        wechat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    // The chat row passes 2 and the circle row passes 1 to sharePicToWx; the two
                    // rows differ only in this number.
                    WxShareUtil.sharePicToWx(2, bitmap);
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                EventBus.getDefault().post(new ShareFinishEvent());
                popupWindowPic.dismiss();
            }

        });
        circle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    WxShareUtil.sharePicToWx(1, bitmap);
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                EventBus.getDefault().post(new ShareFinishEvent());
                popupWindowPic.dismiss();
            }

        });
    }


    /**
     * 显示分享方式弹出框
     */
    public static void showSharePic(final MvpBaseFragment activity, final Bitmap bitmap, int type) {
        // Fragment version of the image share sheet. It posts no ShareFinishEvent on any path and
        // is shown at once. Its QQ package lookups go through getActivity(), so the fragment must
        // still be attached when a row is tapped.
        final PopupWindow popupWindowPic = new PopupWindow(activity.getContext());
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(activity.getContext()).inflate(R.layout.layout_popupwindow_style23, null);
        popupWindowPic.setContentView(contentView);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        View wechat = contentView.findViewById(R.id.rl_wechat);
        View qq = contentView.findViewById(R.id.rl_qq);
        View circle = contentView.findViewById(R.id.rl_circle);
        View rl_net = contentView.findViewById(R.id.rl_net);
        View rl_copy = contentView.findViewById(R.id.rl_copy);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        RelativeLayout test_share_back = contentView.findViewById(R.id.test_share_back);
        rl_copy.setVisibility(View.GONE);
        rl_net.setVisibility(View.GONE);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowPic.dismiss();
            }
        };
        tv_cancel.setOnClickListener(listener);
        test_share_back.setOnClickListener(listener);

        View anchorView = LayoutInflater.from(activity.getContext()).inflate(R.layout.activity_main, null);
        // Unlike the other calls here, the offset is computed from getActivity() rather than the
        // fragment's context.
        popupWindowPic.showAtLocation(anchorView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity.getActivity()));
        qq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isQQClientAvailable(activity.getContext())) {
                    PackageManager pm = activity.getActivity().getPackageManager();
                    try {
                        ApplicationInfo ai = pm.getApplicationInfo(activity.getActivity().getPackageName(), 0);
                        final Bundle params = new Bundle();
                        //分享的类型 用图片
                        params.putInt("req_type", 5);

                        String picPath = ScreenShotUtils.saveImageToGallery(activity.getContext(), bitmap);
                        params.putString("imageLocalUrl", picPath);

                        params.putString("appName", ai.loadLabel(pm).toString());
                        params.putString("share_to_qq_ark_info", "");

                        // The QQ share receives the fragment itself, not its activity.
                        qqShareUtils.ShareToQQ(activity, params);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });
        wechat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity.getContext())) {
                    WxShareUtil.sharePicToWx(2, bitmap);
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }

        });
        circle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity.getContext())) {
                    WxShareUtil.sharePicToWx(1, bitmap);
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }

        });

    }


    /**
     * Image share sheet from layout_popupwindow_share with an extra save row, placed at the
     * centre. The QQ, chat and circle rows post ShareFinishEvent; save, cancel and the backdrop
     * only close. A MobclickAgent event is logged on every call, before the posted show, which has
     * no finishing check.
     */
    public static void showNewSharePic(final BaseActivity activity, View view, final Bitmap bitmap) {
        final PopupWindow popupWindowPic = new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_share, null);
        popupWindowPic.setContentView(contentView);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        View wechat = contentView.findViewById(R.id.rl_wechat);
        View qq = contentView.findViewById(R.id.rl_qq);
        View circle = contentView.findViewById(R.id.rl_circle);
        View pic = contentView.findViewById(R.id.rl_pic);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        RelativeLayout test_share_back = contentView.findViewById(R.id.test_share_back);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowPic.dismiss();
            }
        };
        tv_cancel.setOnClickListener(listener);
        test_share_back.setOnClickListener(listener);
        pic.setOnClickListener(view12 -> {
            // On API 29 (Android 10) and above, where scoped storage applies, saving goes through
            // saveImage29; older versions use saveImage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ScreenShotUtils.saveImage29(activity, bitmap);
            } else {
                ScreenShotUtils.saveImage(activity, bitmap);
            }
            popupWindowPic.dismiss();
        });
        qq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isQQClientAvailable(activity)) {
                    PackageManager pm = activity.getPackageManager();
                    try {
                        ApplicationInfo ai = pm.getApplicationInfo(activity.getPackageName(), 0);
                        final Bundle params = new Bundle();
                        //分享的类型 用图片
                        params.putInt("req_type", 5);

                        String picPath = ScreenShotUtils.saveImageToGallery(activity, bitmap);
                        params.putString("imageLocalUrl", picPath);

                        params.putString("appName", ai.loadLabel(pm).toString());
                        params.putString("share_to_qq_ark_info", "");

                        qqShareUtils.ShareToQQ(activity, params);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                EventBus.getDefault().post(new ShareFinishEvent());
                popupWindowPic.dismiss();
            }
        });
        wechat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    WxShareUtil.sharePicToWx(2, bitmap);
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                EventBus.getDefault().post(new ShareFinishEvent());
                popupWindowPic.dismiss();
            }

        });
        circle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    WxShareUtil.sharePicToWx(1, bitmap);
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                EventBus.getDefault().post(new ShareFinishEvent());
                popupWindowPic.dismiss();
            }

        });
        // Logged as soon as the sheet is requested, whether or not the user goes on to share.
        MobclickAgent.onEvent(activity, "fifty_practice_share");

        view.post(new Runnable() {
            @Override
            public void run() {
                popupWindowPic.showAtLocation(view, Gravity.CENTER, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
            }
        });
    }

    /**
     * 提示开启通知权限，点击后跳转到应用详情设置页
     */
    public static void showNotification(final MvpBaseFragment fragment, View view) {
        // Notification hint for a fragment. tv_back closes the hint and opens this app's details
        // page in system settings; rl_back only closes it.
        final PopupWindow popupWindow = new PopupWindow(fragment.getContext());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View contentView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.layout_popupwindow_nofication, null);
        popupWindow.setContentView(contentView);
        // Alpha 0x88 is 136 of 255, about 53 percent black.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x88000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        RelativeLayout backLayout = contentView.findViewById(R.id.rl_back);
        TextView tv_back = contentView.findViewById(R.id.tv_back);
        tv_back.setOnClickListener(v -> {
            popupWindow.dismiss();
            Intent intent = new Intent();
            // This action string is the platform's application-details settings action. The data
            // URI package:<this app's package> selects which app's page opens.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", MyApplication.getInstance().getPackageName(), null));
            fragment.startActivity(intent);
        });
        // The backdrop gets a DismissPopupClickListener built on this window.
        backLayout.setOnClickListener(new DismissPopupClickListener(popupWindow));
        View anchorView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.activity_main, null);
        view.post(() -> {
            // The show is posted and skipped when the fragment has no activity or its activity is
            // finishing.
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(fragment.getContext()));
            }
        });
    }


    /**
     * 分享链接
     *
     * @param share_target_url 链接地址
     * @param share_title      分享标题
     * @param share_summary    分享摘要
     * @param type             1 QQ 2 微信 3 朋友圈 4 浏览器打开 5 复制链接，打开时直接执行
     */
    public static void showShareLink(final BaseActivity activity,
                                     final String share_target_url,
                                     final String share_title,
                                     final String share_summary, final int type, int iconRes) {
        // Link share sheet on layout_popupwindow_style23 with all five rows. QQ, chat and circle
        // check that the client is installed. Browser opens share_target_url with ACTION_VIEW, and
        // copy puts it on the clipboard with a success toast text. Each row closes the sheet
        // afterwards.
        PopupWindow popupWindowPic = new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style23, null);
        popupWindowPic.setContentView(contentView);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        View wechat = contentView.findViewById(R.id.rl_wechat);
        View qq = contentView.findViewById(R.id.rl_qq);
        View circle = contentView.findViewById(R.id.rl_circle);
        View rl_net = contentView.findViewById(R.id.rl_net);
        View rl_copy = contentView.findViewById(R.id.rl_copy);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        RelativeLayout test_share_back = contentView.findViewById(R.id.test_share_back);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowPic.dismiss();
            }
        };
        tv_cancel.setOnClickListener(listener);
        test_share_back.setOnClickListener(listener);
        // Before the rows are wired, type runs one action at once: 1 QQ, 2 chat, 3 circle, 4
        // browser, 5 copy. Any other value runs nothing here.
        if (type == 1) {
            PackageManager pm = activity.getPackageManager();
            try {
                ApplicationInfo ai = pm.getApplicationInfo(activity.getPackageName(), 0);
                final Bundle params = new Bundle();
                params.putString("title", share_title);
                params.putString("targetUrl", share_target_url);
                // QQ link shares carry the fixed default thumbnail URL as imageUrl.
                params.putString("imageUrl", "http://res.example/jp/1572318478372/1572318478372.png");
                params.putString("summary", share_summary);
                params.putString("appName", ai.loadLabel(pm).toString());
                params.putString("share_to_qq_ark_info", "");

                qqShareUtils.ShareToQQ(activity, params);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        } else if (type == 2) {
            // The chat share uses the h5img drawable as its thumbnail. Circle goes through the
            // five-argument shareUrl overload that takes 2 as its last argument.
            WxShareUtil.shareUrl(activity, share_title, share_summary, share_target_url, R.drawable.h5img, "");
        } else if (type == 3) {
            WxShareUtil.shareUrl(activity, share_title, share_summary, share_target_url, 2);
        } else if (type == 4) {
            Uri uri = Uri.parse(share_target_url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } else if (type == 5) {
            CopyStringUtils.CopyString(activity, share_target_url, "复制成功，可以发给朋友们了");
        }
        qq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isQQClientAvailable(activity)) {
                    PackageManager pm = activity.getPackageManager();
                    try {
                        ApplicationInfo ai = pm.getApplicationInfo(activity.getPackageName(), 0);
                        final Bundle params = new Bundle();
                        params.putString("title", share_title);
                        params.putString("targetUrl", share_target_url);
                        params.putString("imageUrl", "http://res.example/jp/1572318478372/1572318478372.png");
                        params.putString("summary", share_summary);
                        params.putString("appName", ai.loadLabel(pm).toString());
                        params.putString("share_to_qq_ark_info", "");

                        qqShareUtils.ShareToQQ(activity, params);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });
        wechat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    WxShareUtil.shareUrl(activity, share_title, share_summary, share_target_url, R.drawable.h5img, "");
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();

            }
        });
        circle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    WxShareUtil.shareUrl(activity, share_title, share_summary, share_target_url, 2);
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }

        });
        rl_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(share_target_url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                popupWindowPic.dismiss();
            }
        });
        rl_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CopyStringUtils.CopyString(activity, share_target_url, "复制成功，可以发给朋友们了");
                popupWindowPic.dismiss();
            }
        });
    }

    /**
     * 分享链接，每次分享操作后回调click
     */
    public static void showShareLink(final BaseActivity activity,
                                     final String share_target_url,
                                     final String share_title,
                                     final String share_summary, final int drawAble,
                                     final OnViewSetClick click) {
        // Link share sheet whose chat thumbnail is the caller's drawAble resource. It calls click
        // after each action that goes ahead: after a QQ, chat or circle share is started, before
        // opening the browser, and before copying. click is not called on cancel, when the client
        // is missing, when the QQ package lookup throws, or when the browser row has an empty URL.
        PopupWindow popupWindowPic = new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style23, null);
        popupWindowPic.setContentView(contentView);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        View wechat = contentView.findViewById(R.id.rl_wechat);
        View qq = contentView.findViewById(R.id.rl_qq);
        View circle = contentView.findViewById(R.id.rl_circle);
        View rl_net = contentView.findViewById(R.id.rl_net);
        View rl_copy = contentView.findViewById(R.id.rl_copy);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        RelativeLayout test_share_back = contentView.findViewById(R.id.test_share_back);
        //分享页面视觉调整
        MajiaUtils.shareBtnEnable(wechat);
        MajiaUtils.shareBtnEnable(qq);
        MajiaUtils.shareBtnEnable(circle);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowPic.dismiss();
            }
        };
        tv_cancel.setOnClickListener(listener);
        test_share_back.setOnClickListener(listener);

        popupWindowPic.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
        qq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isQQClientAvailable(activity)) {
                    PackageManager pm = activity.getPackageManager();
                    try {
                        ApplicationInfo ai = pm.getApplicationInfo(activity.getPackageName(), 0);
                        final Bundle params = new Bundle();
                        params.putString("title", share_title);
                        params.putString("targetUrl", share_target_url);
                        params.putString("imageUrl", "http://res.example/jp/1572318478372/1572318478372.png");
                        params.putString("summary", share_summary);
                        params.putString("appName", ai.loadLabel(pm).toString());
                        params.putString("share_to_qq_ark_info", "");

                        qqShareUtils.ShareToQQ(activity, params);
                        // Inside the try, so a NameNotFoundException skips the callback along with
                        // the share.
                        if (click != null) {
                            click.onClick();
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });
        wechat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    WxShareUtil.shareUrl(activity, share_title, share_summary, share_target_url, drawAble, "");
                    if (click != null) {
                        click.onClick();
                    }
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();

            }
        });
        circle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    WxShareUtil.shareUrl(activity, share_title, share_summary, share_target_url, 2);
                    if (click != null) {
                        click.onClick();
                    }
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }

        });
        rl_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty URL the browser row neither calls click nor starts an activity; it
                // only closes the sheet.
                if (!TextUtils.isEmpty(share_target_url)) {
                    if (click != null) {
                        click.onClick();
                    }
                    Uri uri = Uri.parse(share_target_url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                }
                popupWindowPic.dismiss();
            }
        });
        rl_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The copy row calls click before copying and does not check the URL.
                if (click != null) {
                    click.onClick();
                }
                CopyStringUtils.CopyString(activity, share_target_url, "复制成功，可以发给朋友们了");
                popupWindowPic.dismiss();
            }
        });
    }

    /**
     * Fragment link sheet. An iconRes of 0 means the h5img drawable is used as the chat thumbnail;
     * any other value is used as the drawable id. Its QQ bundle sets no imageUrl, unlike the
     * activity versions. Rows that call getActivity() need the fragment to still be attached when
     * tapped.
     */
    public static void showShareLink(final MvpBaseFragment activity,
                                     final String share_target_url,
                                     final String share_title,
                                     final String share_summary, int iconRes) {
        PopupWindow popupWindowPic = new PopupWindow(activity.getContext());
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(activity.getContext()).inflate(R.layout.layout_popupwindow_style23, null);
        popupWindowPic.setContentView(contentView);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        View wechat = contentView.findViewById(R.id.rl_wechat);
        View qq = contentView.findViewById(R.id.rl_qq);
        View circle = contentView.findViewById(R.id.rl_circle);
        View rl_net = contentView.findViewById(R.id.rl_net);
        View rl_copy = contentView.findViewById(R.id.rl_copy);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        RelativeLayout test_share_back = contentView.findViewById(R.id.test_share_back);
        //分享页面视觉调整
        MajiaUtils.shareBtnEnable(wechat);
        MajiaUtils.shareBtnEnable(qq);
        MajiaUtils.shareBtnEnable(circle);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowPic.dismiss();
            }
        };
        tv_cancel.setOnClickListener(listener);
        test_share_back.setOnClickListener(listener);

        View anchorView = LayoutInflater.from(activity.getContext()).inflate(R.layout.activity_main, null);
        popupWindowPic.showAtLocation(anchorView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity.getActivity()));
        qq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isQQClientAvailable(activity.getContext())) {
                    PackageManager pm = activity.getActivity().getPackageManager();
                    try {
                        ApplicationInfo ai = pm.getApplicationInfo(activity.getActivity().getPackageName(), 0);
                        final Bundle params = new Bundle();
                        params.putString("title", share_title);
                        params.putString("targetUrl", share_target_url);
                        params.putString("summary", share_summary);
                        params.putString("appName", ai.loadLabel(pm).toString());
                        params.putString("share_to_qq_ark_info", "");

                        qqShareUtils.ShareToQQ(activity, params);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });
        wechat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity.getContext())) {
                    // 0 is the "no icon given" value that falls back to h5img.
                    if (iconRes != 0) {
                        WxShareUtil.shareUrl(activity.getActivity(), share_title, share_summary, share_target_url, iconRes, "");
                    } else {
                        WxShareUtil.shareUrl(activity.getActivity(), share_title, share_summary, share_target_url, R.drawable.h5img, "");
                    }

                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();

            }
        });
        circle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity.getContext())) {
                    WxShareUtil.shareUrl(activity.getActivity(), share_title, share_summary, share_target_url, 2);
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }

        });
        rl_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(share_target_url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                popupWindowPic.dismiss();
            }
        });
        rl_copy.setOnClickListener(view -> {
            CopyStringUtils.CopyString(activity.getContext(), share_target_url, "复制成功，可以发给朋友们了");
            popupWindowPic.dismiss();
        });
    }

    /**
     * Link sheet for a plain Activity. Missing-client messages go through ToastUtil, since
     * Activity has no showToast. The chat thumbnail is the caller's drawAble.
     */
    public static void showShareLink(final Activity activity,
                                     final String share_target_url,
                                     final String share_title,
                                     final String share_summary, int drawAble) {
        PopupWindow popupWindowPic = new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style23, null);
        popupWindowPic.setContentView(contentView);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        View wechat = contentView.findViewById(R.id.rl_wechat);
        View qq = contentView.findViewById(R.id.rl_qq);
        View circle = contentView.findViewById(R.id.rl_circle);
        View rl_net = contentView.findViewById(R.id.rl_net);
        View rl_copy = contentView.findViewById(R.id.rl_copy);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        RelativeLayout test_share_back = contentView.findViewById(R.id.test_share_back);
        //分享页面视觉调整
        MajiaUtils.shareBtnEnable(wechat);
        MajiaUtils.shareBtnEnable(qq);
        MajiaUtils.shareBtnEnable(circle);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowPic.dismiss();
            }
        };
        tv_cancel.setOnClickListener(listener);
        test_share_back.setOnClickListener(listener);

        popupWindowPic.showAtLocation(LayoutInflater.from(activity).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
        qq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isQQClientAvailable(activity)) {
                    PackageManager pm = activity.getPackageManager();
                    try {
                        ApplicationInfo ai = pm.getApplicationInfo(activity.getPackageName(), 0);
                        final Bundle params = new Bundle();
                        params.putString("title", share_title);
                        params.putString("targetUrl", share_target_url);
                        params.putString("imageUrl", "http://res.example/jp/1572318478372/1572318478372.png");
                        params.putString("summary", share_summary);
                        params.putString("appName", ai.loadLabel(pm).toString());
                        params.putString("share_to_qq_ark_info", "");

                        qqShareUtils.ShareToQQ(activity, params);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToastShort(activity, "您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });
        wechat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    WxShareUtil.shareUrl(activity, share_title, share_summary, share_target_url, drawAble, "");
                } else {
                    ToastUtil.showToastShort(activity, "您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();

            }
        });
        circle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    WxShareUtil.shareUrl(activity, share_title, share_summary, share_target_url, 2);
                } else {
                    ToastUtil.showToastShort(activity, "您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }

        });
        rl_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty URL skips opening the browser, but the sheet still closes.
                if (!TextUtils.isEmpty(share_target_url)) {
                    Uri uri = Uri.parse(share_target_url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                }
                popupWindowPic.dismiss();
            }
        });
        rl_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CopyStringUtils.CopyString(activity, share_target_url, "复制成功，可以发给朋友们了");
                popupWindowPic.dismiss();
            }
        });
    }


    /**
     * Link sheet from the style23_plus layout, with two extra rows for a user recording. Delete
     * opens the single-item confirmation for id, which posts DelRecordEvent if chosen. Download
     * passes userVideo and id to downloadMyVideoListener when it is non-null. Chat shares use the
     * launcher icon as thumbnail.
     */
    public static void showShareLinkAndMore(Activity activity, final String share_target_url,
                                            final String share_title,
                                            final String share_summary, int id, String userVideo,
                                            onDownloadMyVideoListener downloadMyVideoListener) {
        PopupWindow popupWindowPic = new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style23_plus, null);
        popupWindowPic.setContentView(contentView);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        View wechat = contentView.findViewById(R.id.rl_wechat);
        View qq = contentView.findViewById(R.id.rl_qq);
        View circle = contentView.findViewById(R.id.rl_circle);
        View rl_net = contentView.findViewById(R.id.rl_net);
        View rl_copy = contentView.findViewById(R.id.rl_copy);
        RelativeLayout rl_del = contentView.findViewById(R.id.rl_del);
        RelativeLayout rl_download = contentView.findViewById(R.id.rl_download);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        RelativeLayout test_share_back = contentView.findViewById(R.id.test_share_back);
        //分享页面视觉调整
        MajiaUtils.shareBtnEnable(wechat);
        MajiaUtils.shareBtnEnable(qq);
        MajiaUtils.shareBtnEnable(circle);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowPic.dismiss();
            }
        };
        tv_cancel.setOnClickListener(listener);
        test_share_back.setOnClickListener(listener);

        rl_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation is its own dialog and is opened before this sheet is dismissed,
                // so the dismiss below does not close it.
                ShowPopWinowUtil.showDelRecordDiglog(activity, id);
                popupWindowPic.dismiss();
            }
        });

        rl_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed; the row then only closes the sheet.
                if (downloadMyVideoListener != null)
                    downloadMyVideoListener.onDownloadMyVideoClick(userVideo, id);
                popupWindowPic.dismiss();
            }
        });


        popupWindowPic.showAtLocation(LayoutInflater.from(activity)
                .inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
        qq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isQQClientAvailable(activity)) {
                    PackageManager pm = activity.getPackageManager();
                    try {
                        ApplicationInfo ai = pm.getApplicationInfo(activity.getPackageName(), 0);
                        final Bundle params = new Bundle();
                        params.putString("title", share_title);
                        params.putString("targetUrl", share_target_url);
                        params.putString("imageUrl", "http://res.example/jp/1572318478372/1572318478372.png");
                        params.putString("summary", share_summary);
                        params.putString("appName", ai.loadLabel(pm).toString());
                        params.putString("share_to_qq_ark_info", "");

                        qqShareUtils.ShareToQQ(activity, params);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToastShort(activity, "您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });
        wechat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    WxShareUtil.shareUrl(activity, share_title, share_summary, share_target_url, R.mipmap.ic_launcher, "");
                } else {
                    ToastUtil.showToastShort(activity, "您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();

            }
        });
        circle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    WxShareUtil.shareUrl(activity, share_title, share_summary, share_target_url, 2);
                } else {
                    ToastUtil.showToastShort(activity, "您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }

        });
        rl_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(share_target_url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                popupWindowPic.dismiss();
            }
        });
        rl_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CopyStringUtils.CopyString(activity, share_target_url, "复制成功，可以发给朋友们了");
                popupWindowPic.dismiss();
            }
        });
    }


    /**
     * 显示分享方式弹出框
     */
    public static void showSharePic(MvpBaseActivity activity, final Bitmap bitmap) {
        // Image share sheet for MVP activities. It has the same rows and the same QQ save-to-file
        // step as the BaseActivity version, but posts no ShareFinishEvent on any path.
        final PopupWindow popupWindowPic = new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style23, null);
        popupWindowPic.setContentView(contentView);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        View wechat = contentView.findViewById(R.id.rl_wechat);
        View qq = contentView.findViewById(R.id.rl_qq);
        View circle = contentView.findViewById(R.id.rl_circle);
        View rl_net = contentView.findViewById(R.id.rl_net);
        View rl_copy = contentView.findViewById(R.id.rl_copy);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        RelativeLayout test_share_back = contentView.findViewById(R.id.test_share_back);
        rl_copy.setVisibility(View.GONE);
        rl_net.setVisibility(View.GONE);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowPic.dismiss();
            }
        };
        tv_cancel.setOnClickListener(listener);
        test_share_back.setOnClickListener(listener);

        popupWindowPic.showAtLocation(LayoutInflater.from(activity)
                .inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
        qq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isQQClientAvailable(activity)) {
                    PackageManager pm = activity.getPackageManager();
                    try {
                        ApplicationInfo ai = pm.getApplicationInfo(activity.getPackageName(), 0);
                        final Bundle params = new Bundle();
                        //分享的类型 用图片
                        params.putInt("req_type", 5);

                        String picPath = ScreenShotUtils.saveImageToGallery(activity, bitmap);
                        params.putString("imageLocalUrl", picPath);

                        params.putString("appName", ai.loadLabel(pm).toString());
                        params.putString("share_to_qq_ark_info", "");

                        qqShareUtils.ShareToQQ(activity, params);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });
        wechat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    WxShareUtil.sharePicToWx(2, bitmap);
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });
        circle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    WxShareUtil.sharePicToWx(1, bitmap);
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });

    }


    /**
     * 分享链接
     *
     * @param share_target_url 链接地址
     * @param share_title      分享标题
     * @param share_summary    分享摘要
     * @param logoUrl          分享图标地址
     */
    public static void showShareLink(final MvpBaseActivity activity, final String share_target_url, final String share_title, final String share_summary, final String logoUrl) {
        // Link sheet whose thumbnail comes from logoUrl, with all five rows. QQ always sends
        // logoUrl as imageUrl. The chat and circle rows compare logoUrl with the default thumbnail
        // URL constant. When it differs they call the shareUrl overloads that take the URL string.
        // When it matches they use the launcher icon resource and the resource-based circle
        // overload.
        PopupWindow popupWindowPic = new PopupWindow(activity);
        popupWindowPic.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowPic.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style23, null);
        popupWindowPic.setContentView(contentView);
        popupWindowPic.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindowPic.setOutsideTouchable(false);
        popupWindowPic.setFocusable(true);
        View wechat = contentView.findViewById(R.id.rl_wechat);
        View qq = contentView.findViewById(R.id.rl_qq);
        View circle = contentView.findViewById(R.id.rl_circle);
        View rl_net = contentView.findViewById(R.id.rl_net);
        View rl_copy = contentView.findViewById(R.id.rl_copy);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        RelativeLayout test_share_back = contentView.findViewById(R.id.test_share_back);
        MajiaUtils.shareBtnEnable(wechat);
        MajiaUtils.shareBtnEnable(qq);
        MajiaUtils.shareBtnEnable(circle);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowPic.dismiss();
            }
        };
        tv_cancel.setOnClickListener(listener);
        test_share_back.setOnClickListener(listener);

        popupWindowPic.showAtLocation(LayoutInflater.from(activity)
                .inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
        qq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isQQClientAvailable(activity)) {
                    PackageManager pm = activity.getPackageManager();
                    try {
                        ApplicationInfo ai = pm.getApplicationInfo(activity.getPackageName(), 0);
                        final Bundle params = new Bundle();
                        params.putString("title", share_title);
                        params.putString("targetUrl", share_target_url);
                        params.putString("imageUrl", logoUrl);
                        params.putString("summary", share_summary);
                        params.putString("appName", ai.loadLabel(pm).toString());
                        params.putString("share_to_qq_ark_info", "");

                        qqShareUtils.ShareToQQ(activity, params);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }
        });
        wechat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    // The constant comes first in equals, so a null logoUrl counts as different
                    // and takes the URL-string branch.
                    if (!"http://res.example/jp/1572318478372/1572318478372.png".equals(logoUrl)) {
                        WxShareUtil.shareUrl(share_title, share_summary, share_target_url, logoUrl, "");
                    } else {
                        WxShareUtil.shareUrl(activity, share_title, share_summary, share_target_url, R.mipmap.ic_launcher, "");
                    }
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();

            }
        });
        circle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (IsInstallWeChatOrAliPay.isWeixinAvilible(activity)) {
                    if (!"http://res.example/jp/1572318478372/1572318478372.png".equals(logoUrl)) {
                        WxShareUtil.shareUrl(share_title, share_summary, share_target_url, 2, logoUrl);
                    } else {
                        WxShareUtil.shareUrl(activity, share_title, share_summary, share_target_url, 2);
                    }
                } else {
                    activity.showToast("您的设备还未安装该软件");
                }
                popupWindowPic.dismiss();
            }

        });
        rl_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse(share_target_url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                popupWindowPic.dismiss();
            }
        });
        rl_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CopyStringUtils.CopyString(activity, share_target_url, "复制成功，可以发给朋友们了");
                popupWindowPic.dismiss();
            }
        });
    }


    /**
     * Passes the default thumbnail URL, so in the five-argument version the chat rows take the
     * launcher-icon branch.
     */
    public static void showShareLink(final MvpBaseActivity activity,
                                     final String share_target_url,
                                     final String share_title,
                                     final String share_summary) {
        showShareLink(activity, share_target_url, share_title, share_summary, "http://res.example/jp/1572318478372/1572318478372.png");
    }

    /**
     * 显示底部选择框
     */
    public static void showChooseDialog(final BaseActivity activity, String tv_titleText, String leftTxt, String rightTxt) {
        // Two-button prompt on layout_popupwindow_style10. The left button closes it and finishes
        // the activity; the right button only closes it. Outside touches are enabled. The window
        // is placed with showAsDropDown under a freshly inflated activity_main view rather than
        // with bottom gravity.
        final View anchorView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style10, null);
        TextView dialog_right = contentView.findViewById(R.id.dialog_right);
        TextView dialog_left = contentView.findViewById(R.id.dialog_left);
        TextView tv = contentView.findViewById(R.id.dialog_tv);
        dialog_right.setText(rightTxt);
        dialog_left.setText(leftTxt);
        tv.setText(tv_titleText);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Alpha 0x66 is 102 of 255, a backdrop of 40 percent black.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        popupWindow.showAsDropDown(anchorView);

        dialog_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                activity.finish();
            }
        });
        dialog_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 底部确认和取消按钮弹出框，不显示标题
     */
    public static PopupWindow showAlrtPopup(final MvpBaseActivity activity, View view, String contentText,
                                            String leftText, String rightText,
                                            final OnCommitButtonClickListener onCommitButtonClickListener) {
        // Passes no title text, so the full overload hides dialog_title.
        return showAlrtPopup(activity, view, "", contentText, leftText, rightText, onCommitButtonClickListener);
    }


    /**
     * Opens the sex chooser; initSelectSexDiglog defines which codes it posts.
     */
    public static void showEditSexDiglog(final MvpBaseActivity activity) {
        initSelectSexDiglog(activity);
    }

    /**
     * 底部确认和取消按钮弹出框
     */
    public static PopupWindow showAlrtPopup(final MvpBaseActivity activity, View view, String titleText,
                                            String contentText, String leftText, String rightText,
                                            final OnCommitButtonClickListener onCommitButtonClickListener) {
        // Two-button prompt with an optional title: a null or empty titleText hides dialog_title.
        // The right button calls onCommitButtonClick first, when a listener was given, and then
        // closes. The left button and rl_back only close. It is shown synchronously, so view must
        // already be attached.
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style10, null);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        RelativeLayout backLayout = contentView.findViewById(R.id.rl_back);
        TextView dialog_left = contentView.findViewById(R.id.dialog_left);
        TextView dialog_right = contentView.findViewById(R.id.dialog_right);
        TextView tv = contentView.findViewById(R.id.dialog_tv);
        TextView dialog_title = contentView.findViewById(R.id.dialog_title);
        tv.setText(contentText);
        dialog_left.setText(leftText);
        dialog_right.setText(rightText);
        if (!TextUtils.isEmpty(titleText)) {
            dialog_title.setText(titleText);
            dialog_title.setVisibility(View.VISIBLE);
        } else {
            dialog_title.setVisibility(View.GONE);
        }
        dialog_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is allowed; the right button then acts like the left one.
                if (onCommitButtonClickListener != null)
                    onCommitButtonClickListener.onCommitButtonClick();
                popupWindow.dismiss();
            }
        });
        dialog_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
        return popupWindow;
    }


    /**
     * 版本更新弹窗
     */
    public static PopupWindow ShowVersionUpdate(final MvpBaseActivity activity, View view, String contentText, final boolean isCancle) {
        // Update prompt that reports choices as messages to activity.handler. The close icon, and
        // the backdrop when isCancle is true, send MSG_CANCLE_UPDATE and close. The download
        // button sends MSG_COMMIT_UPDATE and leaves the prompt up. With isCancle false the icon is
        // hidden, backdrop taps do nothing and back is consumed, so the prompt stays until the
        // host dismisses the returned window.
        PopupWindow mPop;
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = mInflater.inflate(R.layout.layout_popupwindow_versionupdate, null);
        // Making popView focusable, including in touch mode, lets the key listener below be
        // attached to it to receive key events.
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        mPop = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setFocusable(false);
        mPop.setOutsideTouchable(false);
        popView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back always returns true so it goes no further, and it closes the prompt only
                // when isCancle is true. Other keys return false and pass on.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (isCancle) {
                        mPop.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        mPop.setBackgroundDrawable(new ColorDrawable(0x00000000));

        RelativeLayout backLayout = popView.findViewById(R.id.rl_back);
        ImageView imageClose = popView.findViewById(R.id.iv_close);
        TextView updateContent = popView.findViewById(R.id.tv_update_content);
        TextView updateDownload = popView.findViewById(R.id.tv_update_download);
        updateContent.setText(contentText);
        updateContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Hiding the close icon removes the last control that could close the prompt when isCancle
        // is false.
        if (!isCancle) {
            imageClose.setVisibility(View.GONE);
        }
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCancle) {
                    // Message.obtain with a null handler yields a message with no target. The
                    // check skips sending then, because sendToTarget needs a target.
                    Message obtain = Message.obtain(activity.handler, MSG_CANCLE_UPDATE);
                    if (obtain != null && obtain.getTarget() != null)
                        obtain.sendToTarget();
                    mPop.dismiss();
                }
            }
        });
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message obtain = Message.obtain(activity.handler, MSG_CANCLE_UPDATE);
                if (obtain != null && obtain.getTarget() != null)
                    obtain.sendToTarget();
                mPop.dismiss();
            }
        });
        updateDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Download keeps the prompt open; what follows is up to the handler receiving
                // MSG_COMMIT_UPDATE.
                Message obtain = Message.obtain(activity.handler, MSG_COMMIT_UPDATE);
                if (obtain != null && obtain.getTarget() != null)
                    obtain.sendToTarget();
            }
        });
        view.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) return;
                mPop.showAtLocation(view, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
            }
        });


        return mPop;
    }


    /**
     * 版本更新弹窗
     */
    public static PopupWindow ShowVersionUpdate(final MvpBaseFragment activity, View view, String contentText, final boolean isCancle) {
        // Fragment version of the update prompt, with a 40 percent black backdrop. Only the
        // download button messages the fragment's handler (MSG_COMMIT_UPDATE), and it then closes
        // the prompt. The close icon, and the backdrop when isCancle is true, close without
        // sending a message. The posted show has no finishing check.
        PopupWindow mPop;
        LayoutInflater mInflater = (LayoutInflater) activity.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = mInflater.inflate(R.layout.layout_popupwindow_versionupdate, null);
        popView.setFocusable(true);
        popView.setFocusableInTouchMode(true);
        mPop = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setFocusable(false);
        mPop.setOutsideTouchable(false);
        popView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (isCancle) {
                        mPop.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        mPop.setBackgroundDrawable(new ColorDrawable(0x66000000));

        RelativeLayout backLayout = popView.findViewById(R.id.rl_back);
        ImageView imageClose = popView.findViewById(R.id.iv_close);
        TextView updateContent = popView.findViewById(R.id.tv_update_content);
        TextView updateDownload = popView.findViewById(R.id.tv_update_download);
        updateContent.setText(contentText);
        updateContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (!isCancle) {
            imageClose.setVisibility(View.GONE);
        }
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCancle) {
                    mPop.dismiss();
                }
            }
        });
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPop.dismiss();
            }
        });
        updateDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message obtain = Message.obtain(activity.handler, MSG_COMMIT_UPDATE);
                if (obtain != null && obtain.getTarget() != null)
                    obtain.sendToTarget();
                mPop.dismiss();
            }
        });
        view.post(new Runnable() {
            @Override
            public void run() {
                mPop.showAtLocation(view, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity.getContext()));
            }
        });


        return mPop;
    }

    /**
     * Message what value sent when the user chooses to download the update.
     */
    private static final int MSG_COMMIT_UPDATE = 191030;

    /**
     * Message what value sent when the user closes the activity version of the update prompt.
     */
    private static final int MSG_CANCLE_UPDATE = 191029;

    /**
     * Confirm callback for the alert-style prompts; it is called before the prompt is dismissed.
     */
    public interface OnCommitButtonClickListener {
        void onCommitButtonClick();
    }

    /**
     * 显示删除录音的选择框
     */
    public static void showDelRecordDiglog(Activity activity, int recordId) {
        // Opens the single-item delete list for recordId through initSelectDelDiglog.
        initSelectDelDiglog(activity, recordId);
    }

    /**
     * Receives the download row's tap from showShareLinkAndMore, with the recording's userVideo
     * and id.
     */
    public interface onDownloadMyVideoListener {
        void onDownloadMyVideoClick(String userVideo, int recordId);
    }

    /**
     * Called by the OnViewSetClick link sheet after each share, open or copy action that goes
     * ahead.
     */
    public interface OnViewSetClick {
        void onClick();
    }

    /**
     * 带标题的底部确认和取消按钮弹出框
     */
    public static PopupWindow showAlrtPopup(final MvpBaseActivity activity, View view, String titleText, String contentText,
                                            String leftText, String rightText,
                                            final OnDialogButtonClickListener onDialogButtonClickListener) {
        // Titled prompt with a two-method listener. The left button closes first and then calls
        // onCancelButtonClick. The right button calls onCommitButtonClick first and then closes.
        // rl_back closes without calling either method, so not every close reaches the listener.
        // It is shown synchronously.
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style10, null);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        RelativeLayout backLayout = contentView.findViewById(R.id.rl_back);
        TextView dialog_left = contentView.findViewById(R.id.dialog_left);
        TextView dialog_right = contentView.findViewById(R.id.dialog_right);
        TextView tv = contentView.findViewById(R.id.dialog_tv);
        TextView dialog_title = contentView.findViewById(R.id.dialog_title);
        tv.setText(contentText);
        dialog_left.setText(leftText);
        dialog_right.setText(rightText);
        if (!TextUtils.isEmpty(titleText)) {
            dialog_title.setText(titleText);
            dialog_title.setVisibility(View.VISIBLE);
        } else {
            dialog_title.setVisibility(View.GONE);
        }
        dialog_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                if (onDialogButtonClickListener != null)
                    onDialogButtonClickListener.onCancelButtonClick();
            }
        });
        dialog_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDialogButtonClickListener != null)
                    onDialogButtonClickListener.onCommitButtonClick();
                popupWindow.dismiss();
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
        return popupWindow;
    }


    /**
     * Two-button prompt that leaves dialog_title as the layout defines it. The right button calls
     * the optional listener and then closes; the left button and rl_back just close. The show is
     * posted and skipped if the activity is finishing.
     */
    public static PopupWindow showDubStopRecord(final MvpBaseActivity activity,
                                                View view, String contentText,
                                                String leftText, String rightText,
                                                OnCommitButtonClickListener onCommitButtonClickListener) {
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style10, null);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        RelativeLayout backLayout = contentView.findViewById(R.id.rl_back);
        TextView dialog_left = contentView.findViewById(R.id.dialog_left);
        TextView dialog_right = contentView.findViewById(R.id.dialog_right);
        TextView tv = contentView.findViewById(R.id.dialog_tv);

        tv.setText(contentText);
        dialog_left.setText(leftText);
        dialog_right.setText(rightText);

        dialog_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        dialog_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCommitButtonClickListener != null)
                    onCommitButtonClickListener.onCommitButtonClick();
                popupWindow.dismiss();
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        view.post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) return;
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
            }
        });
        return popupWindow;
    }

    /**
     * Two-outcome callback for the titled prompt: cancel comes from the left button and commit
     * from the right.
     */
    public interface OnDialogButtonClickListener {
        void onCancelButtonClick();

        void onCommitButtonClick();
    }

    /**
     * Two-button prompt that accepts an MvpBaseActivity or an MvpBaseFragment as activity and uses
     * the matching Context. Any other object leaves context null, so only those two types may be
     * passed. The right button posts ChooseComitEvent(type), letting subscribers tell prompts
     * apart by type. The left button and rl_back just close. The posted show has no finishing
     * check.
     */
    public static PopupWindow ShowChooseDialog(Object activity, View view, String tv_titleText, String leftTxt, String rightTxt, final int type) {

        Context context = null;
        if (activity instanceof MvpBaseActivity) {
            context = (Context) activity;
        } else if (activity instanceof MvpBaseFragment) {
            // For a fragment, getContext() must be non-null, so call this only while the fragment
            // is attached.
            context = ((MvpBaseFragment) activity).getContext();
        }


        // context is reassigned above, so it is copied into a final local that the posted runnable
        // can capture.
        final Context finalContext = context;
        final PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_popupwindow_style10, null);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        RelativeLayout backLayout = contentView.findViewById(R.id.rl_back);
        TextView dialog_left = contentView.findViewById(R.id.dialog_left);
        TextView dialog_right = contentView.findViewById(R.id.dialog_right);
        TextView tv = contentView.findViewById(R.id.dialog_tv);
        tv.setText(tv_titleText);
        dialog_left.setText(leftTxt);
        dialog_right.setText(rightTxt);
        dialog_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        dialog_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ChooseComitEvent(type));
                popupWindow.dismiss();
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        view.post(new Runnable() {
            @Override
            public void run() {
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(finalContext));

            }
        });
        return popupWindow;
    }

    /**
     * Bottom-sheet Dialog with a two-column grid of time options from a
     * CourseRefuelTimeChooseAdapter built on time. Each adapter change stores the two reported
     * times and rewrites tv_desc with their weekdays. tv_commit passes the stored pair to listener
     * and leaves the dialog open; iv_close gets a CloseDialogClickListener for this dialog. The
     * dialog is shown before its content is wired and is returned to the caller.
     */
    public static Dialog showChooseBookTimeDialog(BaseActivity activity, long time, final OnCheckBookTimeListener listener) {
        final Dialog dialog = new Dialog(activity, R.style.MyWxInviteDialog);
        View contentView = View.inflate(activity, R.layout.dialog_choose_book_time, null);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A plain ColorDrawable (colour 0, transparent) replaces the theme's window background.
        // Zero decor padding lets the content span the full width set above.
        window.setBackgroundDrawable(new ColorDrawable());
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
        dialog.show();

        // One-element arrays serve as holders the lambdas can write to, because captured locals
        // must be effectively final. Both start at 0 and change only when the check-change
        // listener fires.
        long[] times = new long[1];
        long[] times2 = new long[1];
        RecyclerView recyclerView = contentView.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        CourseRefuelTimeChooseAdapter adapter = new CourseRefuelTimeChooseAdapter(time);
        recyclerView.setAdapter(adapter);
        adapter.selectPosition(0);
        adapter.setOnCheckChangeListener((longId, longId2) -> {
            times[0] = longId;
            times2[0] = longId2;
            String[] weeks = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            Calendar aCalendar = Calendar.getInstance();
            aCalendar.setTimeInMillis(longId);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes weeks,
            // which starts at 周日. For example, a Monday gives 2 - 1 = 1, which is 周一. The calendar
            // uses the device's default time zone.
            int week1 = (aCalendar.get(Calendar.DAY_OF_WEEK) - 1);
            aCalendar.setTimeInMillis(longId2);
            int week2 = (aCalendar.get(Calendar.DAY_OF_WEEK) - 1);
            TextView tv_desc = contentView.findViewById(R.id.tv_desc);
            // Two different weekdays are joined with 、, as in 已选周一、周三; when both times fall on the
            // same weekday it is named once.
            if (week1 != week2)
                tv_desc.setText(StringHelper.newBuilder("已选")
                        .append(weeks[week1])
                        .append("、")
                        .append(weeks[week2])
                        .append("，指导老师将会提前联系您，和您确定好沟通时间，为您做好备考提分指导服务。")
                        .toString());
            else
                tv_desc.setText(StringHelper.newBuilder("已选")
                        .append(weeks[week1])
                        .append("，指导老师将会提前联系您，和您确定好沟通时间，为您做好备考提分指导服务。")
                        .toString());

        });
        contentView.findViewById(R.id.iv_close).setOnClickListener(new CloseDialogClickListener(dialog));
        contentView.findViewById(R.id.tv_commit).setOnClickListener(view -> {
            // A null listener makes commit do nothing. Commit never dismisses the dialog.
            if (listener != null) listener.onChecked(times[0], times2[0]);
        });
        return dialog;
    }

    /**
     * Receives the two selected times as the millisecond values the adapter reported, in the order
     * the adapter gave them.
     */
    public interface OnCheckBookTimeListener {
        void onChecked(long startTime, long endTime);
    }

    /**
     * Prompt on layout_popupwindow_style11 with caller-chosen texts and colours. The commit button
     * runs the caller's listener and does not close the window, so the returned popup has to be
     * dismissed by the caller. The back button only closes it. Outside touches are enabled.
     */
    public static PopupWindow showChooseDialog(MvpBaseActivity activity, String contentText,
                                               String backText,
                                               String commitText,
                                               String backColor,
                                               String commitColor,
                                               View.OnClickListener listener) {
        final PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popupwindow_style11, null);
        TextView dialog_back = contentView.findViewById(R.id.dialog_back);
        TextView dialog_commit = contentView.findViewById(R.id.dialog_commit);
        TextView dialog_tv = contentView.findViewById(R.id.dialog_tv);
        dialog_commit.setText(commitText);
        // Color.parseColor needs a colour string such as #FC6C9A. An unparseable string throws
        // IllegalArgumentException here, before the popup is shown.
        dialog_commit.setTextColor(Color.parseColor(commitColor));
        dialog_back.setText(backText);
        dialog_back.setTextColor(Color.parseColor(backColor));
        dialog_tv.setText(contentText);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Alpha 0x88 is 136 of 255, about 53 percent black.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x88000000));
        View anchorView = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        // Shown before the buttons get listeners; both happen in one main-thread call, so no tap
        // can arrive in between.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(activity));
        dialog_commit.setOnClickListener(listener);
        dialog_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        return popupWindow;
    }

}
