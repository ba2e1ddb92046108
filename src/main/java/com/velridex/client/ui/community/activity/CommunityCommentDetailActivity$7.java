package com.velridex.client.ui.community.activity;

import android.view.View;

import com.client.ytkorean.library_base.base.activity.BaseActivity;

public class CommunityCommentDetailActivity$7 implements View.OnClickListener {
    public final CommunityCommentDetailActivity activity;

    public CommunityCommentDetailActivity$7(CommunityCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseActivity activity1 = activity.getActivity();
        CommunityCommentDetailActivity communityCommentDetailActivity = activity;
        // Opens the report screen with the stored type and id, then closes the sheet.
        CommunityReportActivity.start(activity1, communityCommentDetailActivity.reportType, communityCommentDetailActivity.commentId);
        activity.moreDialog.dismiss();
    }
}
