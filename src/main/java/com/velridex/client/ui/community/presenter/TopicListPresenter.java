/*
 * Requests one page of the topic list through CommunityApiFactory and hands either the topics or
 * an error text to the view. The subscription is registered with addDisposable so the base
 * presenter can release it. A reply is a success only when its msg is exactly "success".
 */
package com.velridex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.velridex.client.module.community.CommunityTopicListBean;
import com.velridex.client.ui.community.CommunityApiFactory;
import com.velridex.client.ui.community.contract.TopicListContract;

import io.reactivex.functions.Consumer;

public class TopicListPresenter extends BasePresenter<TopicListContract.View> implements TopicListContract.Presenter {
    public TopicListPresenter(TopicListContract.View view) {
        super(view);
    }

    /**
     * page and isAttention are passed unchanged to the factory, which decides what they mean in
     * the request.
     */
    public void loadTopicList(int page, int isAttention) {
        addDisposable(CommunityApiFactory.getTopicList(page, isAttention).subscribe(new Consumer<CommunityTopicListBean>() {
            @Override
            public void accept(CommunityTopicListBean communityTopicListBean) throws Exception {

                // A null msg counts as failure without throwing, because equals is called on the
                // literal.
                if ("success".equals(communityTopicListBean.getMsg())) {

                    view.showTopics(communityTopicListBean.getData());
                } else {
                    view.showLoadListError(communityTopicListBean.getMsg());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Stream errors and server failure messages both go to showLoadListError, so the
                // view cannot tell them apart.
                view.showLoadListError(throwable.getMessage());
            }
        }));
    }
}
