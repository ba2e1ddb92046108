/*
 * Backs a search screen: searchTopics and searchUsers run a keyword search, loadHotTopics fetches
 * a page of hot topics, and follow sends a follow request for a user row. Each kind of result has
 * its own view callback, and errors are split across showLoadError, showUserSearchError,
 * showEmptyMessage and showSearchError. searchUsers and follow share listVersion, so a follow
 * reply updates a row only if no new user search succeeded while it was pending.
 */
package com.velridex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.community.CommunityHotBean;
import com.velridex.client.module.community.CommunityTopicListBean;
import com.velridex.client.module.community.PersonalHomePageListBean;
import com.velridex.client.ui.community.CommunityApiFactory;
import com.velridex.client.ui.community.CommunityService;
import com.velridex.client.ui.community.contract.DynamicSearchListContract;

public class DynamicSearchListPresenter extends BasePresenter<DynamicSearchListContract.View> implements DynamicSearchListContract.Presenter {

    /**
     * Raised on every successful user search, whatever the keyword; it starts at 0.
     */
    private int listVersion;

    public DynamicSearchListPresenter(DynamicSearchListContract.View mView) {
        super(mView);
    }

    public void searchTopics(String keyWord) {

        // The two numeric arguments are fixed here, so the keyword is the only input that changes
        // the request.
        addDisposable(CommunityApiFactory.searchTopics(keyWord, 1, 3)
                .subscribe((CommunityTopicListBean communityTopicListBean) -> {
                            if ("success".equals(communityTopicListBean.getMsg())) {
                                view.showTopics(communityTopicListBean.getData());
                            } else {
                                view.showLoadError(communityTopicListBean.getMsg());
                            }
                        },
                        (Throwable throwable) -> {
                            view.showLoadError(throwable.getMessage());
                        }));
    }

    public void searchUsers(String keyWord) {
        // Uses the same fixed arguments as searchTopics. Failures go to showUserSearchError rather
        // than showLoadError, so topic errors and user errors reach the view separately.
        addDisposable(CommunityApiFactory.searchUsers(keyWord, 1, 3)
                .subscribe((PersonalHomePageListBean personalHomePageListBean) -> {
                            if ("success".equals(personalHomePageListBean.getMsg())) {
                                // Raised before showUsers, so any follow that was started against
                                // the previous result list sees a changed version when its reply
                                // arrives.
                                listVersion++;
                                view.showUsers(personalHomePageListBean.getData());
                            } else {
                                view.showUserSearchError(personalHomePageListBean.getMsg());
                            }
                        },
                        (Throwable throwable) -> {
                            view.showUserSearchError(throwable.getMessage());
                        }));
    }

    /**
     * position is captured at call time and returned on success, so the view can update that row's
     * follow count; if the users were searched again meanwhile, no row is updated.
     */
    public void follow(String userId, final int position) {
        // Example: a follow for row 2 starts at version 1; the user searches again and that search
        // succeeds, making the version 2; the follow's success handler then finds 1 != 2 and
        // leaves row 2 untouched.
        final int version = listVersion;
        addDisposable(CommunityApiFactory.followUser(userId)
                .subscribe((BaseData baseBean) -> {
                            if ("success".equals(baseBean.getMsg())) {
                                if (version == listVersion) {
                                    view.updateFollowCount(position);
                                }
                            } else {
                                // Follow failures are reported even if the user list has changed
                                // since the request started.
                                view.showEmptyMessage(baseBean.getMsg());
                            }
                        },
                        (Throwable throwable) -> {
                            view.showEmptyMessage(throwable.getMessage());
                        }));
    }

    public void loadHotTopics(int page) {
        // The hot topics page is fetched straight from the service rather than through
        // CommunityApiFactory. Non-success messages and thrown errors both go to showSearchError.
        addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(CommunityService.class).getHotTopics(page).compose(RxSchedulers.ioMain())
                .subscribe((CommunityHotBean communityHotBean) -> {
                            if ("success".equals(communityHotBean.getMsg())) {
                                view.showHotTopics(communityHotBean.getData());
                            } else {
                                view.showSearchError(communityHotBean.getMsg());
                            }
                        },
                        (Throwable throwable) -> {
                            view.showSearchError(throwable.getMessage());
                        }));
    }
}
