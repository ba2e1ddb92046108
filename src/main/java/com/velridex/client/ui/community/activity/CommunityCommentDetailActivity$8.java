package com.velridex.client.ui.community.activity;

import android.view.View;

public class CommunityCommentDetailActivity$8 implements View.OnClickListener {
    public final CommunityCommentDetailActivity activity;

    public CommunityCommentDetailActivity$8(CommunityCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cancel only closes the sheet. The stored ids stay set.
        activity.moreDialog.dismiss();
    }
}
