package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.community.UserWorkBean;

import java.util.List;

public class CommunityUserWorkContract {

    public interface View extends IBaseView {

        void onWorksFailed(String msg);
        void showWorks(List<UserWorkBean.DataBean> data);
    }


    public interface Presenter {


    }
}
