package com.velridex.client.ui.community.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.velridex.client.R;
import com.velridex.client.module.community.PersonalHomePageBean;
import com.velridex.client.ui.community.presenter.CommunityUserSubPresenter;
import com.velridex.client.utils.ShowPopWinowUtil;

/**
 * This handles only the follow button in each row; other child views are ignored. Nothing happens
 * before the presenter exists.
 */
public class CommunityUserSubFragment$2 implements BaseQuickAdapter.OnItemChildClickListener {
    public final CommunityUserSubFragment fragment;

    public CommunityUserSubFragment$2(CommunityUserSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final PersonalHomePageBean bean =
                (PersonalHomePageBean) adapter.getItem(position);
        if (bean == null) { return; }
        if ((view.getId() == R.id.bt_follow)) {
            if ((CommunityUserSubFragment.presenterOf(fragment) != null)) {


                    // For a user who is already followed, the request waits for the popup. Only
                    // the popup's cancel-button callback sends it; the commit callback does
                    // nothing.
                    if (bean.isFollow()) {
                        // The context is cast to MvpBaseActivity, so the host must be one.
                        // ll_empty is passed as the popup's view argument.
                        ShowPopWinowUtil.showAlrtPopup((MvpBaseActivity) fragment.getContext(), fragment.ll_empty, fragment.getString(R.string.follow_dialog_title), fragment.getString(R.string.follow_dialog_tip),
                                fragment.getString(R.string.follow_dialog_bt_1), fragment.getString(R.string.follow_dialog_bt_2),
                                new ShowPopWinowUtil.OnDialogButtonClickListener() {
                                    @Override
                                    public void onCommitButtonClick() {
                                    }

                                    @Override
                                    public void onCancelButtonClick() {
                                        ((CommunityUserSubPresenter) CommunityUserSubFragment.presenterFor(fragment)).follow(bean.getUid(), position);
                                    }
                                });
                    } else {
                        // A user not yet followed is sent at once, with no popup.
                        fragment.presenter.follow(bean.getUid(), position);
                    }

            }
        }
    }
}
