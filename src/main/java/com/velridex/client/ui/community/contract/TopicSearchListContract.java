package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.community.CommunityTopicBean;

import java.util.List;

public class TopicSearchListContract {

    public interface View extends IBaseView {
        void showTopics(List<CommunityTopicBean> data);
        void showSearchResults(List<CommunityTopicBean> data);
        void showSearchError(String msg);
        void showEmptyMessage(String msg);
    }

    public interface Presenter {
    }
}
