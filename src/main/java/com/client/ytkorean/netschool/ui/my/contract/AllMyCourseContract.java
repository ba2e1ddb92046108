package com.client.ytkorean.netschool.ui.my.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.netschool.module.my.LenthenPeriodBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.MyExpiredCourseBean;

/**
 * The all-my-courses screen: lessons to come, expired courses and the period extension.
 */
public class AllMyCourseContract {

    public interface View extends IBaseView {
        void showToast2(String message);

        /**
         * The courses changed (a period was extended): load them again.
         */
        void onRefreshRequested();

        void showMyCourses(MyCourseBean myCourseBean);

        void showRefreshError(String msg);

        void showMyCourseError(String msg);

        void showExpiredCourses(MyExpiredCourseBean myExpiredCourseBean);

        void showExpiredCourseError(String msg);

        /**
         * How many extensions the course has left.
         */
        void onLengthenPeriodResult(LenthenPeriodBean lenthenPeriodBean, long courseId);
    }
}
