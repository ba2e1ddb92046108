package com.velridex.client.ui.community.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velridex.client.module.community.PersonalHomePageBean;
import com.velridex.client.ui.my.userinfo.PersonalHomepageActivity;

/**
 * This opens the personal homepage of the tapped user. A position with no item is ignored.
 */
public class CommunityUserSubFragment$3 implements BaseQuickAdapter.OnItemClickListener {
    public final CommunityUserSubFragment fragment;

    public CommunityUserSubFragment$3(CommunityUserSubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final PersonalHomePageBean bean =
                (PersonalHomePageBean) adapter.getItem(position);
        if (bean == null) { return; }
        PersonalHomepageActivity.start(fragment.getContext(), bean.getUid());
    }
}
