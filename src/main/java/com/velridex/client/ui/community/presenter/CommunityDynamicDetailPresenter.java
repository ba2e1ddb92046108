/*
 * Drives the detail screen of a single dynamic: loading the dynamic and its comments, deleting or
 * liking it, posting, deleting, liking and replying to comments, and following a user. Most
 * methods start one request through CommunityApiFactory. loadDynamicDetail instead builds a
 * CommunityService on ApiClient's DEFAULT Retrofit and adds RxSchedulers.ioMain() itself. Every
 * subscription is registered through addDisposable, and each result reaches the view in one of two
 * ways. A message that is exactly "success" calls a success method, while anything else, or a
 * thrown error, passes the message or Throwable.getMessage() to an error method. Methods that take
 * a position only pass it back to the view, and the presenter keeps no list or other state of its
 * own.
 */
package com.velridex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.community.CommentReplyItemBean;
import com.velridex.client.module.community.CommunityCommentItemBean;
import com.velridex.client.module.community.CommunityCommentListBean;
import com.velridex.client.module.community.CommunityDetailBean;
import com.velridex.client.ui.community.CommunityApiFactory;
import com.velridex.client.ui.community.CommunityService;
import com.velridex.client.ui.community.contract.CommunityDynamicDetailContract;

import io.reactivex.functions.Consumer;

/**
 * Holds only the view given to the constructor. No page, index or list state lives here, so paging
 * and item positions are the caller's to track.
 */
public class CommunityDynamicDetailPresenter extends BasePresenter<CommunityDynamicDetailContract.View> implements CommunityDynamicDetailContract.Presenter {

    public CommunityDynamicDetailPresenter(CommunityDynamicDetailContract.View view) {
        super(view);
    }

    @Override
    public void loadComments(int userId, int page, int pageSize, int index) {
        // The four ints go to getComments in this order. On success only getData() reaches
        // showComments; the page that was asked for is not passed back with it.
        addDisposable(CommunityApiFactory.getComments(userId, page, pageSize, index).subscribe(new Consumer<CommunityCommentListBean>() {
            @Override
            public void accept(CommunityCommentListBean bean) throws Exception {
                // Calling equals on the literal keeps a null message from throwing, so it takes
                // the error branch.
                if ("success".equals(bean.getMsg())) {
                    view.showComments(bean.getData());
                } else {
                    view.showReportError(bean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // getMessage() may be null for an exception without a message, so showReportError
                // can receive null.
                view.showReportError(throwable.getMessage());
            }
        }));
    }

    @Override
    public void deleteDynamic(int read) {
        // On success the view is only told to stopRefresh. No id comes back with it, so the view
        // gets nothing that identifies which dynamic was deleted.
        addDisposable(CommunityApiFactory.deleteDynamic(read).subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData dynamicDetailBean) throws Exception {
                if ("success".equals(dynamicDetailBean.getMsg())) {
                    view.stopRefresh();
                } else {
                    view.showEmptyMessage(dynamicDetailBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showEmptyMessage(throwable.getMessage());
            }
        }));
    }

    @Override
    public void loadDynamicDetail(int id) {
        // Unlike the other requests here, this one builds the service directly and adds ioMain()
        // itself. Retrofit.create makes a new service proxy on each call.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT).create(CommunityService.class).getDynamicDetail(id)
                .compose(RxSchedulers.<CommunityDetailBean>ioMain())
                .subscribe(new Consumer<CommunityDetailBean>() {
                    @Override
                    public void accept(CommunityDetailBean dynamicDetailBean) throws Exception {
                        if ("success".equals(dynamicDetailBean.getMsg())) {
                            // Only getData() reaches showDynamic. A non-success message or an
                            // error goes to showLoadError instead, so exactly one of the two view
                            // methods runs per request.
                            view.showDynamic(dynamicDetailBean.getData());
                        } else {
                            view.showLoadError(dynamicDetailBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showLoadError(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void publishComment(int dynamicId, String key) {
        // dynamicId and key are sent unchanged. The comment item returned in the response is what
        // addComment receives, not one built from key.
        addDisposable(CommunityApiFactory.publishComment(dynamicId, key).subscribe(new Consumer<CommunityCommentItemBean>() {
            @Override
            public void accept(CommunityCommentItemBean bean) throws Exception {
                if ("success".equals(bean.getMsg())) {
                    view.addComment(bean.getData());
                } else {
                    view.showDeleteError(bean.getMsg());
                }
            }
        },
            new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    view.showDeleteError(throwable.getMessage());
                }
            }));
    }

    /**
     * Sends commentId to deleteComment. On success the item at position is removed, where position
     * is the index captured when the call was made.
     */
    @Override
    public void deleteComment(int commentId, final int position) {
        addDisposable(CommunityApiFactory.deleteComment(commentId).subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData baseData) throws Exception {
                if ("success".equals(baseData.getMsg())) {
                    view.removeCommentAt(position);
                } else {
                    view.showNetworkError(baseData.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showNetworkError(throwable.getMessage());
            }
        }));
    }

    /**
     * Sends commentId to likeComment. On success onCommentLikeToggled is called for position.
     */
    @Override
    public void likeComment(int commentId, final int position) {
        addDisposable(CommunityApiFactory.likeComment(commentId).subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData baseData) throws Exception {
                if ("success".equals(baseData.getMsg())) {
                    view.onCommentLikeToggled(position);
                } else {
                    view.showFollowError(baseData.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showFollowError(throwable.getMessage());
            }
        }));
    }

    @Override
    public void likeDynamic(int dynamicId) {
        // Success calls only hideLoading, with no id or state. The outcome of the like is
        // therefore not passed to the view beyond the fact that the request finished.
        addDisposable(CommunityApiFactory.likeDynamic(dynamicId).subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData baseData) throws Exception {
                if ("success".equals(baseData.getMsg())) {
                    view.hideLoading();
                } else {
                    view.showSendError(baseData.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showSendError(throwable.getMessage());
            }
        }));
    }

    /**
     * Passes uid to followUser. On success onFollowToggled is called, and failures go to
     * showToast4.
     */
    @Override
    public void followUser(String uid) {
        addDisposable(CommunityApiFactory.followUser(uid).subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData dynamicDetailBean) throws Exception {
                if ("success".equals(dynamicDetailBean.getMsg())) {
                    view.onFollowToggled();
                } else {
                    view.showToast4(dynamicDetailBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showToast4(throwable.getMessage());
            }
        }));
    }

    @Override
    public void replyComment(int replyToId, String key, final int position) {
        // position is captured for the callback. updateReplyAt receives the returned reply item
        // together with that index, so the view can update the entry at the position given when
        // the call was made.
        addDisposable(CommunityApiFactory.replyComment(replyToId, key).subscribe(new Consumer<CommentReplyItemBean>() {
            @Override
            public void accept(CommentReplyItemBean bean) throws Exception {
                if ("success".equals(bean.getMsg())) {
                    // The returned item comes from the response, not from key, so it reflects what
                    // was stored rather than what was typed.
                    view.updateReplyAt(bean.getData(), position);
                } else {
                    view.showLikeError(bean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showLikeError(throwable.getMessage());
            }
        }));
    }
}
