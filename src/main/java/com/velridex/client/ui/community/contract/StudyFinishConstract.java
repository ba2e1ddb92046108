package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.community.ClockData;

public class StudyFinishConstract {

    public interface View extends IBaseView {

        void showClockStatus(ClockData finishData);

        void onClockStatusFailed(String msg);
        void onClockInSuccess(ClockData finishData);
        void onClockInFailed(String msg);
    }


    public interface Presenter {


    }
}
