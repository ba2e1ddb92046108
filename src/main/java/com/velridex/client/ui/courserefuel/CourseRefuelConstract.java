/*
 * Groups the course refuel MVP interfaces: an empty Presenter marker, a view for a custom-course
 * form and a view for the booked-course list. BookCourseActivity implements BookCourseView and
 * receives config, list and failure callbacks through it.
 */
package com.velridex.client.ui.courserefuel;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.courserefuel.CourseRefuelCfgData;
import com.velridex.client.module.courserefuel.CourseRefuelListData;

public class CourseRefuelConstract {

    public interface Presenter{

    }

    /**
     * Beyond the shared onError and onCourseCfgLoaded callbacks, the form view adds onCustomError
     * and onCustomCourseAdded.
     */
    public interface CustonCourseView extends IBaseView{
        void onError(String msg);
        void onCustomError(String msg);
        void onCourseCfgLoaded(CourseRefuelCfgData courseRefuelCfgData);

        void onCustomCourseAdded();
    }

    public interface BookCourseView extends IBaseView{

        void onError(String msg);

        /**
         * In BookCourseActivity this is the failure path that closes the refresh header and shows
         * a toast, while onError does nothing.
         */
        void onRefreshFailed(String msg);

        /**
         * 获取课程配置信息
         */
        void onCourseCfgLoaded(CourseRefuelCfgData courseRefuelCfgData);

        /**
         * 获取课程列表
         * @param courseRefuelListData
         */
        void onCourseListLoaded(CourseRefuelListData courseRefuelListData);
    }

}
