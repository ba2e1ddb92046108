/*
 * Fetches the experience data, the class list and the online status from the server and hands each
 * result to the bound view. The three loaders follow the same path: build an Rx request, subscribe
 * to it, and register the subscription through addDisposable. A response whose msg equals
 * "success" goes to the matching view callback. Any other msg, and any stream error, goes to
 * view.showMessage. The loaders share no state besides the view and can be called in any order.
 */
package com.client.ytkorean.module_experience.ui.experience;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.module_experience.api.ExpApiFactory;
import com.client.ytkorean.module_experience.api.ExpService;

import io.reactivex.functions.Consumer;

public class ExperiencePresenter extends BasePresenter<ExperienceConstract.View>
        implements ExperienceConstract.Presenter {

    public ExperiencePresenter(ExperienceConstract.View view) {
        super(view);
    }

    /**
     * The request comes ready-made from ExpApiFactory, so unlike the two loaders below no
     * RxSchedulers transformer is composed in here.
     */
    public void loadExperience() {
        addDisposable(ExpApiFactory.fetchExperience().subscribe(t -> {
            // Putting the literal first keeps a null msg from throwing: it falls to the else
            // branch and is passed to showMessage as is.
            if ("success".equals(t.getMsg())) {
                view.onOrderResult(t);
            } else {
                view.showMessage(t.getMsg());
            }
        }, e -> view.showMessage(e.getMessage())));
    }

    /**
     * 获取课程列表
     */
    public void loadClassList() {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ExpService.class)
                .getClassList()
                .compose(RxSchedulers.ioMain())
                .subscribe(bean -> {
                    if ("success".equals(bean.getMsg())) {
                        view.showClassList(bean);
                    } else {
                        view.showMessage(bean.getMsg());
                    }
                }, e -> {
                    view.showMessage(e.getMessage());
                }));
    }

    /**
     * 判断是否在线
     */
    public void loadOnlineStatus() {
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(ExpService.class)
                .getOnlineStatus()
                .compose(RxSchedulers.ioMain())
                .subscribe(new Consumer<OnlineStatusBean>() {
                    @Override
                    public void accept(OnlineStatusBean bean) {
                        if ("success".equals(bean.getMsg())) {
                            view.updateOnlineStatus(bean);
                        } else {
                            view.showMessage(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        view.showMessage(e.getMessage());
                    }
                }));
    }
}
