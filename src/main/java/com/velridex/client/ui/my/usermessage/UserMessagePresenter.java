/*
 * Sends the user-message requests for a message screen and reports each result back through
 * UserMessageContract.View. Each method builds its request, composes it with RxSchedulers.ioMain()
 * where shown, and hands the subscription to addDisposable. A response counts as successful only
 * when its msg equals "success", so a null or any other msg takes the error path with that msg as
 * the text. Transport failures pass throwable.getMessage(), which may be null, to the same error
 * callback. UserMessageListActivity uses loadMessages, markMessageRead and loadUserWorkById.
 */
package com.velridex.client.ui.my.usermessage;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.community.CommunityDynamicNotifyBean;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.module.user.UserMessageCountBean;
import com.velridex.client.module.user.UserMessageData;
import com.velridex.client.ui.dub.DubApiFactory;
import com.velridex.client.ui.my.MeApiFactory;
import com.velridex.client.ui.my.MeService;

import io.reactivex.functions.Consumer;

import unnamed.ErrorIgnoreConsumer;

public class UserMessagePresenter extends BasePresenter<UserMessageContract.View> implements UserMessageContract.Presenter {

    public UserMessagePresenter(UserMessageContract.View view) {
        super(view);
    }

    /**
     * 获取消息数量
     */
    public void loadMessageCount(int userId) {
        // Failures go to ErrorIgnoreConsumer.INSTANCE rather than to any view callback, so the
        // view hears only about successes.
        addDisposable(MeApiFactory.getUserMessageCount(userId).subscribe(new Consumer<UserMessageCountBean>() {

            @Override
            public void accept(UserMessageCountBean result) {
                // Needs both a "success" msg and non-null data; any other reply is dropped without
                // a callback.
                if ("success".equals(result.getMsg()) && result.getData() != null) {
                    view.showMessageCount(result);
                }
            }
        }, ErrorIgnoreConsumer.INSTANCE));
    }

    /**
     * 获取消息列表
     */
    public void loadMessages(int pageSize, int pageIndex, int isSort, int type) {
        // The arguments are sent in this order: page size, page index, sort flag, type. The list
        // screen sends 20 and 1 for the first and third.
        addDisposable(
                ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                        .create(MeService.class)
                        .getPushMessages(pageSize, pageIndex, isSort, type)
                        .compose(RxSchedulers.ioMain())
                        .subscribe(new Consumer<UserMessageData>() {

                            @Override
                            public void accept(UserMessageData result) {
                                // A non-success msg goes to showLoadError, which the list screen
                                // also uses to stop the refresh animation.
                                if ("success".equals(result.getMsg())) {
                                    view.showMessages(result);
                                } else {
                                    view.showLoadError(result.getMsg());
                                }
                            }
                        }, new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) {
                                view.showLoadError(throwable.getMessage());
                            }
                        })
        );
    }

    /**
     * 设置已读
     */
    public void markMessageRead(int messageId) {
        addDisposable(
                ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                        .create(MeService.class)
                        .updateStatus(messageId)
                        .compose(RxSchedulers.ioMain())
                        .subscribe(new Consumer<BaseData>() {

                            @Override
                            public void accept(BaseData result) {
                                // The result goes to onReadSuccess or showReadError; the list
                                // screen implements both as empty methods.
                                if ("success".equals(result.getMsg())) {
                                    view.onReadSuccess(result);
                                } else {
                                    view.showReadError(result.getMsg());
                                }
                            }
                        }, new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) {
                                view.showReadError(throwable.getMessage());
                            }
                        })
        );
    }

    /**
     * Results come back through onBatchSuccess and showBatchError. The ids are passed to
     * markMessagesRead as given.
     */
    public void deleteMessages(int[] idList) {
        addDisposable(
                ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                        .create(MeService.class)
                        .markMessagesRead(idList)
                        .compose(RxSchedulers.ioMain())
                        .subscribe(new Consumer<BaseData>() {

                            @Override
                            public void accept(BaseData result) {
                                // A non-success msg or a transport failure both arrive at
                                // showBatchError.
                                if ("success".equals(result.getMsg())) {
                                    view.onBatchSuccess();
                                } else {
                                    view.showBatchError(result.getMsg());
                                }
                            }
                        }, new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) {
                                view.showBatchError(throwable.getMessage());
                            }
                        })
        );
    }

    /**
     * 获取动态评论内容
     */
    public void loadCommentNotify(int pageIndex, int pageSize) {
        addDisposable(
                ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                        .create(MeService.class)
                        .getDynamicInfo(pageIndex, pageSize)
                        .compose(RxSchedulers.ioMain())
                        .subscribe(new Consumer<CommunityDynamicNotifyBean>() {

                            @Override
                            public void accept(CommunityDynamicNotifyBean notifyBean) {
                                // On success the data list itself is passed on, not the wrapper
                                // bean.
                                if ("success".equals(notifyBean.getMsg())) {
                                    view.showCommentNotify(notifyBean.getData());
                                } else {
                                    view.showCommentError(notifyBean.getMsg());
                                }
                            }
                        }, new Consumer<Throwable>() {

                            @Override
                            public void accept(Throwable throwable) {
                                view.showCommentError(throwable.getMessage());
                            }
                        })
        );
    }

    public void loadUserWorkById(int workId) {
        // Registered under the key "getUserWorkById" instead of the plain addDisposable used
        // elsewhere.
        addDisposable("getUserWorkById", DubApiFactory.getWorkInfo(workId).subscribe(new Consumer<BaseDataT<PopularVideoBean.DataBean.VideoUserWorksBean>>() {
            @Override
            public void accept(BaseDataT<PopularVideoBean.DataBean.VideoUserWorksBean> baseDataT) {
                // Both failure paths end in showError, which on the list screen closes the loading
                // dialog opened for the tap.
                if ("success".equals(baseDataT.getMsg())) {
                    view.onDubWorkLoaded(baseDataT);
                } else {
                    view.showError(baseDataT.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                view.showError(throwable.getMessage());
            }
        }));
    }
}
