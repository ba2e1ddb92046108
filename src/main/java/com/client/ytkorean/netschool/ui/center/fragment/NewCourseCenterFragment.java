package com.client.ytkorean.netschool.ui.center.fragment;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseCenterBean;
import com.client.ytkorean.netschool.ui.center.CourseCenterService;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.adapter.RowAdapter;
import com.client.ytkorean.netschool.ui.my.fragment.NetSchoolListFragment;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

/**
 * The course center tab of the net school: the courses on offer (name, lessons, sign-ups); a tap
 * opens the course, where one not bought shows its introduction, schedule and evaluations.
 */
public class NewCourseCenterFragment extends NetSchoolListFragment {

    @Override
    public void lazyLoad() {
        ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(CourseCenterService.class)
                .getCourseCenter().compose(RxSchedulers.ioMain()).as(RxLife.as(this)).subscribe(bean -> {
                    if (!"success".equals(bean.getMsg())) {
                        showToast(bean.getMsg());
                        return;
                    }
                    List<RowAdapter.Row> rows = new ArrayList<>();
                    if (bean.data != null) {
                        for (CourseCenterBean.DataBean course : bean.data) {
                            rows.add(new RowAdapter.Row(course.courseName,
                                    getString(R.string.ns_course_center_info, course.lessonTotalNum, course.applyNum),
                                    getString(course.bought == 1 ? R.string.ns_course_enter : R.string.ns_course_view), course));
                        }
                    }
                    showRows(rows, R.string.ns_no_course);
                }, this::showLoadError);
    }

    @Override
    public void onRowClick(RowAdapter.Row row, boolean action) {
        ClassesCourseActivity.start(getActivity(), ((CourseCenterBean.DataBean) row.item).courseId, -1);
    }
}
