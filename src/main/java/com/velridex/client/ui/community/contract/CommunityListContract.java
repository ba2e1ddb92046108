package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.community.CommunityBean;

import java.util.List;

public class CommunityListContract {

    public interface View extends IBaseView {
        void showDynamics(List<CommunityBean> data);
        void showRefreshError(String msg);
        void showLoadError(String msg);
        void showEmptyMessage(String msg);
        void onFollowToggled(int position);
        void onLikeToggled(int position);
        void updateEmptyView();
    }

    public interface Presenter {
        void followUser(String uid, int position);
        void loadCommunityList(int type, int tid, String uid, String keyword, int page, int size);
        void addViewCount(int id);
        void likeItem(int id, int position);
    }
}
