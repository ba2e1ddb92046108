/*
 * Shows pending courses and expired courses as two RecyclerView lists under one pull-to-refresh
 * ScrollView. initData wires both adapters and starts an automatic refresh 100 ms later. Each
 * refresh asks AllMyCoursePresenter for both lists, and the presenter answers through the
 * AllMyCourseContract.View callbacks, which fill the adapters, end the refresh indicator or show
 * toasts. showMyCourses also keeps the earliest future lesson start in the CourseLatelyTime
 * preference. A course action runs two requests in order: the allowed extension count is queried
 * first, and the extension is requested only when that count is positive.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.UpdateCourseTimerEvent;
import com.client.ytkorean.netschool.module.my.LenthenPeriodBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.MyExpiredCourseBean;
import com.client.ytkorean.netschool.ui.my.adapter.MyCourseAdapter;
import com.client.ytkorean.netschool.ui.my.contract.AllMyCourseContract;
import com.client.ytkorean.netschool.ui.my.presenter.AllMyCoursePresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing both adapter listener interfaces lets the two MyCourseAdapter instances report
 * clicks back to this activity.
 */
public class AllMyCourseActivity extends BaseActivity<AllMyCoursePresenter> implements AllMyCourseContract.View, View.OnClickListener,
        MyCourseAdapter.OnMyCourseButtonClickListener, MyCourseAdapter.OnMyCourseExpireClickListener {

    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    public ScrollView sv_root;
    public RecyclerView rv_my_class, rv_course_expired;
    public LinearLayout ll_course_expired;
    public MyCourseAdapter myCourseAdapter;
    /**
     * A second MyCourseAdapter instance, put in expired mode and given only the expire listener,
     * while myCourseAdapter gets only the button listener.
     */
    public MyCourseAdapter expiredCourseAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_my_course;
    }

    @Override
    public void showToast2(String message) {
        ToastUtil.showToastLong(activityInstance, message);
    }

    @Override
    public AllMyCoursePresenter createPresenter() {
        return new AllMyCoursePresenter(this);
    }

    @Override
    public void initData() {
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(activityInstance);
        linearLayoutManager.setScrollEnabled(false);
        rv_my_class.setLayoutManager(linearLayoutManager);
        myCourseAdapter = new MyCourseAdapter(activityInstance, new ArrayList<>());
        myCourseAdapter.setOnMyCourseButtonClickListener(this);
        rv_my_class.setAdapter(myCourseAdapter);


        CustomLinearLayoutManager linearLayoutManager2 = new CustomLinearLayoutManager(activityInstance);
        linearLayoutManager2.setScrollEnabled(false);
        rv_course_expired.setLayoutManager(linearLayoutManager2);
        expiredCourseAdapter = new MyCourseAdapter(activityInstance, new ArrayList<>());
        expiredCourseAdapter.setOnMyCourseExpireClickListener(this);
        expiredCourseAdapter.setExpired(true);
        rv_course_expired.setAdapter(expiredCourseAdapter);

        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when sv_root itself is at its top. The outer ScrollView
                // is tested instead of the content view the library passes in, so a pull inside a
                // scrolled page moves the page instead of starting a refresh.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, sv_root, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshCourseData();
            }
        });
        // autoRefresh shows the header and calls onRefreshBegin, so the first load takes the same
        // refreshCourseData path as a manual pull. The null check covers the view being gone when
        // the 100 ms delay ends.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);

        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.iv_right).setOnClickListener(this);
    }

    @Override
    public void initListeners() {

    }

    /**
     * The two requests are independent, and their results may arrive in either order. Only
     * showMyCourses and showRefreshError call refreshComplete, so an expired-course answer alone
     * leaves the header showing.
     */
    public void refreshCourseData() {
        presenter.getMyCourses();
        presenter.getExpiredCourses();
    }

    @Override
    public void onRefreshRequested() {
        refreshCourseData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {//返回
            finish();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showMyCourses(MyCourseBean myCourseBean) {
        // The indicator is ended before the branch, so both the filled and the empty case stop it.
        mPtrClassicFrameLayout.refreshComplete();
        if (myCourseBean.getData() != null && myCourseBean.getData().size() > 0) {
            List<MyCourseBean.DataBean.DataSubBean> courseList = new ArrayList<>();
            // Each DataBean adds its single getLessons() entry in server order, so three DataBeans
            // give a three-item list.
            for (MyCourseBean.DataBean dataBean : myCourseBean.getData()) {
                courseList.add(dataBean.getLessons());
            }
            // CourseLatelyTime holds a start timestamp, and 0 (the default) means none is stored.
            // Only lessons starting after the current time are compared, and a lesson is written
            // when it starts earlier than the earliest value held so far.
            long lastTime = (long) SharedPreferenceUtil.getInstance().get("CourseLatelyTime", 0L);
            // Worked example: with the current time at 1000, nothing stored, and starts of 900,
            // 1500 and 1200. 900 is skipped as past, 1500 is stored, then 1200 is stored because
            // 1200 < 1500, so CourseLatelyTime ends at 1200.
            for (MyCourseBean.DataBean.DataSubBean dataSubBean : courseList) {
                if (dataSubBean.getStartDate() > TimeUtil.getCurrentTime()) {
                    if (lastTime == 0 || dataSubBean.getStartDate() < lastTime) {
                        SharedPreferenceUtil.getInstance().put("CourseLatelyTime", dataSubBean.getStartDate());
                        lastTime = dataSubBean.getStartDate();
                    }
                }
            }
            SharedPreferenceUtil.getInstance().setCourseIntervalTime();
            myCourseAdapter.setCourseList(courseList);
        } else {
            // A null or empty answer still replaces the adapter's list, which clears courses from
            // an earlier refresh.
            ArrayList<MyCourseBean.DataBean.DataSubBean> courses = new ArrayList<>();
            myCourseAdapter.setCourseList(courses);
        }
    }

    /**
     * Unlike showMyCourseError and showExpiredCourseError, which only show a toast, this also ends
     * the pull-to-refresh indicator.
     */
    @Override
    public void showRefreshError(String msg) {
        mPtrClassicFrameLayout.refreshComplete();
        ToastUtil.showToastLong(activityInstance, msg);
    }

    @Override
    public void showMyCourseError(String msg) {
        showToast(msg);
    }

    @Override
    public void showExpiredCourses(MyExpiredCourseBean myExpiredCourseBean) {
        // The expired header and its list are shown or hidden together. A null or empty answer
        // hides both but leaves the adapter's earlier items in place.
        if (myExpiredCourseBean.getData() != null && myExpiredCourseBean.getData().size() > 0) {
            expiredCourseAdapter.setCourseList(myExpiredCourseBean.getData());
            ll_course_expired.setVisibility(View.VISIBLE);
            rv_course_expired.setVisibility(View.VISIBLE);
        } else {
            ll_course_expired.setVisibility(View.GONE);
            rv_course_expired.setVisibility(View.GONE);
        }
    }

    @Override
    public void showExpiredCourseError(String msg) {
        showToast(msg);
    }

    @Override
    public void openClassesCourse(MyCourseBean.DataBean.DataSubBean lessons) {
        // 进入上课状态
        ClassesCourseActivity.start(getActivity(), lessons.getCourseId(), lessons.getId());
    }

    @Override
    public void onCourseAction(MyCourseBean.DataBean.DataSubBean dataBean) {
        presenter.queryLengthenPeriod(dataBean.getCourseId());
    }

    /**
     * Second step of the extension started in onCourseAction. A count above 0 sends lengthenPeriod
     * for the same courseId, while 0 or less only shows the all_course_apply_toast string.
     */
    @Override
    public void onLengthenPeriodResult(LenthenPeriodBean lenthenPeriodBean, long courseId) {
        if (lenthenPeriodBean.getData() > 0) {
            presenter.lengthenPeriod(courseId);
        } else {
            showToast(getString(R.string.all_course_apply_toast));
        }
    }

    /**
     * Runs on the main thread for each UpdateCourseTimerEvent. The refresh is posted to
     * rv_my_class's queue and is skipped while the activity is finishing or the pending list is
     * empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateClassTime(UpdateCourseTimerEvent event) {
        LogUtil.d("ClassTime", "updateClassTime");
        if (getActivity() != null && !getActivity().isFinishing()) {
            rv_my_class.post(new Runnable() {
                @Override
                public void run() {
                    if (myCourseAdapter.getCourseList().size() > 0) {
                        myCourseAdapter.refreshList();
                    }
                }
            });
        }
    }
}
