/*
 * Shows a bottom sheet with two panes for one community post: a list of its comments and, after a
 * comment is picked, a detail pane with that comment's header and its replies. All loading,
 * posting, liking and deleting go through ShotVideoDetailPresenter, and results come back through
 * the public methods such as onCommentsLoaded, addComment and removeReplyAt, which update the two
 * adapters. Both panes share one input box and one send button, so fields such as selectedComment,
 * parentCommentId, replyToUserId and replyId hold the target of the next send, and the visibility
 * of closeButton tells which pane is showing. bindCommunity may run before or after the view
 * exists; onViewCreated calls it again with the stored values so the first load always starts once
 * the views are ready.
 */
package com.velridex.client.ui.community.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.KeyboardUtils;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velridex.client.R;
import com.velridex.client.module.community.CommentReplyBean;
import com.velridex.client.module.community.CommunityBean;
import com.velridex.client.module.community.CommunityCommentBean;
import com.velridex.client.ui.community.activity.CommunityReportActivity;
import com.velridex.client.ui.community.adapter.CommunityCommentDetailAdapter;
import com.velridex.client.ui.community.adapter.CommunityDynamicCommentAdapter;
import com.velridex.client.ui.community.presenter.ShotVideoDetailPresenter;
import com.velridex.client.ui.my.userinfo.PersonalHomepageActivity;
import com.velridex.client.utils.ShowPopWinowUtil;
import com.velridex.client.widgets.MyCustomHeader;
import com.velridex.client.widgets.bottomdialog.BaseBottomSheetDialog;
import com.velridex.client.widgets.like.LikeButton;
import com.velridex.client.widgets.like.OnLikeListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on its own close, back, detail header and send views through onClick; every other
 * tap is handled by the adapter listeners set up in onViewCreated.
 */
public class CommentDialog extends BaseBottomSheetDialog implements View.OnClickListener {
    public static final String TAG = CommentDialog.class.getSimpleName();

    public RecyclerView commentRecyclerView;
    public EditText inputEditText;
    public CommunityBean community;
    public ShotVideoDetailPresenter presenter;
    /**
     * Data position of the comment last tapped in the list pane; used by the header like button
     * and by deleteComment.
     */
    public int selectedCommentPosition;
    public ImageView closeButton;
    public ImageView backButton;
    public TextView titleView;
    public RelativeLayout commentDetailLayout;
    public RoundedImageView avatarView;
    public TextView nameView;
    public TextView timeView;
    public TextView zanCountView;
    public LikeButton likeButton;
    public TextView contentView;
    public Dialog moreDialog;
    /**
     * Comment last tapped in the list pane, by any child or row tap; the detail pane and the reply
     * requests are keyed by its id.
     */
    public CommunityCommentBean selectedComment;
    public Context mContext;
    public PtrClassicFrameLayout refreshLayout;
    public PtrClassicFrameLayout replyRefreshLayout;
    public CommunityDynamicCommentAdapter commentAdapter;
    public CommunityCommentDetailAdapter replyAdapter;
    /**
     * User id of the reply last tapped in the detail pane; resetInput sets it to an empty string,
     * which makes a send reply to the comment itself.
     */
    public String replyToUserId;
    /**
     * Id of the reply last tapped; only read when replyToUserId is non-empty, and resetInput
     * leaves it unchanged.
     */
    public int replyId;
    /**
     * While the list pane shows, -1 means a send posts a new top-level comment; tapping a comment
     * row sets it to that comment's id, and resetInput puts it back to -1.
     */
    public int parentCommentId = -1;
    /**
     * Data position of the comment that parentCommentId names, passed on so the reply can be
     * inserted into that row.
     */
    private int parentCommentPosition;
    /**
     * Data position of the reply last tapped, used when a reply is deleted.
     */
    public int selectedReplyPosition;
    /**
     * Id, as text, of the item behind the more menu; delete parses it back with Integer.parseInt,
     * which works because it is always built with String.valueOf from an int id.
     */
    public String selectedItemId;
    /**
     * Kind of item behind the more menu, 3 for a comment and 4 for a reply, passed on to the
     * report screen.
     */
    public int selectedItemType;
    /**
     * Separate pagers for the two lists, so paging or refreshing one pane does not disturb the
     * page index of the other.
     */
    public LoadMoreHelp commentLoadMoreHelp;
    public LoadMoreHelp replyLoadMoreHelp;
    public RecyclerView replyRecyclerView;

    /**
     * The context is cast to Activity for the keyboard and to MvpBaseActivity for the delete
     * confirmation, so any other kind of context throws ClassCastException at those points.
     */
    public CommentDialog(Context context) {
        super();
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_commnet, container);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view == null) {
            return;
        }
        LogUtil.d(TAG, "initView");
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.mPtrClassicFrameLayout);
        LogUtil.d(TAG, "initView mPtrClassicFrameLayout:" + refreshLayout);
        replyRefreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.mPtrClassicFrameLayout_reply);
        commentRecyclerView = (RecyclerView) view.findViewById(R.id.rv);
        replyRecyclerView = (RecyclerView) view.findViewById(R.id.rv_reply);
        inputEditText = (EditText) view.findViewById(R.id.et);
        closeButton = (ImageView) view.findViewById(R.id.bt_close);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        backButton = (ImageView) view.findViewById(R.id.bt_close_2);
        commentDetailLayout = (RelativeLayout) view.findViewById(R.id.rl_comment_detail);
        avatarView = (RoundedImageView) view.findViewById(R.id.iv_avatar);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        timeView = (TextView) view.findViewById(R.id.tv_time);
        likeButton = (LikeButton) view.findViewById(R.id.iv_zan);
        zanCountView = (TextView) view.findViewById(R.id.tv_zan_count);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        commentDetailLayout.setOnClickListener(this);
        view.findViewById(R.id.bt_answer).setOnClickListener(this);
        // Each pager is tied to its list below and gets a callback that requests the page at its
        // current index.
        commentLoadMoreHelp = new LoadMoreHelp();
        replyLoadMoreHelp = new LoadMoreHelp();
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        commentAdapter = new CommunityDynamicCommentAdapter(new ArrayList<>(), R.layout.item_community_comment_dialog);
        commentAdapter.setOnCommunityLikeListener(new CommunityDynamicCommentAdapter.OnCommunityLikeListener() {
            @Override
            public void onLike(CommunityCommentBean communityCommentBean, int position) {
                if (null != presenter) {
                    presenter.likeComment(communityCommentBean.getId(), position);
                }
            }
        });
        commentRecyclerView.setAdapter(commentAdapter);
        // LoadMoreHelp runs this when more comments are wanted; the lambda returns null only
        // because the callback type needs a return value.
        commentLoadMoreHelp.init(commentRecyclerView, commentAdapter, () -> {
            requestComments();
            return null;
        });
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommunityCommentBean item = commentAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Set before the switch, so even avatar and more taps change which comment the
                // header like button and deleteComment act on.
                selectedComment = item;
                selectedCommentPosition = position;
                switch (view.getId()) {
                    case R.id.iv_avatar:
                        PersonalHomepageActivity.start(getContext(), item.getUserId());
                        break;
                    // Both the reply button and the nested reply list open the detail pane: the
                    // back button replaces the close button, the title changes, and the header is
                    // filled from selectedComment.
                    case R.id.bt_up:
                    case R.id.rv_comment:
                        // Without a bound post nothing switches, which keeps the list pane
                        // showing.
                        if (community == null) {
                            break;
                        }
                        backButton.setVisibility(View.VISIBLE);
                        closeButton.setVisibility(View.GONE);
                        titleView.setText(R.string.comment_dialog_title_2);
                        replyRefreshLayout.setVisibility(View.VISIBLE);
                        commentDetailLayout.setVisibility(View.VISIBLE);
                        if (selectedComment != null) {
                            ImageLoader.getInstance().loadCircleImageWithPlaceholder(avatarView, selectedComment.getUserIcon(), R.drawable.default_headimg, R.drawable.default_headimg);
                            if (!TextUtils.isEmpty(selectedComment.getUserName())) {
                                nameView.setText(selectedComment.getUserName());
                            } else {
                                nameView.setText("");
                            }
                            timeView.setText(TimeUtil.friendlyTime(selectedComment.getTime()));
                            if (null != selectedComment) {
                                likeButton.setLiked(selectedComment.isZan());
                                // A count of zero or less shows the placeholder text instead of a
                                // number, e.g. 0 shows the placeholder while 5 shows the count.
                                if (selectedComment.getZanCount() <= 0) {
                                    zanCountView.setText(R.string.community_comment_details_zan);
                                } else {
                                    zanCountView.setText(StringUtils.getSimpleCount(selectedComment.getZanCount()));
                                }
                            }
                            if (!TextUtils.isEmpty(selectedComment.getContent())) {
                                contentView.setText(selectedComment.getContent());
                                contentView.setVisibility(View.VISIBLE);
                            } else {
                                contentView.setText("");
                                contentView.setVisibility(View.GONE);
                            }
                        }
                        // Clears any pending parentCommentId and reply target, so a send in the
                        // detail pane goes to the comment being shown.
                        resetInput();
                        // After 100 ms starts the reply pane's pull-to-refresh, whose handler
                        // requests replies for selectedComment through refreshReplies.
                        replyRefreshLayout.postDelayed(() -> CommentDialog.this.stopReplyRefresh(), 100);
                        break;
                    case R.id.bt_more:
                        // isMe is true when the logged-in user owns the post or wrote this
                        // comment, which offers delete instead of report.
                        selectedItemId = String.valueOf(item.getId());
                        selectedItemType = 3;
                        showMoreDialog(CommentDialog.this, !TextUtils.isEmpty(Constants.User.userId) && Constants.User.userId.equals(community.getUid()) || (!TextUtils.isEmpty(Constants.User.userId) && Constants.User.userId.equals(item.getUserId()))
                        );
                        break;
                }
            }
        });
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A row tap prepares a reply to that comment: the hint shows the user name, or the
                // user id when the name is empty, e.g. an empty name and id 42 gives a hint built
                // with 42; if both are empty the hint is left as it was.
                CommunityCommentBean item = commentAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                selectedComment = item;
                selectedCommentPosition = position;
                String name = "";
                if (!TextUtils.isEmpty(item.getUserName())) {
                    name = item.getUserName();
                }
                if (!TextUtils.isEmpty(item.getUserId()) && TextUtils.isEmpty(name)) {
                    name = item.getUserId();
                }
                if (!TextUtils.isEmpty(name)) {
                    inputEditText.setHint(mContext.getString(R.string.community_dynamic_details_hint_3, name));
                }
                KeyboardUtils.showInput(((Activity) mContext), inputEditText);
                // With parentCommentId set, the next send from the list pane calls replyComment
                // instead of postComment.
                parentCommentId = item.getId();
                parentCommentPosition = position;
            }
        });
        replyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        replyAdapter = new CommunityCommentDetailAdapter(new ArrayList<>(), R.layout.item_community_comment_detail_dialog);
        replyAdapter.setOnCommunityLikeListener(new CommunityCommentDetailAdapter.OnCommunityLikeListener() {
            @Override
            public void onLike(CommentReplyBean commentReplyBean, int position) {
                if (null != presenter) {
                    presenter.likeReply(commentReplyBean.getId(), position);
                }
            }
        });
        replyRecyclerView.setAdapter(replyAdapter);
        replyLoadMoreHelp.init(replyRecyclerView, replyAdapter, () -> {
            requestReplies();
            return null;
        });
        replyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reply rows report clicks with the same data positions as the comment list, so
                // the position goes straight into selectedReplyPosition.
                CommentReplyBean item = (CommentReplyBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                selectedReplyPosition = position;
                switch (view.getId()) {
                    case R.id.iv_avatar:
                        PersonalHomepageActivity.start(getContext(), item.getUserId());
                        break;
                    case R.id.bt_more:
                        if (community == null) {
                            break;
                        }
                        // Type 4 marks a reply for the report screen; isMe below is true when the
                        // user owns the post or wrote the reply.
                        selectedItemId = String.valueOf(item.getId());
                        selectedItemType = 4;
                        showMoreDialog(CommentDialog.this, !TextUtils.isEmpty(Constants.User.userId) && Constants.User.userId.equals(community.getUid()) || (!TextUtils.isEmpty(Constants.User.userId) && Constants.User.userId.equals(item.getUserId())) || (!TextUtils.isEmpty(Constants.User.userId) && Constants.User.userId.equals(item.getUserId()))
                        );
                        break;
                }
            }
        });
        replyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A reply tap makes the next send answer that reply's author: replyToUserId and
                // replyId are set, and replyToUserId keeps its earlier value when the reply has no
                // user id.
                CommentReplyBean item = (CommentReplyBean) baseQuickAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                selectedReplyPosition = position;
                String name = "";
                if (!TextUtils.isEmpty(item.getUserName())) {
                    name = item.getUserName();
                }
                if (!TextUtils.isEmpty(item.getUserId())) {
                    if (TextUtils.isEmpty(name)) {
                        name = item.getUserId();
                    }
                    replyToUserId = item.getUserId();
                }
                if (!TextUtils.isEmpty(name)) {
                    inputEditText.setHint(mContext.getString(R.string.community_dynamic_details_hint_3, name));
                }
                KeyboardUtils.showInput(((Activity) mContext), inputEditText);
                replyId = item.getId();
            }
        });
        // Each refresh layout gets its own header view, which is also registered as a UI handler
        // so it can follow the pull.
        MyCustomHeader header = new MyCustomHeader(getContext());
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the comment list is already scrolled to its
                // top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, commentRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh goes through LoadMoreHelp.onRefresh, which runs the callback that
                // requests comments with the pager's page index; onCommentsLoaded ends the
                // animation when that index is 1.
                commentLoadMoreHelp.onRefresh(() -> {
                            refreshComments(CommentDialog.this);
                            return null;
                        }
                );
            }
        });
        MyCustomHeader replyHeader = new MyCustomHeader(getContext());
        replyRefreshLayout.setHeaderView(replyHeader);
        replyRefreshLayout.addPtrUIHandler(replyHeader);
        replyRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, replyRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                replyLoadMoreHelp.onRefresh(() -> {
                            refreshReplies(CommentDialog.this);
                            return null;
                        }
                );
            }
        });
        // The header like button acts on selectedComment: both directions call likeComment, and
        // the bean and count text change at once without waiting for the result.
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (selectedComment == null) {
                    return;
                }
                if (null != presenter) {
                    presenter.likeComment(selectedComment.getId(), selectedCommentPosition);
                }
                selectedComment.setIsZan(1);
                // Liking raises the local count by one, e.g. 3 becomes 4.
                selectedComment.setZanCount(selectedComment.getZanCount() + 1);
                zanCountView.setText(StringUtils.getSimpleCount(selectedComment.getZanCount()));
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (selectedComment == null) {
                    return;
                }
                if (null != presenter) {
                    presenter.likeComment(selectedComment.getId(), selectedCommentPosition);
                }
                selectedComment.setIsZan(0);
                // Unliking lowers it by one, and a result of zero or less shows the placeholder
                // text, e.g. 1 becomes 0 and the placeholder appears.
                selectedComment.setZanCount(selectedComment.getZanCount() - 1);
                if (selectedComment.getZanCount() <= 0) {
                    zanCountView.setText(R.string.community_comment_details_zan);
                } else {
                    zanCountView.setText(StringUtils.getSimpleCount(selectedComment.getZanCount()));
                }
            }
        });
        // If bindCommunity ran before the views existed it returned early, so this call with the
        // stored values starts the first comment load.
        bindCommunity(community, presenter);
    }


    /**
     * Static entry used by the comment refresh callback; it only forwards to requestComments.
     */
    public static void refreshComments(CommentDialog dialog) {
        dialog.requestComments();
    }

    /**
     * Does nothing until both presenter and community are set; the page index and size come from
     * the comment pager.
     */
    public final void requestComments() {
        if (null != presenter && null != community) {
            presenter.loadComments(community.getId(), commentLoadMoreHelp.getPageIndex(), commentLoadMoreHelp.getPageSize());
        }
    }

    public static void refreshReplies(CommentDialog dialog) {
        dialog.requestReplies();

    }

    /**
     * Same as requestComments but for the detail pane, keyed by the id of selectedComment.
     */
    public final void requestReplies() {
        if (null != presenter && null != selectedComment) {
            presenter.loadReplies(selectedComment.getId(), replyLoadMoreHelp.getPageIndex(), replyLoadMoreHelp.getPageSize());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_close:
                dismiss();
                break;
            // Back returns to the list pane, hides the detail header and reply pane, clears the
            // input and, after 100 ms, reloads the comments through pull-to-refresh.
            case R.id.bt_close_2:
                backButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
                titleView.setText(R.string.comment_dialog_title);
                commentDetailLayout.setVisibility(View.GONE);
                replyRefreshLayout.setVisibility(View.GONE);
                resetInput();
                refreshLayout.postDelayed(() -> {
                    if (refreshLayout != null) {
                        refreshLayout.autoRefresh();
                    }
                }, 100);
                break;
            // Tapping the detail header drops any chosen reply target, so the next send replies to
            // the comment itself.
            case R.id.rl_comment_detail:
                resetInput();
                break;
            case R.id.bt_answer:
                // An empty box only shows a toast; a non-empty one is sent only after the login
                // check passes and a presenter is bound.
                if (TextUtils.isEmpty(inputEditText.getText())) {
                    ToastUtil.showToastShort(getContext(), getContext().getString(R.string.community_dynamic_details_toast_1));
                } else {
                    if (BaseApplication.checkLogin(getContext()) && presenter != null) {
                        // closeButton is visible only while the top-level comment list is showing,
                        // so its visibility decides the target of a send. In the list,
                        // parentCommentId of -1 posts a new comment. Any other value replies to
                        // that comment and passes the position it was picked at so the matching
                        // row can be updated.
                        if (closeButton.getVisibility() == View.VISIBLE && community != null) {
                            if (parentCommentId != -1) {
                                presenter.replyComment(parentCommentId, inputEditText.getText().toString(), parentCommentPosition);
                            } else {
                                presenter.postComment(community.getId(), inputEditText.getText().toString());
                            }
                        } else if (selectedComment != null) {
                            if (TextUtils.isEmpty(replyToUserId)) {
                                presenter.replyComment(selectedComment.getId(), inputEditText.getText().toString(), -1);
                            } else {
                                presenter.replyToUser(selectedComment.getId(), replyId, replyToUserId, inputEditText.getText().toString());
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Static builder for the bottom more menu; any earlier menu is dismissed and dropped first, so
     * at most one is held at a time.
     */
    public static void showMoreDialog(final CommentDialog dialog, final boolean isMe) {

        if (dialog.moreDialog != null) {
            if (dialog.moreDialog.isShowing()) {
                dialog.moreDialog.dismiss();
            }
            dialog.moreDialog = null;
        }

        dialog.moreDialog = new Dialog(dialog.getContext());
        View view = View.inflate(dialog.getContext(), R.layout.layout_community_more, null);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        TextView tvTx = view.findViewById(R.id.tv_tx);
        // isMe chooses the action: delete with a confirmation popup, or report.
        if (isMe) {
            ivIcon.setImageResource(R.drawable.icon_del);
            tvTx.setText(R.string.delete);
            view.findViewById(R.id.bt_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowPopWinowUtil.showAlrtPopup((MvpBaseActivity) dialog.mContext, dialog.avatarView, "确定删除？", "取消", "确定", () -> {
                        if (dialog.presenter != null) {
                            // The pane decides what is deleted: with the detail header visible it
                            // is a reply at selectedReplyPosition, otherwise a comment at
                            // selectedCommentPosition.
                            if (dialog.commentDetailLayout.getVisibility() == View.VISIBLE) {
                                dialog.presenter.deleteReply(Integer.parseInt(dialog.selectedItemId), dialog.selectedReplyPosition);
                            } else {
                                dialog.presenter.deleteComment(Integer.parseInt(dialog.selectedItemId), dialog.selectedCommentPosition);
                            }
                        }
                    });
                    // The menu closes as soon as the confirmation popup opens, before the user
                    // answers it.
                    dialog.moreDialog.dismiss();
                }
            });
        } else {
            ivIcon.setImageResource(R.drawable.icon_jb26);
            tvTx.setText(R.string.community_report_title);
            view.findViewById(R.id.bt_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the report screen with the type, 3 or 4, and id stored when the menu
                    // was opened.
                    CommunityReportActivity.start(dialog.mContext, dialog.selectedItemType, dialog.selectedItemId);
                    dialog.moreDialog.dismiss();
                }
            });
        }
        view.findViewById(R.id.btn_role_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.moreDialog.dismiss();
            }
        });
        dialog.moreDialog.setContentView(view);
        // Pins the menu to the bottom at full width and content height with no background or
        // padding; it is shown only inside this check, so without a window no menu appears.
        Window dialogWindow = dialog.moreDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setBackgroundDrawable(null);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setAttributes(layoutParams);
            dialog.moreDialog.show();
        }
    }

    public void showToastMessage(String msg) {
        ToastUtil.showToastShort(getContext(), msg);
    }

    /**
     * Stores the post and presenter; when the views exist, after 100 ms it starts the comment
     * pull-to-refresh, which loads comments for this post.
     */
    public void bindCommunity(CommunityBean community, ShotVideoDetailPresenter presenter) {
        this.community = community;
        this.presenter = presenter;
        if (refreshLayout == null) {
            return;
        }
        LogUtil.d(TAG, "updateView");
        refreshLayout.postDelayed(() -> {
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }, 100);
    }

    /**
     * The list must not be null, since its size is read; the first page also ends the
     * pull-to-refresh animation.
     */
    public void onCommentsLoaded(final List<CommunityCommentBean> comments) {
        if (commentLoadMoreHelp.getPageIndex() == 1) {
            refreshLayout.refreshComplete();
        }
        // LoadMoreHelp gets the number of items received and two actions, one replacing the
        // adapter data and one appending to it.
        commentLoadMoreHelp.onRequestComplete(comments.size(), () -> {
                    commentAdapter.setNewData(comments);
                    return null;
                }
                , () -> {
                    commentAdapter.addData(comments);
                    return null;
                });
    }

    /** Whether the host has shown the sheet for its current video. */
    public boolean shown;

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public void onLikeUpdated() {

    }

    /**
     * A failed load shows the message, stops the refresh animation and tells the pager the request
     * failed.
     */
    public void onCommentLoadFailed(final String message) {
        ToastUtil.showToastShort(getContext(), message);
        refreshLayout.refreshComplete();
        commentLoadMoreHelp.onRequestFaild();
    }

    /**
     * A new comment goes to the top of the list, and the input is cleared first so the next send
     * posts a fresh comment.
     */
    public void addComment(CommunityCommentBean comment) {
        if (comment == null) {
            return;
        }
        resetInput();
        commentAdapter.getData().add(0, comment);
        commentAdapter.notifyDataSetChanged();

    }

    /**
     * Position -1 means the reply was sent from the detail pane and goes to the top of the reply
     * list; any other position names the comment row that gets it in its nested list.
     */
    public void addReplyToComment(CommentReplyBean reply, int position) {
        if (reply == null) {
            return;
        }
        resetInput();
        if (position != -1) {
            CommunityCommentBean comment = commentAdapter.getItem(position);
            if (comment == null) {
                return;
            }
            // Creates the nested list when the comment has none, then prepends the reply and
            // raises the total count by one.
            if (comment.getCommentSubList() == null) {
                comment.setCommentSubList(new ArrayList<>());
            }
            comment.getCommentSubList().add(0, reply);
            comment.setTotalCount(comment.getTotalCount() + 1);
            // The adapter row index adds commentAdapter.getHeaderLayoutCount() to the data position.
            commentAdapter.notifyItemChanged(commentAdapter.getHeaderLayoutCount() + position);
        } else {
            replyAdapter.getData().add(0, reply);
            replyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Prepends a reply to the detail pane's list after clearing the input.
     */
    public void addReplyToDetail(CommentReplyBean reply) {
        if (reply == null) {
            return;
        }
        resetInput();
        replyAdapter.getData().add(0, reply);
        replyAdapter.notifyDataSetChanged();
    }

    /**
     * Removes by data position, then redraws the whole list.
     */
    public void removeCommentAt(int position) {
        ToastUtil.showToastShort(mContext, "刪除成功");
        commentAdapter.remove(position);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Removes a reply by data position, then redraws the whole reply list.
     */
    public void removeReplyAt(int position) {
        ToastUtil.showToastShort(mContext, "刪除成功");
        replyAdapter.remove(position);
        replyAdapter.notifyDataSetChanged();
    }

    /**
     * Replies follow the same path as comments: the first page ends the refresh, and the pager
     * picks replace or append.
     */
    public void onRepliesLoaded(final List<CommentReplyBean> replies) {
        if (replyLoadMoreHelp.getPageIndex() == 1) {
            replyRefreshLayout.refreshComplete();
        }
        replyLoadMoreHelp.onRequestComplete(replies.size()
                , () -> {
                    replyAdapter.setNewData(replies);
                    return null;
                }, () -> {
                    replyAdapter.addData(replies);
                    return null;
                });
    }

    public void onReplyLikeUpdated() {
    }

    /**
     * Shows the message, stops the reply refresh animation and tells the reply pager the request
     * failed.
     */
    public void onReplyLoadFailed(final String message) {
        ToastUtil.showToastShort(mContext, message);
        replyRefreshLayout.refreshComplete();
        replyLoadMoreHelp.onRequestFaild();
    }

    public void showNoticeToast(String msg) {
        ToastUtil.showToastShort(mContext, msg);
    }

    public void showReplyToast(String msg) {
        ToastUtil.showToastShort(mContext, msg);
    }

    public void showHintToast(String msg) {
        ToastUtil.showToastShort(mContext, msg);
    }

    public void showCommunityToast(String msg) {
        ToastUtil.showToastShort(getContext(), msg);
    }


    /**
     * Starts the reply pane's pull-to-refresh, whose handler loads replies for selectedComment;
     * opening the detail pane calls it after 100 ms.
     */
    public void stopReplyRefresh() {
        if (replyRefreshLayout != null) {
            replyRefreshLayout.autoRefresh();
        }
    }

    public void showLoadError(String msg) {
        ToastUtil.showToastShort(mContext, msg);
    }

    public void showMessageToast(String msg) {
        ToastUtil.showToastShort(mContext, msg);
    }


    /**
     * Clears the text, restores the default hint and hides the keyboard; it clears replyToUserId
     * and parentCommentId but leaves replyId and selectedComment as they were.
     */
    public final void resetInput() {
        inputEditText.setText("");
        inputEditText.setHint(mContext.getString(R.string.community_dynamic_details_hint));
        KeyboardUtils.hideKeyboard(((Activity) mContext), inputEditText);
        replyToUserId = "";
        parentCommentId = -1;
    }
}
