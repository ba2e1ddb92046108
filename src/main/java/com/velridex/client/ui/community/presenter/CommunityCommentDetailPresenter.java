/*
 * Drives a comment's detail screen: loading its replies, deleting and liking a reply, liking the
 * comment itself, and posting replies to it. Each method starts one request through
 * CommunityApiFactory, registers the subscription through addDisposable, and reports the outcome
 * to the view. A response counts as successful only when its message equals "success". Any other
 * message, null included, goes to an error method on the view along with that message. A thrown
 * error sends Throwable.getMessage(), which may be null, to the same error method. The methods
 * share no state beyond the view and addDisposable.
 */
package com.velridex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.velridex.client.module.community.CommentReplyItemBean;
import com.velridex.client.module.community.CommentReplyListBean;
import com.velridex.client.ui.community.CommunityApiFactory;
import com.velridex.client.ui.community.contract.CommunityCommentDetailContract;

import io.reactivex.functions.Consumer;

/**
 * Has no fields of its own, so every result is routed to the view passed to the constructor and
 * nothing is remembered between calls.
 */
public class CommunityCommentDetailPresenter extends BasePresenter<CommunityCommentDetailContract.View> implements CommunityCommentDetailContract.Presenter {
    public CommunityCommentDetailPresenter(CommunityCommentDetailContract.View view) {
        super(view);
    }

    @Override
    public void loadReplies(int page, int currentReplyCount, int length, int id) {
        // All four arguments go to getCommentReplies unchanged and in this order. On success only
        // getData() of the response reaches showReplies; the wrapper and its message do not.
        addDisposable(CommunityApiFactory.getCommentReplies(page, currentReplyCount, length, id)
            .subscribe(new Consumer<CommentReplyListBean>() {
                @Override
                public void accept(CommentReplyListBean dynamicListBean) throws Exception {
                    // Calling equals on the literal keeps a null message from throwing, so a
                    // response with no message takes the error branch.
                    if ("success".equals(dynamicListBean.getMsg())) {
                        view.showReplies(dynamicListBean.getData());
                    } else {
                        view.showSendError(dynamicListBean.getMsg());
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // getMessage() can be null for an exception created without a message, so the
                    // view may receive null text here.
                    view.showSendError(throwable.getMessage());
                }
            }));
    }

    @Override
    public void deleteReply(int replyId, final int position) {
        // position is final so the anonymous callback can read it. The callback uses the index
        // passed at call time, as it is, whenever the response arrives.
        addDisposable(CommunityApiFactory.deleteReply(replyId).subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData baseData) throws Exception {
                if ("success".equals(baseData.getMsg())) {
                    view.removeReplyAt(position);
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

    /**
     * Sends the id to likeReply. On success the reply at replyPosition is refreshed through
     * onReplyLikeToggled.
     */
    @Override
    public void likeReply(int replyId, final int replyPosition) {
        // Only the position goes back to the view, not the response body, so the view must apply
        // the like change to its own copy of the reply.
        addDisposable(CommunityApiFactory.likeReply(replyId).subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData baseData) throws Exception {
                if ("success".equals(baseData.getMsg())) {
                    view.onReplyLikeToggled(replyPosition);
                } else {
                    view.showLoadError(baseData.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showLoadError(throwable.getMessage());
            }
        }));
    }

    /**
     * On success onCommentLikeToggled is called rather than removing a single item.
     */
    @Override
    public void zanComment(int id) {
        // The same likeComment request is used by the dynamic detail screen, but this screen
        // passes no position, because the target is the single comment the screen shows.
        addDisposable(CommunityApiFactory.likeComment(id).subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData dynamicDetailBean) throws Exception {
                if ("success".equals(dynamicDetailBean.getMsg())) {
                    view.onCommentLikeToggled();
                } else {
                    view.showDeleteError(dynamicDetailBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showDeleteError(throwable.getMessage());
            }
        }));
    }

    @Override
    public void replyComment(int replyToId, String key) {
        // The view receives the reply item from the response through addCommentReply, not one
        // built locally from key.
        addDisposable(CommunityApiFactory.replyComment(replyToId, key).subscribe(new Consumer<CommentReplyItemBean>() {
            @Override
            public void accept(CommentReplyItemBean dynamicInfoBean) throws Exception {
                if ("success".equals(dynamicInfoBean.getMsg())) {
                    view.addCommentReply(dynamicInfoBean.getData());
                } else {
                    view.showReportError(dynamicInfoBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showReportError(throwable.getMessage());
            }
        }));
    }

    @Override
    public void publishReply(int userId, int replyToId, String reply, String key) {
        // userId, replyToId, reply and key are sent unchanged. On success the returned item goes
        // to addReply, which is a different view method from the one replyComment uses.
        addDisposable(CommunityApiFactory.publishReply(userId, replyToId, reply, key).subscribe(new Consumer<CommentReplyItemBean>() {
            @Override
            public void accept(CommentReplyItemBean baseData) throws Exception {
                if ("success".equals(baseData.getMsg())) {
                    view.addReply(baseData.getData());
                } else {
                    view.showToast3(baseData.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showToast3(throwable.getMessage());
            }
        }));
    }
}
