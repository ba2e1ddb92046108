package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.community.CommunityBean;

import java.io.File;
import java.util.List;

public class CommunityDynamicPublishContract {

    public interface View extends IBaseView {
        void onPublishSuccess(CommunityBean data);
        void showPublishError(String msg);
    }

    public interface Presenter {
        void publishDynamic(String content, int topicId, int question, List<File> files);
    }
}
