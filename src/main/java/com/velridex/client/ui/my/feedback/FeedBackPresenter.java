package com.velridex.client.ui.my.feedback;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.ui.my.MeService;

/**
 * Sends the feedback; a reply without msg "success" shows its msg.
 */
public class FeedBackPresenter extends BasePresenter<FeedBackConstract.View> implements FeedBackConstract.Presenter {

    public FeedBackPresenter(FeedBackConstract.View view) {
        super(view);
    }

    public void sendFeedback(String content, String contact) {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(MeService.class)
                .saveFeedback(content, contact)
                .compose(RxSchedulers.ioMain())
                .subscribe(data -> {
                    view.hideLoading();
                    if ("success".equals(data.getMsg())) {
                        view.onFeedbackSent();
                    } else {
                        view.showError(data.getMsg());
                    }
                }, throwable -> {
                    view.hideLoading();
                    view.showError(throwable.getMessage());
                }));
    }
}
