package com.velridex.client.ui.community.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velridex.client.event.DubWorkListDataEvent;
import com.velridex.client.module.community.UserWorkBean;
import com.velridex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The event goes to the default EventBus before the list activity is launched, so the event
 * already exists when that activity starts. Keep this order.
 */
public class CommunityUserWorkFragment$1 implements BaseQuickAdapter.OnItemClickListener {
    public final CommunityUserWorkFragment fragment;

    public CommunityUserWorkFragment$1(CommunityUserWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final UserWorkBean.DataBean bean = (UserWorkBean.DataBean) adapter.getItem(position);
        if (bean == null) { return; }
        // The long id is cast to int. Ids above 2147483647 wrap, for example 2147483648 becomes
        // -2147483648.
        DubWorkListDataEvent dubListDataEvent =
                new DubWorkListDataEvent((int) bean.getId(), 0, true);
        EventBus.getDefault().postSticky(dubListDataEvent);
        CommunityUserWorkFragment.openActivity(fragment, DubFailarmyWorkListActivity.class);
    }
}
