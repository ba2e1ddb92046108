/*
 * Searches users page by page and sends follow requests, keeping follow results from landing on
 * the wrong row after a reload. The listVersion field links the two methods. A successful
 * first-page search increments it, and followUser captures it before sending the request. A follow
 * reply that arrives after a new first page has loaded therefore does not update a row index that
 * may now point at another user. All subscriptions are registered with addDisposable.
 */
package com.velridex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.velridex.client.module.community.PersonalHomePageListBean;
import com.velridex.client.ui.community.CommunityApiFactory;
import com.velridex.client.ui.community.contract.UserSearchListContract;

import io.reactivex.functions.Consumer;

public class UserSearchListPresenter extends BasePresenter<UserSearchListContract.View> implements UserSearchListContract.Presenter {

    /**
     * Counts successful first-page searches and starts at 0. For example, page 1 loads and the
     * field becomes 1, a follow captures 1, then page 1 loads again and the field becomes 2, so
     * the follow reply compares 1 with 2 and skips updateFollowCount.
     */
    private int listVersion;

    public UserSearchListPresenter(UserSearchListContract.View view) {
        super(view);
    }

    public void searchUsers(String searchContent, int currentPage, int limitPage) {
        addDisposable(CommunityApiFactory.searchUsers(searchContent, currentPage, limitPage)
                .subscribe(new Consumer<PersonalHomePageListBean>() {
                    @Override
                    public void accept(PersonalHomePageListBean bean) throws Exception {
                        if ("success".equals(bean.getMsg())) {
                            // Only a successful page 1 increments the version. Loading page 2 or
                            // later, or a failed page 1, leaves pending follow replies valid.
                            if (currentPage == 1) {
                                listVersion++;
                            }
                            view.showUsers(bean.getData());
                        } else {
                            view.showUserSearchError(bean.getMsg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showUserSearchError(throwable.getMessage());
                    }
                }));
    }

    /**
     * The callback returns position unchanged when the reply arrives. If the list was reloaded from
     * its first page in the meantime, no row is updated.
     */
    public void followUser(String uid, int position) {
        // The version is captured when the request is sent, not when the reply arrives, which is
        // what lets the callback detect a reload that happened in between.
        final int version = listVersion;
        addDisposable(CommunityApiFactory.followUser(uid)
                .subscribe(new Consumer<BaseData>() {
                    @Override
                    public void accept(BaseData bean) throws Exception {
                        if ("success".equals(bean.getMsg())) {
                            if (version == listVersion) {
                                view.updateFollowCount(position);
                            }
                        } else {
                            // Failure messages are shown whatever the version, so a stale follow
                            // that failed still reports its error.
                            view.showEmptyMessage(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.showEmptyMessage(throwable.getMessage());
                    }
                }));
    }
}
