/*
 * Fetches one page of comments for a work. When the response message is "success", the whole
 * response goes to the View. Otherwise the server message, or the thrown error's message, goes to
 * showError.
 */
package com.velridex.client.ui.dub.dubpreview.dubcomments;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.velridex.client.module.dub.DubCommentBean;
import com.velridex.client.ui.dub.DubApiFactory;

import io.reactivex.functions.Consumer;

public class DubCommentsPresenter extends BasePresenter<DubCommentsConstract.View> implements DubCommentsConstract.Presenter {

    public DubCommentsPresenter(DubCommentsConstract.View rootView) {
        super(rootView);
    }


    public void loadComments(int workId, int pageIndex, int pageSize) {
        addDisposable(DubApiFactory.getComments(workId, pageIndex, pageSize)
                .subscribe(new Consumer<DubCommentBean>() {
                    @Override
                    public void accept(DubCommentBean dubCommentBean) {
                        // A response with any message other than "success" counts as a failure,
                        // even if it carries data.
                        if ("success".equals(dubCommentBean.getMsg())) {
                            view.showComments(dubCommentBean);
                        } else {
                            view.showError(dubCommentBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Errors from the request arrive here, and the View gets only their
                        // message text, which may be null.
                        view.showError(throwable.getMessage());

                    }
                }));

    }
}
