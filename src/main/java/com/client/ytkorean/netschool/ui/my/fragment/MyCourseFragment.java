package com.client.ytkorean.netschool.ui.my.fragment;

import android.view.View;

import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.StartMyCourseTimerEvent;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.activity.AllMyCourseActivity;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.adapter.MyCourseAdapter;
import com.client.ytkorean.netschool.ui.my.adapter.RowAdapter;
import com.client.ytkorean.netschool.widget.dialog.DialogCurrency;
import com.rxjava.rxlife.RxLife;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The "my courses" tab of the net school: the next lesson of each running course (a tap enters
 * the course), all courses, and the user's contracts. The start of the nearest lesson is kept so
 * that the screen refreshes the times when it comes.
 */
public class MyCourseFragment extends NetSchoolListFragment implements MyCourseAdapter.OnMyCourseButtonClickListener {
    public MyCourseAdapter myCourseAdapter;

    @Override
    public void initView(View view) {
        super.initView(view);
        myCourseAdapter = new MyCourseAdapter(getContext(), new ArrayList<>());
        myCourseAdapter.setOnMyCourseButtonClickListener(this);
        rv_list.setAdapter(myCourseAdapter);
        showButton(true, R.string.ns_all_courses, v -> openActivity(AllMyCourseActivity.class));
        showButton(false, R.string.ns_my_contracts, v -> ((NetSchoolMainActivity) getActivity()).openContractsWithPermission(0));
    }

    @Override
    public void lazyLoad() {
        refreshData();
    }

    /**
     * Loads the lessons to come.
     */
    public void refreshData() {
        MyCourseApiFactory.getAwaitClassCourses().as(RxLife.as(this)).subscribe(bean -> {
            if (!"success".equals(bean.getMsg())) {
                showToast(bean.getMsg());
                return;
            }
            List<MyCourseBean.DataBean.DataSubBean> lessons = new ArrayList<>();
            long nearest = 0;
            if (bean.getData() != null) {
                for (MyCourseBean.DataBean dataBean : bean.getData()) {
                    MyCourseBean.DataBean.DataSubBean lesson = dataBean.getLessons();
                    if (lesson == null) {
                        continue;
                    }
                    lessons.add(lesson);
                    if (lesson.getStartDate() > TimeUtil.getCurrentTime() && (nearest == 0 || lesson.getStartDate() < nearest)) {
                        nearest = lesson.getStartDate();
                    }
                }
            }
            myCourseAdapter.setCourseList(lessons);
            tv_list_empty.setText(R.string.ns_no_course);
            tv_list_empty.setVisibility(lessons.isEmpty() ? View.VISIBLE : View.GONE);
            if (nearest > 0) {
                SharedPreferenceUtil.getInstance().put("CourseLatelyTime", nearest);
                SharedPreferenceUtil.getInstance().setCourseIntervalTime();
                EventBus.getDefault().post(new StartMyCourseTimerEvent());
            }
        }, this::showLoadError);
    }

    /**
     * Tells the user that the new course is in "my courses".
     */
    public void showTipDialog() {
        if (getActivity() == null) {
            return;
        }
        new DialogCurrency.Builder(getActivity())
                .setTitle(getString(R.string.ns_course_added))
                .setMessage(getString(R.string.ns_course_added_tip))
                .setButtonText(getString(R.string.ns_ok))
                .build()
                .show();
    }

    /**
     * The lesson times follow the clock.
     */
    public void updateClassTime() {
        if (myCourseAdapter != null) {
            myCourseAdapter.refreshList();
        }
    }

    @Override
    public void openClassesCourse(MyCourseBean.DataBean.DataSubBean lessons) {
        ClassesCourseActivity.start(getActivity(), lessons.getCourseId(), lessons.getId());
    }

    @Override
    public void onRowClick(RowAdapter.Row row, boolean action) {
    }
}
