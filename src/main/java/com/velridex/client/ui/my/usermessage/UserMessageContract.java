/*
 * Defines the callbacks a user-message screen receives from UserMessagePresenter. Each request
 * reports its data through a show or on method, or its failure through a matching error method
 * with a message string. Presenter is an empty interface that UserMessagePresenter implements.
 */
package com.velridex.client.ui.my.usermessage;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.velridex.client.module.community.CommunityDynamicNotifyBean;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.module.user.UserMessageCountBean;
import com.velridex.client.module.user.UserMessageData;

import java.util.List;

public class UserMessageContract {
    /**
     * showLoadError is the failure path for the message list, and showError for the dub work
     * lookup.
     */
    public interface View extends IBaseView {
        void showMessageCount(UserMessageCountBean msgCountBean);
        void showMessages(UserMessageData userMessages);
        void showError(String message);
        void showLoadError(String message);
        void showCommentError(String msg);

        void showReadError(String msg);

        void onReadSuccess(BaseData baseData);

        void showBatchError(String msg);

        void onBatchSuccess();

        void showCommentNotify(List<CommunityDynamicNotifyBean.DataBean> notifyListBean);

        void onDubWorkLoaded(BaseDataT<PopularVideoBean.DataBean.VideoUserWorksBean> baseDataT);
    }
    public interface Presenter {
    }
}
