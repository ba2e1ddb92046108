/*
 * Runs a dubbing screen: it plays a video, lists the video's subtitle segments in a snapping
 * vertical list, records one AAC take per segment, and, once every segment of the playable roles
 * has a take, downloads the role's audio track and opens a final preview. The presenter's reply
 * lands in showSubtitles, which fills subtitleDatas; the adapter, seekToSubtitle, the progress
 * timer and allRecordsFinished all read that list. Three Timers (subtitle, record, progress) post
 * their work back to the UI thread and are cancelled on pause and destroy. Starting a take sets
 * the shared recording flag, locks list scrolling and hides the player UI. finishRecording undoes
 * all of this and either keeps the temp file as that segment's take or deletes it.
 */
package com.velridex.client.ui.dub.dubshow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.DownloadProgressDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.velridex.client.R;
import com.velridex.client.event.DubCommitWorkSuccEvent;
import com.velridex.client.module.dub.DubSubtitleBean;
import com.velridex.client.ui.dub.DubVideoInitHelper;
import com.velridex.client.ui.dub.dubfailarmywork.DubWorkListPagerSnapHelper;
import com.velridex.client.ui.dub.dubfinalpreview.DubFinalPreviewActivity;
import com.velridex.client.utils.FileDownloadUtil;
import com.velridex.client.utils.MyMediaPlayerUtil;
import com.velridex.client.utils.MyRecordUtil;
import com.velridex.client.utils.RecordFileUtils;
import com.velridex.client.utils.ShowPopWinowUtil;
import com.velridex.client.widgets.CustomDubGSYVideoPlayer;
import com.velridex.client.widgets.CustomManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringHelper;

/**
 * Screen-level view for the dub presenter; the presenter calls back into showSubtitles, and
 * everything else is driven by list clicks, scroll events and timers.
 */
public class DubShowActivity extends BaseActivity<DubShowPresenter>
        implements DubShowConstract.View {

    public CustomDubGSYVideoPlayer ivv_dub_video_show;
    public String audioUrl;
    public String recordPath;
    /**
     * Adapter position of the segment being recorded; -1 means no take has been started yet, and
     * finishRecording then skips the per-segment cleanup.
     */
    public int recordingPosition = -1;
    public int roleId, videoId;
    /**
     * Milliseconds counted by recordTimer in steps of 100; compared with the segment duration to
     * end a take automatically.
     */
    public int recordElapsed = 0;
    public boolean recording = false; // 是否录音中
    public View footerView;
    public List<DubSubtitleBean.DataBean.DataSubBean> subtitleDatas;
    public SubtitlePoolAdapter subtitleAdapter;
    public Timer subtitleTimer;
    public Timer recordTimer;
    /**
     * Segment the player was last sent to, either by seekToSubtitle or by the progress timer; used
     * to avoid repeating a seek or scroll to the same index.
     */
    public int currentPosition = -1;
    public AnimationDrawable currentAnimation;
    public String videoUrl;
    /**
     * Mirrors the player's mute flag: true while a seek is in progress or the segment start has
     * not been reached, false once normal sound is allowed.
     */
    public boolean seekTouchActive = false;
    public Timer progressTimer;
    public int downloadTaskId;
    public DownloadProgressDialog downloadDialog;
    public String videoTitle;
    /**
     * Time of the last seekToSubtitle call; the progress timer waits 2000 ms after it before
     * auto-scrolling, so a fresh seek is not overridden.
     */
    public long lastSeekTime;
    /**
     * True while the list is being dragged or settling; the progress timer does not auto-scroll
     * during that time.
     */
    public boolean userScrolling = false;
    public DubVideoInitHelper initHelper;
    public String coverUrl;
    /**
     * Role ids the user may dub; null means only roleId is playable, as set up in initData and
     * checked in allRecordsFinished.
     */
    public ArrayList<Integer> groupRoleIds;
    public RecyclerView rv_dub_subtitle_pool;

    /**
     * Packs the arguments into extras under the keys that initData reads back; note that pic_url
     * is stored under "coverUrl".
     */
    public static void start(Context context, int videoId, String videoTitle, String videoUrl, String pic_url
            , String audioUrl, int roleId, ArrayList<Integer> videoGroupRoleIds) {
        Intent starter = new Intent(context, DubShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("videoId", videoId);
        bundle.putString("videoTitle", videoTitle);
        bundle.putString("videoUrl", videoUrl);
        bundle.putString("coverUrl", pic_url);
        bundle.putString("audioUrl", audioUrl);
        bundle.putInt("roleId", roleId);
        bundle.putIntegerArrayList("groupRoleIds", videoGroupRoleIds);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    public void initListeners() {
        // Requests the segments for videoId, which initData fills from the extras; the result
        // comes back through showSubtitles.
        presenter.loadSubtitles(videoId);
    }

    // ------------------------ 配音操作 ------------------------

    public final void finishRecording(boolean isCompleteRecord) {
        cancelRecordTimer();
        CustomLayoutManager lm = (CustomLayoutManager) rv_dub_subtitle_pool.getLayoutManager();
        if (lm != null) lm.setCanScroll(true);
        if (recordingPosition != -1) {
            DubSubtitleBean.DataBean.DataSubBean subtitle = subtitleDatas.get(recordingPosition);
            subtitle.setRecordStatus(0);
            if (isCompleteRecord) {
                File tempFile = new File(recordPath);
                // Each segment has a fixed file name, for example position 3 gives
                // cacheDir/dub/record_3.aac; any earlier take at that name is deleted first, so
                // re-recording replaces it.
                File targetFile = new File(getCacheDir().getPath() + "/dub/", "record_" + recordingPosition + ".aac");
                if (targetFile.exists()) targetFile.delete();
                tempFile.renameTo(targetFile);
                subtitle.setRecordFinish(true);
                subtitle.setRecordFilePath(targetFile.getAbsolutePath());
                // The compound button in the footer shows the active background only when every
                // playable segment has a take, matching the check its click handler makes.
                boolean allDone = allRecordsFinished();
                View btn = ((SubtitlePoolAdapter) subtitleAdapter).getFooterLayout()
                        .findViewById(R.id.btn_dub_compound);
                if (btn != null) {
                    btn.setBackgroundResource(allDone ? R.drawable.hecheng_button190805 : R.drawable.hecheng2_button190805);
                }
            } else if (recording && !TextUtils.isEmpty(recordPath)) {
                File tempFile = new File(recordPath);
                if (tempFile.exists()) tempFile.delete();
            }
            subtitleAdapter.notifyItemChanged(recordingPosition);
        }
        // After a complete take the recorder is stopped 500 ms later, and recording stays true
        // until then, so item clicks in that window still get the "recording" toast. A cancelled
        // take stops at once.
        if (handler != null && isCompleteRecord) {
            handler.postDelayed(() -> {
                MyRecordUtil.stopRecord();
                recording = false;
            }, 500);
        } else {
            MyRecordUtil.stopRecord();
            recording = false;
        }
        ivv_dub_video_show.setEnableShowUi(true);
    }

    // 配音作品提交成功后关闭页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dubCommitWorkSuccEvent(DubCommitWorkSuccEvent event) {
        // Closes the screen once a dub work has been submitted; delivered on the main thread.
        finish();
    }

    @Override
    public void initData() {
        // The downloader is set up here, before the compound button can start a download.
        FileDownloader.setup(this);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            videoId = bundle.getInt("videoId");
            videoTitle = bundle.getString("videoTitle");
            videoUrl = bundle.getString("videoUrl");
            coverUrl = bundle.getString("coverUrl");
            audioUrl = bundle.getString("audioUrl");
            roleId = bundle.getInt("roleId");
            groupRoleIds = bundle.getIntegerArrayList("groupRoleIds");
        }

        // 1. 初始化视频播放器
        initHelper = new DubVideoInitHelper();
        initHelper.init(ivv_dub_video_show, this, null, coverUrl);

        // 回调时重新应用 seekTouchActive 状态
        CustomManager.getManagerByKey(ivv_dub_video_show.getKey()).setOnPreparedListener(player -> {
            CustomManager.getManagerByKey(ivv_dub_video_show.getKey()).setNeedMute(seekTouchActive);
        });

        // 返回按钮
        ivv_dub_video_show.findViewById(R.id.back).setOnClickListener(v -> onBackPressed());

        // 2. 配音片段列表
        subtitleAdapter = new SubtitlePoolAdapter(new ArrayList<>());
        // Without a group list, the only playable role is the one passed in, wrapped in a one-item
        // list so the adapter always gets a list.
        if (groupRoleIds == null) {
            ArrayList<Integer> roleIdList = new ArrayList<>();
            roleIdList.add(roleId);
            subtitleAdapter.setPlayableRoleIds(roleIdList);
        } else {
            subtitleAdapter.setPlayableRoleIds(groupRoleIds);
        }
        SubtitlePoolAdapter adapter = subtitleAdapter;
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_dub_show_subtitle_footer, null);
        // The compound button continues only when allRecordsFinished is true; otherwise it shows a
        // toast asking the user to dub every segment first.
        footerView.findViewById(R.id.btn_dub_compound).setOnClickListener(v -> {
            if (allRecordsFinished()) {
                // The role's audio track is cached per role, for example roleId 7 gives
                // cacheDir/dub/audio_7.mp3. When StringHelper.fileExists reports it present, the
                // preview opens directly; otherwise it is downloaded first.
                String target = getCacheDir().getPath() + "/dub/audio_" + roleId + ".mp3";
                if (StringHelper.fileExists(target)) {
                    openFinalPreview(target);
                } else {
                    downloadDialog = new DownloadProgressDialog(DubShowActivity.this);
                    downloadDialog.show();
                    downloadDialog.setCancelable(true);
                    downloadDialog.setCanceledOnTouchOutside(false);
                    // Back while the dialog shows pauses the download. Returning false leaves the
                    // key to the dialog, which is cancelable, so the dialog also closes.
                    downloadDialog.setOnKeyListener((dialog1, keyCode, event) -> {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (null != downloadDialog && downloadDialog.isShowing()) {
                                FileDownloader.getImpl().pause(downloadTaskId);
                            }
                        }
                        return false;
                    });
                    // The task id is kept so the back key and onDestroy can pause this download.
                    downloadTaskId = FileDownloadUtil.getInstance().startDownLoadFileSingle(audioUrl,
                            target, new FileDownloadUtil.FileDownLoaderCallBack() {

                                @Override
                                public void downLoadPrepare(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    // Percent done, computed in long arithmetic so a large byte
                                    // count times 100 cannot overflow int. For example 512000 of
                                    // 2048000 bytes gives 25.
                                    downloadDialog.setProgress((int) (100L * soFarBytes / totalBytes));
                                }

                                @Override
                                public void downLoadError(BaseDownloadTask task, Throwable e) {
                                    ToastUtil.showToastShort(DubShowActivity.this, e.getMessage());
                                    downloadDialog.dismiss();
                                }

                                @Override
                                public void downLoadCompleted(BaseDownloadTask task) {
                                    // On success the dialog closes and the preview opens with the
                                    // same target path that was checked before the download.
                                    downloadDialog.dismiss();
                                    openFinalPreview(target);
                                }
                            });
                }
            } else {
                showToast(getString(R.string.dub_toast_amix_all_first));
            }
        });
        // The footer holds the compound button; showSubtitles later stretches it to nearly a
        // screen's height.
        adapter.addFooterView(footerView);

        CustomLayoutManager layoutManager = new CustomLayoutManager(this);
        rv_dub_subtitle_pool.setLayoutManager(layoutManager);
        // Snaps the list so one segment settles at a time; the idle handler below then treats the
        // first visible item as the chosen segment.
        new DubWorkListPagerSnapHelper().attachToRecyclerView(rv_dub_subtitle_pool);
        rv_dub_subtitle_pool.setAdapter(subtitleAdapter);
        rv_dub_subtitle_pool.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // When a drag or fling settles, the segment at the top becomes current and the
                // video seeks there with normal sound and auto-pause. Any other state marks the
                // user as scrolling so the progress timer holds off.
                if (DubShowActivity.this.isFinishing()) return;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    userScrolling = false;
                    int targetIndex = layoutManager.findFirstVisibleItemPosition();
                    if (currentPosition != targetIndex)
                        seekToSubtitle(targetIndex, false, true);
                } else {
                    userScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }
        });

        // 列表子控件点击
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                // 选择单个片段
                case R.id.ll_dub_content:
                    // Changing segment is refused during a take, because a seek would move the
                    // video away from the clip being dubbed.
                    if (recording) {
                        showToast(getString(R.string.dub_toast_amix_current));
                        return;
                    }
                    seekToSubtitle(position, false, true);
                    break;
                // 配音
                case R.id.iv_dub_record:
                    // The first permission check seeks to the segment with showUI true. With
                    // showUI true, the subtitle timer never unmutes at the segment start, so the
                    // video plays silently under the recording. The inner check then starts the
                    // take.
                    PermissionHelper.runOnPermissionGranted(DubShowActivity.this, ivv_dub_video_show, () -> {
                        if (recording) {
                            showToast(getString(R.string.dub_toast_amix_current));
                            return;
                        }
                        seekToSubtitle(position, true, true);
                        PermissionHelper.runOnPermissionGranted(DubShowActivity.this, ivv_dub_video_show, () -> {
                            // 开始录制
                            recording = true;
                            CustomLayoutManager lm = (CustomLayoutManager) rv_dub_subtitle_pool.getLayoutManager();
                            // Locks list scrolling for the length of the take; finishRecording
                            // unlocks it.
                            if (lm != null) lm.setCanScroll(false);
                            ivv_dub_video_show.setEnableShowUi(false);
                            DubSubtitleBean.DataBean.DataSubBean subtitle = subtitleDatas.get(position);
                            subtitle.setRecordStatus(1);
                            String path = getCacheDir().getPath() + "/dub/";
                            File dubDir = new File(path);
                            if (!dubDir.exists()) dubDir.mkdirs();
                            // Every take is written first to the same record_temp.aac, deleted and
                            // recreated here; finishRecording renames it or removes it.
                            File tempFile = new File(dubDir, "record_temp.aac");
                            if (RecordFileUtils.isFileExists(tempFile)) tempFile.delete();
                            try {
                                tempFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            String filePath = tempFile.getAbsolutePath();
                            File file = new File(filePath);
                            recordPath = file.getAbsolutePath();
                            // Take length in milliseconds from the segment times. For example,
                            // start 1.2 s and end 3.75 s give 3750 - 1200 = 2550.
                            int duration = (int) (subtitle.getEndTime() * 1000 - (long) (subtitle.getStartTime() * 1000));
                            boolean started = MyRecordUtil.startAACRecord(recordPath, duration);
                            // recordingPosition is set before the start check, so
                            // finishRecording(false) can reset this segment's status and delete
                            // the temp file if the recorder fails.
                            recordingPosition = position;
                            subtitleAdapter.notifyItemChanged(position);
                            // A recorder that did not start is discarded at once, so its empty
                            // file is not kept as the segment's take.
                            if (!started) {
                                finishRecording(false);
                                return;
                            }
                            // Counts in 100 ms ticks on the UI thread. For a 2550 ms segment, the
                            // 26th tick reaches 2600 and ends the take as complete.
                            recordElapsed = 0;
                            if (recordTimer != null) recordTimer.cancel();
                            recordTimer = new Timer();
                            recordTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(() -> {
                                        recordElapsed += 100;
                                        if (recordElapsed >= duration) {
                                            finishRecording(true);
                                        }
                                    });
                                }
                            }, 100, 100);
                        }, () -> {
                            // 拒绝
                        }, "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
                    }, () -> {
                        // 拒绝
                    }, "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
                    break;
                // 停止录音
                case R.id.iv_dub_record_stop:
                    // The stop button keeps what has been recorded so far as the segment's take.
                    finishRecording(true);
                    break;
                // 选择单个片段(回听)
                case R.id.ll_dub_record_video:
                    if (recording) {
                        showToast(getString(R.string.dub_toast_amix_current));
                        return;
                    }
                    // Plays back the segment's saved take; refused during a take like the other
                    // item actions.
                    String audioPath = subtitleDatas.get(position).getRecordFilePath();
                    Log.e(className, "initRecyclerView: " + audioPath);
                    // The first callback swaps the item icon for an animated drawable, woman for
                    // sex 0 and man for sex 1, and starts it. Other values leave the icon
                    // unchanged.
                    MyMediaPlayerUtil.PlayAudio(audioPath, iMediaPlayer -> {
                        Log.e(className, "initRecyclerView: " + iMediaPlayer.getDuration());
                        ImageView iv_video = view.findViewById(R.id.iv_dub_record_video);
                        if (null != iv_video) {
                            int gender = subtitleDatas.get(position).getVideoRole().getSex();
                            switch (gender) {
                                case 0:
                                    iv_video.setImageResource(R.drawable.anim_audio_play_woman);
                                    break;
                                case 1:
                                    iv_video.setImageResource(R.drawable.anim_audio_play_man);
                                    break;
                            }
                            currentAnimation = (AnimationDrawable) iv_video.getDrawable();
                            currentAnimation.start();
                        }
                    }, mediaPlayer -> {
                        ImageView iv_video = view.findViewById(R.id.iv_dub_record_video);
                        if (null != iv_video) {
                            int gender = subtitleDatas.get(position).getVideoRole().getSex();
                            switch (gender) {
                                case 0:
                                    iv_video.setImageResource(R.drawable.paly3_p);
                                    break;
                                case 1:
                                    iv_video.setImageResource(R.drawable.paly3_b);
                                    break;
                            }
                            if (null != currentAnimation) currentAnimation.stop();
                        }
                        MyMediaPlayerUtil.stopPlayAudio();
                    });
                    break;
            }
        });
    }

    public final void openFinalPreview(String audioFilePath) {
        // Passes the whole subtitle list, including each segment's take path, along with the role
        // audio file to the preview screen.
        DubFinalPreviewActivity.start(DubShowActivity.this, videoId, roleId, videoTitle, audioFilePath, coverUrl, videoUrl, subtitleDatas);
    }

    /**
     * Keeps the player's mute state and seekTouchActive in step; the timers read the flag to
     * decide when to unmute.
     */
    public final void setSeekTouched(boolean touched) {
        CustomManager.getManagerByKey(ivv_dub_video_show.getKey()).setNeedMute(touched);
        seekTouchActive = touched;
    }

    public final void cancelSubtitleTimer() {
        // Nulling after cancel matters because a cancelled Timer cannot schedule again; callers
        // test for null and create a new one.
        if (subtitleTimer != null) {
            subtitleTimer.cancel();
            subtitleTimer = null;
        }
    }

    public final void cancelRecordTimer() {
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
    }

    /**
     * False when there are no segments. Otherwise only segments whose role is playable are
     * checked, each needing a finished take and a non-empty path. If no segment belongs to a
     * playable role, the loop finds nothing to reject and the result is true.
     */
    public final boolean allRecordsFinished() {
        if (subtitleDatas == null || subtitleDatas.size() == 0) return false;
        for (DubSubtitleBean.DataBean.DataSubBean subtitle : subtitleDatas) {
            if (groupRoleIds != null) {
                if (groupRoleIds.contains(subtitle.getVideoRoleId())) {
                    if (!subtitle.isRecordFinish() || TextUtils.isEmpty(subtitle.getRecordFilePath()))
                        return false;
                }
            } else if (roleId == subtitle.getVideoRoleId()) {
                if (!subtitle.isRecordFinish() || TextUtils.isEmpty(subtitle.getRecordFilePath()))
                    return false;
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // If the player helper consumes back, nothing else happens. Otherwise a confirm popup
        // warns that unfinished dubbing is lost, and confirm finishes the screen.
        if (this.initHelper.handleBackPress()) return;
        ShowPopWinowUtil.showDubStopRecord(DubShowActivity.this, rv_dub_subtitle_pool,
                "配音还没完成，退出就白费功夫啦~",
                "取消", "确认", DubShowActivity.this::finish
        );
    }

    @Override
    public void onDestroy() {
        // Releases the player, stops all three timers, drops any take in progress and pauses the
        // download before the base teardown.
        initHelper.release();
        cancelSubtitleTimer();
        cancelRecordTimer();
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        finishRecording(false);
        FileDownloader.getImpl().pause(downloadTaskId);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Leaving the screen stops the timers and calls finishRecording(false), so a take in
        // progress is deleted rather than kept.
        super.onPause();
        initHelper.onPause();
        cancelSubtitleTimer();
        cancelRecordTimer();
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        finishRecording(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        // The layout provides the player and the list this activity uses.
        return R.layout.fragment_dub_dubbing_show;
    }

    @Override
    public DubShowPresenter createPresenter() {
        return new DubShowPresenter(this);
    }

    /**
     * Moves the video to the start of segment index and scrolls the list there. Indexes past the
     * end, or calls made before the data or views exist, are ignored. The seek is muted. With
     * autoPause, a 100 ms timer unmutes at the segment start, unless showUI is set, and pauses
     * once playback passes the end.
     */
    public final void seekToSubtitle(int index, boolean showUI, boolean autoPause) {
        if (subtitleDatas == null || ivv_dub_video_show == null || rv_dub_subtitle_pool == null) {
            return;
        } else if (index > subtitleDatas.size() - 1) return;
        currentPosition = index;
        // Stamping the seek time holds off the progress timer's auto-scroll for 2 seconds.
        lastSeekTime = System.currentTimeMillis();
        rv_dub_subtitle_pool.smoothScrollToPosition(index);
        cancelSubtitleTimer();
        long seekTo = (long) (subtitleDatas.get(index).getStartTime() * 1000);
        CustomManager.getManagerByKey(ivv_dub_video_show.getKey()).setNeedMute(true);
        seekTouchActive = true;
        ivv_dub_video_show.seekTo(seekTo);
        ivv_dub_video_show.onVideoResume();
        if (autoPause) {
            if (subtitleTimer != null) subtitleTimer.cancel();
            final long startMs = (long) (subtitleDatas.get(index).getStartTime() * 1000);
            final long endMs = (long) (subtitleDatas.get(index).getEndTime() * 1000);
            subtitleTimer = new Timer();
            // For a segment from 1200 to 3750 ms, the mute is reapplied while seekTouchActive is
            // set and lifted once the position reaches 1200, unless showUI is set. After 3750 the
            // video pauses and this timer stops itself.
            subtitleTimer.scheduleAtFixedRate(new TimerTask() {
                public void run() {
                    runOnUiThread(() -> {
                        if (DubShowActivity.this.isFinishing()) return;
                        long curr = ivv_dub_video_show.getCurrentPositionWhenPlaying();
                        if (seekTouchActive) setSeekTouched(true);
                        if (curr >= startMs && !showUI) setSeekTouched(false);
                        if (curr > endMs) {
                            setSeekTouched(false);
                            ivv_dub_video_show.onVideoPause();
                            cancelSubtitleTimer();
                        }
                    });
                }
            }, 0L, 100L);
        }
    }

    @Override
    public void showSubtitles(DubSubtitleBean response) {
        if (response == null || response.getData() == null) {
            return;
        }
        // Stores the returned dub energy in the shared Constants.User field.
        Constants.User.dubEnergy = response.getData().getDubEnergy();
        subtitleDatas = response.getData().getVideoCaptionss();
        subtitleAdapter.setNewData(subtitleDatas);
        ivv_dub_video_show.setUp(videoUrl, true, "");
        // Starts on the first segment with normal sound and auto-pause.
        seekToSubtitle(0, false, true);
        if (progressTimer != null) progressTimer.cancel();
        progressTimer = new Timer();
        // Once a second, while the video plays, the list is not being scrolled and 2 s have passed
        // since the last seek, the list follows playback. A segment counts as current once the
        // position is more than 500 ms past its start and before its end. For example, at 1800 ms
        // a 1200 to 3750 segment matches, and the list scrolls to it if it is not already at the
        // top.
        progressTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    if (DubShowActivity.this.isFinishing()) return;
                    long playingPos = ivv_dub_video_show.getCurrentPositionWhenPlaying();
                    boolean isPlaying = ivv_dub_video_show.isInPlayingState();
                    if (isPlaying
                            && !userScrolling
                            && System.currentTimeMillis() - lastSeekTime >= 2000) {
                        for (int i = 0; i < subtitleDatas.size(); i++) {
                            if (DubShowActivity.this.isFinishing()) return;
                            long startMs = (long) (subtitleDatas.get(i).getStartTime() * 1000);
                            long endMs = (long) (subtitleDatas.get(i).getEndTime() * 1000);
                            if (playingPos > startMs + 500 && playingPos < endMs) {
                                CustomLayoutManager lm = (CustomLayoutManager) rv_dub_subtitle_pool.getLayoutManager();
                                if (lm != null && lm.findFirstVisibleItemPosition() != i) {
                                    if (currentPosition != i) {
                                        currentPosition = i;
                                        DubShowActivity.this.rv_dub_subtitle_pool.smoothScrollToPosition(i);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }, 0L, 1000L);
        // Runs after layout so the views have sizes. The footer height is set to the screen height
        // minus the player height and the status bar, for example 2340 - 680 - 80 = 1580 px, which
        // lets the last segment scroll up to the top.
        rv_dub_subtitle_pool.post(new Runnable() {
            @Override
            public void run() {
                CustomLayoutManager layoutManager = (CustomLayoutManager) rv_dub_subtitle_pool.getLayoutManager();
                if (layoutManager == null || layoutManager.getChildCount() <= 0) return;
                View lastView = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
                int lastViewHeight = lastView.getHeight();
                ViewGroup.LayoutParams lp = footerView.getLayoutParams();
                lp.height = DensityUtil.getScreenHeight(DubShowActivity.this.getActivity()) - ivv_dub_video_show.getHeight()
                        - StatusBarUtil.getStatusBarHeight(DubShowActivity.this.getActivity());
                footerView.setLayoutParams(lp);
            }
        });
    }

    /**
     * Vertical list manager whose canScroll flag turns vertical scrolling off during a take. Its
     * smooth scrolls use TopLinearSmoothScroller, so targets land at the top.
     */
    public static class CustomLayoutManager extends LinearLayoutManager {
        public boolean canScroll = true;
        public Context context;

        public CustomLayoutManager(Context context) {
            super(context, RecyclerView.VERTICAL, false);
            this.context = context;
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            // A new scroller is created for each request; it reads the context stored in the
            // constructor.
            RecyclerView.SmoothScroller smoothScroller = new TopLinearSmoothScroller(this.context);
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        @Override
        public boolean canScrollVertically() {
            return canScroll;
        }

        public void setCanScroll(boolean canScroll) {
            this.canScroll = canScroll;
        }
    }

    /**
     * Smooth scroller that moves more slowly than the default and snaps its target to the top of
     * the list.
     */
    public static class TopLinearSmoothScroller extends LinearSmoothScroller {

        public TopLinearSmoothScroller(Context context) {
            super(context);
        }

        /**
         * Milliseconds per pixel. At 480 dpi this is 150 / 480 = 0.3125, so a 1000 px scroll takes
         * about 312 ms; the library default uses 25 instead of 150.
         */
        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // 这里调整滑动速率
            return 150f / displayMetrics.densityDpi;
        }

        /**
         * -1 equals LinearSmoothScroller.SNAP_TO_START, aligning the target's top edge with the
         * list's top.
         */
        @Override
        public int getVerticalSnapPreference() {
            // 返回-1, 使目标项滚动到顶部
            return -1;
        }
    }

}
