package com.velridex.client.ui.community.activity;

import android.view.View;

import com.velridex.client.utils.ShowPopWinowUtil;

public class CommunityCommentDetailActivity$6 implements View.OnClickListener {
    public final CommunityCommentDetailActivity activity;

    public CommunityCommentDetailActivity$6(CommunityCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Deleting needs a second confirm in the popup. The sheet closes at once, and the delete
        // uses commentId and clickedPosition as they stand at confirm time.
        ShowPopWinowUtil.showAlrtPopup(activity.getActivity(), activity.iv_avatar, "是否删除该回复？", "取消", "确定", () -> {
            if (CommunityCommentDetailActivity.getPresenter(activity) != null)
                activity.presenter.deleteComment(Integer.parseInt(activity.commentId), activity.clickedPosition);
        });
        activity.moreDialog.dismiss();
    }
}
