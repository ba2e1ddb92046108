package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.ui.my.MyCourseApiFactory;
import com.client.ytkorean.netschool.ui.my.adapter.RowAdapter;
import com.client.ytkorean.netschool.ui.my.fragment.NetSchoolListFragment;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

/**
 * The one-to-one tab of the net school: the user's booked one-to-one lessons to come, each with
 * its teacher and time; a booked lesson can be cancelled before it starts.
 */
public class ExclusiveCourseFragment extends NetSchoolListFragment {

    @Override
    public void lazyLoad() {
        loadSchedule();
    }

    public void loadSchedule() {
        MyCourseApiFactory.getOneToOneSchedule().as(RxLife.as(this)).subscribe(bean -> {
            if (!"success".equals(bean.getMsg())) {
                showToast(bean.getMsg());
                return;
            }
            List<RowAdapter.Row> rows = new ArrayList<>();
            if (bean.data != null) {
                for (OneByOneCourseBean.DataBean lesson : bean.data) {
                    rows.add(new RowAdapter.Row(lesson.title + " · " + lesson.teacherName,
                            TimeUtil.longToString(lesson.startTime, "MM-dd HH:mm") + " - " + TimeUtil.longToString(lesson.endTime, "HH:mm"),
                            getString(R.string.ns_cancel_class), lesson));
                }
            }
            showRows(rows, R.string.ns_no_one_to_one);
        }, this::showLoadError);
    }

    @Override
    public void onRowClick(RowAdapter.Row row, boolean action) {
        if (!action) {
            return;
        }
        OneByOneCourseBean.DataBean lesson = (OneByOneCourseBean.DataBean) row.item;
        MyCourseApiFactory.cancelClass(lesson.id).as(RxLife.as(this)).subscribe(result -> {
            if ("success".equals(result.getMsg())) {
                showToast(getString(R.string.ns_class_cancelled));
                loadSchedule();
            } else {
                showToast(result.getMsg());
            }
        }, this::showLoadError);
    }
}
