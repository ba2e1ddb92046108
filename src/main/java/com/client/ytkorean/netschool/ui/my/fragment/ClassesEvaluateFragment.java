package com.client.ytkorean.netschool.ui.my.fragment;

import android.os.Bundle;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CourseEvaluateBean;
import com.client.ytkorean.netschool.ui.my.MyCourseService;
import com.client.ytkorean.netschool.ui.my.adapter.RowAdapter;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

/**
 * The evaluation tab of a course not bought yet: the students' reviews (name, score, date and
 * text), newest first.
 */
public class ClassesEvaluateFragment extends NetSchoolListFragment {

    public static ClassesEvaluateFragment newInstance(long courseId) {
        ClassesEvaluateFragment fragment = new ClassesEvaluateFragment();
        Bundle args = new Bundle();
        args.putLong("courseId", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void lazyLoad() {
        refreshEvaluates();
    }

    /**
     * Loads the first page of reviews again.
     */
    public void refreshEvaluates() {
        if (adapter == null || getArguments() == null) {
            return;
        }
        ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class)
                .getCourseEvaluate(getArguments().getLong("courseId"), 1, 20).compose(RxSchedulers.ioMain())
                .as(RxLife.as(this)).subscribe(bean -> {
                    if (!"success".equals(bean.getMsg())) {
                        showToast(bean.getMsg());
                        return;
                    }
                    List<RowAdapter.Row> rows = new ArrayList<>();
                    if (bean.data != null) {
                        for (CourseEvaluateBean.DataBean evaluate : bean.data) {
                            String name = evaluate.user == null ? "" : evaluate.user.nickName;
                            rows.add(new RowAdapter.Row(name + "  " + getString(R.string.ns_evaluation_score, evaluate.score)
                                    + "  " + TimeUtil.longToString(evaluate.createTime, "yyyy-MM-dd"), evaluate.content, null, evaluate));
                        }
                    }
                    showRows(rows, R.string.ns_no_evaluation);
                }, this::showLoadError);
    }

    @Override
    public void onRowClick(RowAdapter.Row row, boolean action) {
    }
}
