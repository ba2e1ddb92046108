/*
 * Feeds a list of dynamics: it loads one page from the source picked by type and topic, and it
 * likes, follows, deletes and counts views for items in that list. Every request is registered
 * through addDisposable. Only loadCommunityList uses the keyed form, paired with cancelRequests on
 * the same key. Requests come either through CommunityApiFactory or from a CommunityService built
 * on ApiClient's DEFAULT Retrofit with RxSchedulers.ioMain() added. Positions passed in are handed
 * back to the view untouched, and the presenter holds no list of its own.
 */
package com.velridex.client.ui.community.presenter;

import android.text.TextUtils;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.community.CommunityListBean;
import com.velridex.client.ui.community.CommunityApiFactory;
import com.velridex.client.ui.community.CommunityService;
import com.velridex.client.ui.community.contract.CommunityListContract;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class CommunityListPresenter extends BasePresenter<CommunityListContract.View> implements CommunityListContract.Presenter {
    public CommunityListPresenter(CommunityListContract.View view) {
        super(view);
    }

    /**
     * position is passed unchanged to onFollowToggled on success.
     */
    @Override
    public void followUser(String uid,final int position) {
        // uid is sent unchanged. Apart from its message, the response body is not read, so the
        // view learns of the change only through onFollowToggled with the caller's position.
        addDisposable(CommunityApiFactory.followUser(uid)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData followStatusBean) throws Exception {
                        if ("success".equals(followStatusBean.getMsg())) {
                            view.onFollowToggled(position);
                        } else {
                            view.showToast(followStatusBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showToast(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void loadCommunityList(int type, int queryTopicId, String query, String topic, int page, int pageSize) {
        // A non-empty topic always takes precedence and runs searchDynamics, with type still sent.
        // Otherwise type selects the source. Types 0 and 1 load getTopicDynamics and
        // getTopicHotDynamics, both by queryTopicId. Type 3 loads getFollowDynamics. Types 4
        // and 5 load getUserDynamics and getUserLikedDynamics, both by query. Any other value, 2
        // included, falls back to getRecommendDynamics. For example, type 4 with an empty topic
        // loads getUserDynamics for query.
        Observable<CommunityListBean> observable = !TextUtils.isEmpty(topic) ? // 根据关键字搜索
                ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                        .create(CommunityService.class).searchDynamics(type, topic, page, pageSize)
                        .compose(RxSchedulers.<CommunityListBean>ioMain())
                :
                (type != 0) ?
                        (type != 1) ?
                                (type != 3) ? (type != 4) ? (type != 5) ?
                                        ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                                                .create(CommunityService.class).getRecommendDynamics(page, pageSize)
                                                .compose(RxSchedulers.<CommunityListBean>ioMain())
                                        :
                                        ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                                                .create(CommunityService.class).getUserLikedDynamics(query, page, pageSize)
                                                .compose(RxSchedulers.<CommunityListBean>ioMain())
                                        :
                                        ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                                                .create(CommunityService.class).getUserDynamics(query, page, pageSize)
                                                .compose(RxSchedulers.<CommunityListBean>ioMain())
                                        :
                                        ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                                                .create(CommunityService.class).getFollowDynamics(page, pageSize)
                                                .compose(RxSchedulers.<CommunityListBean>ioMain())
                                :
                                ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                                        .create(CommunityService.class).getTopicHotDynamics(queryTopicId, page, pageSize)
                                        .compose(RxSchedulers.<CommunityListBean>ioMain())
                        :
                        ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                                .create(CommunityService.class).getTopicDynamics(queryTopicId, page, pageSize)
                                .compose(RxSchedulers.<CommunityListBean>ioMain());
        // A newer request (a refresh while the opening load is on its way) replaces the older one,
        // so that no page is shown twice.
        cancelRequests("loadCommunityList");
        // The key here matches the one given to cancelRequests just above. Both strings must stay
        // identical for the pairing to hold.
        addDisposable("loadCommunityList", observable.subscribe(new Consumer<CommunityListBean>() {
            @Override
            public void accept(CommunityListBean dynamicListBean) throws Exception {
                // A non-success message and a thrown error both go to showRefreshError, so one
                // view method covers every failed page load, whichever source the page came from.
                if ("success".equals(dynamicListBean.getMsg())) {
                    view.showDynamics(dynamicListBean.getData());
                } else {
                    view.showRefreshError(dynamicListBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showRefreshError(throwable.getMessage());
            }
        }));
    }

    /**
     * On success only stopRefresh is called, and no id or position is returned to the view.
     * Failures go to showEmptyMessage with the response message or the error's message.
     */
    public void deleteDynamic(int id ) {
        addDisposable(CommunityApiFactory.deleteDynamic(id).subscribe(new Consumer<BaseData>() {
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
    public void addViewCount(int id) {
        // Neither the response nor an error reaches the view. An error consumer is still given
        // because, in RxJava, subscribing without one sends errors to the global handler as
        // OnErrorNotImplementedException.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
            .create(CommunityService.class).addViewCount(id)
            .compose(RxSchedulers.<BaseData>ioMain())
            .subscribe(new Consumer<BaseData>() {
        @Override
        public void accept(BaseData baseData) throws Exception {
            _accept();
        }

        // Has no body, and both success callbacks end here, so any result of the view-count
        // request is dropped.
        public void _accept() {
        }
    }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            _accept();

        }

        // Has the same empty body as the success side's _accept. The two are separate methods of
        // separate anonymous classes.
        public void _accept() {

        }
    }));
    }

    /**
     * Sends id to likeDynamic. On success position is passed back to onLikeToggled.
     */
    @Override
    public void likeItem(int id, final int position) {
        addDisposable(CommunityApiFactory.likeDynamic(id).subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData followStatusBean) throws Exception {
                if ("success".equals(followStatusBean.getMsg())) {
                    // Only the position goes back; the view must flip the like state of its own
                    // item at that index.
                    view.onLikeToggled(position);
                } else {
                    view.showLoadError(followStatusBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showLoadError(throwable.getMessage());
            }
        }));
    }
}
