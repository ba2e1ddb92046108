/*
 * Fetches one page of a user's works and hands it to the view. loadUserWork passes userId, page
 * and size straight to getUserWorks. A reply whose message is exactly "success" delivers its data
 * to showWorks, while any other message, a null one, or a thrown error goes to showLoadError. No
 * state is kept between calls, so the caller tracks which page to ask for next.
 */
package com.velridex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.community.UserWorkBean;
import com.velridex.client.ui.community.CommunityService;
import com.velridex.client.ui.community.contract.CommunityUserWorkContract;

public class CommunityUserWorkPresenter extends BasePresenter<CommunityUserWorkContract.View> implements CommunityUserWorkContract.Presenter {

    public CommunityUserWorkPresenter(CommunityUserWorkContract.View mView) {
        super(mView);
    }

    public void loadUserWork(String userId, int page, int size) {

        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
                .create(CommunityService.class)
                .getUserWorks(userId, page, size)
                .compose(RxSchedulers.ioMain())
                .subscribe((UserWorkBean userWorkBean) -> {
                            if ("success".equals(userWorkBean.getMsg())) {
                                view.showWorks(userWorkBean.getData());
                            } else {
                                view.showLoadError(userWorkBean.getMsg());
                            }
                        },
                        (Throwable throwable) -> {
                            view.showLoadError(throwable.getMessage());
                        }));
    }
}
