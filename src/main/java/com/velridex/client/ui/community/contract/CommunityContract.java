package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.community.ClockData;
import com.velridex.client.module.community.CommunityBean;
import com.velridex.client.module.community.CommunityTopicBean;
import com.velridex.client.module.user.UserMessageCountBean;

import java.util.List;

public class CommunityContract {

    public interface View extends IBaseView {
        void onTopicsFailed(String msg);
        void showTopics(List<CommunityTopicBean> data);
        void showClockStatus(ClockData data);
        void hideClockIn(String msg);
        void onPublishSuccess(CommunityBean data);
        void showUploadError(String msg);
        void showUnreadCount(UserMessageCountBean data);
    }

    public interface Presenter {
        void loadMessageCount(int type);
        void loadClockData();
        void loadTopics();
        void submitDynamic(String content, int topicId, int question, String videoUrl, int width, int height, long duration);
    }
}
