package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.my.LessonIsPlayBean;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;

/**
 * The course screen: course detail, lesson access, collecting, the adviser and study records.
 */
public class ClassesCourseContract {

    public interface View extends IBaseView {
        void showTipMessage(String tip);

        /**
         * A study record upload failed; the screen finishes if it was closing.
         */
        void onErrorFinish(String tip);

        /**
         * The course detail could not be loaded.
         */
        void onLoadFailed(String tip);

        void showMessage(String tip);

        void onLoadError(String error);

        void onRequestFailed(String error);

        void onCollectResult(BaseData data);

        void setBackFlowInfo(BackFlowInfoBean backFlowInfoBean);

        void onBackFlowInfoLoaded(BackFlowInfoBean backFlowInfoBean);

        void close();

        void showCourseDetail(MyCourseDetailBean data, boolean refresh);

        void onLessonUrlLoaded(LessonPlayBean data, CourseStudyRecord studyRecord);

        void onLessonPlayableLoaded(LessonIsPlayBean data);
    }
}
