package com.velridex.client.ui.dialogue.dialoguelist;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.ui.dialogue.DialogueService;

/**
 * Loads a lesson section's dialogue lines for {@link DialogueListActivity}.
 */
public class DialogueListPresenter extends BasePresenter<DialogueListActivity> {

    public DialogueListPresenter(DialogueListActivity view) {
        super(view);
    }

    public void loadDialogue(int sectionId) {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(DialogueService.class)
                .getDialogueList(sectionId)
                .compose(RxSchedulers.ioMain())
                .subscribe(bean -> {
                    if ("success".equals(bean.getMsg())) {
                        view.showDialogue(bean.getData());
                    } else {
                        view.showError(bean.getMsg());
                    }
                }, throwable -> view.showError(throwable.getMessage())));
    }
}
