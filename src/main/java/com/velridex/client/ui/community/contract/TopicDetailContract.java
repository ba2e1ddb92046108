package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.community.CommunityTopicBean;

public class TopicDetailContract {

    public interface View extends IBaseView {

        void onTopicDetailFailed(String msg);

        void showTopicDetail(CommunityTopicBean data);
        void onFollowTopicSuccess();

        void onFollowTopicFailed(String msg);
    }


    public interface Presenter {


    }
}
