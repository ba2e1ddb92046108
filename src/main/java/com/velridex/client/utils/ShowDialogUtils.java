/*
 * Static helpers that each build, size and show one dialog on the given activity or context, then
 * bind its views and click handlers. No state is shared between them: each call makes a new
 * Dialog, sets gravity, size and zero decor padding on its window, and either shows it before or
 * after looking up views. Sound comes from SceneMediaManager, MyMediaPlayerUtil or plain
 * MediaPlayer instances. The record-comparison dialog also decodes two audio files into waveform
 * data on MP3RadioStreamPlayer callbacks and hands the results to a RecordWaveLineView on the UI
 * thread.
 */
package com.velridex.client.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.module.fifty.WordPathData;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.ExpandBottomSheetDialog;
import com.client.ytkorean.library_base.widgets.SignatureView1;
import com.velridex.client.R;
import com.velridex.client.module.LineListData;
import com.velridex.client.module.dialogue.KnowledgeListBean;
import com.velridex.client.ui.dialogue.dialoguelist.KnowledgeListAdapter;
import com.velridex.client.widgets.CircleImageView;
import com.velridex.client.widgets.RecordWaveLineView;

import java.io.IOException;
import java.util.List;

import unnamed.DialogDismissOnClickListener;
import unnamed.DialogEndListener;
import unnamed.DismissDialogClickListener;
import unnamed.ExpandBottomSheetCloseListener;
import unnamed.SignatureClearListener;
import unnamed.StringHelper;

public class ShowDialogUtils {

    /**
     * Shows a 200x40 dp centred notice with the chosen speed label and applies the numeric speed
     * to SceneMediaManager straight away. The speed change does not depend on the dialog, which
     * closes itself after 2000 ms.
     */
    public static void showChangeSpeed(MvpBaseActivity context, String name, float speed) {
        Dialog dialog = new Dialog(context, R.style.transparentDialog);
        View contentView = View.inflate(context, R.layout.dialog_chage_speed, null);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams mLayoutParams = dialogWindow.getAttributes();
        mLayoutParams.gravity = Gravity.CENTER;
        mLayoutParams.width = DensityUtil.dip2px(context, 200);
        mLayoutParams.height = DensityUtil.dip2px(context, 40);
        // Zero decor padding lets the inflated layout fill exactly the width and height set on the
        // window instead of being inset by the window's own padding.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(mLayoutParams);
        dialog.show();
        TextView tvSpeed = contentView.findViewById(R.id.tv_speed);
        tvSpeed.setText("语速调整为" + name + "倍");
        SceneMediaManager.getInstance().setSpeed(speed);
        // The dismiss is posted on the content view's handler, so no timer object has to be kept
        // or cancelled by the caller.
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 2000);
    }

    /**
     * Full-screen dialog over a translucent #33000000 backdrop. The content text is always set,
     * but the description is set only when non-empty, so an empty or null desc leaves the layout's
     * own text in place. A tap anywhere on the f_root view closes it.
     */
    public static void showCourseDetail(Context context, String content, String desc) {
        Dialog dialog = new Dialog(context, R.style.MyWxInviteDialog);
        dialog.setContentView(R.layout.dialog_course_detail);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams mLayoutParams = dialogWindow.getAttributes();
        mLayoutParams.gravity = Gravity.BOTTOM;
        mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#33000000")));
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(mLayoutParams);
        TextView tvContent = dialog.findViewById(R.id.mContent);
        TextView tvDesc = dialog.findViewById(R.id.mDesc);
        tvContent.setText(content);
        if (!TextUtils.isEmpty(desc)) {
            tvDesc.setText(desc);
        }
        dialog.findViewById(R.id.f_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void showKnowLedgeList(MvpBaseActivity context, KnowledgeListBean data) {
        // data.getData() must be non-null here. The dialog is skipped, with a toast, only when
        // both the knowledge object and the word list are null; if only one is null the dialog
        // still opens and hides the matching sections below.
        if (data.getData().getKnowledge() == null && data.getData().getList() == null) {
            context.showToast("知识点数据为空，请反馈给客服进行补充");
            return;
        }
        ExpandBottomSheetDialog dialog = new ExpandBottomSheetDialog(context, R.style.transparentDialog);
        View contentView = View.inflate(context, R.layout.dialog_knowledge_list, null);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams mLayoutParams = dialogWindow.getAttributes();
        mLayoutParams.gravity = Gravity.BOTTOM;
        mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(mLayoutParams);
        dialog.show();
        RecyclerView rvSign = contentView.findViewById(R.id.rv_word);
        // The close icon goes through ExpandBottomSheetCloseListener, which receives this
        // bottom-sheet dialog.
        contentView.findViewById(R.id.iv_close).setOnClickListener(new ExpandBottomSheetCloseListener(dialog));
        rvSign.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The word list section is filled only for a non-empty list; a null or empty list hides
        // the word header, title and RecyclerView instead.
        if (data.getData().getList() != null && data.getData().getList().size() > 0) {
            KnowledgeListAdapter mAdapter = new KnowledgeListAdapter(data.getData().getList());
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Each row's child click plays that item's audio at rate 1.0, starting as soon
                    // as it is prepared. An item with empty audio shows a toast and plays nothing.
                    if (TextUtils.isEmpty(mAdapter.getItem(position).getAudio())) {
                        context.showToast("音频丢失");
                    } else {
                        MyMediaPlayerUtil.PlayAudioAsync(mAdapter.getItem(position).getAudio(), 1.0f, new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                            }
                        }, new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {

                            }
                        });
                    }
                }
            });
            rvSign.setAdapter(mAdapter);
        } else {
            // Example: empty list plus a sentence pattern and grammar hides the word block and
            // numbers the badges yellow 1 and pink 2, so the remaining sections count from 1.
            contentView.findViewById(R.id.rl_word_sign).setVisibility(View.GONE);
            contentView.findViewById(R.id.rl_word).setVisibility(View.GONE);
            contentView.findViewById(R.id.rv_word).setVisibility(View.GONE);
            TextView tvYe = contentView.findViewById(R.id.tv_yellow_num);
            tvYe.setText("1");
            TextView tvPink = contentView.findViewById(R.id.tv_pink_num);
            tvPink.setText("2");
        }
        // The sentence block shows only when knowledge is non-null and its pattern is non-empty;
        // otherwise both its header and text are hidden.
        if (data.getData().getKnowledge() != null && !TextUtils.isEmpty(data.getData().getKnowledge().getSentencePattern())) {
            TextView tvSent = contentView.findViewById(R.id.tv_sent);
            tvSent.setText(data.getData().getKnowledge().getSentencePattern());
        } else {
            contentView.findViewById(R.id.rl_sent).setVisibility(View.GONE);
            contentView.findViewById(R.id.tv_sent).setVisibility(View.GONE);
            // This badge becomes 2 when the word section is shown, and 1 when it is hidden too.
            TextView tvPink = contentView.findViewById(R.id.tv_pink_num);
            tvPink.setText(data.getData().getList() != null && data.getData().getList().size() > 0 ? "2" : "1");
        }
        // Grammar follows the same rule as the sentence block: non-null knowledge and non-empty
        // grammar, or both views are hidden.
        if (data.getData().getKnowledge() != null && !TextUtils.isEmpty(data.getData().getKnowledge().getGrammar())) {
            TextView tvGrammar = contentView.findViewById(R.id.tv_grammar);
            tvGrammar.setText(data.getData().getKnowledge().getGrammar());
        } else {
            contentView.findViewById(R.id.rl_grammar).setVisibility(View.GONE);
            contentView.findViewById(R.id.tv_grammar).setVisibility(View.GONE);
        }
    }

    /**
     * Full-screen pager of images with previous and next buttons and an "n/total" counter. The
     * pics list must be non-null, because its size is read by the adapter, the buttons and the
     * counter.
     */
    public static void showPics(MvpBaseActivity context, String content, final List<String> pics) {
        Dialog dialog = new Dialog(context, R.style.MyWxInviteDialog);
        View contentView = View.inflate(context, R.layout.dialog_show_pics, null);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams mLayoutParams = dialogWindow.getAttributes();
        mLayoutParams.gravity = Gravity.NO_GRAVITY;
        mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(mLayoutParams);
        dialog.show();
        CustomViewPager vpPic = contentView.findViewById(R.id.vp_pic);
        contentView.findViewById(R.id.rl_close).setOnClickListener(new DismissDialogClickListener(dialog));
        contentView.findViewById(R.id.iv_last).setOnClickListener(v -> {
            // Previous stops at index 0, so pressing it on the first page does nothing.
            if (vpPic.getCurrentItem() > 0) {
                vpPic.setCurrentItem(vpPic.getCurrentItem() - 1);
            }
        });
        contentView.findViewById(R.id.iv_next).setOnClickListener(v -> {
            // Next moves forward only while the current index is not the last one (pics.size() -
            // 1).
            if (vpPic.getCurrentItem() != pics.size() - 1) {
                vpPic.setCurrentItem(vpPic.getCurrentItem() + 1);
            }
        });
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        tvContent.setText(content);
        // Each page is a new CircleImageView, 250 dp high, loaded from that position's URL.
        // Because the view itself is returned as the page key, isViewFromObject can compare by
        // identity and destroyItem can remove the key directly.
        vpPic.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                CircleImageView circleImageView = new CircleImageView(context, null);
                circleImageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 250)));
                circleImageView.setImageUrl(pics.get(position));
                container.addView(circleImageView);
                return circleImageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // An offscreen limit equal to the page count keeps every page built once, so paging back
        // does not recreate and reload images.
        vpPic.setOffscreenPageLimit(pics.size());
        vpPic.setPagingEnabled(true);
        TextView tvSize = contentView.findViewById(R.id.iv_pic_size);
        // The counter is 1-based over the current index. Example: with 3 pictures it starts at
        // "1/3", and selecting index 2 later shows "3/3".
        tvSize.setText((vpPic.getCurrentItem() + 1) + "/" + pics.size());
        vpPic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                TextView tvSize = contentView.findViewById(R.id.iv_pic_size);
                tvSize.setText((vpPic.getCurrentItem() + 1) + "/" + pics.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Compares a user recording with the original audio. Two MediaPlayers prepared here play both
     * files together for the mix button, single-file playback goes through SceneMediaManager, and
     * both files are decoded into waveform lines for the same RecordWaveLineView.
     */
    public static void showRecordLine(MvpBaseActivity context, String recordPath, String originPath) {
        Dialog dialog = new Dialog(context, R.style.transparentDialog);
        View contentView = View.inflate(context, R.layout.dialog_dialogue_record_line, null);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams mLayoutParams = dialogWindow.getAttributes();
        mLayoutParams.gravity = Gravity.BOTTOM;
        mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(mLayoutParams);
        dialog.show();
        ImageView ivMix = contentView.findViewById(R.id.iv_mix);
        // Both players only start preparing here; they are started later by the mix click. An
        // IOException on one file is printed and does not stop the other player or the dialog.
        final MediaPlayer userPlayer = new MediaPlayer(); //实例化MediaPlayer对象
        try {
            userPlayer.reset(); //方法用于恢复到未初始化的状态
            userPlayer.setDataSource(recordPath); //方法用于设置多媒体文件来源
            userPlayer.prepareAsync(); //方法使流媒体进入异步准备状态
        } catch (IOException e) {
            e.printStackTrace();
        }
        final MediaPlayer rightPlayer = new MediaPlayer(); //实例化MediaPlayer对象
        try {
            rightPlayer.reset(); //方法用于恢复到未初始化的状态
            rightPlayer.setDataSource(originPath); //方法用于设置多媒体文件来源
            rightPlayer.prepareAsync(); //方法使流媒体进入异步准备状态
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Releasing both players on dismiss ties their lifetime to the dialog, whichever way it is
        // closed.
        dialog.setOnDismissListener(d -> {
            userPlayer.release();
            rightPlayer.release();
        });
        // Whichever player finishes first resets the mix icon to its still image; the second
        // completion sets the same image again.
        userPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()// 在MediaPlayer 播放完成的时候触发
        {
            //重写onCompletion 方法。当播放完成时，需进行的操作在此加入代码。
            @Override
            public void onCompletion(MediaPlayer arg0) {
                ivMix.clearAnimation();
                ivMix.setImageResource(R.drawable.ic_mu1_0326);
            }
        });
        rightPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()// 在MediaPlayer 播放完成的时候触发
        {
            //重写onCompletion 方法。当播放完成时，需进行的操作在此加入代码。
            @Override
            public void onCompletion(MediaPlayer arg0) {
                ivMix.clearAnimation();
                ivMix.setImageResource(R.drawable.ic_mu1_0326);
            }
        });
        contentView.findViewById(R.id.iv_close).setOnClickListener(new DialogEndListener(dialog));
        // The tapped ImageView is bound as the animated view before the file plays at 1.0, so the
        // icon that is animated is always the one that was pressed.
        contentView.findViewById(R.id.iv_right_voice).setOnClickListener(v -> {
            SceneMediaManager.getInstance().bindAminView((ImageView) v, 2);
            SceneMediaManager.getInstance().play(2, originPath, false, 1.0);
        });
        contentView.findViewById(R.id.iv_user_record).setOnClickListener(v -> {
            SceneMediaManager.getInstance().bindAminView((ImageView) v, 2);
            SceneMediaManager.getInstance().play(2, recordPath, false, 1.0);
        });
        contentView.findViewById(R.id.iv_mix).setOnClickListener(v -> {
            // Both players are started in the same click to overlay the recording on the original.
            userPlayer.start();
            rightPlayer.start();
            ivMix.setImageResource(R.drawable.anim_scene_record_play_type2);
            // The cast holds because anim_scene_record_play_type2 was set as the image on the line
            // before.
            AnimationDrawable drawable = (AnimationDrawable) ivMix.getDrawable();
            drawable.start();
        });
        final RecordWaveLineView waveLineView = contentView.findViewById(R.id.waveline);
        // The original file is decoded in a runnable posted to the content view, while the
        // recording is decoded directly below. Each callback moves the line data to the UI thread
        // with runOnUiThread and then releases its own decoder.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                final MP3RadioStreamPlayer player = new MP3RadioStreamPlayer();
                player.setUrlString(originPath);
                player.setCallback(new MP3RadioStreamPlayer.getResultCallback() {
                    @Override
                    public void getLineData(LineListData lineListData) {
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                waveLineView.setRightData(lineListData);
                            }
                        });
                        player.release();
                    }
                });
                try {
                    player.play();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        // A second, separate decoder for the recording feeds setRecordData, so the two waveforms
        // arrive independently and in either order.
        final MP3RadioStreamPlayer player = new MP3RadioStreamPlayer();
        player.setUrlString(recordPath);
        player.setCallback(new MP3RadioStreamPlayer.getResultCallback() {
            @Override
            public void getLineData(LineListData lineListData) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        waveLineView.setRecordData(lineListData);
                    }
                });
                player.release();
            }
        });
        try {
            player.play();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Full-screen writing pad. The strokes string is wrapped as the value of a "data" field and
     * parsed into WordPathData for the signature view.
     */
    public static void showWriteDialog(MvpBaseActivity context, String strokes) {
        Dialog dialog = new Dialog(context, R.style.MyWxInviteDialog);
        View contentView = View.inflate(context, R.layout.dialog_forty_write, null);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams mLayoutParams = dialogWindow.getAttributes();
        mLayoutParams.gravity = Gravity.BOTTOM;
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setBackgroundDrawable(new ColorDrawable());
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(mLayoutParams);
        dialog.show();
        contentView.findViewById(R.id.iv_close).setOnClickListener(new DialogDismissOnClickListener(dialog));
        SignatureView1 signatureView = contentView.findViewById(R.id.write_sign);
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) signatureView.getLayoutParams();
        // The pad is a square of screen width minus 44 dp. Example: a 1080 px screen at density 3
        // gives 1080 - 132 = 948 px per side.
        layoutParam.height = DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 44);
        layoutParam.width = DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 44);
        signatureView.setLayoutParams(layoutParam);
        // The stroke data is parsed and loaded 100 ms later, in a posted runnable, not during this
        // call.
        signatureView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: strokes "[...]" becomes the JSON text {"data":[...]}, so the caller
                // passes only the array part.
                WordPathData pathData = GsonUtil.fromJson(StringHelper.newBuilder("{\"data\":").append(strokes).append("}").toString(),
                        WordPathData.class);
                // Paths are loaded and mode 7 is set only when parsing gives at least one path;
                // otherwise the pad stays in its starting mode.
                if (pathData != null && pathData.getData() != null && pathData.getData().size() > 0) {
                    signatureView.loadPathData(pathData);
                    signatureView.setMode(7);
                }
            }
        }, 100);
        signatureView.setCallback(new SignatureView1.CommitCallback() {
            @Override
            public void doRight(int number) {

            }

            @Override
            public void doEroor(int number) {

            }
        });
        // The clear icon uses SignatureClearListener, which receives the pad.
        contentView.findViewById(R.id.iv_clear).setOnClickListener(new SignatureClearListener(signatureView));
    }
}
