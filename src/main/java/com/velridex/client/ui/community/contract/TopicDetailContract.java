package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.community.CommunityTopicBean;

public class TopicDetailContract {

    public interface View extends IBaseView {
        void showTopic(CommunityTopicBean data);
        void showLoadError(String msg);
        void showSubscribeError(String msg);
        void onSubscribeToggled();
    }

    public interface Presenter {
    }
}
