/*
 * Fetches every dialogue entry from the base URL and routes the result to the view. Work runs on
 * the IO scheduler and the callbacks run on the main thread. The subscription is registered
 * through addDisposable, so its lifetime is tied to the presenter. The view receives exactly one
 * of showDialogue or showError per call.
 */
package com.velridex.client.ui.dialogue;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.dialogue.DialogueBean;

public class DialogueIndexPresenter extends BasePresenter<DialogueIndexConstract.View> implements
        DialogueIndexConstract.Presenter {


    public DialogueIndexPresenter(DialogueIndexConstract.View view) {
        super(view);
    }

    public void loadData() {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(DialogueService.class)
                .getAllData()
                .compose(RxSchedulers.ioMain())
                .subscribe(dialogueBean -> {
                    // A reply counts as success only when its message is exactly "success". Any
                    // other message, including null, is passed to showError as the error text.
                    if ("success".equals(dialogueBean.getMsg())) {
                        view.showDialogue(dialogueBean.getData());
                    } else {
                        view.showError(dialogueBean.getMsg());
                    }
                }, e -> {
                    // Network or parsing failures come here instead, and the view gets the
                    // exception message, which may be null.
                    view.showError(e.getMessage());
                }));
    }

}
