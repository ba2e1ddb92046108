package com.client.ytkorean.netschool.ui.my.fragment;

import android.os.Bundle;

import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CollectLessonsBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.ui.my.MyCourseService;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.adapter.RowAdapter;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

/**
 * The collection tab of a bought course: the lessons the user saved, the playing one marked; a
 * tap plays the lesson.
 */
public class ClassesCollectionFragment extends NetSchoolListFragment {
    public long courseId;
    public long currentLessonId = -1;
    public List<CollectLessonsBean.DataBean> collections = new ArrayList<>();

    public static ClassesCollectionFragment newInstance(long courseId) {
        ClassesCollectionFragment fragment = new ClassesCollectionFragment();
        Bundle args = new Bundle();
        args.putLong("courseId", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void lazyLoad() {
        refresh();
    }

    public void setCurrentLessonId(long lessonId) {
        currentLessonId = lessonId;
        showCollections();
    }

    /**
     * Loads the saved lessons again.
     */
    public void refresh() {
        if (adapter == null || getArguments() == null) {
            return;
        }
        courseId = getArguments().getLong("courseId");
        ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL).create(MyCourseService.class)
                .getCollectLessons(courseId).compose(RxSchedulers.ioMain()).as(RxLife.as(this)).subscribe(bean -> {
                    if (!"success".equals(bean.getMsg())) {
                        showToast(bean.getMsg());
                        return;
                    }
                    collections = bean.data == null ? new ArrayList<>() : bean.data;
                    showCollections();
                }, this::showLoadError);
    }

    public void showCollections() {
        if (adapter == null || !isAdded()) {
            return;
        }
        List<RowAdapter.Row> rows = new ArrayList<>();
        for (CollectLessonsBean.DataBean lesson : collections) {
            RowAdapter.Row row = new RowAdapter.Row(getString(R.string.course_detail_lessens_count, lesson.number) + " " + lesson.subTitle,
                    null, null, lesson);
            row.selected = lesson.lessonId == currentLessonId;
            rows.add(row);
        }
        showRows(rows, R.string.ns_no_collection);
    }

    @Override
    public void onRowClick(RowAdapter.Row row, boolean action) {
        if (!(getActivity() instanceof ClassesCourseActivity)) {
            return;
        }
        ClassesCourseActivity activity = (ClassesCourseActivity) getActivity();
        long lessonId = ((CollectLessonsBean.DataBean) row.item).lessonId;
        MyCourseDetailBean detail = activity.getCourseDetail();
        if (detail == null || detail.getData().getSections() == null) {
            return;
        }
        for (MyCourseDetailBean.DataBean.DataUnitBean section : detail.getData().getSections()) {
            for (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lesson : section.getLessons()) {
                if (lesson.getId() == lessonId) {
                    activity.playLesson(lesson);
                    return;
                }
            }
        }
    }
}
