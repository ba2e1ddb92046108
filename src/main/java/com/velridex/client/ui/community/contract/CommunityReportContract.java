package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class CommunityReportContract {

    public interface View extends IBaseView {
        void onReportFailed(String msg);
        void onReportSuccess();
    }


    public interface Presenter {


    }
}
