package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.netBody.DynamicReportBody;

public class CommunityReportContract {

    public interface View extends IBaseView {
        void showReportSuccess();
        void showReportError(String msg);
    }

    public interface Presenter {
        void reportDynamic(DynamicReportBody body);
    }
}
