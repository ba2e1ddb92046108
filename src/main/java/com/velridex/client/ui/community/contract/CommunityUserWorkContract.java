package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.community.UserWorkBean;

import java.util.List;

public class CommunityUserWorkContract {

    public interface View extends IBaseView {
        void showWorks(List<UserWorkBean.DataBean> data);
        void showLoadError(String msg);
    }

    public interface Presenter {
    }
}
