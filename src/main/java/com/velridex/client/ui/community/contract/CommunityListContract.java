package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.community.CommunityBean;

import java.util.List;

public class CommunityListContract {

    public interface View extends IBaseView {
        void onDynamicsFailed(String msg);
        void onLikeFailed(String msg);
        void showDynamics(List<CommunityBean> data);
        void onFollowFailed(String msg);
        void onDeleteFailed(String msg);
        void onFollowSuccess(int position);
        void onItemUpdated(int type);
        void onDeleted();
    }


    public interface Presenter {
    }
}
