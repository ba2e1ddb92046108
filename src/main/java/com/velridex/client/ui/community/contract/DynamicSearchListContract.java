package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.community.CommunityHotBean;
import com.velridex.client.module.community.CommunityTopicBean;
import com.velridex.client.module.community.PersonalHomePageBean;

import java.util.List;

public class DynamicSearchListContract {

    public interface View extends IBaseView {
        void showTopics(List<CommunityTopicBean> data);
        void showHotSearches(List<CommunityHotBean.DataBean> data);
        void showUsers(List<PersonalHomePageBean> data);
        void onHotSearchesFailed(String msg);
        void onFollowFailed(String msg);
        void onFollowSuccess(int position);
        void onTopicsFailed(String msg);
        void onUsersFailed(String msg);
    }


    public interface Presenter {


    }
}
