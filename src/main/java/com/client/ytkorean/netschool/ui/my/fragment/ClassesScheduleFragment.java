package com.client.ytkorean.netschool.ui.my.fragment;

import android.view.View;
import android.widget.SeekBar;

import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;
import com.client.ytkorean.netschool.ui.my.adapter.RowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The schedule tab of the course screen: every lesson by section, with the playing one marked,
 * whether it is collected and how far it was watched; a tap plays a lesson. Long courses get a
 * seek bar over the lesson numbers. The course can be set before the view exists.
 */
public class ClassesScheduleFragment extends NetSchoolListFragment {
    public MyCourseDetailBean.DataBean courseData;
    public long selectedLessonId = -1;
    public final LessonSeekBar lessonSeekBar = new LessonSeekBar();
    public SeekBar seekBar;
    public int seekBarVisibility = View.GONE;

    public static ClassesScheduleFragment newInstance() {
        return new ClassesScheduleFragment();
    }

    /**
     * The lesson seek bar's values, kept until the view exists.
     */
    public class LessonSeekBar {
        public float min;
        public float max;
        public float progress;

        public void setProgress(float progress) {
            this.progress = progress;
            applySeekBar();
        }

        public void setMin(float min) {
            this.min = min;
            applySeekBar();
        }

        public void setMax(float max) {
            this.max = max;
            applySeekBar();
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        seekBar = view.findViewById(R.id.sb_list_lessons);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    scrollToLesson(progress, false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        applySeekBar();
        showLessons();
    }

    public LessonSeekBar getLessonSeekBar() {
        return lessonSeekBar;
    }

    public void applySeekBar() {
        if (seekBar == null) {
            return;
        }
        seekBar.setVisibility(seekBarVisibility);
        seekBar.setMin(Math.round(lessonSeekBar.min));
        seekBar.setMax(Math.round(lessonSeekBar.max));
        seekBar.setProgress(Math.round(lessonSeekBar.progress));
    }

    public void setSeekBarVisibility(int visibility) {
        seekBarVisibility = visibility;
        applySeekBar();
    }

    public void setCourseData(MyCourseDetailBean.DataBean data) {
        this.courseData = data;
        showLessons();
    }

    /**
     * Marks the playing lesson and brings it into view.
     */
    public void selectLesson(long sectionId, long lessonId, boolean selected) {
        selectedLessonId = selected ? lessonId : -1;
        showLessons();
        int index = indexOf(lessonId);
        if (index >= 0 && rv_list != null) {
            rv_list.scrollToPosition(index);
        }
    }

    /**
     * Brings the lesson with this number into view, and plays it when play is true.
     */
    public void scrollToLesson(int number, boolean play) {
        List<MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean> lessons = lessons();
        for (int i = 0; i < lessons.size(); i++) {
            if (lessons.get(i).getLessonsIndex() == number) {
                if (rv_list != null) {
                    rv_list.scrollToPosition(i);
                }
                if (play && getActivity() instanceof ClassesCourseActivity) {
                    ((ClassesCourseActivity) getActivity()).playLesson(lessons.get(i));
                }
                return;
            }
        }
    }

    public void onLessonCollected() {
        showLessons();
    }

    public void onLessonUncollected() {
        showLessons();
    }

    /**
     * The lesson was watched up to position (ms).
     */
    public void updateLessonProgress(long lessonId, long position) {
        for (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lesson : lessons()) {
            if (lesson.getId() == lessonId) {
                lesson.progressFrameTime = position;
            }
        }
        showLessons();
    }

    public List<MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean> lessons() {
        List<MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean> lessons = new ArrayList<>();
        if (courseData != null && courseData.getSections() != null) {
            for (MyCourseDetailBean.DataBean.DataUnitBean section : courseData.getSections()) {
                if (section.getLessons() != null) {
                    lessons.addAll(section.getLessons());
                }
            }
        }
        return lessons;
    }

    public int indexOf(long lessonId) {
        List<MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean> lessons = lessons();
        for (int i = 0; i < lessons.size(); i++) {
            if (lessons.get(i).getId() == lessonId) {
                return i;
            }
        }
        return -1;
    }

    public void showLessons() {
        if (adapter == null || !isAdded()) {
            return;
        }
        List<RowAdapter.Row> rows = new ArrayList<>();
        for (MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean lesson : lessons()) {
            String info = getString(lesson.getLessonType() == 1 ? R.string.ns_lesson_live : R.string.ns_lesson_record);
            if (lesson.getProgressFrameTime() > 0) {
                info += " · " + getString(R.string.ns_lesson_progress, TimeUtil.stringForTime(lesson.getProgressFrameTime()));
            }
            if (lesson.getIsCollect() == 1) {
                info += " · " + getString(R.string.course_detail_bt_10);
            }
            RowAdapter.Row row = new RowAdapter.Row(getString(R.string.course_detail_lessens_count, lesson.getLessonsIndex()) + " " + lesson.getSubTitle(),
                    info, null, lesson);
            row.selected = lesson.getId() == selectedLessonId;
            rows.add(row);
        }
        showRows(rows, R.string.ns_no_lesson);
    }

    @Override
    public void onRowClick(RowAdapter.Row row, boolean action) {
        if (getActivity() instanceof ClassesCourseActivity) {
            ((ClassesCourseActivity) getActivity()).playLesson((MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean) row.item);
        }
    }
}
