package com.velridex.client.ui.community.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velridex.client.module.community.CommunityTopicBean;
import com.velridex.client.ui.community.activity.TopicDetailActivity;

public class CommunityTopicItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final CommunityFragment fragment;

    public CommunityTopicItemClickListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommunityTopicBean topic = (CommunityTopicBean) adapter.getItem(position);
        if (topic == null) {
            return;
        }
        TopicDetailActivity.launch(fragment.context, topic.getId());
    }
}
