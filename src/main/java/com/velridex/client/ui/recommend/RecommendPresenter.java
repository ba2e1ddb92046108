/*
 * Requests the user's message count and passes a successful response that carries data to the
 * recommend view.
 */
package com.velridex.client.ui.recommend;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.velridex.client.ui.my.MeApiFactory;

import unnamed.ErrorVoidConsumer;

public class RecommendPresenter extends BasePresenter<RecommendConstract.View> implements RecommendConstract.Presenter {

    public RecommendPresenter(RecommendConstract.View view) {
        super(view);
    }

    /**
     * 获取用户的消息数量
     */
    public void loadUserMessageCount(int type) {
        addDisposable( MeApiFactory.getUserMessageCount(type).subscribe(bean -> {
            if ("success".equals(bean.getMsg())) {
                // A "success" response without data, any other msg, and any error all end without
                // a view callback; errors go to ErrorVoidConsumer.INSTANCE.
                if (bean.getData() != null) {
                    view.showMessageCount(bean);
                }
            }
        }, ErrorVoidConsumer.INSTANCE));
    }

}
