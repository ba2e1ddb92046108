/*
 * Declares the screen/presenter pair for the main net-school screen: View lists callbacks for
 * upload results, errors and logout, while Presenter declares no methods.
 */
package com.client.ytkorean.netschool.ui.main;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.db.bean.CourseStudyRecord;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;

public class NetSchoolMainContract {


    public interface View extends IBaseView {

        void showError(String errorMsg);

        /**
         * Called after a study-record upload succeeds, with the server reply and the record that
         * was sent.
         */
        void onLessonPlayResult(LessonPlayBean lessonPlayBean, CourseStudyRecord courseStudyRecord);

        /**
         * 退出登录成功的回调
         * @param data 返回的数据
         */
        void onLogout(BaseData data);
    }

    public interface Presenter {

    }
}
