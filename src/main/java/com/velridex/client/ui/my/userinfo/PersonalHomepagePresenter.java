/*
 * Loads a user's homepage details and sends follow requests by uid, reporting each result to
 * PersonalHomepageContract.View. Both methods follow one pattern. Each subscribes to a network
 * observable and passes the subscription to addDisposable. It calls the success callback only when
 * the response msg equals "success", and the matching error callback otherwise, passing either the
 * response msg or the throwable's message.
 */
package com.velridex.client.ui.my.userinfo;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.community.PersonalHomePageDetailBean;
import com.velridex.client.ui.community.CommunityApiFactory;
import com.velridex.client.ui.community.CommunityService;

import io.reactivex.functions.Consumer;

public class PersonalHomepagePresenter extends BasePresenter<PersonalHomepageContract.View> implements PersonalHomepageContract.Presenter {
    public PersonalHomepagePresenter(PersonalHomepageContract.View view) {
        super(view);
    }

    /**
     * onFollowSuccess is called with no payload. A null or any other msg goes to showFollowError
     * unchanged. A failed request passes e.getMessage(), which can be null.
     */
    public void toggleFollow(String uid) {
        addDisposable(CommunityApiFactory.followUser(uid).subscribe(new Consumer<BaseData>() {
            @Override
            public void accept(BaseData baseData) {
                if ("success".equals(baseData.getMsg())) {
                    PersonalHomepagePresenter.this.view.onFollowSuccess();
                } else {
                    PersonalHomepagePresenter.this.view.showFollowError(baseData.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                PersonalHomepagePresenter.this.view.showFollowError(e.getMessage());
            }
        }));
    }

    public void loadDetail(String uid) {
        // Unlike toggleFollow, this method builds CommunityService from the base-URL Retrofit
        // client itself and applies RxSchedulers.ioMain() before subscribing.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.baseUrl).create(CommunityService.class).getPersonalHomePage(uid).compose(RxSchedulers.ioMain()).subscribe(new Consumer<PersonalHomePageDetailBean>() {
            @Override
            public void accept(PersonalHomePageDetailBean personalHomePageDetailBean) {
                if ("success".equals(personalHomePageDetailBean.getMsg())) {
                    // Only the data part reaches the view, passed as is, so a success response
                    // without data hands null to onDetailLoaded.
                    PersonalHomepagePresenter.this.view.onDetailLoaded(personalHomePageDetailBean.getData());
                } else {
                    PersonalHomepagePresenter.this.view.showDetailError(personalHomePageDetailBean.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                PersonalHomepagePresenter.this.view.showDetailError(e.getMessage());
            }
        }));
    }
}
