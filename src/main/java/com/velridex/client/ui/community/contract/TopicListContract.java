package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.community.CommunityTopicBean;

import java.util.List;

public class TopicListContract {

    public interface View extends IBaseView {
        void showTopics(List<CommunityTopicBean> data);
        void showLoadListError(String msg);
    }

    public interface Presenter {
    }
}
