/*
 * Builds and previews the final dubbed video, then lets the user publish it or save a copy. FFmpeg
 * runs as a chain, and each step starts from the previous step's onFinish. First the audio is
 * stripped from the source video. Then the recorded subtitle clips are mixed over the audio at
 * audioUrl at the chosen volumes, and that mix is muxed onto the silent video. The composed file
 * plays in the player while a timer keeps the subtitle tab in step, and any volume change reruns
 * the mix and the mux. Publishing uploads the file under its MD5 name with a token from the
 * presenter, commits the work and posts an event.
 */
package com.velridex.client.ui.dub.dubfinalpreview;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.MD5Util;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.widgets.DownloadProgressDialog;
import com.google.android.material.tabs.TabLayout;
import com.qiniu.android.storage.UploadManager;
import com.client.ytkorean.library_base.utils.QiNiuUploadManage;
import com.qiniu.android.storage.UploadOptions;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.event.DubCommitWorkSuccEvent;
import com.velridex.client.module.dub.DubCommitWorkBean;
import com.velridex.client.module.dub.DubSubtitleBean;
import com.velridex.client.module.dub.TokenResultBean;
import com.velridex.client.module.netBody.VideoWorkBody;
import com.velridex.client.ui.dub.DubVideoInitHelper;
import com.velridex.client.ui.dub.dubfinalpreview.subtitleshow.SubtitleShowFragment;
import com.velridex.client.ui.dub.dubfinalpreview.voiceadjust.VoiceAdjustFragment;
import com.velridex.client.utils.FFmpegCommands;
import com.velridex.client.utils.RecordFileUtils;
import com.velridex.client.utils.ShowPopWinowUtil;
import com.velridex.client.widgets.CustomDubGSYVideoPlayer;
import com.velridex.client.widgets.CustomManager;
import com.velridex.client.widgets.LimitWordsEditText;

import butterknife.BindView;
import butterknife.OnClick;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import unnamed.StringHelper;

/**
 * The presenter does the network work; this activity implements the View callbacks it reports to:
 * showTokenResult, showCommitResult, showCommitError and showLoadError.
 */
public class DubFinalPreviewActivity extends BaseActivity<DubFinalPreviewPresenter> implements DubFinalPreviewConstract.View {


    @BindView(R.id.ivv_dub_video)
    public CustomDubGSYVideoPlayer ivvDubVideo;
    @BindView(R.id.tab_dub_finalpreview_adjust)
    public TabLayout tab_dub_finalpreview_adjust;
    @BindView(R.id.vp_dub_finalpreview_adjust)
    public ViewPager vp_dub_finalpreview_adjust;
    @BindView(R.id.btn_upload_work)
    public Button btn_upload_work;
    @BindView(R.id.ll_save_local)
    public LinearLayout ll_save_local;
    /**
     * videoId and roleId come from the launch extras and are sent in the VideoWorkBody on commit.
     */
    public int videoId;
    public int roleId;
    public String videoTitle;
    /**
     * audioUrl is the base track passed to the audio mix under the recorded clips; coverUrl is
     * only handed to the player setup.
     */
    public String audioUrl;
    public String coverUrl;
    /**
     * Popup loader created by showDialog and closed by dismissLoadingDialog, alongside the base
     * class loader that both methods also call.
     */
    public PopupWindow loadingPopup;
    public UploadManager uploadManager;
    public DownloadProgressDialog progressDialog;

    /**
     * Fixed output paths under the cache dub folder, set in initData, so every run overwrites the
     * same three files. The silent video and the mixed audio are the two inputs of composeVideo.
     */
    public String composedAudioPath;
    public String silentVideoPath;
    public String composedVideoPath;
    public DubVideoInitHelper initHelper;


    /**
     * Subtitle lines whose start and end times are multiplied by 1000 wherever they meet player
     * positions in milliseconds. The same list goes to SubtitleShowFragment and is filtered in
     * composeAudio for recorded clips.
     */
    public List<DubSubtitleBean.DataBean.DataSubBean> subtitleDatas;
    public String videoUrl;
    public SubtitleShowFragment subtitleFragment;
    /**
     * subtitleTimer stops playback at the end of one tapped line; progressTimer drives list
     * selection during playback. Both are cancelled in onDestroy.
     */
    public Timer subtitleTimer;
    public Timer progressTimer;
    /**
     * Both arrays are indexed by tab position, so each needs one entry per fragment.
     */
    public int[] tabTitles = {R.string.dub_word, R.string.dub_adjust_volume};
    public int[] tabIcons = {R.drawable.taici_190805, R.drawable.tiaoyin_190805};
    public List<BaseFragment> fragments;
    /**
     * Starting volumes used by the first mix; once the volume listener fires, both are rescaled to
     * the range 0 to 5.
     */
    public double backgroundVolume = 5.0;
    public double voiceVolume = 9.0;

    public Dialog commitDialog;
    public View commitDialogView;
    /**
     * Share choices in the commit dialog, reset each time it opens and turned into the codes 1, 2
     * and 3 in selectedShareTypes on commit.
     */
    public boolean wechatSelected = false;
    public boolean qqSelected = false;
    public boolean friendSelected = false;
    public List<Integer> selectedShareTypes = new ArrayList<>();
    /**
     * Trimmed title from the commit dialog, read again in showTokenResult and showCommitResult
     * after the network calls.
     */
    public String workTitle;

    @Override
    public DubFinalPreviewPresenter createPresenter() {
        return new DubFinalPreviewPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dub_dubbing_finalpreview;
    }

    /**
     * Starts the FFmpeg chain by stripping the audio from videoUrl into silentVideoPath;
     * composeAudio runs only once that step finishes.
     */
    @Override
    public void initListeners() {
        // The dialog is shown only if initData has already created it; dismissing it first resets
        // a dialog that is already up before showing it again.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog.show();
        }
        LogUtil.e("extractVideo", System.currentTimeMillis() + "");
        String[] cmd = FFmpegCommands.extractVideo(videoUrl, silentVideoPath);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(cmd)
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        composeAudio();
                    }

                    @Override
                    public void onProgress(int i, long l) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    // On failure the error text is shown and the dialog closed, and no later step
                    // of the chain runs.
                    @Override
                    public void onError(String s) {
                        showToast(s);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        LogUtil.d("extractVideo", "onFailure:" + s);
                    }
                });
    }

    /**
     * Reads the launch extras, sets the output paths, and wires the player, the two tab fragments
     * and their listeners.
     */
    @Override
    public void initData() {
        progressDialog = new DownloadProgressDialog(this);
        uploadManager = QiNiuUploadManage.manager();
        String folder = getCacheDir().getPath() + "/dub/";
        composedAudioPath = StringHelper.concatStrings(folder, "dub_audio_record_compose.mp3");
        silentVideoPath = StringHelper.concatStrings(folder, "dub_silent_video.mp4");
        composedVideoPath = StringHelper.concatStrings(folder, "dub_compose_result.mp4");

        // These keys must match the ones put in start. With no extras, the fields keep their
        // defaults and subtitleDatas stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoId = bundle.getInt("videoId");
            roleId = bundle.getInt("roleId");
            videoTitle = bundle.getString("videoTitle");
            audioUrl = bundle.getString("audioUrl");
            coverUrl = bundle.getString("coverUrl");
            videoUrl = bundle.getString("videoUrl");
            subtitleDatas = (List<DubSubtitleBean.DataBean.DataSubBean>) bundle.getSerializable("subtitleDatas");
        }

        initHelper = new DubVideoInitHelper();
        initHelper.init(ivvDubVideo, this, null, coverUrl);

        fragments = new ArrayList<>();
        // The fragment gets the same list instance through its arguments, so both sides see the
        // same subtitle objects.
        List<DubSubtitleBean.DataBean.DataSubBean> subtitleList = this.subtitleDatas;
        SubtitleShowFragment subtitleShowFragment = new SubtitleShowFragment();
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putSerializable("subtitleDatas", (Serializable) subtitleList);
        subtitleShowFragment.setArguments(fragmentArgs);
        subtitleFragment = subtitleShowFragment;
        VoiceAdjustFragment voiceAdjustFragment = new VoiceAdjustFragment();
        fragments.add(subtitleFragment);
        fragments.add(voiceAdjustFragment);

        // A tapped subtitle line seeks the player to its start and resumes playback. With
        // isPlayRange set, playback also stops at the end of that line.
        subtitleFragment.setOnLinkStatusChangeListener((position, isSeek, isPlayRange) -> {
            // Positions past the end of the list are dropped, for example position 5 in a list of
            // five lines.
            if (subtitleDatas == null || subtitleFragment == null || ivvDubVideo == null || position > subtitleDatas.size() - 1) {
                return;
            }
            subtitleFragment.setCurrentPosition(position);
            // The tap time stored as dubId holds off the progress timer's automatic selection for
            // 2000 ms, so the list does not jump away from the line the user picked.
            subtitleFragment.setDubId(System.currentTimeMillis());
            subtitleFragment.selectPosition(position, false);
            // Any earlier range timer is stopped first, so only the latest tapped line can pause
            // playback.
            cancelSubtitleTimer();
            // Example: a start of 3.2 gives a seek to 3200 ms.
            long milliSeconds = (long) (subtitleDatas.get(position).getStartTime() * 1000);
            ivvDubVideo.seekTo(milliSeconds);
            ivvDubVideo.onVideoResume();

            if (isPlayRange) {
                if (subtitleTimer != null) {
                    subtitleTimer.cancel();
                }
                // Example: an end of 4.5 pauses the player on the first 100 ms tick whose position
                // is past 4500 ms, after which the timer cancels itself.
                long endTime = (long) (subtitleDatas.get(position).getEndTime() * 1000);
                subtitleTimer = new Timer();
                // pause playback once the selected subtitle's end time is passed
                subtitleTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> {
                            // Timer ticks can still arrive while the screen is closing, so each
                            // tick checks isFinishing before touching the player.
                            if (isFinishing()) {
                                return;
                            }
                            long currentProgress = ivvDubVideo.getCurrentPositionWhenPlaying();
                            if (currentProgress > endTime) {
                                if (ivvDubVideo != null) {
                                    ivvDubVideo.onVideoPause();
                                }
                                cancelSubtitleTimer();
                            }
                        });
                    }
                }, 0, 100);
            }
        });

        // Percentages map onto 0 to 5: a voice of 50 and a background of 80 give 2.5 and 4.0. Each
        // change reruns the mix and, through it, the mux and the restart of playback.
        voiceAdjustFragment.setOnVolumeChangeListener((voicePercent, backgroundPercent) -> {
            voiceVolume = (voicePercent / 100d) * 5;
            backgroundVolume = (backgroundPercent / 100d) * 5;
            composeAudio();
        });

        // Only the visible page is moved to the resumed state; pages come straight from the
        // fragments list, in the order they were added.
        vp_dub_finalpreview_adjust.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // The tab strip's first child holds the tab views, and the divider drawable is drawn
        // between them.
        LinearLayout linearLayout = (LinearLayout) tab_dub_finalpreview_adjust.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(
                this, R.drawable.shape_dub_finalpreview_tab_line));
        tab_dub_finalpreview_adjust.setupWithViewPager(vp_dub_finalpreview_adjust);
        // Swaps the title colour on the custom tab views when the selection changes; the loop
        // below gives tab 0 the selected colour to start with.
        tab_dub_finalpreview_adjust.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView textView1 = tab.getCustomView().findViewById(R.id.tv_tab_prefinalview_title);
                    textView1.setTextColor(Color.parseColor("#f25589"));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    TextView textView1 = tab.getCustomView().findViewById(R.id.tv_tab_prefinalview_title);
                    textView1.setTextColor(Color.parseColor("#ff99bb"));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Runs after setupWithViewPager, so getTabAt finds the tabs made from the adapter. Each
        // tab gets its icon and title from the arrays by index.
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = tab_dub_finalpreview_adjust.getTabAt(i);
            View layoutView = LayoutInflater.from(activityInstance).inflate(
                    R.layout.item_dub_finalpreview_tab, tab_dub_finalpreview_adjust, false);
            ImageView mIvIcon = layoutView.findViewById(R.id.iv_tab_prefinalview_icon);
            TextView mTvTitle = layoutView.findViewById(R.id.tv_tab_prefinalview_title);
            mIvIcon.setImageResource(tabIcons[i]);
            mTvTitle.setText(getString(tabTitles[i]));
            if (i == 0) {
                mTvTitle.setTextColor(Color.parseColor("#f25589"));
            } else {
                mTvTitle.setTextColor(Color.parseColor("#ff99bb"));
            }
            mTvTitle.setTextSize(14);
            if (tab != null) {
                tab.setCustomView(layoutView);
            }
        }

        // Applies the app-wide mute setting to the player manager registered under this player's
        // key.
        CustomManager.getManagerByKey(ivvDubVideo.getKey()).setNeedMute(BaseApplication.isMute());
    }


    @Override
    public void showLoadError(String msg) {
        showToast(msg);
    }

    /**
     * The field is nulled so that later checks see no running timer.
     */
    public final void cancelSubtitleTimer() {
        if (subtitleTimer != null) {
            subtitleTimer.cancel();
            subtitleTimer = null;
        }
    }

    /**
     * Mixes each finished recording at its subtitle start time over audioUrl, then hands off to
     * composeVideo.
     */
    public final void composeAudio() {
        MobclickAgent.onEvent(this, "dub_video_compound");
        List<DubSubtitleBean.DataBean.DataSubBean> mRecordedSubtitles = new ArrayList<>();
        // Only lines marked finished with a non-empty path count. With none recorded, the command
        // is still built, with an empty clip list.
        for (DubSubtitleBean.DataBean.DataSubBean subtitle : subtitleDatas) {
            if (subtitle.isRecordFinish() && !TextUtils.isEmpty(subtitle.getRecordFilePath())) {
                mRecordedSubtitles.add(subtitle);
            }
        }
        List<FFmpegCommands.ComposeAudioInfo> audioInfo = new ArrayList<>();
        for (DubSubtitleBean.DataBean.DataSubBean subtitle : mRecordedSubtitles) {
            File audioFile = new File(subtitle.getRecordFilePath());
            // A single missing file shows a toast and ends the screen before FFmpeg starts.
            if (!audioFile.exists()) {
                showToast("合成失败，录音文件异常");
                finish();
                return;
            }
            FFmpegCommands.ComposeAudioInfo composeAudioInfo = new FFmpegCommands.ComposeAudioInfo();
            // Example: a line starting at 12.5 places its clip at 12500 ms. Every clip gets the
            // same voiceVolume.
            composeAudioInfo.setAudioComposeStart((long) (subtitle.getStartTime() * 1000));
            composeAudioInfo.setAudioUrl(subtitle.getRecordFilePath());
            composeAudioInfo.setVolume(voiceVolume);
            audioInfo.add(composeAudioInfo);
        }
        // The dialog is reused if the extraction step left it up; otherwise it is shown again from
        // 0.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setProgress(0);
            progressDialog.show();
        }
        String[] cmd = FFmpegCommands.composeAudio(audioUrl, audioInfo, backgroundVolume, composedAudioPath);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(cmd)
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        LogUtil.d("composeAudio", "onSuccess:");
                        composeVideo();
                    }

                    // FFmpeg's progress value is mirrored on the dialog while it is showing.
                    @Override
                    public void onProgress(int i, long l) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.setProgress(i);
                        }
                        LogUtil.d("composeAudio", "onProgress:" + i);
                    }

                    @Override
                    public void onCancel() {
                    }

                    // A failed mix closes the screen, since there is nothing left to preview.
                    @Override
                    public void onError(String s) {
                        LogUtil.d("composeAudio", "onFailure:" + s);
                        progressDialog.dismiss();
                        showToast("录音文件合成失败");
                        finish();
                    }
                });
    }

    /**
     * Muxes the silent video with the mixed audio into composedVideoPath, then plays the result
     * and starts the subtitle sync timer.
     */
    public void composeVideo() {
        Log.d("composeAudioAndMusic", System.currentTimeMillis() + "");
        String[] cmd = FFmpegCommands.composeVideo(silentVideoPath, composedAudioPath, composedVideoPath);
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(cmd)
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // The composition can finish after the screen closes; it then starts no
                        // playback and no timer.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        LogUtil.d("composeAudioAndMusic", "onSuccess:");
                        LogUtil.d("composeAudioAndMusic", System.currentTimeMillis() + "");
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.setProgress(100);
                        }
                        String audioPath = composedVideoPath;
                        // After each remix the player is set up again on the same composed path
                        // and playback restarts.
                        ivvDubVideo.setUp(audioPath, true, "");
                        ivvDubVideo.startPlayLogic();
                        // A remix replaces any earlier progress timer, so only one timer ticks at
                        // a time.
                        if (progressTimer != null) {
                            progressTimer.cancel();
                        }
                        progressTimer = new Timer();
                        // keep the subtitle list in sync with the playback position
                        progressTimer.scheduleAtFixedRate(new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(() -> {
                                    if (isFinishing()) {
                                        return;
                                    }
                                    if (subtitleFragment == null) {
                                        return;
                                    }
                                    long currentProgress = ivvDubVideo.getCurrentPositionWhenPlaying();
                                    if (ivvDubVideo.isInPlayingState()) {
                                        // Automatic selection waits while the user scrolls the
                                        // list, and for 2000 ms after a tapped line.
                                        if (!subtitleFragment.isScrolling() && System.currentTimeMillis() - subtitleFragment.getDubId() >= 2000) {
                                            for (int i = 0; i < subtitleDatas.size(); i++) {
                                                if (isFinishing()) {
                                                    return;
                                                }
                                                long startTimeMillis = (long) (subtitleDatas.get(i).getStartTime() * 1000);
                                                long endTimeMillis = (long) (subtitleDatas.get(i).getEndTime() * 1000);
                                                // A line is picked from 500 ms after its start until
                                                // its end. With a start of 3.2 and an end of 6.0, a
                                                // position of 3800 selects it and 3600 does not. The
                                                // loop does not stop at a match, so every line whose
                                                // window holds the position is selected, in list
                                                // order.
                                                if (currentProgress > startTimeMillis + 500 && currentProgress < endTimeMillis) {
                                                    subtitleFragment.selectPosition(i, true);
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        }, 0, 1000);
                    }

                    @Override
                    public void onProgress(int i, long l) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(String s) {
                        LogUtil.d("composeAudioAndMusic", "onFailure:" + s);
                        progressDialog.dismiss();
                        showToast("视频和录音文件合成失败");
                        finish();
                    }
                });
    }

    /**
     * Names the upload after the MD5 of the composed file plus .mp4, so the same content always
     * gets the same key.
     */
    public String getComposedFileName() {
        return MD5Util.getFileMD5(new File(composedVideoPath)) + ".mp4";
    }

    /**
     * Builds the public address from a fixed prefix and the same MD5 name as getComposedFileName,
     * so it points at the key that was just uploaded.
     */
    public String getRemoteVideoUrl() {
        return StringHelper.newBuilder("http://res.videohost.example/").
                append(MD5Util.getFileMD5(new File(composedVideoPath))).
                append(".mp4").toString();
    }

    @Override
    public void onBackPressed() {
        // When the player helper reports that it handled the press, the activity stays open.
        boolean needInterrupt = initHelper.handleBackPress();
        if (needInterrupt) {
            return;
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player helper is paused together with the activity.
        initHelper.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Copies the composed video into the DubVideo folder as dub_ plus the current time in
     * milliseconds and .mp4, then asks the media scanner to index the copy.
     */
    public final void saveVideoToLocal() {
        showDialog();
        String localPath = RecordFileUtils.customLocalStoragePath("DubVideo");
        String fileName = StringHelper.newBuilder("dub_").append(System.currentTimeMillis()).append(".mp4").toString();
        String filePath = StringHelper.concatStrings(localPath, fileName);
        // A failed copy stops here; the loader is closed on both the failure path and the success
        // path.
        try {
            FileUtils.copyFile(new File(composedVideoPath), filePath);
        } catch (IOException e) {
            showToast("文件保存失败");
            e.printStackTrace();
            dismissLoadingDialog();
            return;
        }
        try {
            // The scan broadcast makes the new file visible to media apps; a runtime failure here
            // only changes the toast.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(filePath);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            sendBroadcast(intent);
            showToast("文件已保存至：" + filePath);
        } catch (RuntimeException e) {
            showToast("文件保存失败");
            e.printStackTrace();
        }
        dismissLoadingDialog();
    }

    /**
     * Releases the player helper and stops both timers, so no more ticks reach the player after
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        initHelper.release();
        cancelSubtitleTimer();
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    @OnClick({R.id.btn_upload_work, R.id.ll_save_local})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_upload_work:
                MobclickAgent.onEvent(this, "dub_video_publish1");
                // Nothing opens unless isLogin passes.
                if (!BaseApplication.isLogin(this)) {
                    return;
                }
                // A new dialog and view are built on each tap, with all three share flags cleared.
                commitDialog = new Dialog(this);
                wechatSelected = false;
                qqSelected = false;
                friendSelected = false;
                commitDialogView = LayoutInflater.from(this).inflate(R.layout.layout_dub_commit_video_dialog, null);
                commitDialog.setContentView(commitDialogView);
                ImageView shareWechatIv = commitDialogView.findViewById(R.id.iv_share_wx);
                ImageView shareQqIv = commitDialogView.findViewById(R.id.iv_share_qq);
                ImageView shareFriendsIv = commitDialogView.findViewById(R.id.iv_share_fri);
                shareWechatIv.setImageResource(wechatSelected ? R.drawable.wechat190222 : R.drawable.share_wechat2_190528);
                shareQqIv.setImageResource(qqSelected ? R.drawable.qq190222 : R.drawable.share_qq2_190528);
                shareFriendsIv.setImageResource(friendSelected ? R.drawable.cicle190222 : R.drawable.share_fri2_190528);
                // Each icon toggles its own flag and swaps between a selected drawable and an
                // unselected one.
                shareWechatIv.setOnClickListener(v -> {
                    wechatSelected = !wechatSelected;
                    shareWechatIv.setImageResource(wechatSelected ? R.drawable.wechat190222 : R.drawable.share_wechat2_190528);
                });
                shareQqIv.setOnClickListener(v -> {
                    qqSelected = !qqSelected;
                    shareQqIv.setImageResource(qqSelected ? R.drawable.qq190222 : R.drawable.share_qq2_190528);
                });
                shareFriendsIv.setOnClickListener(v -> {
                    friendSelected = !friendSelected;
                    shareFriendsIv.setImageResource(friendSelected ? R.drawable.cicle190222 : R.drawable.share_fri2_190528);
                });
                shareWechatIv.setImageResource(wechatSelected ? R.drawable.wechat190222 : R.drawable.share_wechat2_190528);
                shareQqIv.setImageResource(qqSelected ? R.drawable.qq190222 : R.drawable.share_qq2_190528);
                shareFriendsIv.setImageResource(friendSelected ? R.drawable.cicle190222 : R.drawable.share_fri2_190528);
                LimitWordsEditText titleEt = commitDialogView.findViewById(R.id.et_title);
                TextView numTv = commitDialogView.findViewById(R.id.tv_num);
                // Caps the title at 24. The counter shows the text length, for example 5/24 for a
                // five-character title.
                titleEt.setMaxWords(24);
                titleEt.setText(videoTitle);
                numTv.setText(titleEt.getText().length() + "/" + 24);
                titleEt.setOnTextChangeListener(s -> numTv.setText(s.length() + "/" + 24));
                // Commit rejects a title that is blank after trimming, rebuilds the share codes
                // from the flags and calls the presenter's loadData. The upload itself starts in
                // showTokenResult.
                commitDialogView.findViewById(R.id.tv_commit).setOnClickListener(v -> {
                    workTitle = titleEt.getText().toString().trim();
                    if (TextUtils.isEmpty(workTitle)) {
                        showToast("请给作品拟个标题");
                        return;
                    }
                    selectedShareTypes.clear();
                    if (wechatSelected) {
                        selectedShareTypes.add(1);
                    }
                    if (qqSelected) {
                        selectedShareTypes.add(2);
                    }
                    if (friendSelected) {
                        selectedShareTypes.add(3);
                    }
                    MobclickAgent.onEvent(this, "dub_video_publish2");
                    presenter.loadData();
                });
                // Shown as a full-width strip at the bottom: -1 and -2 are MATCH_PARENT and
                // WRAP_CONTENT, and the window background and padding are cleared.
                Window dialogWindow = commitDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = -1;
                lp.height = -2;
                dialogWindow.setBackgroundDrawable(null);
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                dialogWindow.setAttributes(lp);
                commitDialog.show();
                break;
            case R.id.ll_save_local:
                MobclickAgent.onEvent(this, "dub_video_save");
                // Saving runs only once both storage permissions are granted; if they are refused,
                // a toast is shown instead.
                PermissionHelper.runOnPermissionGranted(this, tab_dub_finalpreview_adjust,
                        this::saveVideoToLocal,
                        () -> showToast("内存卡存储权限被拒绝，该功能无法正常使用"),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            default:
                break;
        }
    }

    @Override
    public void showCommitError(String str) {
        showToast(str);
    }

    /**
     * Closes the commit dialog and posts DubCommitWorkSuccEvent with the new work id, the title
     * and the share codes, then leaves the screen.
     */
    @Override
    public void showCommitResult(DubCommitWorkBean bean) {
        showToast("作品发布成功，审核通过后会进入榜单");
        if (commitDialog != null && commitDialog.isShowing()) {
            commitDialog.dismiss();
        }
        EventBus.getDefault().post(new DubCommitWorkSuccEvent(bean.getData().getId(), workTitle, selectedShareTypes));
        finish();
    }

    /**
     * Uploads the composed file under its MD5 key with the token from the bean, then commits the
     * work with the matching remote address.
     */
    @Override
    public void showTokenResult(TokenResultBean bean) {
        String uploadToken = bean.getData();
        String path = composedVideoPath;
        String key = getComposedFileName();
        showDialog();
        File file = new File(path);
        // The options carry only a progress handler that does nothing.
        UploadOptions options = new UploadOptions(null, null, false, (key1, percent) -> {
        }, null);
        uploadManager.put(file, key, uploadToken, (key12, info, response) -> {
            // The callback can arrive after the screen has closed, and then it does nothing. A
            // failed upload only dismisses the loader.
            if (isFinishing() || presenter == null) {
                return;
            }
            dismissLoadingDialog();
            if (info.isOK()) {
                String imgUrl = getRemoteVideoUrl();
                presenter.commitWork(new VideoWorkBody(roleId, workTitle, imgUrl, videoId));
            }
        }, options);
    }

    @Override
    public void dismissLoadingDialog() {
        // Closes both the base class loader and the popup loader from showDialog.
        super.dismissLoadingDialog();
        if (loadingPopup != null && loadingPopup.isShowing()) {
            loadingPopup.dismiss();
        }
    }

    @Override
    public void showDialog() {
        super.showDialog();
        // The loader is anchored to the commit dialog while it is showing, otherwise to the
        // upload button.
        if (commitDialog != null && commitDialog.isShowing()) {
            loadingPopup = ShowPopWinowUtil.showLoadViewImmediately(this, commitDialogView);
        } else {
            loadingPopup = ShowPopWinowUtil.showLoadViewImmediately(this, btn_upload_work);
        }
    }

    /**
     * Packs the arguments under the keys that initData reads. The subtitle list is cast to
     * Serializable, so the caller must pass a serializable list such as an ArrayList.
     */
    public static void start(Context context,
                             int videoId,
                             int roleId,
                             String videoTitle,
                             String audioUrl,
                             String videoCoverUrl,
                             String videoUrl,
                             List<DubSubtitleBean.DataBean.DataSubBean> subtitleDatas) {
        Intent intent = new Intent(context, DubFinalPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("videoId", videoId);
        bundle.putInt("roleId", roleId);
        bundle.putString("videoTitle", videoTitle);
        bundle.putString("audioUrl", audioUrl);
        bundle.putString("coverUrl", videoCoverUrl);
        bundle.putString("videoUrl", videoUrl);
        bundle.putSerializable("subtitleDatas", (Serializable) subtitleDatas);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
