package com.velridex.client.ui.community.contract;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class CommunityTopicCommitContract {

    public interface View extends IBaseView {
        void onCommitSuccess();
        void showCommitError(String msg);
    }

    public interface Presenter {
    }
}
