/*
 * Loads dub video details and user works, and posts comments, through DubApiFactory, reporting
 * each outcome to the preview View. A response counts as a success only when its message equals
 * "success". Any other message, or a thrown error, goes to the matching error callback. Detail and
 * works requests carry tags, so a new detail load can cancel both; comment posts carry no tag.
 */
package com.velridex.client.ui.dub.dubpreview;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.velridex.client.ui.dub.DubApiFactory;

public class DubPreviewPresenter extends BasePresenter<DubPreviewConstract.View> implements
        DubPreviewConstract.Presenter {

    public DubPreviewPresenter(DubPreviewConstract.View rootView) {
        super(rootView);
    }

    public void loadVideoInfo(int workId) {
        // drop pending detail and works requests before reloading
        cancelRequests("getVideoInfoDetail", "getUserDubDatas");
        // Registered under the same tag that cancelRequests uses, so a later load replaces this
        // request instead of running beside it.
        addDisposable("getVideoInfoDetail", DubApiFactory.getVideoInfo(workId)
                .subscribe(dubCommentBean -> {
                    if ("success".equals(dubCommentBean.getMsg())) {
                        // A success response without data is still reported as a detail error.
                        if (dubCommentBean.getData() != null) {
                            view.showVideoInfo(dubCommentBean.getData());
                        } else {
                            view.showDetailError(dubCommentBean.getMsg());
                        }
                    } else {
                        view.showDetailError(dubCommentBean.getMsg());
                    }
                }, throwable -> view.showDetailError(throwable.getMessage())));

    }

    public void commitComment(int workId, String msg, String classify) {
        // hideLoading is called in both the result handler and the error handler, so the indicator
        // shown here is cleared whichever way the request ends.
        view.showLoading();
        addDisposable(DubApiFactory.postComment(workId, msg, classify)
                .subscribe(dubCommentCommitBean -> {
                    if ("success".equals(dubCommentCommitBean.getMsg())) {
                        view.showComment(dubCommentCommitBean.getData());
                    } else {
                        view.showCommitError(dubCommentCommitBean.getMsg());
                    }
                    view.hideLoading();
                }, throwable -> {
                    view.showCommitError(throwable.getMessage());
                    view.hideLoading();
                }));
    }

    public void loadUserWorks(int workId, int pageIndex, int pageSize) {
        addDisposable("getUserDubDatas", DubApiFactory.getVideoUserWorks(workId, pageIndex, pageSize)
                .subscribe(videoUserWork -> {
                    if ("success".equals(videoUserWork.getMsg())) {
                        view.showUserWork(videoUserWork);
                    } else {
                        view.showWorksError(videoUserWork.getMsg());
                    }
                }, throwable -> view.showWorksError(throwable.getMessage())));
    }
}
