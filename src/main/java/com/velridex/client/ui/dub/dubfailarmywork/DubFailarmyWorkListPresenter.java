/*
 * Issues the dub-work screen's network requests and hands each result to the contract's View
 * callbacks. Every load method except loadDubInfo subscribes to an Observable and sends a response
 * whose msg equals "success" to the success callback; any other msg, or a thrown error, goes to
 * the matching error callback. Each Disposable is registered with the base presenter under a
 * string tag. That tag is also kept in requestTags, so cancelRequest can pass every collected tag
 * in one call. commitComment and likeWork first hand their own tag to cancelRequests before
 * starting again.
 */
package com.velridex.client.ui.dub.dubfailarmywork;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.dub.DubCommentBean;
import com.velridex.client.module.dub.DubCommentCommitBean;
import com.velridex.client.module.dub.DubLikeWorkBean;
import com.velridex.client.module.dub.DubUserWorkListBean;
import com.velridex.client.module.dub.VideoInfoDetail;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.module.recommend.PopularVideoNextBean;
import com.velridex.client.ui.dub.DubApiFactory;
import com.velridex.client.ui.dub.DubService;
import com.velridex.client.ui.recommend.RecommendApiFactory;

import java.util.HashSet;
import java.util.Set;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class DubFailarmyWorkListPresenter extends BasePresenter<DubFailarmyWorkListConstract.View> implements DubFailarmyWorkListConstract.Presenter {
    /**
     * Tags of the requests started here. Because this is a set, repeated loads keep one entry per
     * tag, and cancelRequest turns the set into the varargs array. loadDubInfo adds nothing to it.
     */
    public Set<String> requestTags = new HashSet<>();

    public DubFailarmyWorkListPresenter(DubFailarmyWorkListConstract.View mView) {
        super(mView);
    }

    /**
     * 获取评论列表
     */
    public void loadDubComments(int id, int page, int pageSize) {
        requestTags.add("getDubComment");
        Disposable dis = DubApiFactory.getComments(id, page, pageSize)
                .subscribe(new Consumer<DubCommentBean>() {
                    @Override
                    public void accept(DubCommentBean userWorkListBean) throws Exception {
                        // The literal comes first, so a null msg falls to the error branch instead
                        // of throwing; any msg other than "success" is passed to
                        // showDubCommentError as it is.
                        if ("success".equals(userWorkListBean.getMsg())) {
                            view.showDubComments(userWorkListBean);
                        } else {
                            view.showDubCommentError(userWorkListBean.getMsg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // getMessage() can return null, so the view may receive a null message.
                        view.showDubCommentError(throwable.getMessage());
                    }
                });
        addDisposable("getDubComment", dis);
    }

    /**
     * 根据id获取单个作品
     */
    public void loadUserWork(int id) {
        requestTags.add("getUserWorkById");
        Disposable dis = DubApiFactory.getWorkInfo(id)
                .subscribe(new Consumer<BaseDataT<PopularVideoBean.DataBean.VideoUserWorksBean>>() {
                    @Override
                    public void accept(BaseDataT<PopularVideoBean.DataBean.VideoUserWorksBean> baseDataT) throws Exception {
                        // A work found by id is delivered through showRecommendRefresh; only
                        // failures use showUserWorkError.
                        if ("success".equals(baseDataT.getMsg())) {
                            view.showRecommendRefresh(baseDataT);
                        } else {
                            view.showUserWorkError(baseDataT.getMsg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showUserWorkError(throwable.getMessage());
                    }
                });
        addDisposable("getUserWorkById", dis);
    }

    /**
     * 获取视频info
     */
    public void loadVideoInfoDetail(int videoInfoId) {
        requestTags.add("getVideoInfoDetail");
        Disposable dis = DubApiFactory.getVideoInfo(videoInfoId)
                .subscribe(new Consumer<VideoInfoDetail>() {
                    @Override
                    public void accept(VideoInfoDetail videoInfoDetail) throws Exception {
                        if ("success".equals(videoInfoDetail.getMsg())) {
                            // Only the data part is passed on, so the view never sees the msg of a
                            // successful response.
                            view.showVideoInfo(videoInfoDetail.getData());
                        } else {
                            view.showVideoInfoError(videoInfoDetail.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showVideoInfoError(throwable.getMessage());
                    }
                });
        addDisposable("getVideoInfoDetail", dis);
    }

    /**
     * 请求结果不做处理
     */
    public void loadDubInfo(int videoId) {
        // Built inline from the retrofit client rather than through DubApiFactory, and never added
        // to requestTags, so cancelRequest does not name it.
        Disposable disposable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(DubService.class)
                .incrementPlayCount(videoId)
                .compose(RxSchedulers.ioMain())
                .subscribe(result -> {
                }, throwable -> {
                });
        // Registered without a tag. The empty error handler keeps a failed call from reaching
        // RxJava's default error handling, so a failure is simply dropped.
        addDisposable(disposable);
    }

    public void cancelRequest() {
        // Passes every tag collected so far, including tags whose requests have already finished.
        cancelRequests(requestTags.toArray(new String[0]));
    }

    /**
     * 提交评论
     */
    public void commitComment(int videoId, String content, String parentId) {
        // The tag is handed to cancelRequests before a new Disposable is registered under it, so
        // repeated commits pass through the base class's cancel for that tag first.
        cancelRequests("commitComment");
        requestTags.add("commitComment");
        Disposable dis = DubApiFactory.postComment(videoId, content, parentId)
                .subscribe(new Consumer<DubCommentCommitBean>() {
                    @Override
                    public void accept(DubCommentCommitBean dubCommentCommitBean) throws Exception {
                        if ("success".equals(dubCommentCommitBean.getMsg())) {
                            // Only the created comment's data goes to the view.
                            view.showCommitSuccess(dubCommentCommitBean.getData());
                        } else {
                            view.showCommitError(dubCommentCommitBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showCommitError(throwable.getMessage());
                    }
                });
        addDisposable("commitComment", dis);
    }

    /**
     * 点赞
     */
    public void likeWork(int videoId, String type) {
        // Same order as commitComment: cancel by tag first, then record the tag, then register the
        // new request under it.
        cancelRequests("likeWork");
        requestTags.add("likeWork");
        // Built inline with ioMain composed here, while the other loads get their Observable
        // ready-made from an api factory.
        Disposable dis = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(DubService.class)
                .likeWork(videoId, type)
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<DubLikeWorkBean>() {
                    @Override
                    public void accept(DubLikeWorkBean dubLikeWorkBean) throws Exception {
                        if ("success".equals(dubLikeWorkBean.getMsg())) {
                            view.showLikeResult(dubLikeWorkBean);
                        } else {
                            view.showLikeError(dubLikeWorkBean.getMsg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showLikeError(throwable.getMessage());
                    }
                });
        addDisposable("likeWork", dis);
    }

    /**
     * 获取推荐数据
     */
    public void loadRecommendRefreshData(int userId) {
        requestTags.add("getRecommendRefreshData");
        // Calls getPopularVideoNext with userId and answers through showRecommendNext or
        // showRecommendError.
        Disposable dis = RecommendApiFactory.getPopularVideoNext(userId)
                .subscribe(new Consumer<PopularVideoNextBean>() {
                    @Override
                    public void accept(PopularVideoNextBean popularVideoBean) throws Exception {
                        if ("success".equals(popularVideoBean.getMsg())) {
                            view.showRecommendNext(popularVideoBean);
                        } else {
                            view.showRecommendError(popularVideoBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showRecommendError(throwable.getMessage());
                    }
                });
        addDisposable("getRecommendRefreshData", dis);
    }

    /**
     * 获取个人作品列表
     */
    public void loadUserWorkList(int userId, int page, int pageSize, int videoId) {
        requestTags.add("getUserWorkList");
        // videoId is sent along with the paging values, and the whole bean goes to
        // showUserWorkList.
        Disposable dis = DubApiFactory.getUserWorkList(userId, page, pageSize, videoId)
                .subscribe(new Consumer<DubUserWorkListBean>() {
                    @Override
                    public void accept(DubUserWorkListBean userWorkListBean) throws Exception {
                        if ("success".equals(userWorkListBean.getMsg())) {
                            view.showUserWorkList(userWorkListBean);
                        } else {
                            view.showUserWorkListError(userWorkListBean.getMsg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showUserWorkListError(throwable.getMessage());
                    }
                });
        addDisposable("getUserWorkList", dis);
    }

    @Override
    public void cancelRequests(String... tags) {
        super.cancelRequests(tags);
    }
}
