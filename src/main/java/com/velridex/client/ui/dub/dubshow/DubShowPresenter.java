/*
 * Fetches the subtitles of one dub item over the network and hands them to the dub show view.
 */
package com.velridex.client.ui.dub.dubshow;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.ui.dub.DubService;

import unnamed.ThrowableSilentConsumer;

public class DubShowPresenter extends BasePresenter<DubShowConstract.View> implements DubShowConstract.Presenter {
    public DubShowPresenter(DubShowConstract.View view) {
        super(view);
    }

    /**
     * The id is turned into its decimal string for getSubtitles, and the subscription is passed to
     * addDisposable so the base presenter holds it.
     */
    public void loadSubtitles(int id) {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(DubService.class)
                .getSubtitles(id + "")
                .compose(RxSchedulers.ioMain())
                .subscribe(subtitleBean -> {
                    // The view is called only when msg is exactly "success" and data is non-null;
                    // any other reply, and any error routed to ThrowableSilentConsumer.INSTANCE,
                    // leaves the view untouched.
                    if ("success".equals(subtitleBean.getMsg())) {
                        if (subtitleBean.getData() != null) {
                            view.showSubtitles(subtitleBean);
                        }
                    }
                }, ThrowableSilentConsumer.INSTANCE));
    }
}
