/*
 * Binds a view of CommunityUserContract to the base presenter; it adds no requests or state of its
 * own.
 */
package com.velridex.client.ui.community.presenter;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.velridex.client.ui.community.contract.CommunityUserContract;

public class CommunityUserPresenter extends BasePresenter<CommunityUserContract.View> implements CommunityUserContract.Presenter {

    public CommunityUserPresenter(CommunityUserContract.View mView) {
        super(mView);
    }
}
