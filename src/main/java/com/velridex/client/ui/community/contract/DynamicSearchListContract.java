package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.community.CommunityHotBean;
import com.velridex.client.module.community.CommunityTopicBean;
import com.velridex.client.module.community.PersonalHomePageBean;

import java.util.List;

public class DynamicSearchListContract {

    public interface View extends IBaseView {
        void showTopics(List<CommunityTopicBean> data);
        void showUsers(List<PersonalHomePageBean> data);
        void showHotTopics(List<CommunityHotBean.DataBean> data);
        void updateFollowCount(int position);
        void showLoadError(String msg);
        void showUserSearchError(String msg);
        void showSearchError(String msg);
        void showEmptyMessage(String msg);
    }

    public interface Presenter {
    }
}
