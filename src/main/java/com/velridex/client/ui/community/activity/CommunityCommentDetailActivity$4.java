package com.velridex.client.ui.community.activity;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.utils.KeyboardUtils;
import com.velridex.client.R;
import com.velridex.client.module.community.CommentReplyBean;

public class CommunityCommentDetailActivity$4 implements BaseQuickAdapter.OnItemClickListener {
    public final CommunityCommentDetailActivity activity;

    public CommunityCommentDetailActivity$4(CommunityCommentDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Tapping a reply makes it the reply target. The hint uses the user name, or the user id if
     * there is no name. If both are empty, the hint and replyToUserId keep their old values, but
     * replyToCommentId is still overwritten.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        CommentReplyBean item = (CommentReplyBean) baseQuickAdapter.getItem(position);
        if (item == null) return;
        String userName = "";
        if (!TextUtils.isEmpty(item.getUserName())) {
            userName = item.getUserName();
        }
        if (!TextUtils.isEmpty(item.getUserId())) {
            if (TextUtils.isEmpty(userName)) {
                userName = item.getUserId();
            }
            activity.replyToUserId = item.getUserId();
        }
        if (!TextUtils.isEmpty(userName)) {
            activity.et.setHint(activity.getString(R.string.community_dynamic_details_hint_3, userName));
        }
        KeyboardUtils.showInput(activity, activity.et);
        activity.replyToCommentId = item.getId();
    }
}
