package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.community.CommunityTopicBean;

import java.util.List;

public class TopicListContract {

    public interface View extends IBaseView {
        void onTopicsFailed(String msg);
        void showTopics(List<CommunityTopicBean> data);
    }


    public interface Presenter {
    }
}
