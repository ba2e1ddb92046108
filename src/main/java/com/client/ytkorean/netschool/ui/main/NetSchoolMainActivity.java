/*
 * Hosts the net-school home screen: a three-page pager (my courses, exclusive courses, course
 * center) driven by a radio group, plus helpers that open and save contracts and upload locally
 * stored study time. initData wires up the pager and selects the first tab. onCheckedChanged and
 * the SwitchFragmentEvent handler both move the pager and restyle the status bar. On each resume,
 * loadStudyRecord reads saved study records and passes one to the presenter; a successful upload
 * calls back into onLessonPlayResult, which deletes that record and reloads, so records are sent
 * one per round trip. Event-bus handlers run on the main thread and drive the course timer, the
 * guide overlay and the contract dialog.
 */
package com.client.ytkorean.netschool.ui.main;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.DownloadProgressDialog;
import com.client.ytkorean.library_base.widgets.guideview.GuideBuilder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.db.dbutils.CourseStudyRecordUtils;
import com.client.ytkorean.netschool.event.RefreshContractsEvent;
import com.client.ytkorean.netschool.event.ShowGuideViewEvent;
import com.client.ytkorean.netschool.event.StartMyCourseTimerEvent;
import com.client.ytkorean.netschool.event.SwitchFragmentEvent;
import com.client.ytkorean.netschool.event.UpdateCourseTimerEvent;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.ExclusiveCourseFragment;
import com.client.ytkorean.netschool.ui.center.fragment.NewCourseCenterFragment;
import com.client.ytkorean.netschool.ui.my.fragment.MyCourseFragment;
import com.client.ytkorean.netschool.ui.my.runnable.MyCourseTimerRunnable;
import com.client.ytkorean.netschool.utils.ShowDialogUtils;
import com.client.ytkorean.netschool.widget.component.ThreeComponent;
import com.client.ytkorean.netschool.widget.dialog.DialogCurrency;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringHelper;

/**
 * Reached through the route path below; the BaseApplication.isNetSchoolMainAlive flag is raised in
 * onCreate and lowered once in releaseResources2.
 */
@Route(path = "/NetSchool/NetSchoolMain")
public class NetSchoolMainActivity extends BaseActivity<NetSchoolMainPresenter>
        implements NetSchoolMainContract.View, RadioGroup.OnCheckedChangeListener {

    /**
     * 主控件控件
     */
    public RadioGroup rg_group;
    /**
     * The order of these buttons inside rg_group must match pager indices 0, 1, 2, because
     * switchFragment checks the child at the page index.
     */
    public RadioButton rb_my_course;
    public RadioButton rb_my_1v1;
    public RadioButton rb_curriculum_center;

    /***************************** 内容部分 *****************************/
    public CustomViewPager mViewPager;

    /**
     * releaseResources2 dismisses this dialog if it is still showing and then drops the reference.
     */
    public DialogCurrency currencyDialog;
    /**
     * Remote image address used by saveContractImage; nothing is downloaded while it is null or
     * empty.
     */
    public String contractImageUrl;

    /**
     * A new dialog is created for every download; the listener callbacks update and dismiss
     * whichever instance this field holds at that moment.
     */
    public DownloadProgressDialog downloadProgressDialog;

    /**
     * Pending course-timer task; startMyCourseTimer reposts it on handler2.
     */
    public MyCourseTimerRunnable courseTimerRunnable;
    public Handler handler2;
    /**
     * Set by releaseResources2 so its body runs at most once, even though both onPause and
     * onDestroy call it.
     */
    public boolean cleanedUp;

    public NewCourseCenterFragment courseCenterFragment;
    public MyCourseFragment myCourseFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_school_main;
    }


    @Override
    public void initData() {
        // List order fixes the page indices: 0 is my courses, 1 is exclusive courses and 2 is the
        // course center, matching onCheckedChanged and switchFragment.
        List<Fragment> fragments = new ArrayList<>();
        myCourseFragment = new MyCourseFragment();
        courseCenterFragment = new NewCourseCenterFragment();
        fragments.add(myCourseFragment);//--我的课程
        fragments.add(new ExclusiveCourseFragment());//专属课程
        fragments.add(courseCenterFragment);//课程中心
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is moved to the
        // resumed state; the other pages stay started.
        mViewPager.setAdapter(new TabPagerAdapter(this, getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments));
        rg_group.setOnCheckedChangeListener(this);
        // The listener is attached first, so this check fires onCheckedChanged and shows page 0
        // with its status bar style.
        rb_my_course.setChecked(true);
    }

    public void setContractImageUrl(String url) {
        this.contractImageUrl = url;
    }

    /**
     * 打开合同
     */
    public void openContracts(int position) {
        ContractsActivity.start(getActivity(), position, 0);
    }

    /**
     * 释放资源（弹窗等）
     */
    public final void releaseResources2() {
        // Already cleaned up: return, so a call from onDestroy after onPause already ran the
        // cleanup does nothing.
        if (cleanedUp) return;

        BaseApplication.isNetSchoolMainAlive = false;
        if (currencyDialog != null) {
            if (currencyDialog.isShowing()) {
                currencyDialog.dismiss();
            }
            currencyDialog = null;
        }
        cleanedUp = true;
    }


    /**
     * Opens contracts only after both storage permissions are granted; a refusal shows a toast
     * asking the user to check the storage permission.
     */
    public void openContractsWithPermission(int position) {
        PermissionHelper.runOnPermissionGranted(this, mViewPager,
                () -> openContracts(position),
                () -> showToast(getString(R.string.check_storage_permission)),
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab selects its page without a smooth scroll and then sets the status bar: pages 0
        // and 2 use immersive mode (page 2 also light mode), and page 1 uses light mode with a
        // fixed color.
        if (checkedId == R.id.rb_my_course) {
            mViewPager.setCurrentItem(0, false);
            StatusBarUtil.setImmersionMode(activityInstance);
        } else if (checkedId == R.id.rb_my_1v1) {
            mViewPager.setCurrentItem(1, false);
            StatusBarUtil.setMode(this, true, Color.parseColor("#ffffff"));
        } else if (checkedId == R.id.rb_curriculum_center) {
            mViewPager.setCurrentItem(2, false);
            StatusBarUtil.setImmersionMode(activityInstance);
            StatusBarUtil.setLightMode(activityInstance);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler and runnable are created here because startMyCourseTimer uses both without
        // null checks.
        BaseApplication.isNetSchoolMainAlive = true;
        courseTimerRunnable = new MyCourseTimerRunnable();
        handler2 = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // releaseResources2 may already have run from onPause; in that case the cleanedUp flag
        // makes this call a no-op.
        releaseResources2();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key finishes the activity and returns true, so the default handling in
            // super does not run.
            case KeyEvent.KEYCODE_BACK: {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onBackPressed() {
        finish();
        LogUtil.d(className, "onBackPressed");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleanup runs early only when the pause comes from finishing; an ordinary pause keeps the
        // dialog and the alive flag.
        if (isFinishing()) {
            releaseResources2();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen retries the upload of stored study time.
        loadStudyRecord();
    }



    @Override
    public void showError(String errorMsg) {
    }

    /**
     * 下载合同图片到本地
     */
    public void downloadContractWithPermission() {
        // Uses the same permission gate as openContractsWithPermission, but the granted path saves
        // the contract image instead.
        PermissionHelper.runOnPermissionGranted(this, mViewPager,
                this::saveContractImage,
                () -> showToast(getString(R.string.check_storage_permission)),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public final void saveContractImage() {
        // With no URL there is nothing to download, and no dialog is shown.
        if (TextUtils.isEmpty(contractImageUrl)) return;

        // The file name is contracts_ plus the current time from TimeUtil plus .jpg, placed in
        // Constants.IMAGE_SAVE_PATH, which is created if it is missing.
        String destinationFileName = StringHelper.newBuilder("contracts_")
                .append(TimeUtil.getCurrentTime()).append(".jpg")
                .toString();
        StringBuilder sb = new StringBuilder();
        String path = Constants.IMAGE_SAVE_PATH;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        String destinationPath = StringHelper.appendStrings(sb, path, destinationFileName);
        // The dialog can be cancelled with the back key but not by touching outside it; after a
        // cancel, later progress posts skip their update because isShowing is false.
        this.downloadProgressDialog = new DownloadProgressDialog(this);
        this.downloadProgressDialog.show();
        this.downloadProgressDialog.setTip(getString(R.string.download_ing_tip));
        this.downloadProgressDialog.setCancelable(true);
        this.downloadProgressDialog.setCanceledOnTouchOutside(false);
        DownloadUtil.download(contractImageUrl, destinationPath, new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(final int progress) {
                // Listener callbacks are posted through mViewPager, so the dialog work runs on the
                // UI thread.
                NetSchoolMainActivity.this.mViewPager.post(new Runnable() {

                    @Override
                    public void run() {
                        if (NetSchoolMainActivity.this.downloadProgressDialog.isShowing()) {
                            NetSchoolMainActivity.this.downloadProgressDialog.setProgress(progress);
                        }
                    }
                });
            }

            @Override
            public void onFinish(final String filePath) {
                NetSchoolMainActivity.this.mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        NetSchoolMainActivity.this.downloadProgressDialog.dismiss();
                        // An empty path means no gallery entry and no toast, only the dismissed
                        // dialog.
                        if (!TextUtils.isEmpty(filePath)) {
                            try {
                                // Copies the saved file into the MediaStore image collection; any
                                // exception is printed, and the toast with the path still appears.
                                MediaStore.Images.Media.insertImage(BaseApplication.getInstance().getContentResolver(), filePath, new File(filePath).getName(), null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ToastUtil.showToastShort(BaseApplication.getInstance(), "合同已保存至：" + filePath);
                        }
                    }
                });
            }

            @Override
            public void onFail(final String errorInfo) {
                NetSchoolMainActivity.this.mViewPager.post(new Runnable() {

                    @Override
                    public void run() {
                        // Shows the downloader's failure text, then closes the dialog.
                        NetSchoolMainActivity.this.showToast(errorInfo);
                        NetSchoolMainActivity.this.downloadProgressDialog.dismiss();
                    }
                });
            }
        });
    }


    @Override
    public void onLessonPlayResult(LessonPlayBean lessonPlayBean, CourseStudyRecord courseStudyRecord) {
        // Acts only when this screen is in front: it deletes the uploaded record and reloads,
        // which sends the next stored record if that record qualifies.
        if (MyActivityManager.instance.getCurrentActivity() instanceof NetSchoolMainActivity) {
            CourseStudyRecordUtils.deleteRecord(getActivity(), courseStudyRecord);
            loadStudyRecord();
        }
    }

    @Override
    public void onLogout(BaseData data) {
    }

    @Override
    public NetSchoolMainPresenter createPresenter() {
        return new NetSchoolMainPresenter(this);
    }

    public void loadStudyRecord() {
        // Reads all records off the main thread and handles them on it; RxLife ties the
        // subscription to this activity's lifecycle, and database errors are ignored.
        AppDatabase.getInstance(getActivity()).getCourseStudyRecordDao().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.as(this))
                .subscribe(courseStudyRecords -> {
                    // A null or empty list means there is nothing to upload.
                    if (courseStudyRecords == null || courseStudyRecords.size() <= 0) {
                        return;
                    }
                    // Only the first record is considered per call, and it is sent only when
                    // studyDuration exceeds 1000: for example, 1500 is uploaded, while 800 stays
                    // in the database untouched.
                    CourseStudyRecord courseStudyRecord = courseStudyRecords.get(0);
                    if (courseStudyRecord != null && courseStudyRecord.studyDuration > 1000L) {
                        presenter.uploadStudyRecord(courseStudyRecord);
                    }
                }, throwable -> {
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshContracts(RefreshContractsEvent event) {
        LogUtil.d("ClassTime", "updateClassTime");
        // The contracts dialog appears only when the event asks for it; otherwise the handler only
        // logs.
        if (event.isShowDialog()) {
            ShowDialogUtils.showContractsDialog(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGuideView(ShowGuideViewEvent event) {
        // Waits 100 ms on the queue of rb_my_1v1, then builds an overlay that highlights that
        // button with alpha 150 and padding 10 and adds ThreeComponent.
        rb_my_1v1.postDelayed(new Runnable() {
            @Override
            public void run() {
                GuideBuilder builder = new GuideBuilder();
                builder.setTargetView(rb_my_1v1)
                        .setAlpha(150)
                        .setHighTargetPadding(10)
                        .setHighTargetGraphStyle(1);
                builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
                builder.addComponent(new ThreeComponent());
                builder.createGuide().show(getActivity());
            }
        }, 100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startMyCourseTimer(StartMyCourseTimerEvent event) {
        LogUtil.d("ClassTime", "startMyCourseTimer");
        // Removing the callback first means repeated events restart the countdown instead of
        // queueing several runs; the delay is the stored course interval.
        handler2.removeCallbacks(courseTimerRunnable);
        handler2.postDelayed(courseTimerRunnable, SharedPreferenceUtil.getInstance().getCourseIntervalTime());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchFragment(final SwitchFragmentEvent event) {
        LogUtil.d("ClassTime", "updateClassTime");
        // The page change and the radio check are posted to rg_group, so they run after this
        // handler returns, later than the refresh and tip-dialog calls below.
        rg_group.post(new Runnable() {
            @Override
            public void run() {
                int position = event.getPosition();
                mViewPager.setCurrentItem(position, false);
                // When the selection changes, checking the child at the same index also fires
                // onCheckedChanged, which repeats the page and status bar setup.
                rg_group.check(rg_group.getChildAt(position).getId());
                if (position == 0) {
                    StatusBarUtil.setImmersionMode(activityInstance);
                } else if (position == 1) {
                    StatusBarUtil.setMode(NetSchoolMainActivity.this, true, Color.parseColor("#ffffff"));
                } else {
                    StatusBarUtil.setImmersionMode(activityInstance);
                    StatusBarUtil.setLightMode(activityInstance);
                }
            }
        });
        // The refresh and the tip dialog apply only to page 0, and only when the event flags them.
        if (myCourseFragment != null && event.getPosition() == 0 && event.isRefresh()) {
            myCourseFragment.refreshData();
        }
        if (myCourseFragment != null && event.getPosition() == 0 && event.isShowDialog()) {
            myCourseFragment.showTipDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateClassTime(UpdateCourseTimerEvent event) {
        LogUtil.d("ClassTime", "updateClassTime");
        // Skipped while the activity is finishing or before the fragment exists.
        if (getActivity() != null && !getActivity().isFinishing() && myCourseFragment != null) {
            myCourseFragment.updateClassTime();
        }
    }

    /**
     * Keeps the fragment instances it is given, so getItem returns the same objects each time
     * rather than creating new ones.
     */
    static class TabPagerAdapter extends FragmentStatePagerAdapter {
        public final NetSchoolMainActivity activity;
        public final List fragments;

        public TabPagerAdapter(NetSchoolMainActivity activity, FragmentManager fm, int behavior, List list) {
            super(fm, behavior);
            this.activity = activity;
            this.fragments = list;
        }

        @androidx.annotation.NonNull
        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }

        /**
         * Instead of removing pages that leave the window, only hides them, so the fragment
         * manager keeps them; commitAllowingStateLoss avoids a failure if the state was already
         * saved.
         */
        @Override
        public void destroyItem(@androidx.annotation.NonNull ViewGroup container, int position, @androidx.annotation.NonNull Object object) {
            Fragment fragment = (Fragment) object;
            activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @androidx.annotation.NonNull
        @Override
        public Fragment instantiateItem(@androidx.annotation.NonNull ViewGroup container, int position) {
            // Lets the base class find or add the fragment, then shows it again in case
            // destroyItem hid it earlier.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            activity.getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
            return fragment;
        }
    }

    /**
     * Dialog button listener that opens the contract at position through the permission gate;
     * activity and position must be set before a click.
     */
    static class OpenContractClickListener implements DialogCurrency.OnOneBtClickListener {
        public int position;
        public NetSchoolMainActivity activity;

        @Override
        public void onClick(View view) {
            this.activity.openContractsWithPermission(this.position);
        }
    }
}
