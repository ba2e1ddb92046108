/*
 * Shows one community comment with its paged list of replies, and lets the user like the comment,
 * like replies, sort them, post replies and delete or report a reply. The caller passes the
 * comment and the dynamic owner's id through start. initData builds the adapter, paging helper and
 * pull-to-refresh, then fires one automatic refresh; each refresh or load-more asks the presenter
 * for a page, and the presenter answers through the View callbacks. Static nested listener classes
 * hold the activity and read or write its public fields: the reply target, clickedPosition,
 * commentId and moreDialog. A later callback relies on the values an earlier click left in those
 * fields.
 */
package com.velridex.client.ui.community.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.KeyboardUtils;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velridex.client.R;
import com.velridex.client.module.community.CommentReplyBean;
import com.velridex.client.module.community.CommunityCommentBean;
import com.velridex.client.ui.community.adapter.CommunityCommentDetailAdapter;
import com.velridex.client.ui.community.contract.CommunityCommentDetailContract;
import com.velridex.client.ui.community.presenter.CommunityCommentDetailPresenter;
import com.velridex.client.ui.my.userinfo.PersonalHomepageActivity;
import com.velridex.client.utils.ShowPopWinowUtil;
import com.velridex.client.widgets.MyCustomHeader;
import com.velridex.client.widgets.like.LikeButton;
import com.velridex.client.widgets.like.OnLikeListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the View for CommunityCommentDetailPresenter; each presenter result lands in one of the
 * overridden show, add or remove methods.
 */
public class CommunityCommentDetailActivity extends BaseActivity<CommunityCommentDetailPresenter> implements CommunityCommentDetailContract.View {

    public LinearLayout ll_empty;
    public TextView tv_time;
    public LikeButton iv_zan;
    public TextView tv_zan_count;
    public RecyclerView rv;
    public RoundedImageView iv_avatar;
    public TextView tv_name;
    public ImageView vip_iv;
    public TextView tv_content;
    public EditText et;
    public TextView bt_by_time_or_zan;
    public PtrClassicFrameLayout mPtrClassicFrameLayout;

    public CommunityCommentDetailAdapter adapter;
    public LoadMoreHelp loadMoreHelper;
    /**
     * Only 1 and 2 are ever set here; the value goes to loadReplies as the sort order of the reply
     * list.
     */
    public int orderType = 1;          // 排序方式，由 bt_by_time_or_zan 切换

    /**
     * When empty, the next send goes to replyComment on the top comment instead of
     * publishReply. Tapping rl_top clears it.
     */
    public String replyToUserId;       // 回复人用户id
    /**
     * Set to the tapped reply's id by ReplyClickListener and read only in the publishReply branch
     * of bt_answer.
     */
    public int replyToCommentId;       // 回复人评论Id
    public CommunityCommentBean mComment;
    /**
     * Compared with the logged-in user id so that the owner of the dynamic gets the delete option
     * on every reply.
     */
    public String dynamicUserId;       // 动态用户的Id
    /**
     * Holds the id of the reply whose more button was tapped, as a string; the delete listener
     * parses it back to an int and the report screen takes it as is.
     */
    public String commentId;           // 评论Id
    public int reportType;
    /**
     * At most one sheet is kept; a new more-button tap dismisses and replaces the previous one.
     */
    public Dialog moreDialog;
    /**
     * Written on every child click, before the switch, so the delete confirmation knows which
     * adapter row to remove.
     */
    public int clickedPosition;         // 删评论的话 点击了第几条

    // 供同包的监听器类调用
    public static MvpPresenter getPresenter(CommunityCommentDetailActivity activity) {
        return activity.presenter;
    }

    public static void loadCommentsOf(CommunityCommentDetailActivity activity) {
        activity.loadComments();
    }

    public static MvpPresenter getActivePresenter(CommunityCommentDetailActivity activity) {
        return activity.presenter;
    }

    /**
     * The extra keys here must match those read in initViews, and the bean travels as a
     * Serializable.
     */
    public static void start(Context activity, CommunityCommentBean bean, String dynamicUserId) {
        Intent intent = new Intent(activity, CommunityCommentDetailActivity.class);
        intent.putExtra("comment", bean);
        intent.putExtra("dynamicUserId", dynamicUserId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_comment_details;
    }

    @Override
    public void initViews() {
        mComment = (CommunityCommentBean) getIntent().getSerializableExtra("comment");
        dynamicUserId = getIntent().getStringExtra("dynamicUserId");
        // Without a comment there is nothing to show, so the screen closes; later code still
        // checks mComment for null.
        if (mComment == null) finish();

    }

    @Override
    public void initData() {
        StatusBarUtil.setMode(this, true, Color.parseColor("#fafbfb"));
        // The helper must exist before init and before the refresh handler below, because both
        // call into it.
        loadMoreHelper = new LoadMoreHelp();
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CommunityCommentDetailAdapter(new ArrayList<>(), R.layout.item_community_comment_detail);
        adapter.setOnCommunityLikeListener(new ReplyLikeListener(this));

        rv.setAdapter(adapter);

        // Called when the list scrolls to its end; loadComments then asks for the helper's current
        // page.
        loadMoreHelper.init(rv, adapter, () -> {
            loadComments();
            return null;
        });

        adapter.setOnItemClickListener(new ReplyClickListener(this));

        adapter.setOnItemChildClickListener(new ReplyChildClickListener(this));


        // 设置刷新的样式
        final MyCustomHeader mPtrClassicHeader = new MyCustomHeader(getActivity());
        mPtrClassicFrameLayout.setHeaderView(mPtrClassicHeader);
        mPtrClassicFrameLayout.addPtrUIHandler(mPtrClassicHeader);
        mPtrClassicFrameLayout.setPtrHandler(new RepliesRefreshHandler(this));
        // The delayed autoRefresh triggers RepliesRefreshHandler.onRefreshBegin, which loads page
        // one; the null check skips it if the layout field is null by then.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null)
                mPtrClassicFrameLayout.autoRefresh();
        }, 100);

        if (mComment != null) {
            // 显示评论主体
            ImageLoader.getInstance().loadCircleImageWithPlaceholder(iv_avatar, mComment.getUserIcon(), R.drawable.default_headimg, R.drawable.default_headimg);
            if (!TextUtils.isEmpty(mComment.getUserName())) {
                tv_name.setText(mComment.getUserName());
            } else {
                tv_name.setText("");
            }

            // Only the value 1 marks a member: the badge is shown and the name turns orange, and
            // any other value hides the badge and uses black.
            if (mComment.getIsMembers() == 1) {
                vip_iv.setVisibility(View.VISIBLE);
                tv_name.setTextColor(Color.parseColor("#F5A228"));
            } else {
                vip_iv.setVisibility(View.GONE);
                tv_name.setTextColor(Color.parseColor("#000000"));
            }

            tv_time.setText(TimeUtil.friendlyTime(mComment.getTime()));
            updateZanView();

            if (!TextUtils.isEmpty(mComment.getContent())) {
                tv_content.setText(mComment.getContent());
                tv_content.setVisibility(View.VISIBLE);
            } else {
                tv_content.setText("");
                tv_content.setVisibility(View.GONE);
            }
        }

        // Likes are applied locally at once and zanComment is sent for both like and unlike. For
        // example, a count of 5 becomes 6 on like, and an unlike from 1 drops to 0, which shows
        // the label text instead of a number.
        iv_zan.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (mComment == null) return;
                if (presenter != null) {
                    presenter.zanComment(mComment.getId());
                }
                mComment.setIsZan(1);
                mComment.setZanCount(mComment.getZanCount() + 1);
                tv_zan_count.setText(StringUtils.getSimpleCount(mComment.getZanCount()));
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (mComment == null) return;
                if (presenter != null) {
                    presenter.zanComment(mComment.getId());
                }
                mComment.setIsZan(0);
                mComment.setZanCount(mComment.getZanCount() - 1);
                if (mComment.getZanCount() <= 0) {
                    tv_zan_count.setText(R.string.community_comment_details_zan);
                } else {
                    tv_zan_count.setText(StringUtils.getSimpleCount(mComment.getZanCount()));
                }
            }
        });
    }

    /**
     * Requests one page in the current sort order, using the helper's page index and size; it
     * assumes mComment is set.
     */
    public final void loadComments() {
        if (presenter != null) {
            presenter.loadReplies(mComment.getId(), orderType, loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize());
        }
    }

    @Override
    public void initListeners() {
    }

    @Override
    public CommunityCommentDetailPresenter createPresenter() {
        return new CommunityCommentDetailPresenter(this);
    }


    @Override
    public void showReplies(List<CommentReplyBean> list) {
        if (loadMoreHelper.getPageIndex() == 1) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        loadMoreHelper.onRequestComplete(list.size(), () -> {
            adapter.setNewData(list);
            return null;
        }, () -> {
            adapter.addData(list);
            return null;
        });

        if (adapter.getData().size() > 0) {
            ll_empty.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addReply(CommentReplyBean bean) {
        if (bean == null) return;
        LogUtil.d(className, "replyDetailsReplySuccess:" + bean.toString());
        et.setText("");
        KeyboardUtils.hideKeyboard(getActivity());
        adapter.getData().add(0, bean);
        adapter.notifyDataSetChanged();
        ll_empty.setVisibility(View.GONE);
    }

    @Override
    public void addCommentReply(CommentReplyBean bean) {
        if (bean == null) return;
        LogUtil.d(className, "replyDetailsCommentSuccess:" + bean.toString());
        et.setText("");
        KeyboardUtils.hideKeyboard(getActivity());
        adapter.getData().add(0, bean);
        adapter.notifyDataSetChanged();
        ll_empty.setVisibility(View.GONE);
    }

    @Override
    public void onReplyLikeToggled(int position) {

    }

    @Override
    public void onCommentLikeToggled() {
        // The like button already flipped the header comment's like flag and count; the
        // server's answer only redraws them.
        updateZanView();
    }

    @Override
    public void removeReplyAt(int position) {
        showToast("\u522a\u9664\u6210\u529f");
        adapter.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSendError(String msg) {
        showToast(msg);
        mPtrClassicFrameLayout.refreshComplete();
        loadMoreHelper.onRequestFaild();
        // After a failure on page 1 the empty view is shown only if the adapter holds no rows.
        if (loadMoreHelper.getPageIndex() == 1 && adapter.getData().isEmpty()) {
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoadError(String msg) {
        showToast(msg);
    }

    @Override
    public void showFollowError(String msg) {
        showToast(msg);
    }

    @Override
    public void showDeleteError(String notLoginError) {
        showToast(notLoginError);
    }

    @Override
    public void showReportError(String msg) {
        showToast(msg);
    }

    /**
     * Redraws the header like state from mComment; a count of zero or less shows the label string
     * rather than "0".
     */
    public final void updateZanView() {
        if (mComment == null) return;
        iv_zan.setLiked(mComment.isZan());
        if (mComment.getZanCount() <= 0) {
            tv_zan_count.setText(R.string.community_comment_details_zan);
        } else {
            tv_zan_count.setText(StringUtils.getSimpleCount(mComment.getZanCount()));
        }
    }

    @Override
    public void showToast3(String msg) {
        showToast(msg);
    }


    /**
     * Dispatches the screen's clicks by view id; ids not listed here do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.bt_by_time_or_zan:
                // Flips between the two orders and their labels, then reloads through autoRefresh
                // so that paging restarts at page one in the new order.
                if (orderType == 1) {
                    orderType = 2;
                    bt_by_time_or_zan.setText(R.string.community_dynamic_details_bt_2);
                } else {
                    orderType = 1;
                    bt_by_time_or_zan.setText(R.string.community_dynamic_details_bt_3);
                }
                mPtrClassicFrameLayout.postDelayed(() -> {
                    if (mPtrClassicFrameLayout != null)
                        mPtrClassicFrameLayout.autoRefresh();
                }, 100);
                break;
            case R.id.rl_top:
                // Resets the hint and clears the reply target, so the next send goes to the top
                // comment.
                et.setHint(getString(R.string.community_dynamic_details_hint));
                replyToUserId = "";
                break;
            case R.id.bt_answer:
                // Empty input only shows a toast, and a failed login check stops here before
                // anything is sent.
                if (TextUtils.isEmpty(et.getText())) {
                    showToast(getString(R.string.community_dynamic_details_toast_1));
                    return;
                }
                if (!BaseApplication.checkLogin(getActivity())) return;
                // 发布评论
                if (presenter != null) {
                    if (TextUtils.isEmpty(replyToUserId)) {
                        presenter.replyComment(mComment.getId(), et.getText().toString());
                    } else {
                        presenter.publishReply(mComment.getId(), replyToCommentId, replyToUserId, et.getText().toString());
                    }
                }
                break;
            case R.id.iv_avatar:
                if (mComment != null && !TextUtils.isEmpty(mComment.getUserId())) {
                    PersonalHomepageActivity.start(CommunityCommentDetailActivity.this, mComment.getUserId());
                }
                break;
        }
    }

    /**
     * Connects pull-to-refresh to the paging helper, resetting it before each load.
     */
    static class RepliesRefreshHandler implements PtrHandler {
        public final CommunityCommentDetailActivity activity;

        public RepliesRefreshHandler(CommunityCommentDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View subView, View headerView) {
            // A pull is allowed only while the reply list can't scroll further up.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.rv, headerView);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // onRefresh runs before the load so that loadComments sees the reset page index.
            activity.loadMoreHelper.onRefresh(() -> {
                CommunityCommentDetailActivity.loadCommentsOf(activity);
                return null;
            });
        }
    }

    /**
     * Sends the reply's id and its adapter position to likeReply; the result comes back through
     * onReplyLikeToggled.
     */
    static class ReplyLikeListener implements CommunityCommentDetailAdapter.OnCommunityLikeListener {
        public final CommunityCommentDetailActivity activity;

        public ReplyLikeListener(CommunityCommentDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLike(CommentReplyBean commentReplyBean, int position) {
            if (CommunityCommentDetailActivity.getActivePresenter(activity) != null) {
                activity.presenter.likeReply(commentReplyBean.getId(), position);
            }
        }
    }

    static class ReplyClickListener implements BaseQuickAdapter.OnItemClickListener {
        public final CommunityCommentDetailActivity activity;

        public ReplyClickListener(CommunityCommentDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            CommentReplyBean item = (CommentReplyBean) baseQuickAdapter.getItem(position);
            if (item == null) return;
            String userName = "";
            if (!TextUtils.isEmpty(item.getUserName())) {
                userName = item.getUserName();
            }
            if (!TextUtils.isEmpty(item.getUserId())) {
                // The hint falls back to the user id when the name is empty; for example, a blank
                // name with id "42" puts "42" in the hint. An empty user id leaves replyToUserId
                // as it was.
                if (TextUtils.isEmpty(userName)) {
                    userName = item.getUserId();
                }
                activity.replyToUserId = item.getUserId();
            }
            if (!TextUtils.isEmpty(userName)) {
                activity.et.setHint(activity.getString(R.string.community_dynamic_details_hint_3, userName));
            }
            KeyboardUtils.showInput(activity, activity.et);
            // Set on every tap, even when the user id is empty.
            activity.replyToCommentId = item.getId();
        }
    }

    static class ReplyChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
        public final CommunityCommentDetailActivity activity;

        public ReplyChildClickListener(CommunityCommentDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            CommentReplyBean item = (CommentReplyBean) baseQuickAdapter.getItem(position);
            if (item == null) return;
            activity.clickedPosition = position;
            switch (view.getId()) {
                case R.id.iv_avatar:
                    PersonalHomepageActivity.start(activity, item.getUserId());
                    break;
                case R.id.bt_more:
                    activity.commentId = String.valueOf(item.getId());
                    activity.reportType = 4;
                    boolean isMine = false;
                    // The sheet offers delete when the logged-in user owns the dynamic or wrote
                    // the reply; otherwise it offers report. An empty logged-in id always gives
                    // report.
                    if ((!TextUtils.isEmpty(Constants.User.userId) && Constants.User.userId.equals(activity.dynamicUserId))
                            || (!TextUtils.isEmpty(Constants.User.userId) && Constants.User.userId.equals(item.getUserId()))
                            || (!TextUtils.isEmpty(Constants.User.userId) && Constants.User.userId.equals(item.getUserId()))) {
                        // 当前登录的用户是该动态的用户 || 当前登录的用户是该评论的用户 || 当前登录的用户是该评论的用户
                        isMine = true;
                    } else {
                        isMine = false;
                    }
                    // Any earlier sheet is dismissed and dropped before a new one is built, so the
                    // button listeners only ever act on the current dialog.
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
                        rootView.findViewById(R.id.bt_report).setOnClickListener(new DeleteReplyClickListener(activity));
                    } else {
                        ivIcon.setImageResource(R.drawable.icon_jb26);
                        tvTx.setText(R.string.community_report_title);
                        rootView.findViewById(R.id.bt_report).setOnClickListener(new ReportReplyClickListener(activity));
                    }
                    rootView.findViewById(R.id.btn_role_select_cancel).setOnClickListener(new MoreSheetCancelListener(activity));
                    activity.moreDialog.setContentView(rootView);
                    // Places the sheet at the bottom, full width and content height, with no
                    // background or padding; it is shown only when the window exists.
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

    /**
     * Asks for confirmation in a popup anchored on the header avatar; on confirm it sends
     * deleteReply with the parsed commentId and clickedPosition. The sheet is dismissed at once,
     * whether or not the user confirms.
     */
    static class DeleteReplyClickListener implements View.OnClickListener {
        public final CommunityCommentDetailActivity activity;

        public DeleteReplyClickListener(CommunityCommentDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            ShowPopWinowUtil.showAlrtPopup(activity.getActivity(), activity.iv_avatar, "是否删除该回复？", "取消", "确定", () -> {
                if (CommunityCommentDetailActivity.getPresenter(activity) != null)
                    activity.presenter.deleteReply(Integer.parseInt(activity.commentId), activity.clickedPosition);
            });
            activity.moreDialog.dismiss();
        }
    }

    /**
     * Opens the report screen with the reportType and commentId set by the last more-button tap,
     * then closes the sheet.
     */
    static class ReportReplyClickListener implements View.OnClickListener {
        public final CommunityCommentDetailActivity activity;

        public ReportReplyClickListener(CommunityCommentDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            CommunityReportActivity.start(activity.getActivity(), activity.reportType, activity.commentId);
            activity.moreDialog.dismiss();
        }
    }

    /**
     * Only dismisses the current sheet and leaves the stored click fields unchanged.
     */
    static class MoreSheetCancelListener implements View.OnClickListener {
        public final CommunityCommentDetailActivity activity;

        public MoreSheetCancelListener(CommunityCommentDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.moreDialog.dismiss();
        }
    }
}
