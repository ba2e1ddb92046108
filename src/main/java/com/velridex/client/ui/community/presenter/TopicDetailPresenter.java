/*
 * Loads one community topic by id and sends a subscribe request for it, passing each outcome to
 * the bound view. Each call builds a service from the API client on the new base URL, moves the
 * request to IO and delivery to the main thread through RxSchedulers.ioMain, and registers the
 * subscription with addDisposable so the base presenter can release it. A reply counts as success
 * only when its msg equals "success" exactly. Any other msg, including null, and any stream error
 * reach the view's error method as text.
 */
package com.velridex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.community.CommunityTopicDetailBean;
import com.velridex.client.ui.community.CommunityService;
import com.velridex.client.ui.community.contract.TopicDetailContract;

import io.reactivex.functions.Consumer;

// 话题详情Presenter
public class TopicDetailPresenter extends BasePresenter<TopicDetailContract.View> implements TopicDetailContract.Presenter {

    public TopicDetailPresenter(TopicDetailContract.View view) {
        super(view);
    }

    /**
     * Each call starts a fresh request and this method cancels no earlier one, so two quick calls
     * can both reach showTopic, in the order their replies arrive.
     */
    public void loadTopicDetail(int topicId) {
        addDisposable(ApiClient.getDefault(BaseHttpUrl.BaseURL.NEW_BASE_URL)
                .create(CommunityService.class)
                .getTopicDetail(topicId)
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<CommunityTopicDetailBean>() {
                    @Override
                    public void accept(CommunityTopicDetailBean communityTopicDetailBean) throws Exception {
                        // Calling equals on the literal means a null msg is treated as failure
                        // instead of throwing, and it reaches showLoadError as null.
                        if ("success".equals(communityTopicDetailBean.getMsg())) {
                            view.showTopic(communityTopicDetailBean.getData());
                        } else {
                            view.showLoadError(communityTopicDetailBean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Throwable.getMessage can return null, so the view must accept a null
                        // error text.
                        view.showLoadError(throwable.getMessage());
                    }
                }));

    }

    /**
     * A "success" reply goes to onSubscribeToggled rather than a reload; any other message goes
     * to showSubscribeError.
     */
    public void subscribeTopic(int topicId) {
        // Same pipeline as loadTopicDetail, but the reply is a plain BaseData with no topic
        // payload, so the view can only learn that the request succeeded or failed.
        addDisposable(ApiClient.getDefault(BaseHttpUrl.BaseURL.NEW_BASE_URL)
                .create(CommunityService.class)
                .subscribeTopic(topicId)
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData bean) throws Exception {
                        if ("success".equals(bean.getMsg())) {
                            view.onSubscribeToggled();
                        } else {
                            view.showSubscribeError(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showSubscribeError(throwable.getMessage());
                    }
                }));
    }
}
