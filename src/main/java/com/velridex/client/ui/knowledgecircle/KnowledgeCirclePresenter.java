package com.velridex.client.ui.knowledgecircle;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;

/**
 * Loads the knowledge-circle items; a reply without msg "success" shows its msg.
 */
public class KnowledgeCirclePresenter extends BasePresenter<KnowledgeCircleConstract.View> implements KnowledgeCircleConstract.Presenter {

    public KnowledgeCirclePresenter(KnowledgeCircleConstract.View view) {
        super(view);
    }

    public void getKnowledgeCircle() {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(KnowCircleService.class)
                .getKnowledgeCircle()
                .compose(RxSchedulers.ioMain())
                .subscribe(data -> {
                    if ("success".equals(data.getMsg()) && data.getData() != null) {
                        view.showKnowledgeCircle(data.getData());
                    } else {
                        view.showError(data.getMsg());
                    }
                }, throwable -> view.showError(throwable.getMessage())));
    }
}
