package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.community.ClockData;

public class StudyFinishConstract {

    public interface View extends IBaseView {
        void showClockStatus(ClockData data);
        void showClockResult(ClockData data);
        void showClockError(String msg);
        void showClockStatusError(String msg);
    }

    public interface Presenter {
    }
}
