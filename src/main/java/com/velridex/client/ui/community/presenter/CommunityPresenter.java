/*
 * Serves the main community screen: the unread message count, clock-in status, the topic list and
 * submitting a dynamic. Each call starts one request, registers it through addDisposable and
 * reports to the view. loadMessageCount goes through MeApiFactory rather than CommunityApiFactory.
 * submitDynamic builds CommunityService on ApiClient's DEFAULT Retrofit with
 * RxSchedulers.ioMain(). The methods share no fields, and the shown code imposes no order between
 * them.
 */
package com.velridex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.community.ClockData;
import com.velridex.client.module.community.CommunityDetailBean;
import com.velridex.client.module.community.CommunityTopicListBean;
import com.velridex.client.ui.community.CommunityApiFactory;
import com.velridex.client.ui.community.CommunityService;
import com.velridex.client.ui.community.contract.CommunityContract;
import com.velridex.client.ui.my.MeApiFactory;

import io.reactivex.functions.Consumer;

import unnamed.ErrorSwallowConsumer;

public class CommunityPresenter extends BasePresenter<CommunityContract.View> implements CommunityContract.Presenter {


    public CommunityPresenter(CommunityContract.View view) {
        super(view);
    }

    @Override
    public void loadMessageCount(int userId) {
        // Only a "success" message with non-null data updates the view. Any other reply leaves the
        // view unchanged, and errors go to ErrorSwallowConsumer.INSTANCE rather than to the view.
        addDisposable(MeApiFactory.getUserMessageCount(userId)
                .subscribe(messageCountBean -> {
                    if ("success".equals(messageCountBean.getMsg()) && null != messageCountBean.getData()) {
                        // The whole bean, not getData(), is handed over, so the view reads the
                        // count from it.
                        view.showUnreadCount(messageCountBean);
                    }
                }, ErrorSwallowConsumer.INSTANCE));
    }

    @Override
    public void loadClockData() {
        addDisposable(CommunityApiFactory.getClockStatus().subscribe(new Consumer<ClockData>() {
            @Override
            public void accept(ClockData dynamicListBean) throws Exception {
                if ("success".equals(dynamicListBean.getMsg())) {
                    // As with the message count, the whole ClockData goes to the view. A
                    // non-success message, or an error, calls hideClockIn with that text instead.
                    view.showClockStatus(dynamicListBean);
                } else {
                    view.hideClockIn(dynamicListBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.hideClockIn(throwable.getMessage());
            }
        }));
    }

    @Override
    public void loadTopics() {
        // The arguments 1 and 6 are fixed, so every call sends the same request whatever was
        // loaded before.
        addDisposable(CommunityApiFactory.getTopicList(1, 6).subscribe(new Consumer<CommunityTopicListBean>() {
            @Override
            public void accept(CommunityTopicListBean bean) throws Exception {
                if ("success".equals(bean.getMsg())) {
                    view.showTopics(bean.getData());
                } else {
                    view.showToast(bean.getMsg());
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
    public void submitDynamic(String storyContentText, int publishType, int topicId, String publishTimeText, int tempId, int userId, long ts) {
        // All seven arguments, ts included, are passed through unchanged. The presenter does not
        // read or check any of them.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.DEFAULT)
                .create(CommunityService.class)
                .submitDynamic(storyContentText, publishType, topicId,publishTimeText,tempId,userId,ts)
                .compose(RxSchedulers.<CommunityDetailBean>ioMain())
                .subscribe(new Consumer<CommunityDetailBean>() {
                    @Override
                    public void accept(CommunityDetailBean matchesListBean) throws Exception {
                        if ("success".equals(matchesListBean.getMsg())) {
                            // On success getData() goes to onPublishSuccess. A different message
                            // or an error goes to showUploadError, so each submission ends in
                            // exactly one of the two.
                            view.onPublishSuccess(matchesListBean.getData());
                        } else {
                            view.showUploadError(matchesListBean.getMsg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showUploadError(throwable.getMessage());

                    }
                }));
    }
}
