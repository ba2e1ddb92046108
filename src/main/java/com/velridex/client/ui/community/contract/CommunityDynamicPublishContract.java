package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.community.CommunityBean;

public class CommunityDynamicPublishContract {

    public interface View extends IBaseView {
        void onPublishFailed(String msg);

        void onPublishSuccess(CommunityBean data);

    }


    public interface Presenter {


    }
}
