/*
 * Loads a user's follow or fans list page by page and sends follow requests for rows in that list.
 * The listVersion counter ties the two together: loadUserList raises it on each successful
 * first-page load, and follow compares the value it captured at start with the current one before
 * telling the view to update a row. Every outcome reaches the view only through the subscription
 * callbacks, and each subscription goes through addDisposable.
 */
package com.velridex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.community.PersonalHomePageListBean;
import com.velridex.client.ui.community.CommunityApiFactory;
import com.velridex.client.ui.community.CommunityService;
import com.velridex.client.ui.community.contract.CommunityUserSubContract;

import io.reactivex.Observable;

public class CommunityUserSubPresenter extends BasePresenter<CommunityUserSubContract.View> implements CommunityUserSubContract.Presenter {

    /**
     * Counts successful reloads from page 1, starting at 0 and only ever increasing, so equality
     * with a captured value means no such reload finished in between.
     */
    private int listVersion;

    public CommunityUserSubPresenter(CommunityUserSubContract.View mView) {
        super(mView);
    }

    /**
     * position is captured when the request starts and handed back unchanged, so the view can
     * update the matching row; if the list was reloaded from its first page meanwhile, no row is.
     */
    public void follow(String userId, final int position) {
        // Example: a follow starts while the version is 2; a page-1 reload then succeeds and makes
        // it 3; when the follow reply arrives, 2 != 3, so updateFollowCount is skipped.
        final int version = listVersion;
        addDisposable(CommunityApiFactory.followUser(userId)
                .subscribe((BaseData baseBean) -> {
                            if ("success".equals(baseBean.getMsg())) {
                                if (version == listVersion) {
                                    view.updateFollowCount(position);
                                }
                            } else {
                                // Failure messages are shown whatever the version, because they do
                                // not refer to a row.
                                view.showToast(baseBean.getMsg());
                            }
                        },
                        (Throwable throwable) -> {
                            view.showToast(throwable.getMessage());
                        }));
    }

    public void loadUserList(int type, String userId, int page, int size) {

        Observable<PersonalHomePageListBean> observable;
        // Type 0 (the first tab, "following") loads the follow list; any other value loads the
        // fans list.
        if (type == 0) {
            observable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(CommunityService.class).getFollowList(userId, page, size).compose(RxSchedulers.ioMain());
        } else {
            observable = ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(CommunityService.class).getFansList(userId, page, size).compose(RxSchedulers.ioMain());
        }
        addDisposable(observable
                .subscribe((PersonalHomePageListBean communityListBean) -> {
                            if ("success".equals(communityListBean.getMsg())) {
                                // Only a successful page-1 load raises the version. Loading page 2
                                // or later, or a failed load of any page, leaves the positions
                                // held by pending follow requests in force.
                                if (page == 1) {
                                    listVersion++;
                                }
                                view.showUsers(communityListBean.getData());
                            } else {
                                view.showLoadError(communityListBean.getMsg());
                            }
                        },
                        (Throwable throwable) -> {
                            view.showLoadError(throwable.getMessage());
                        }));
    }
}
