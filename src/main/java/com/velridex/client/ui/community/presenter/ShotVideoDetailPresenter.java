/*
 * Drives a short-video detail screen: it loads pages of videos, records plays, progress and
 * completion, toggles likes and follows, and loads, posts, likes, replies to and deletes comments
 * and replies. Every method starts one request, registers it with addDisposable and answers the
 * view from its callbacks. None keeps state, so any row position passed in is returned unchanged
 * when the reply arrives. Most handlers treat a message of exactly "success" as success and route
 * anything else, or a thrown error, to a per-method error callback. addPlayNum and finishVideo
 * ignore every outcome, and saveVideoProgress reports both outcomes the same way.
 */
package com.velridex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.community.CommentReplyItemBean;
import com.velridex.client.module.community.CommentReplyListBean;
import com.velridex.client.module.community.CommunityCommentItemBean;
import com.velridex.client.module.community.CommunityCommentListBean;
import com.velridex.client.module.community.CommunityListBean;
import com.velridex.client.ui.community.CommunityApiFactory;
import com.velridex.client.ui.community.CommunityService;
import com.velridex.client.ui.community.contract.ShotVideoDetailContract;

import io.reactivex.functions.Consumer;

public class ShotVideoDetailPresenter extends BasePresenter<ShotVideoDetailContract.View> implements ShotVideoDetailContract.Presenter {

    public ShotVideoDetailPresenter(ShotVideoDetailContract.View mView) {
        super(mView);
    }

    /**
     * Only the id is sent. The empty error handler keeps a failure inside the subscription instead
     * of leaving it unhandled by the stream, while the view gets no callback either way.
     */
    public void addPlayNum(int id){
        // The result is ignored.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CommunityService.class)
                .addPlayNum(id)
                .compose(RxSchedulers.ioMain())
                .subscribe((BaseData baseBean) -> {
                }, (Throwable throwable) -> {
                }));
    }

    /**
     * Sends a like request for the dynamic. On success it hands the caller's isFollowed flag to
     * setLikeState unchanged; the new state is not read from the reply, so the caller must pass
     * the state it wants shown. Failures go to showReportError.
     */
    public void updateState(int id, boolean isFollowed) {
        addDisposable(CommunityApiFactory.likeDynamic(id)
                .subscribe((BaseData baseBean) -> {
                            if ("success".equals(baseBean.getMsg())) {
                                view.setLikeState(isFollowed);
                            } else {
                                view.showReportError(baseBean.getMsg());
                            }
                        },
                        (Throwable throwable) -> {
                            view.showReportError(throwable.getMessage());
                        }));
    }

    /**
     * showDynamics is called only when the message is exactly "success" and the data list is
     * non-null and non-empty. A failure message or an empty page produces no callback, while a
     * thrown error reaches showDynamicsError.
     */
    public void loadVideos(int page) {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CommunityService.class)
                .getDynamicList(page,10)
                .compose(RxSchedulers.ioMain())
                .subscribe((CommunityListBean communityListBean) -> {
                            // The null check runs before size(), so an absent list is skipped
                            // rather than dereferenced.
                            if ("success".equals(communityListBean.getMsg()) && communityListBean.getData()!=null && communityListBean.getData().size()>0) {
                                view.showDynamics(communityListBean.getData());
                            }
                        },
                        (Throwable throwable) -> {
                            view.showDynamicsError(throwable.getMessage());
                        }));
    }

    /**
     * The position is not checked or adjusted here; on success it goes back to updateLikeCount
     * exactly as passed, so the view relies on that row still being in place when the reply
     * arrives.
     */
    public void likeComment(int id, final int position) {
        addDisposable(CommunityApiFactory.likeComment(id)
                .subscribe((BaseData baseBean) -> {
                            if ("success".equals(baseBean.getMsg())) {
                                view.updateLikeCount(position);
                            } else {
                                view.showRefreshError(baseBean.getMsg());
                            }
                        },
                        (Throwable throwable) -> {
                            view.showRefreshError(throwable.getMessage());
                        }));
    }

    public void saveVideoProgress(int id, int progress) {

        // The view is told in both the success and the error case.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CommunityService.class)
                .saveVideoProgress(id, progress)
                .compose(RxSchedulers.ioMain())
                .subscribe((BaseData baseBean) -> {
                    // onVideoProgressSaved carries no result, so the view learns only that the
                    // request finished, not whether the progress was stored.
                    view.onVideoProgressSaved();
                }, (Throwable throwable) -> {
                    view.onVideoProgressSaved();
                }));
    }

    /**
     * The second argument to getCommentReplies is fixed at 1, so only topicId, current and size
     * vary between calls. The anonymous Consumer classes below route results exactly as the lambda
     * handlers elsewhere do.
     */
    public void loadReplies(int topicId, int current, int size) {
        addDisposable(CommunityApiFactory.getCommentReplies(topicId, 1, current, size)
                .subscribe(new Consumer<CommentReplyListBean>() {
                               @Override
                               public void accept(CommentReplyListBean commentReplyListBean) {
                                   if ("success".equals(commentReplyListBean.getMsg())) {
                                       view.showReplies(commentReplyListBean.getData());
                                   } else {
                                       view.showNetworkError(commentReplyListBean.getMsg());
                                   }

                               }
                           },
                           new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {
                                   view.showNetworkError(throwable.getMessage());
                               }
                           }));
    }

    /**
     * As with likeComment, the position is passed through untouched to onReplyLikeUpdated;
     * failures go to showLoadError.
     */
    public void likeReply(int id, int position) {
        addDisposable(CommunityApiFactory.likeReply(id)
                .subscribe((BaseData baseBean) -> {
                            if ("success".equals(baseBean.getMsg())) {
                                view.onReplyLikeUpdated(position);
                            } else {
                                view.showLoadError(baseBean.getMsg());
                            }
                        },
                        (Throwable throwable) -> {
                            view.showLoadError(throwable.getMessage());
                        }));
    }

    /**
     * Deletes by reply id and, on success, asks the view to remove the row at the position
     * captured at call time; failures go to showCommitError.
     */
    public void deleteReply(int id, final int position) {
        addDisposable(CommunityApiFactory.deleteReply(id)
                .subscribe((BaseData baseBean) -> {
                            if ("success".equals(baseBean.getMsg())) {
                                view.removeReplyAt(position);
                            } else {
                                view.showCommitError(baseBean.getMsg());
                            }
                        },
                        (Throwable throwable) -> {
                            view.showCommitError(throwable.getMessage());
                        }));
    }

    /**
     * Unlike the search presenters, no row position or version is involved: success just calls
     * onFollowToggled, and the view decides how the new state is shown.
     */
    public void followUser(String uid) {
        addDisposable(CommunityApiFactory.followUser(uid)
                .subscribe((BaseData baseBean) -> {
                            if ("success".equals(baseBean.getMsg())) {
                                view.onFollowToggled();
                            } else {
                                view.showEmptyMessage(baseBean.getMsg());
                            }
                        },
                        (Throwable throwable) -> {
                            view.showEmptyMessage(throwable.getMessage());
                        }));
    }

    /**
     * Loads comments for topicId with a fixed second argument of 1 and the given type and size.
     * Success passes the list to showComments; failures go to showSendError.
     */
    public void loadComments(int topicId, int type, int size) {
        addDisposable(CommunityApiFactory.getComments(topicId, 1, type, size)
                .subscribe((CommunityCommentListBean communityCommentListBean) -> {
                            if ("success".equals(communityCommentListBean.getMsg())) {
                                view.showComments(communityCommentListBean.getData());
                            } else {
                                view.showSendError(communityCommentListBean.getMsg());
                            }
                        },
                        (Throwable throwable) -> {
                            view.showSendError(throwable.getMessage());
                        }));
    }

    /**
     * Passes topicId and commentId to publishComment. On success the item from the reply's data
     * goes to addComment, so the view receives the server's copy of the new comment.
     */
    public void postComment(int topicId, String commentId) {
        addDisposable(CommunityApiFactory.publishComment(topicId, commentId)
                .subscribe((CommunityCommentItemBean communityCommentItemBean) -> {
                            if ("success".equals(communityCommentItemBean.getMsg())) {
                                view.addComment(communityCommentItemBean.getData());
                            } else {
                                view.showDeleteError(communityCommentItemBean.getMsg());
                            }
                        },
                        (Throwable throwable) -> {
                            view.showDeleteError(throwable.getMessage());
                        }));

    }

    /**
     * The argument named topicId is what identifies the comment to delete. On success
     * removeCommentAt gets the position as passed; failures go to showFollowError.
     */
    public void deleteComment(int topicId, final int position) {
        addDisposable(CommunityApiFactory.deleteComment(topicId)
                .subscribe((BaseData baseBean) -> {
                            if ("success".equals(baseBean.getMsg())) {
                                view.removeCommentAt(position);
                            } else {
                                view.showFollowError(baseBean.getMsg());
                            }
                        },
                        (Throwable throwable) -> {
                            view.showFollowError(throwable.getMessage());
                        }));
    }

    /**
     * On success the reply item returned by the server goes to updateReplyAt for the captured
     * position; failures go to showLikeError.
     */
    public void replyComment(int topicId, String replyId, final int position) {
        addDisposable(CommunityApiFactory.replyComment(topicId, replyId)
                .subscribe((CommentReplyItemBean commentReplyItemBean) -> {
                            if ("success".equals(commentReplyItemBean.getMsg())) {
                                view.updateReplyAt(commentReplyItemBean.getData(), position);
                            } else {
                                view.showLikeError(commentReplyItemBean.getMsg());
                            }
                        },
                        (Throwable throwable) -> {
                            view.showLikeError(throwable.getMessage());
                        }));
    }

    /**
     * Sends topicId, current, content and replyId to publishReply. The returned item is added
     * through addReply, and failures go to showPostReplyError.
     */
    public void replyToUser(int topicId, int current, String content, String replyId) {
        addDisposable(CommunityApiFactory.publishReply(topicId, current, content, replyId)
                .subscribe((CommentReplyItemBean commentReplyItemBean) -> {
                            if ("success".equals(commentReplyItemBean.getMsg())) {
                                view.addReply(commentReplyItemBean.getData());
                            } else {
                                view.showPostReplyError(commentReplyItemBean.getMsg());
                            }
                        },
                        (Throwable throwable) -> {
                            view.showPostReplyError(throwable.getMessage());
                        }));
    }

    /**
     * As in addPlayNum, the empty handlers keep errors inside the subscription, and the view gets
     * no callback for either outcome.
     */
    public void finishVideo(int id) {
        // The result is ignored.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CommunityService.class)
                .finishVideo(id)
                .compose(RxSchedulers.ioMain())
                .subscribe((BaseData baseBean) -> {
                }, (Throwable throwable) -> {
                }));
    }

}
