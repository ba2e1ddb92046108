/*
 * Sends a new community topic to the server and reports the outcome to the view. commitTopic
 * builds the request from the given body and registers the subscription through addDisposable from
 * the base presenter. A reply whose message is exactly "success" calls onCommitSuccess; any other
 * message, or a thrown error, goes to showCommitError.
 */
package com.velridex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.netBody.PushTopicBody;
import com.velridex.client.ui.community.CommunityService;
import com.velridex.client.ui.community.contract.CommunityTopicCommitContract;

public class CommunityTopicCommitPresenter extends BasePresenter<CommunityTopicCommitContract.View> implements CommunityTopicCommitContract.Presenter {

    public CommunityTopicCommitPresenter(CommunityTopicCommitContract.View mView) {
        super(mView);
    }

    public void commitTopic(PushTopicBody pushTopicBody) {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CommunityService.class)
                .pushTopic(pushTopicBody)
                .compose(RxSchedulers.ioMain())
                .subscribe((BaseData baseBean) -> {
                            // The check is an exact, case-sensitive string match with the literal
                            // first, so a null message fails it without throwing and reaches
                            // showCommitError as null.
                            if ("success".equals(baseBean.getMsg())) {
                                view.onCommitSuccess();
                            } else {
                                view.showCommitError(baseBean.getMsg());
                            }
                        },
                        (Throwable throwable) -> {
                            view.showCommitError(throwable.getMessage());
                        }));
    }
}
