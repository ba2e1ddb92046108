package com.velridex.client.ui.my.autograph;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.ui.my.MeService;

/**
 * Saves the user's signature; a reply without msg "success" shows its msg.
 */
public class EditAutographPresenter extends BasePresenter<EditAutographConstract.View> implements EditAutographConstract.Presenter {

    public EditAutographPresenter(EditAutographConstract.View view) {
        super(view);
    }

    public void updatePersonWords(String personWords) {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(MeService.class)
                .updatePersonWords(personWords)
                .compose(RxSchedulers.ioMain())
                .subscribe(data -> {
                    if ("success".equals(data.getMsg())) {
                        view.onAutographSaved(personWords);
                    } else {
                        view.showError(data.getMsg());
                    }
                }, throwable -> view.showError(throwable.getMessage())));
    }
}
