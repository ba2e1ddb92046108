/*
 * Runs topic searches through CommunityApiFactory.searchTopics and sends results to the view
 * through two separate pairs of callbacks. Keyword searches report through showTopics and
 * showEmptyMessage, while the default list reports through showSearchResults and showSearchError.
 * Both register with addDisposable, and an exact "success" msg is the only success test.
 */
package com.velridex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.velridex.client.module.community.CommunityTopicListBean;
import com.velridex.client.ui.community.CommunityApiFactory;
import com.velridex.client.ui.community.contract.TopicSearchListContract;

import io.reactivex.functions.Consumer;

public class TopicSearchListPresenter extends BasePresenter<TopicSearchListContract.View> implements TopicSearchListContract.Presenter {
    public TopicSearchListPresenter(TopicSearchListContract.View view) {
        super(view);
    }

    /**
     * currentPage and limitPage pass through unchanged; for example ("abc", 2, 10) asks for the
     * second page of ten matches.
     */
    public void searchTopics(String searchContent, int currentPage, int limitPage) {
        addDisposable(CommunityApiFactory.searchTopics(searchContent, currentPage, limitPage)
                .subscribe(new Consumer<CommunityTopicListBean>() {
                    @Override
                    public void accept(CommunityTopicListBean bean) throws Exception {
                        if ("success".equals(bean.getMsg())) {
                            view.showTopics(bean.getData());
                        } else {
                            // A failure text is shown through the empty-state method, so a failed
                            // search and a server error message look the same to the view.
                            view.showEmptyMessage(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showEmptyMessage(throwable.getMessage());
                    }
                }));
    }

    /**
     * Sends the same request that searchTopics("", 1, 10) would, but routes the outcome to
     * showSearchResults and showSearchError so the view can keep this default list apart from
     * keyword results.
     */
    public void loadRecommendedTopics() {
        // 以空关键词加载第一页话题
        addDisposable(CommunityApiFactory.searchTopics("",1,10)
        .subscribe(new Consumer<CommunityTopicListBean>() {
            @Override
            public void accept(CommunityTopicListBean bean) throws Exception {
                if ("success".equals(bean.getMsg())) {

                    view.showSearchResults(bean.getData());
                }else{
                    view.showSearchError(bean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showSearchError(throwable.getMessage());
            }
        }));
    }
}
