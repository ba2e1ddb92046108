/*
 * Shows one course's detail screen and plays its lessons in an embedded video player. Intent
 * extras are read in initViews, and initData sets up the handler, the click listeners and the
 * player. initListeners then asks the presenter for the course detail, and showCourseDetail builds
 * the tabs and picks a lesson. From there, playLesson asks whether the lesson is playable, and
 * onLessonPlayableLoaded calls loadCurrentLesson to start playback. Study progress is kept in a
 * local record: saveStudyRecord writes to it on a one-second timer, and loadStudyRecord uploads
 * it. The shared fields currentLesson, playingLesson, courseDetail and finishOnComplete link these
 * steps, so a back press can wait for the upload before the screen closes.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.client.ytkorean.library_base.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.DownloadProgressDialog;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.db.dbutils.CourseStudyRecordUtils;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.my.LessonIsPlayBean;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.my.contract.ClassesCourseContract;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesCollectionFragment;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesEvaluateFragment;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesIntroduceFragment;
import com.client.ytkorean.netschool.ui.my.fragment.ClassesScheduleFragment;
import com.client.ytkorean.netschool.ui.my.presenter.ClassesCoursePresenter;
import com.client.ytkorean.netschool.ui.my.runnable.CourseHideTipRunnable;
import com.client.ytkorean.netschool.ui.my.runnable.CourseTimerRunnable;
import com.client.ytkorean.netschool.ui.my.runnable.SaveLessonRunnable;
import com.client.ytkorean.netschool.ui.order.orderinfo.OrderInfoActivity;
import com.client.ytkorean.netschool.utils.ShowDialogUtils;
import com.client.ytkorean.netschool.widget.dialog.DialogCurrency;
import com.rxjava.rxlife.RxLife;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

import unnamed.FinishActivityClickListener;
import unnamed.NormalVideoFullscreenClickListener;
import unnamed.StringHelper;

/**
 * Presenter results arrive through the ClassesCourseContract.View callbacks, and this activity is
 * also the single click listener for its buttons, dispatching by view id in onClick.
 */
@SuppressLint("NonConstantResourceId")
public class ClassesCourseActivity extends BaseActivity<ClassesCoursePresenter> implements ClassesCourseContract.View, View.OnClickListener {

    /**
     * Intent extra keys are built by StringHelper from a prefix and this class. start() writes
     * only the course and lesson keys, while initViews reads all three keys.
     */
    public static final String EXTRA_COURSE_ID = StringHelper.appendClassName(ClassesCourseActivity.class, StringHelper.newBuilder("COURSE_ID_"));
    public static final String EXTRA_LESSON_ID = StringHelper.appendClassName(ClassesCourseActivity.class, StringHelper.newBuilder("LESSONS_ID_"));
    public static final String EXTRA_GOODS_ID = StringHelper.appendClassName(ClassesCourseActivity.class, StringHelper.newBuilder("GOODS_ID_"));

    /**
     * Set only by playLesson and passed to scheduleFragment.selectLesson each time a lesson loads.
     */
    public boolean isLessonSelected;
    /**
     * Set by close(). While true, onErrorFinish, loadStudyRecord and onLessonUrlLoaded finish the
     * activity instead of carrying on.
     */
    public boolean finishOnComplete;
    /**
     * -1 means no lesson was requested. showCourseDetail then falls back to the first lesson of
     * the first section.
     */
    public long lessonId = -1;
    /**
     * All three runnables are posted on handler3 and are released and removed in onDestroy.
     */
    public CourseHideTipRunnable hideTipRunnable;
    public CourseTimerRunnable timerRunnable;
    public SaveLessonRunnable saveLessonRunnable;
    public Handler handler3;
    public DialogCurrency contractDialog;
    /**
     * The lesson the user picked. It is assigned in playLesson before the playability check
     * completes.
     */
    public MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean currentLesson;
    /**
     * Assigned only after loadCurrentLesson has set up playback, so study records always belong to
     * the lesson that actually played. While a new lesson is loading, it still points at the
     * previous one.
     */
    public MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean playingLesson;
    public ClassesScheduleFragment scheduleFragment;
    public ClassesCollectionFragment collectionFragment;
    public ClassesEvaluateFragment evaluateFragment;
    public BackFlowInfoBean backFlowInfo;
    public DownloadProgressDialog downloadDialog;
    public ImageView bt_hide;
    public ImageView bt_back;
    public TextView tv_live_tip;
    public TextView tv_apply_count;
    public TextView tv_lessens_index;
    public TextView tv_tip_record;
    public LinearLayout ll_tip;
    public FrameLayout ll_tip_bottom;
    public TextView bt_go_last;
    public TextView tv_online_count;
    public CustomViewPager vp_classes;
    public CustomSlidingTabLayout tab_layout;
    public NormalGSYVideoPlayer videoPlayer;
    public LinearLayout ll_audition;
    public TextView tv_classes_audition;
    /**
     * Shared with the pager adapter. updateCollectState takes a size of two to mean the enrolled
     * layout, in which the collection tab sits at index 1.
     */
    public final List<String> tabTitles = new ArrayList<>();
    public LinearLayout bt_feedback;

    public TextView bn_live;
    public TextView bt_collection;
    public TextView tv_video_title;
    public LinearLayout rl_video_bottom_sign_up;
    public TextView tv_video_title_sign_up;
    public TextView btBuyNow;
    /**
     * When this is not -1, requestCollect loads the detail by goods id instead of by course id.
     */
    public long goodsId = -1;
    public RelativeLayout rl_video_bottom;
    public long courseId;
    public MyCourseDetailBean courseDetail;

    /**
     * No goods id is passed, so a screen opened this way loads its detail by course id.
     */
    public static void start(Activity activity, long courseId, long lessonId) {
        Intent intent = new Intent(activity, ClassesCourseActivity.class);
        intent.putExtra(EXTRA_LESSON_ID, lessonId);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        activity.startActivity(intent);
    }

    @Override
    public void showTipMessage(String tip) {
        showToast(tip);
    }

    /**
     * Closes the screen only when the error ends an upload started by close(). Otherwise the
     * screen stays open.
     */
    @Override
    public void onErrorFinish(String tip) {
        dismissLoadingDialog();
        showToast(tip);
        if (finishOnComplete) {
            finish();
        }
    }

    @Override
    public void onLoadFailed(String tip) {
        dismissLoadingDialog();
        showToast(tip);
    }

    @Override
    public void showMessage(String tip) {
        showToast(tip);
    }

    /**
     * The response body is not read. The local flag is flipped from its previous value instead: an
     * int 1 becomes "0" and anything else becomes "1". The UI and the count then follow that flip.
     */
    @Override
    public void onCollectResult(BaseData data) {
        if (currentLesson.getIsCollect() == 1) {
            currentLesson.setIsCollect("0");
            updateCollectState(false);
        } else {
            currentLesson.setIsCollect("1");
            updateCollectState(true);
        }
    }

    /**
     * Triggers the first detail load with refresh false, so showCourseDetail builds the tabs and
     * fragments.
     */
    @Override
    public void initListeners() {
        requestCollect(false);
    }

    /**
     * Adjusts the collect count locally rather than reloading it; for example, 12 becomes 13 on
     * collect and 11 on uncollect. The new value is written back into courseDetail as a string.
     * The tab title is rewritten only in the two-tab layout with status not 0, where tab 1 is the
     * collection tab. courseDetail must already be loaded.
     */
    public void updateCollectState(boolean collected) {
        int currentCount = courseDetail.getData().getCollectNum();
        int newCount;
        if (collected) {
            showToast(getString(R.string.collect_success));
            bt_collection.setText(R.string.course_detail_bt_10);
            newCount = currentCount + 1;
            if (scheduleFragment != null) {
                scheduleFragment.onLessonCollected();
            }
        } else {
            showToast(getString(R.string.collect_cancel_success));
            bt_collection.setText(R.string.course_detail_bt_5);
            newCount = currentCount - 1;
            if (scheduleFragment != null) {
                scheduleFragment.onLessonUncollected();
            }
        }
        refreshCollectionFragment();

        courseDetail.getData().setCollectNum(String.valueOf(newCount));
        if (tabTitles.size() == 2 && courseDetail.getData().getStatus() != 0) {
            TextView target = tab_layout.getTitleView(1);
            target.setText(getString(R.string.course_detail_tab_4, newCount));
        }
    }

    /**
     * Despite its name, this loads the course detail and shows the loading dialog first. A goods
     * id takes precedence over the course id. When both are -1, the dialog is shown but no request
     * is made.
     */
    public void requestCollect(boolean refresh) {
        showDialog();
        if (goodsId != -1) {
            presenter.loadCourseDetailByGoods(goodsId, refresh);
        } else if (courseId != -1) {
            presenter.loadCourseDetail(courseId, refresh);
        }
    }

    @Override
    public void initViews() {
        // A missing extra leaves courseId at -1. lessonId and goodsId keep their -1 defaults
        // unless their extras are present.
        courseId = getIntent().getLongExtra(EXTRA_COURSE_ID, -1);
        if (getIntent().hasExtra(EXTRA_LESSON_ID)) {
            lessonId = getIntent().getLongExtra(EXTRA_LESSON_ID, -1);
        }
        if (getIntent().hasExtra(EXTRA_GOODS_ID)) {
            goodsId = getIntent().getLongExtra(EXTRA_GOODS_ID, -1);
        }
    }

    /**
     * The playable argument is the server's answer from onLessonPlayableLoaded. The method resets
     * the overlay, returns early for every case that has nothing to play, and otherwise plays
     * getRecordUrl from a resume position. It also schedules study-record saving.
     */
    public void loadCurrentLesson(boolean playable) {
        if (currentLesson == null) {
            return;
        }

        // Stops any earlier playback before the new lesson's views are set up.
        GSYVideoManager.releaseAllVideos();
        // Runs while playingLesson still refers to the previously played lesson, so that lesson's
        // record is uploaded. It also restarts the five-minute save timer.
        loadStudyRecord();

        if (currentLesson.getIsCollect() == 1) {
            bt_collection.setText(R.string.course_detail_bt_10);
        } else {
            bt_collection.setText(R.string.course_detail_bt_5);
        }

        if (!TextUtils.isEmpty(currentLesson.getSubTitle())) {
            tv_video_title.setText(currentLesson.getSubTitle());
            tv_video_title_sign_up.setText(currentLesson.getSubTitle());
        }

        // The lesson index appears twice here: it fills the formatted string and is also the
        // substring that gets the CourseDetailTxStyle colour.
        tv_lessens_index.setText(StringUtils.getColorStr(activityInstance,
                getString(R.string.course_detail_lessens_count, currentLesson.getLessonsIndex()),
                String.valueOf(currentLesson.getLessonsIndex()), R.style.CourseDetailTxStyle
        ));

        // Keeps the schedule's seek bar and selected row in step with the lesson being loaded.
        if (scheduleFragment != null) {
            scheduleFragment.getLessonSeekBar().setProgress((float) currentLesson.getLessonsIndex());
            scheduleFragment.selectLesson(currentLesson.getSectionId(), currentLesson.getId(), isLessonSelected);
        }

        if (collectionFragment != null) {
            collectionFragment.setCurrentLessonId(currentLesson.getId());
        }

        // The overlay is hidden here so the branches below show only what they need.
        tv_live_tip.setVisibility(View.GONE);
        bt_back.setVisibility(View.GONE);
        bn_live.setVisibility(View.GONE);

        // Authorization values 1 and 3 take the authorized branches; any other value shows the
        // live_tip_3 message and plays nothing.
        if (currentLesson.getIsAuthorization() == 3 || currentLesson.getIsAuthorization() == 1) {
            // Lesson type 1 never uses the embedded player. When playable, it opens getCourseUrl
            // in a web page immediately; otherwise it shows the live_tip text. Both cases hide the
            // player and return. Type 2 returns only when it is not playable, and every other
            // authorized case falls through to playback.
            if (currentLesson.getLessonType() == 1) {
                if (!playable) {
                    tv_live_tip.setText(R.string.live_tip);
                } else {
                    tv_live_tip.setText(R.string.live_tip_2);
                    bn_live.setVisibility(View.VISIBLE);
                    if (currentLesson != null && !TextUtils.isEmpty(currentLesson.getCourseUrl())) {
                        AppUtils.openWeb(getActivity(), currentLesson.getCourseUrl());
                    } else {
                        showToast(getString(R.string.nourl));
                    }
                }
                tv_live_tip.setVisibility(View.VISIBLE);
                bt_back.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.INVISIBLE);
                return;
            } else if (currentLesson.getLessonType() == 2 && !playable) {
                tv_live_tip.setText(R.string.recording_tip);
                tv_live_tip.setVisibility(View.VISIBLE);
                bt_back.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.INVISIBLE);
                return;
            }
        } else {
            tv_live_tip.setText(R.string.live_tip_3);
            tv_live_tip.setVisibility(View.VISIBLE);
            bt_back.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.INVISIBLE);
            return;
        }

        // An empty record URL stops here with a toast, before playingLesson is assigned, so no
        // record is saved for this lesson.
        String courseUrl = currentLesson.getRecordUrl();
        if (TextUtils.isEmpty(courseUrl)) {
            showToast(getString(R.string.nourl));
            return;
        }

        // The resume point is the lesson's own progress, unless the server marks this lesson as
        // the last one watched. For example, with lastLessonId 42 and a current id of 42,
        // getLastLessonTime is used instead.
        long progress = currentLesson.getProgressFrameTime();
        if (courseDetail.getData().getLastLessonId() == currentLesson.getId()) {
            progress = courseDetail.getData().getLastLessonTime();
        }
        String courseName;
        if (!TextUtils.isEmpty(courseDetail.getData().getCourseName())) {
            courseName = courseDetail.getData().getCourseName();
        } else {
            courseName = "";
        }

        videoPlayer.setVisibility(View.VISIBLE);
        // Every media request for this lesson carries a fixed Referer header.
        Map<String, String> maps = new HashMap<>();
        maps.put("Referer", "http://kt.example");
        videoPlayer.setMapHeadData(maps);
        videoPlayer.setUp(courseUrl, true, courseName);
        videoPlayer.setSeekOnStart((int) progress);
        videoPlayer.startPlayLogic();

        // An unsigned contract (status 0) on a course whose status is not 0 opens the contract
        // dialog and pauses playback. A coerceSign of 1 makes the dialog mandatory.
        if (courseDetail.getData().getContractStatus() == 0 && courseDetail.getData().getStatus() != 0) {
            showContractDialog(currentLesson.getDomain(), courseDetail.getData().getCoerceSign() == 1);
            videoPlayer.onVideoPause();
        }

        // Assigned only after playback is set up, so saveStudyRecord writes this lesson's record
        // and starts the one-second timer.
        playingLesson = currentLesson;
        saveStudyRecord();

        if (!NetWorkUtil.isNetworkConnected(activityInstance)) {
            showToast(getString(R.string.course_detail_toast_2));
        }

        // For status 0, the audition bar is hidden once any lesson starts playing.
        if (courseDetail.getData().getStatus() == 0) {
            ll_audition.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // initData must run before anything posts to handler3. loadStudyRecord and saveStudyRecord
        // use it without a null check.
        StatusBarUtil.setMode(getActivity(), false, Color.parseColor("#1a1a1a"));
        timerRunnable = new CourseTimerRunnable(this);
        hideTipRunnable = new CourseHideTipRunnable(this);
        saveLessonRunnable = new SaveLessonRunnable(this);
        // The main-looper handler makes every timer task run on the UI thread.
        handler3 = new Handler(Looper.getMainLooper());
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        findViewById(R.id.bt_consultant).setOnClickListener(this);
        findViewById(R.id.bt_consultant_now).setOnClickListener(this);
        findViewById(R.id.mShare).setOnClickListener(this);
        bt_collection.setOnClickListener(this);
        findViewById(R.id.bt_feedback).setOnClickListener(this);
        bt_back.setOnClickListener(this);
        bt_hide.setOnClickListener(this);
        bt_go_last.setOnClickListener(this);
        bn_live.setOnClickListener(this);
        btBuyNow.setOnClickListener(this);
        findViewById(R.id.bt_audition).setOnClickListener(this);

        // 配置播放器
        initPlayer(getActivity());
    }

    /**
     * Most of these settings go through static or singleton GSY APIs, so the player manager, cache
     * manager and option list apply process-wide, not just to this player.
     */
    private void initPlayer(BaseActivity activity) {
        Debuger.disable();
        NormalGSYVideoPlayer detailPlayer = videoPlayer;
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        detailPlayer.setShowPauseCover(true);

        IjkPlayerManager.setLogLevel(8);
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);

        VideoOptionModel videoOptionModel = new VideoOptionModel(4, "enable-accurate-seek", 1);

        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);

        GSYVideoManager.instance().setOptionModelList(list);

        detailPlayer.setEnlargeImageRes(com.client.ytkorean.library_base.R.drawable.max_190805);
        detailPlayer.setShrinkImageRes(com.client.ytkorean.library_base.R.drawable.min_190805);
        // The player controls auto-hide after 2000 ms.
        detailPlayer.setDismissControlTime(2000);

        //设置全屏按键功能
        detailPlayer.findViewById(com.client.ytkorean.library_base.R.id.back).setOnClickListener(new FinishActivityClickListener(activity));
        detailPlayer.getFullscreenButton().setOnClickListener(new NormalVideoFullscreenClickListener(detailPlayer, activity));

        //是否可以滑动界面改变进度，声音等
        detailPlayer.setIsTouchWiget(false);
        //设置自动旋转
        detailPlayer.setRotateViewAuto(true);
        //锁屏屏是否旋转
        detailPlayer.setLockLand(true);
        detailPlayer.setAutoFullWithSize(true);
        detailPlayer.setShowFullAnimation(false);
        detailPlayer.setNeedLockFull(true);
    }

    @Override
    public void onLoadError(String error) {
        showToast(error);
    }

    /**
     * Passes the lesson's domain as the index, along with a constant 2, to the contracts screen.
     */
    public void openContracts(int index) {
        ContractsActivity.start(getActivity(), index, 2);
    }

    public MyCourseDetailBean getCourseDetail() {
        return courseDetail;
    }

    /**
     * Signing proceeds only after both storage permissions are granted. A refusal only shows a
     * toast, and the contract dialog stays as it was.
     */
    public void checkPermissionAndSign(int index) {
        PermissionHelper.runOnPermissionGranted(this, videoPlayer, () -> openContracts(index), () -> showToast(getString(R.string.check_storage_permission))
                , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        );
    }

    public MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean getCurrentLesson() {
        return currentLesson;
    }

    public void hideTip() {
        ll_tip.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_back) {
            close();
        } else if (v.getId() == R.id.bt_consultant || v.getId() == R.id.bt_consultant_now || v.getId() == R.id.bt_feedback) {
            // All three consult and feedback buttons share the back-flow handling, which may need
            // a second tap the first time (see handleBackFlow2).
            handleBackFlow2();
        } else if (v.getId() == R.id.bt_collection) {
            if (currentLesson != null) {
                // The server call only toggles the state; the UI update happens later in
                // onCollectResult.
                presenter.collectLesson(currentLesson.getId(), currentLesson.getCourseId(), currentLesson.getLessonsIndex());
            }
        } else if (v.getId() == R.id.bt_go_last) {
            if (scheduleFragment != null) {
                // Scrolls the schedule to the last-watched lesson number and closes the resume
                // tip.
                scheduleFragment.scrollToLesson(courseDetail.getData().getLastLessonNumber(), true);
            }
            ll_tip.setVisibility(View.GONE);
        } else if (v.getId() == R.id.bt_hide) {
            ll_tip.setVisibility(View.GONE);
        } else if (v.getId() == R.id.bt_audition) {
            // The audition button plays the first lesson of the first section, and only when that
            // lesson exists.
            if (courseDetail.getData().getSections() != null && courseDetail.getData().getSections().size() > 0
                    && courseDetail.getData().getSections().get(0).getLessons() != null && courseDetail.getData().getSections().get(0).getLessons().size() > 0) {
                // The click is dropped whenever DoubleClickUtils.isFastClick(1000) returns false.
                if (!DoubleClickUtils.isFastClick(1000)) {
                    return;
                }
                MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean bean = courseDetail.getData().getSections().get(0).getLessons().get(0);
                ll_audition.setVisibility(View.GONE);
                playLesson(bean);
            }
        } else if (v.getId() == R.id.bn_live) {
            if (currentLesson != null && !TextUtils.isEmpty(currentLesson.getCourseUrl())) {
                AppUtils.openWeb(getActivity(), currentLesson.getCourseUrl());
            } else {
                showToast(getString(R.string.nourl));
            }
        } else if (v.getId() == R.id.bt_buy_now) {
            // Both buy and share do nothing until the course detail has arrived.
            if (courseDetail != null) {
                OrderInfoActivity.start(getActivity(), courseDetail.getData().getCommotidyId());
            }
        } else if (v.getId() == R.id.mShare) {
            if (courseDetail != null) {
                // The link fills courseId and the commodity id into the %d slots of the page path.
                ShowPopWinowUtil.showShareLink(getActivity(), String.format("http://ke.example/mobile/course_info/%d?commodityId=%d", courseId, courseDetail.getData().getCommotidyId()),
                        courseDetail.getData().getCourseName(), "学在云端，与百万学员一起进步！", R.mipmap.ic_launcher);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Each runnable is released and then removed. removeCallbacksAndMessages(null) then clears
     * anything else still queued on handler3. Dismissing a showing dialog before the window goes
     * away avoids a leaked window, and the player is released last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(className, "onDestroy");
        if (handler3 != null) {
            if (timerRunnable != null) {
                timerRunnable.release();
                handler3.removeCallbacks(timerRunnable);
                timerRunnable = null;
            }
            if (hideTipRunnable != null) {
                hideTipRunnable.release();
                handler3.removeCallbacks(hideTipRunnable);
                hideTipRunnable = null;
            }
            if (saveLessonRunnable != null) {
                saveLessonRunnable.release();
                handler3.removeCallbacks(saveLessonRunnable);
                saveLessonRunnable = null;
            }
            handler3.removeCallbacksAndMessages(null);
        }
        if (contractDialog != null) {
            if (contractDialog.isShowing()) {
                contractDialog.dismiss();
            }
            contractDialog = null;
        }
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared player pauses and resumes with the activity's lifecycle.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        // Drops the support library's saved fragment state, so a recreated activity does not
        // restore old fragments. showCourseDetail always creates fresh fragments.
        outState.remove("android:support:fragments");
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classes_course;
    }

    @Override
    public void setBackFlowInfo(BackFlowInfoBean backFlowInfoBean) {
        // Both back-flow callbacks only store the data here; handleBackFlow2 acts on it.
        this.backFlowInfo = backFlowInfoBean;
    }

    @Override
    public void onBackFlowInfoLoaded(BackFlowInfoBean backFlowInfoBean) {
        this.backFlowInfo = backFlowInfoBean;
    }

    /**
     * When no back-flow data is cached, this only requests it, and the callback merely stores it,
     * so the user has to tap again. A refluxType of 1 shows the common dialog, but only when
     * getWxNum is not empty. Any other type opens the mini-program path when one is present.
     */
    public void handleBackFlow2() {
        if (backFlowInfo != null && backFlowInfo.getData() != null) {
            if (backFlowInfo.getData().getRefluxType() == 1) {
                if (!TextUtils.isEmpty(backFlowInfo.getData().getWxNum())) {
                    ShowFlowDialogUtils.showCommonDialog(backFlowInfo.getData().getTopImage(),
                            backFlowInfo.getData().getBaseImage(),
                            backFlowInfo.getData().getWxText(),
                            backFlowInfo.getData().getWxNum());
                }
            } else {
                if (!TextUtils.isEmpty(backFlowInfo.getData().getMiniprogramPath())) {
                    WxShareUtil.openMiniProgram(backFlowInfo.getData().getMiniprogramPath());
                }
            }
        } else {
            presenter.loadBackFlowInfo(courseId);
        }
    }

    /**
     * Plays the course intro with no resume seek and no study record, and leaves playingLesson
     * unchanged. The title is set even when the intro URL is empty; in that case nothing plays.
     */
    public void playCourseIntro() {
        tv_live_tip.setVisibility(View.GONE);
        bt_back.setVisibility(View.GONE);
        bn_live.setVisibility(View.GONE);
        videoPlayer.setVisibility(View.VISIBLE);
        tv_video_title.setText(R.string.course_detail_tab_1);
        if (!TextUtils.isEmpty(courseDetail.getData().getCourseIntroUrl())) {
            String courseUrl = courseDetail.getData().getCourseIntroUrl();
            String courseName = "";
            if (!TextUtils.isEmpty(courseDetail.getData().getCourseName())) {
                courseName = courseDetail.getData().getCourseName();
            }
            Map<String, String> maps = new HashMap<>();
            maps.put("Referer", "http://kt.example");
            videoPlayer.setMapHeadData(maps);
            videoPlayer.setUp(courseUrl, true, courseName);
            videoPlayer.startPlayLogic();
            if (!NetWorkUtil.isNetworkConnected(activityInstance)) {
                showToast(getString(R.string.course_detail_toast_2));
            }
        }
    }

    public void refreshCollectionFragment() {
        if (collectionFragment != null) {
            collectionFragment.refresh();
        }
    }

    /**
     * Runs on the main thread. The contract is marked signed with "1", so later calls to
     * loadCurrentLesson skip the contract dialog, and the paused video resumes. The success dialog
     * is shown even when no detail is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContracts(RefreshContractsEvent refreshContractsEvent) {
        if (courseDetail != null && courseDetail.getData() != null) {
            courseDetail.getData().setContractStatus("1");
            if (videoPlayer != null) {
                videoPlayer.onVideoResume();
            }
        }
        ShowDialogUtils.showSignSuccessDialog(getActivity());
    }

    /**
     * Each call pushes the five-minute save back by 300000 ms. With no played lesson there is
     * nothing to upload, so a pending close finishes immediately.
     */
    public void loadStudyRecord() {
        // 重置保存记录的定时任务
        handler3.removeCallbacks(saveLessonRunnable);
        handler3.postDelayed(saveLessonRunnable, 300000); // 5分钟后保存

        if (playingLesson == null) {
            if (finishOnComplete) {
                finish();
            }
            return;
        }

        // 检查是否有播放记录
        CourseStudyRecordUtils.queryRecord(getActivity(),
                playingLesson.getId()).as(RxLife.as(this)).subscribe(courseStudyRecord -> {
            // Only a local record longer than 1000 is uploaded. For a close, the screen then
            // finishes in onLessonUrlLoaded or onErrorFinish after the upload. Shorter records,
            // missing records and query errors finish the screen at once when closing.
            if (courseStudyRecord != null && courseStudyRecord.duration > 1000) {
                if (finishOnComplete) {
                    showDialog();
                }
                presenter.uploadStudyRecord(courseStudyRecord);
                if (scheduleFragment != null) {
                    scheduleFragment.updateLessonProgress(courseStudyRecord.lessonId, courseStudyRecord.position);
                }
            } else {
                if (finishOnComplete) {
                    finish();
                }
            }
        }, e -> {
            if (finishOnComplete) {
                finish();
            }
        });
    }

    /**
     * playingLesson must be set before this runs. Duration and position are captured only when the
     * player reports a positive duration; otherwise they keep the record's defaults.
     */
    public void saveStudyRecord() {
        CourseStudyRecord courseStudyRecord = new CourseStudyRecord();
        courseStudyRecord.lessonId = playingLesson.getId();
        courseStudyRecord.lessonIndex = playingLesson.getLessonsIndex();

        if (videoPlayer != null && videoPlayer.getDuration() > 0) {
            courseStudyRecord.duration = videoPlayer.getDuration();
            courseStudyRecord.position = videoPlayer.getCurrentPositionWhenPlaying();
        }

        CourseStudyRecordUtils.queryRecord(getActivity(),
                playingLesson.getId()).as(RxLife.as(this)).subscribe(courseStudyRecord1 -> {
            // An existing row is updated in place: its id is reused, 1000 is added to studyTime
            // (for example, 59000 becomes 60000), and the stored duration is kept when the player
            // has none.
            courseStudyRecord.id = courseStudyRecord1.id;
            courseStudyRecord.studyTime = courseStudyRecord1.studyTime + 1000;
            if (courseStudyRecord.duration <= 0) {
                courseStudyRecord.duration = courseStudyRecord1.duration;
            }
            Context context = getActivity();
            Observable.create(e -> CourseStudyRecordUtils.updateRecord(context, courseStudyRecord, e)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }, e -> {
            // When the query ends in an error, the record is treated as new: it is inserted with a
            // studyTime of 1000.
            courseStudyRecord.studyTime = 1000;
            Observable.create(e2 -> CourseStudyRecordUtils.insertRecord(ClassesCourseActivity.this, courseStudyRecord, e2))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(RxLife.as(ClassesCourseActivity.this)).subscribe(result -> {
                        LogUtil.d(className, "成功");
                    });
        });

        // 重置任务
        handler3.removeCallbacks(timerRunnable);
        // Each save schedules timerRunnable again one second later.
        handler3.postDelayed(timerRunnable, 1000); // 1秒后执行计时任务
    }

    /**
     * Back and the back button both end here. When GSYVideoManager.backFromWindowFull(this) returns true the press
     * is consumed and the screen stays open; otherwise study progress is uploaded first and
     * finishing happens once that completes.
     */
    @Override
    public void close() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        finishOnComplete = true;
        loadStudyRecord();
    }

    @Override
    public void onRequestFailed(String error) {
        dismissLoadingDialog();
        showToast(error);
    }

    @Override
    public ClassesCoursePresenter createPresenter() {
        return new ClassesCoursePresenter(this);
    }

    /**
     * When refresh is true and the schedule already exists, only the schedule gets the new data
     * and the tabs stay as they are. Otherwise the tabs, the bottom bars, the counters and the
     * first lesson are set up from scratch. Status 0 gets an optional intro tab plus schedule and
     * evaluate tabs. Any other status gets schedule and collection tabs.
     */
    @Override
    public void showCourseDetail(MyCourseDetailBean data, boolean refresh) {
        dismissLoadingDialog();
        if (data != null && data.getData() != null) {
            courseDetail = data;

            if (refresh && scheduleFragment != null) {
                scheduleFragment.setCourseData(data.getData());
                return;
            }

            MyCourseDetailBean.DataBean infoBean = courseDetail.getData();
            ArrayList<MvpBaseFragment> fragments = new ArrayList<>();

            if (infoBean.getStatus() == 0) {
                // Status 0 and other statuses request back-flow data through different presenter
                // calls. Both results land in backFlowInfo.
                presenter.loadBackFlowInfo(courseId);
                if (!TextUtils.isEmpty(infoBean.getCourseIntroduce())) {
                    tabTitles.add(getString(R.string.course_detail_tab_1));
                }
                tabTitles.add(getString(R.string.course_detail_tab_2));
                tabTitles.add(getString(R.string.course_detail_tab_3));

                if (!TextUtils.isEmpty(infoBean.getCourseIntroduce())) {
                    fragments.add(ClassesIntroduceFragment.newInstance(infoBean.getCourseIntroduce()));
                }

                // Fragments are added in the same order as tabTitles, so each title matches its
                // page.
                scheduleFragment = ClassesScheduleFragment.newInstance();
                evaluateFragment = ClassesEvaluateFragment.newInstance(courseId);
                fragments.add(scheduleFragment);
                fragments.add(evaluateFragment);
                rl_video_bottom.setVisibility(View.VISIBLE);
                ll_tip_bottom.setVisibility(View.VISIBLE);
                ll_audition.setVisibility(View.VISIBLE);
                // The buy button shows only when the global buy switch is 1 and the commodity id
                // is non-zero. The consult button's background changes to match.
                if (Constants.User.buySwitch == 1) {
                    if (infoBean.getCommotidyId() != 0) {
                        btBuyNow.setVisibility(View.VISIBLE);
                        findViewById(R.id.bt_consultant_now).setBackgroundResource(R.drawable.bt_classes_course_detail_left);
                    } else {
                        btBuyNow.setVisibility(View.GONE);
                        findViewById(R.id.bt_consultant_now).setBackgroundResource(R.drawable.bt_classes_course_detail_1);
                    }
                } else {
                    btBuyNow.setVisibility(View.GONE);
                    findViewById(R.id.bt_consultant_now).setBackgroundResource(R.drawable.bt_classes_course_detail_1);
                }
                rl_video_bottom_sign_up.setVisibility(View.GONE);
            } else {
                presenter.loadBackFlowInfoForStudent(courseId);
                tabTitles.add(getString(R.string.course_detail_tab_2));
                tabTitles.add(getString(R.string.course_detail_tab_4, infoBean.getCollectNum()));
                scheduleFragment = ClassesScheduleFragment.newInstance();
                collectionFragment = ClassesCollectionFragment.newInstance(courseId);
                fragments.add(scheduleFragment);
                fragments.add(collectionFragment);
                ll_tip_bottom.setVisibility(View.GONE);
                rl_video_bottom.setVisibility(View.GONE);
                rl_video_bottom_sign_up.setVisibility(View.VISIBLE);
                bt_feedback.setVisibility(View.VISIBLE);
            }

            vp_classes.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
            tab_layout.setViewPager(vp_classes);
            vp_classes.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Under status 0, the feedback button stays hidden, and selecting the last
                    // page (evaluate) reloads the evaluations. For any other status, feedback
                    // shows only on page 0, the schedule.
                    if (infoBean.getStatus() == 0) {
                        bt_feedback.setVisibility(View.GONE);
                        if (position == fragments.size() - 1) {
                            if (evaluateFragment != null) {
                                evaluateFragment.refreshEvaluates();
                            }
                        }
                    } else {
                        if (position == 0) {
                            bt_feedback.setVisibility(View.VISIBLE);
                        } else {
                            bt_feedback.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // With an intro tab there are three fragments, so page 1 is the schedule. Without one,
            // the schedule is page 0.
            if (infoBean.getStatus() == 0 && fragments.size() > 2) {
                vp_classes.setCurrentItem(1);
            } else {
                vp_classes.setCurrentItem(0);
            }
            vp_classes.setOffscreenPageLimit(1);
            vp_classes.setPagingEnabled(true);
            TextUtils.isEmpty(courseDetail.getData().getCourseName());
            // Counts of 10000 or more use numFormatToWan with "w", counts from 1000 use
            // numFormatToThousand with "k", and smaller counts are shown as they are; for example,
            // 850 stays "850".
            long applyNum = courseDetail.getData().getApplyNum();
            String applyNumStr = "";
            if (applyNum >= 10000) {
                applyNumStr = FormatUtils.numFormatToWan(applyNum, "w");
            } else if (applyNum >= 1000) {
                applyNumStr = FormatUtils.numFormatToThousand(applyNum, "k");
            } else {
                applyNumStr = String.valueOf(applyNum);
            }
            tv_apply_count.setText(getString(R.string.course_detail_apply_count, applyNumStr));
            long onlineNum = courseDetail.getData().getStudyingNum();
            String onlineNumStr = "";
            if (onlineNum >= 10000) {
                onlineNumStr = FormatUtils.numFormatToWan(onlineNum, "w");
            } else if (onlineNum >= 1000) {
                onlineNumStr = FormatUtils.numFormatToThousand(onlineNum, "k");
            } else {
                onlineNumStr = String.valueOf(onlineNum);
            }
            tv_online_count.setText(getString(R.string.course_detail_online_count, onlineNumStr));
            if (courseDetail.getData().getSections() != null) {
                scheduleFragment.setCourseData(courseDetail.getData());
                MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean selectLesson = null;
                if (courseDetail.getData().getSections().size() > 0 && courseDetail.getData().getSections().get(0).getLessons() != null &&
                        courseDetail.getData().getSections().get(0).getLessons().size() > 0) {
                    if (lessonId != -1) {
                        // Searches every section for the requested id. The break leaves only the
                        // inner loop, so if an id appears in several sections, the match in the
                        // last such section wins.
                        for (int i = 0; i < courseDetail.getData().getSections().size(); i++) {
                            for (int j = 0; j < courseDetail.getData().getSections().get(i).getLessons().size(); j++) {
                                if (courseDetail.getData().getSections().get(i).getLessons().get(j).getId() == lessonId) {
                                    selectLesson = courseDetail.getData().getSections().get(i).getLessons().get(j);
                                    break;
                                }
                            }
                        }
                    }
                    // An unknown or absent lessonId falls back to the first lesson of the first
                    // section.
                    if (selectLesson == null) {
                        selectLesson = courseDetail.getData().getSections().get(0).getLessons().get(0);
                    }
                    // The seek bar ranges from 1 to the total lesson count and is shown only for
                    // courses with more than 50 lessons.
                    scheduleFragment.getLessonSeekBar().setMin(1f);
                    scheduleFragment.getLessonSeekBar().setMax((float) courseDetail.getData().getLessonTotalNum());
                    if (courseDetail.getData().getLessonTotalNum() > 50) {
                        scheduleFragment.setSeekBarVisibility(View.VISIBLE);
                    } else {
                        scheduleFragment.setSeekBarVisibility(View.GONE);
                    }
                    tv_classes_audition.setText(courseDetail.getData().getSections().get(0).getLessons().get(0).getSubTitle());
                }

                // For status 0, an intro URL plays the intro instead of the selected lesson.
                if (courseDetail.getData().getStatus() == 0 && !TextUtils.isEmpty(courseDetail.getData().getCourseIntroUrl())) {
                    playCourseIntro();
                } else {
                    if (selectLesson != null) {
                        // The resume tip appears only for a status other than 0 with a recorded
                        // last lesson. If the selected lesson is that lesson, the tip shows the
                        // saved time and hides itself after 5000 ms. Otherwise it shows the lesson
                        // number and a button to jump there.
                        if (courseDetail.getData().getLastLessonId() != 0 && courseDetail.getData().getStatus() != 0) {
                            ll_tip.setVisibility(View.VISIBLE);
                            if (courseDetail.getData().getLastLessonId() == selectLesson.getId()) {
                                tv_tip_record.setText(getString(R.string.course_detail_tip_5, TimeUtil.stringForTime(courseDetail.getData().getLastLessonTime())));
                                bt_go_last.setVisibility(View.GONE);
                                handler3.postDelayed(hideTipRunnable, 5000);
                            } else {
                                tv_tip_record.setText(getString(R.string.course_detail_tip_2, courseDetail.getData().getLastLessonNumber()));
                                bt_go_last.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ll_tip.setVisibility(View.GONE);
                        }
                        playLesson(selectLesson);
                    }
                }
            }
        }
    }

    /**
     * The lesson is stored before the playability check. Loading continues in
     * onLessonPlayableLoaded, and nothing loads when there is no presenter.
     */
    public void playLesson(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lesson) {
        currentLesson = lesson;
        isLessonSelected = true;

        if (presenter != null) {
            showDialog();
            presenter.checkLessonPlayable(lesson.getId());
        }
    }

    /**
     * The dialog is built only once, and its button leads through the permission check to the
     * contracts screen with the given domain. A new dismiss listener is set on every call,
     * replacing the old one. Unless signing is mandatory, dismissing restarts playback from the
     * lesson's own progress, not the last-lesson time. A forced sign hides the close button and
     * ignores taps outside the dialog.
     */
    public void showContractDialog(final int domain, final boolean forceSign) {
        if (contractDialog == null) {
            contractDialog = new DialogCurrency.Builder(activityInstance)
                    .setTitle(getString(R.string.contracts_dialog_title))
                    .setMessage(getString(R.string.contracts_dialog_tip_1))
                    .setSubMessage(getString(R.string.contracts_dialog_tip_2))
                    .setButtonText(getString(R.string.contracts_dialog_bt))
                    .setBackgroundRes(R.drawable.window_hetong_bg)
                    .setOnOneBtClickListener(new DialogCurrency.OnOneBtClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkPermissionAndSign(domain);
                        }
                    })
                    .build();
        }
        contractDialog.show();
        contractDialog.setOnDismissListener(dialogInterface -> {
            if (courseDetail.getData().getCoerceSign() != 1) {
                if (videoPlayer != null && videoPlayer.getDuration() > 0) {
                    if (currentLesson != null) {
                        videoPlayer.setSeekOnStart((int) currentLesson.getProgressFrameTime());
                    }
                    videoPlayer.startPlayLogic();
                }
            }
        });
        if (!forceSign) {
            contractDialog.setCloseVisibility(View.VISIBLE);
            contractDialog.setCanceledOnTouchOutside(true);
        } else {
            contractDialog.setCloseVisibility(View.GONE);
            contractDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Reached after an upload started by loadStudyRecord. The uploaded record is handed to
     * CourseStudyRecordUtils. The screen then finishes if a close is pending; otherwise the
     * schedule's progress is updated from the response.
     */
    @Override
    public void onLessonUrlLoaded(LessonPlayBean data, CourseStudyRecord studyRecord) {
        dismissLoadingDialog();
        CourseStudyRecordUtils.handleUploadedRecord(getActivity(), studyRecord);

        if (finishOnComplete) {
            finish();
        } else {
            if (scheduleFragment != null) {
                scheduleFragment.updateLessonProgress(studyRecord.lessonId, data.getData().getData());
            }
        }
    }

    @Override
    public void onLessonPlayableLoaded(LessonIsPlayBean data) {
        dismissLoadingDialog();
        // The playability flag from the response decides which branch loadCurrentLesson takes.
        loadCurrentLesson(data.getData());
    }
}
