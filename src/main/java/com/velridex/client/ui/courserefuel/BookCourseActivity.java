/*
 * Shows the user's booked course list with pull-to-refresh and an empty state, plus buttons that
 * open the advanced-course web page or move to ReferenceBasisA. initData wires the click listeners
 * and the refresh header, then posts a first load of both the course config and the course list to
 * the presenter. Presenter replies come back through the BookCourseView callbacks.
 * onCourseListLoaded builds one mixed list of section titles, an optional empty row and the course
 * items before giving it to the adapter, and onDestroy cancels the adapter's timers.
 */
package com.velridex.client.ui.courserefuel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.module.courserefuel.CourseRefuelCfgData;
import com.velridex.client.module.courserefuel.CourseRefuelListData;
import com.velridex.client.ui.courserefuel.adapter.CourseRefuelListAdapter;
import com.velridex.client.ui.courserefuel.presenter.BookPresenter;
import com.velridex.client.ui.web.WebViewActivity;
import com.velridex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约课程
 */

public class BookCourseActivity extends BaseActivity<BookPresenter> implements CourseRefuelConstract.BookCourseView {
    public ImageView ivLeft;
    public ImageView ivRight;
    public RecyclerView mRecyclerView;
    public TextView tvBookFree;
    public TextView tvBookAdvance;
    public TextView tvHeadback;
    public TextView tvTitle;
    public LinearLayout llEmpty;
    public PtrClassicFrameLayout ptrframe;
    public CourseRefuelListAdapter adapter;

    /**
     * Opens this screen with showDialog set to true, which makes initData call
     * WxConfigUtils.onBackFlow("counselor").
     */
    public static void startWithWxCode(BaseActivity activity, String wxCode) {
        Bundle bundle = new Bundle();
        bundle.putString("wxCode", wxCode);
        bundle.putBoolean("showDialog", true);
        activity.navigateWithBundle(BookCourseActivity.class, bundle);
    }

    /**
     * The page URL is read from the app config's course refuel entry each time the page is opened,
     * and the title is passed as "定制进阶课".
     */
    public final void openAdvancedCourse() {
        WebViewActivity.startWebViewSimple(this,
                AppConfigUtils.getAppConfigData().getCourseRefuel().getAdvancedCourse()
                , "定制进阶课", true, false, null, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_course;
    }

    @Override
    public void initData() {
        getIntent().getStringExtra("wxCode");
        boolean showDialog = getIntent().getBooleanExtra("showDialog", false);
        tvTitle.setText(getString(R.string.mine_classical_course));

        ivLeft.setOnClickListener(v -> finish());
        tvBookAdvance.setOnClickListener(v -> {
            openAdvancedCourse();
        });

        // finish runs after navigating, so pressing back from ReferenceBasisA does not return
        // here.
        tvBookFree.setOnClickListener(v -> {
            navigateTo(ReferenceBasisA.class);
            finish();
        });
        if (showDialog) {
            WxConfigUtils.onBackFlow("counselor");
        }
        // The value 1 is LinearLayoutManager.VERTICAL, and false means the list is not reversed.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        adapter = new CourseRefuelListAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(adapter);
        // A row's tv_book_advance opens the same page as the header button but also logs
        // "course_refuel_advanced" to analytics, which the header button does not. A row's tv_btn
        // starts the counselor flow.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_book_advance:
                    openAdvancedCourse();
                    MobclickAgent.onEvent(this, "course_refuel_advanced");
                    break;
                case R.id.tv_btn:
                    WxConfigUtils.onBackFlow("counselor");
                    break;
            }
        });
        MyCustomHeader header = new MyCustomHeader(this);
        ptrframe.setHeaderView(header);
        ptrframe.addPtrUIHandler(header);
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is allowed only when the recycler view cannot scroll further up,
                // that is, when it is at the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh reloads both the config and the list. Only onCourseListLoaded and
                // onRefreshFailed call refreshComplete, so the header stays open until the list
                // reply or a failure arrives.
                reloadCourseConfig(BookCourseActivity.this);
                refreshCourseList();
            }
        });

        // Posting defers the first two loads until initData has returned and the queued message
        // runs on the main thread.
        ptrframe.post(() -> {
            presenter.loadBookCoursesFromFactory();
            presenter.loadBookCourses();
        });
    }

    @Override
    public void initListeners() {

    }

    public final void refreshCourseList() {
        presenter.loadBookCourses(); // 刷新列表
    }

    @Override
    public void onDestroy() {
        // Stops the adapter's timers before super.onDestroy, so none keep running once the
        // activity is gone.
        adapter.cancelAllTimers();
        super.onDestroy();
    }

    @Override
    public BookPresenter createPresenter() {
        return new BookPresenter(this);
    }

    /**
     * Static helper that the refresh handler calls, equivalent to calling
     * presenter.loadBookCoursesFromFactory on the given activity.
     */
    public static void reloadCourseConfig(BookCourseActivity bookCourseActivity) {
        bookCourseActivity.presenter.loadBookCoursesFromFactory();
    }

    @Override
    public void onCourseCfgLoaded(CourseRefuelCfgData courseRefuelCfgData) {
        if (courseRefuelCfgData.getData() != null) {
            courseRefuelCfgData.getData().getWx();
        }
    }

    @Override
    public void onCourseListLoaded(CourseRefuelListData courseRefuelListData) {
        // The refresh header closes first, so it closes for both empty and non-empty results.
        ptrframe.refreshComplete();
        CourseRefuelListData.DataBean refuelListData = courseRefuelListData.getData();
        // Null data, a null course list and an empty course list all switch to the empty view.
        if (refuelListData == null || refuelListData.getCourseRefuels() == null || refuelListData.getCourseRefuels().isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            return;
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        long startTime = refuelListData.getStartTime();
        long endTime = refuelListData.getEndTime();
        // The appointment time from the reply is the cutoff that is compared with the device clock
        // below, in milliseconds.
        long currentTimeMillis = refuelListData.getAppointmentTime();
        adapter.setTimeRange(startTime, endTime, currentTimeMillis, refuelListData.getType());
        List<CourseRefuelListData.DataBean.CourseRefuelsBean> list = refuelListData.getCourseRefuels();
        // A raw List is used so that Title, Empty and course beans can share one adapter list.
        List newList = new ArrayList<>();
        // If the device clock is past the appointment time, the list becomes [Title "我的预约", Empty,
        // Title "已过期", courses…], placing the courses under the expired heading. Otherwise it is
        // [Title "我的预约", courses…].
        if (System.currentTimeMillis() > currentTimeMillis) {
            newList.add(new CourseRefuelListData.DataBean.Title("我的预约"));
            newList.add(new CourseRefuelListData.DataBean.Empty());
            newList.add(new CourseRefuelListData.DataBean.Title("已过期"));
        } else {
            newList.add(new CourseRefuelListData.DataBean.Title("我的预约"));
        }
        newList.addAll(list);
        adapter.setNewData(newList);
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onRefreshFailed(String msg) {
        // Closes the refresh header before showing the failure text, so a failed pull does not
        // leave the header open.
        ptrframe.refreshComplete();
        showToast(msg);
    }
}
