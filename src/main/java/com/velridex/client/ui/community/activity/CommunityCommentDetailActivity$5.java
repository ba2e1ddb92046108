package com.velridex.client.ui.community.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.constants.Constants;
import com.velridex.client.R;
import com.velridex.client.module.community.CommentReplyBean;
import com.velridex.client.ui.my.userinfo.PersonalHomepageActivity;

public class CommunityCommentDetailActivity$5 implements BaseQuickAdapter.OnItemChildClickListener {
    public final CommunityCommentDetailActivity activity;

    public CommunityCommentDetailActivity$5(CommunityCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        CommentReplyBean item = (CommentReplyBean) baseQuickAdapter.getItem(position);
        if (item == null) return;
        // Recorded for every child click, avatar taps included.
        activity.clickedPosition = position;
        switch (view.getId()) {
            case R.id.iv_avatar:
                PersonalHomepageActivity.start(activity, item.getUserId());
                break;
            case R.id.bt_more:
                // Stored on the activity for the delete and report handlers. Delete runs
                // Integer.parseInt on commentId, so the id must be numeric.
                activity.commentId = String.valueOf(item.getId());
                activity.reportType = 4;
                boolean isMine = false;
                // Delete is offered when the logged-in user owns the dynamic or the reply.
                // Everyone else gets report. An empty current user id never matches.
                if ((!TextUtils.isEmpty(Constants.User.userId) && Constants.User.userId.equals(activity.dynamicUserId))
                        || (!TextUtils.isEmpty(Constants.User.userId) && Constants.User.userId.equals(item.getUserId()))
                        || (!TextUtils.isEmpty(Constants.User.userId) && Constants.User.userId.equals(item.getUserId()))) {
                    // 当前登录的用户是该动态的用户 || 当前登录的用户是该评论的用户 || 当前登录的用户是该评论的用户
                    isMine = true;
                } else {
                    isMine = false;
                }
                // Any earlier sheet is dismissed and dropped, so only one is open at a time.
                if (activity.moreDialog != null) {
                    if (activity.moreDialog.isShowing())
                        activity.moreDialog.dismiss();
                    activity.moreDialog = null;
                }
                activity.moreDialog = new Dialog(activity.getActivity());
                View rootView = View.inflate(activity.getActivity(), R.layout.layout_community_more, null);
                ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
                TextView tvTx = rootView.findViewById(R.id.tv_tx);
                if (isMine) {
                    ivIcon.setImageResource(R.drawable.icon_del);
                    tvTx.setText(R.string.delete);
                    rootView.findViewById(R.id.bt_report).setOnClickListener(new CommunityCommentDetailActivity$6(activity));
                } else {
                    ivIcon.setImageResource(R.drawable.icon_jb26);
                    tvTx.setText(R.string.community_report_title);
                    rootView.findViewById(R.id.bt_report).setOnClickListener(new CommunityCommentDetailActivity$7(activity));
                }
                rootView.findViewById(R.id.btn_role_select_cancel).setOnClickListener(new CommunityCommentDetailActivity$8(activity));
                activity.moreDialog.setContentView(rootView);
                // Shown as a bottom sheet: full width, content height, no background or padding.
                // If the window is null the dialog is built but never shown.
                Window dlgwin = activity.moreDialog.getWindow();
                if (dlgwin != null) {
                    WindowManager.LayoutParams lp = dlgwin.getAttributes();
                    lp.gravity = Gravity.BOTTOM;
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dlgwin.setBackgroundDrawable(null);
                    dlgwin.getDecorView().setPadding(0, 0, 0, 0);
                    dlgwin.setAttributes(lp);
                    activity.moreDialog.show();
                }
                break;
        }
    }
}
