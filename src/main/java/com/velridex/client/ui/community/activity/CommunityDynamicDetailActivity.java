/*
 * Shows one community post with its author header, media and a paged comment list, and lets the
 * user like, follow, comment, reply, share, delete or report. initViews reads the post id from the
 * launching intent, initListeners asks the presenter for the post, and initData builds the comment
 * list with an inflated header, a pull-to-refresh that reloads both comments and post, and the
 * input-bar listeners. The presenter answers through the View callbacks: showDynamic fills the
 * header and starts the video or the GIF rotation, showComments fills pages through LoadMoreHelp,
 * and addComment, updateReplyAt and removeCommentAt patch the list in place. Fields such as
 * dynamicBean, replyCommentId, commentPosition, moreType and targetIdText carry state between
 * click handlers, presenter callbacks and the more dialog. GIF rotation runs through the
 * activity's handler: MSG_PLAY_GIF reaches dispatchMessage, which calls playGifPics, and that
 * method schedules the next step.
 */
package com.velridex.client.ui.community.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.KeyboardUtils;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SoftKeyBoardListener;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.library_base.widgets.SoicalGSYVideoPlayer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.module.community.CommentReplyBean;
import com.velridex.client.module.community.CommunityBean;
import com.velridex.client.module.community.CommunityCommentBean;
import com.velridex.client.ui.community.adapter.CommunityDynamicCommentAdapter;
import com.velridex.client.ui.community.adapter.DynamicPicAdapter;
import com.velridex.client.ui.community.contract.CommunityDynamicDetailContract;
import com.velridex.client.ui.community.presenter.CommunityDynamicDetailPresenter;
import com.velridex.client.ui.init.InitActivity;
import com.velridex.client.ui.main.MainActivity;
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

import butterknife.BindView;
import butterknife.OnClick;
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

import unnamed.StandardVideoFullscreenClickListener;

/**
 * 动态详情
 */
public class CommunityDynamicDetailActivity extends BaseActivity<CommunityDynamicDetailPresenter>
        implements CommunityDynamicDetailContract.View, View.OnClickListener {

    /**
     * Like toggle for the post. Its listener changes dynamicBean and tv_zan_count right away,
     * without waiting for the presenter's reply.
     */
    @BindView(R.id.iv_zan)
    public com.velridex.client.widgets.like.LikeButton iv_zan;
    @BindView(R.id.tv_zan_count)
    public TextView tv_zan_count;
    @BindView(R.id.et_comment)
    public EditText et;
    @BindView(R.id.bt_answer)
    public TextView bt_answer;

    /**
     * Post currently shown. It stays null until showDynamic receives one, so every handler that
     * needs it returns early while it is null.
     */
    public CommunityBean dynamicBean;
    /**
     * 排序方式
     */
    public int sortType = 1;
    //评论列表
    public CommunityDynamicCommentAdapter commentAdapter;

    /**
     * Holds the page index and page size for the comment list. loadComments reads them, a pull
     * refresh resets them through onRefresh, and showComments reports each page back so the helper
     * can choose between replacing and appending.
     */
    public LoadMoreHelp loadMoreHelper;

    /**
     * Pull-to-refresh container around rv. A refresh goes through loadMoreHelper.onRefresh and
     * then loadComments, so it reloads the first comment page and the post together.
     */
    @BindView(R.id.mPtrClassicFrameLayout)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.rv)
    public RecyclerView rv;

    /**
     * Grid manager for the picture list, created in showDynamic. playGifPics uses it to find item
     * views, so it is only set once a post with pictures has been shown.
     */
    public GridLayoutManager picLayoutManager;


    /**
     * Bottom sheet with a single delete or report action. showMoreDialog dismisses and drops any
     * earlier instance before it builds a new one.
     */
    public Dialog moreDialog;
    /**
     * Id of the post or comment the more dialog acts on, kept as text. The delete confirmation
     * parses it back with Integer.parseInt, and the report screen receives the text unchanged.
     */
    public String targetIdText;
    /**
     * Set together with targetIdText before each showMoreDialog call. The dialog's click callbacks
     * read both fields only when tapped, so they must already hold the right target when the sheet
     * opens.
     */
    public int moreType;//2是动态 3是评论

    /**
     * Post id used for every request. It stays 0 when the intent carries neither an "id" extra nor
     * a parseable "dynamicId" query parameter.
     */
    public int dynamicId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_dynamic_details;
    }

    @Override
    public void initViews() {
        // There are two ways in. start() puts an int "id" extra, while an intent with a data URI
        // carries the id as its "dynamicId" query parameter. The extra wins when both are present.
        // If "id" exists but is not an int, getIntExtra returns -1.
        if (getIntent() != null) {
            if (getIntent().hasExtra("id")) {
                dynamicId = getIntent().getIntExtra("id", -1);
            } else if (getIntent().getData() != null) {
                String id = getIntent().getData().getQueryParameter("dynamicId");
                // A missing query key yields null, and parseInt rejects null with
                // NumberFormatException just as it rejects text such as "12a", so both cases land
                // in the catch.
                try {
                    dynamicId = Integer.parseInt(id);
                } catch (NumberFormatException e) {
                    // dynamicId keeps its default.
                }
            }
        }
    }

    /**
     * Comment id that the next send replies to. -1 means the text is published as a new top-level
     * comment. Tapping a comment sets it, and tapping the header root sets it back to -1.
     */
    public int replyCommentId = -1;


    @Override
    public void initListeners() {
        // First fetch of the post. The auto refresh posted in initData fetches it again, together
        // with the first comment page.
        if (presenter != null) {
            presenter.loadDynamicDetail(dynamicId);
        }
    }

    /**
     * Data position of the comment last tapped. It is passed to replyComment and deleteComment so
     * the presenter can hand it back to updateReplyAt or removeCommentAt.
     */
    public int commentPosition;


    /**
     * These views belong to the inflated list header, not the activity layout. They are looked up
     * in initData and are null before it runs.
     */
    public RoundedImageView ivAvatar;
    public TextView tvName, tvTime, btFollow, tvContent, tvTopic, tvCommentCount;
    public NestedRecyclerView rvPic;

    public RelativeLayout rlMedia;

    public View rlVideo;
    public TextView tvHot, btByTimeOrZan;
    public ImageView ivHot, ivVip;
    public SoicalGSYVideoPlayer videoPlayer;

    /**
     * Index into gifPositions of the GIF currently animating. It starts at -1, so the first
     * rotation step advances it to 0.
     */
    public int picPosition = -1;
    /**
     * Adapter positions of pictures treated as GIFs. playGifPics rebuilds this list on every call.
     */
    public List<Integer> gifPositions = new ArrayList<>();

    @Override
    public void initData() {
        // Switches the status bar into the mode set by the boolean flag and tints it with the
        // screen's light background colour.
        StatusBarUtil.setMode(this, true, Color.parseColor("#fafbfb"));

        loadMoreHelper = new LoadMoreHelp();
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no comments. Comments arrive through showComments, and the
        // header is added to this adapter as a header view below.
        commentAdapter = new CommunityDynamicCommentAdapter(new ArrayList<>(), R.layout.item_community_dynamic_comment);
        commentAdapter.setOnCommunityLikeListener(new CommunityDynamicCommentAdapter.OnCommunityLikeListener() {
            @Override
            public void onLike(CommunityCommentBean bean, int position) {
                if (!com.client.ytkorean.library_base.base.BaseApplication.isActionAllowed(CommunityDynamicDetailActivity.this)) {
                    return;
                }
                if (presenter != null) {
                    // The position is forwarded so the presenter can report back to
                    // onCommentLikeToggled.
                    presenter.likeComment(bean.getId(), position);
                }
            }
        });
        // Inflated without a parent. It appears only after addHeaderView attaches it above the
        // comments.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_community_dynamic_details_header, null, false);

        ivAvatar = (RoundedImageView) header.findViewById(R.id.iv_avatar);
        tvName = (TextView) header.findViewById(R.id.tv_name);
        tvTime = (TextView) header.findViewById(R.id.tv_time);
        btFollow = (TextView) header.findViewById(R.id.bt_follow);
        tvContent = (TextView) header.findViewById(R.id.tv_content);
        tvTopic = (TextView) header.findViewById(R.id.tv_topic);
        rlMedia = (RelativeLayout) header.findViewById(R.id.rl_media);
        rvPic = (NestedRecyclerView) header.findViewById(R.id.rv_pic);
        rlVideo = (View) header.findViewById(R.id.rl_video);
        tvCommentCount = (TextView) header.findViewById(R.id.tv_comment_count_2);
        tvHot = (TextView) header.findViewById(R.id.tv_hot);
        btByTimeOrZan = (TextView) header.findViewById(R.id.bt_by_time_or_zan);
        ll_qw = (LinearLayout) header.findViewById(R.id.ll_qw);
        ivHot = (ImageView) header.findViewById(R.id.iv_hot);
        videoPlayer = (SoicalGSYVideoPlayer) header.findViewById(R.id.mVideoPlayer);
        ivVip = (ImageView) header.findViewById(R.id.vip_iv);

        // These header views share onClick, which tells them apart by view id.
        ivAvatar.setOnClickListener(this);
        btFollow.setOnClickListener(this);
        tvTopic.setOnClickListener(this);
        btByTimeOrZan.setOnClickListener(this);
        rlVideo.setOnClickListener(this);
        // Tapping the header background leaves reply mode (see the rl_root case in onClick).
        header.findViewById(R.id.rl_root).setOnClickListener(this);

        commentAdapter.addHeaderView(header);

        rv.setAdapter(commentAdapter);
        // The load-more callback requests the next page, using whatever page index the helper
        // currently holds.
        loadMoreHelper.init(rv, commentAdapter, () -> {
            loadComments();
            return null;
        });
        // Tapping a comment switches the input into reply mode. The hint names the comment's
        // author, the keyboard opens, and replyCommentId is set so bt_answer calls replyComment
        // instead of publishComment.
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!com.client.ytkorean.library_base.base.BaseApplication.isActionAllowed(CommunityDynamicDetailActivity.this)) {
                    return;
                }
                // getItem returns null for a position outside the comment data, hence the guard
                // below.
                CommunityCommentBean bean = (CommunityCommentBean) commentAdapter.getItem(position);
                if (bean == null) {
                    return;
                }
                commentPosition = position;
                LogUtil.d(className,"mCurrentPosition:" + commentPosition);
                String name = null;
                if (!TextUtils.isEmpty(bean.getUserName())) {
                    name = bean.getUserName();
                } else {
                    name = "";
                }
                // The user id replaces an empty user name. A comment with user id "u5" and no name
                // gets a hint built from "u5". When both are empty the hint keeps its previous
                // text.
                if (!TextUtils.isEmpty(bean.getUserId()) && TextUtils.isEmpty(name)) {
                    name = bean.getUserId();
                }
                if (!TextUtils.isEmpty(name)) {
                    et.setHint(getString(R.string.community_dynamic_details_hint_3, name));
                }

                KeyboardUtils.showInput(CommunityDynamicDetailActivity.this, et);

                replyCommentId = bean.getId();
            }
        });

        // Child views inside a comment row. The avatar opens the writer's profile, the body or the
        // reply button opens the comment detail screen with the post author's uid, and the more
        // button opens the delete or report sheet.
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommunityCommentBean bean = (CommunityCommentBean) commentAdapter.getItem(position);
                if (bean == null) {
                    return;
                }
                commentPosition = position;
                LogUtil.d(className,"mCurrentPosition:" + commentPosition);
                switch (view.getId()) {
                    case R.id.iv_avatar:
                        if (!com.client.ytkorean.library_base.base.BaseApplication.isActionAllowed(CommunityDynamicDetailActivity.this)) {
                            return;
                        }
                        PersonalHomepageActivity.start(CommunityDynamicDetailActivity.this, bean.getUserId());
                        break;
                    case R.id.rv_comment:
                    case R.id.bt_up:
                        if (!com.client.ytkorean.library_base.base.BaseApplication.isActionAllowed(CommunityDynamicDetailActivity.this)) {
                            return;
                        }
                        if (dynamicBean == null) {
                            return;
                        }
                        CommunityCommentDetailActivity.start(CommunityDynamicDetailActivity.this, bean, dynamicBean.getUid());
                        break;
                    case R.id.bt_more:
                        if (!com.client.ytkorean.library_base.base.BaseApplication.isActionAllowed(CommunityDynamicDetailActivity.this)) {
                            return;
                        }
                        if (dynamicBean == null) {
                            return;
                        }

                        // The target is fixed before the dialog opens, because the dialog's
                        // buttons read targetIdText and moreType only when they are tapped.
                        targetIdText = String.valueOf(bean.getId());
                        moreType = 3;
                        boolean isOwner = false;
                        // The viewer counts as owner of a comment when they wrote the post or
                        // wrote the comment. Owners get delete in the sheet, everyone else gets
                        // report.
                        if ((!TextUtils.isEmpty(Constants.User.userId) && Constants.User.userId.equals(dynamicBean.getUid()))
                                || (!TextUtils.isEmpty(Constants.User.userId) && Constants.User.userId.equals(bean.getUserId()))) {
                            isOwner = true;

                        }
                        showMoreDialog(isOwner);
                        break;
                }
            }
        });

        // The custom header serves as both the pull header view and a UI handler, so it receives
        // pull progress and refresh state changes.
        final MyCustomHeader customHeader = new MyCustomHeader(getActivity());
        mPtrClassicFrameLayout.setHeaderView(customHeader);
        mPtrClassicFrameLayout.addPtrUIHandler(customHeader);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only while rv cannot scroll further up, meaning it sits at
                // its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rv, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // onRefresh resets paging before the callback runs, so loadComments requests the
                // first page.
                loadMoreHelper.onRefresh(() -> {
                    loadComments();
                    return null;
                });
            }

        });

        // This delayed auto refresh is what triggers onRefreshBegin and so performs the first
        // comment load.
        mPtrClassicFrameLayout.postDelayed(() -> {
            if (mPtrClassicFrameLayout != null) {
                mPtrClassicFrameLayout.autoRefresh();
            }
        }, 100);


        // The start icon does not play the video in place. It stores the player's state in the
        // static savedState, then opens ShotVideoDetailActivity for the post.
        videoPlayer.setOnClickStartIconListener(new SoicalGSYVideoPlayer.OnClickStartIconListener() {
            @Override
            public void onClickStartIcon() {
                if (!com.client.ytkorean.library_base.base.BaseApplication.isActionAllowed(CommunityDynamicDetailActivity.this)) {
                    return;
                }
                if (com.client.ytkorean.library_base.base.BaseApplication.isActionAllowed(getActivity())) {

                    //播放前保存当前位置
                    SoicalGSYVideoPlayer.savedState = videoPlayer.saveState();

                    if (dynamicBean == null) {
                        return;
                    }

                    ShotVideoDetailActivity.start(getActivity(), dynamicBean);
                }
            }
        });

        // Liking and unliking send the same likeDynamic request. The direction exists only in the
        // local isZan flag and count, which are updated at once.
        iv_zan.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if (!com.client.ytkorean.library_base.base.BaseApplication.isActionAllowed(CommunityDynamicDetailActivity.this)) {
                    return;
                }
                if (dynamicBean == null) {
                    return;
                }
                if (presenter != null) {
                    presenter.likeDynamic(dynamicBean.getId());
                }
                dynamicBean.setIsZan(1);
                dynamicBean.setZanCount(dynamicBean.getZanCount() + 1);
                tv_zan_count.setText(StringUtils.getSimpleCount(dynamicBean.getZanCount()));
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if (!com.client.ytkorean.library_base.base.BaseApplication.isActionAllowed(CommunityDynamicDetailActivity.this)) {
                    return;
                }
                if (dynamicBean == null) {
                    return;
                }
                if (presenter != null) {
                    presenter.likeDynamic(dynamicBean.getId());
                }
                dynamicBean.setIsZan(0);
                dynamicBean.setZanCount(dynamicBean.getZanCount() - 1);

                // A count of zero or below shows a text label instead of a number. Example: 1
                // like, then unliked, gives 0, which shows community_comment_details_zan rather
                // than "0".
                if (dynamicBean.getZanCount() <= 0){
                    tv_zan_count.setText(R.string.community_comment_details_zan);
                }else {
                    tv_zan_count.setText(StringUtils.getSimpleCount(dynamicBean.getZanCount()));
                }
            }
        });

        // For posts where isQW() is false, the send button is visible only while the soft keyboard
        // is open. For isQW() posts, showDynamic keeps it visible, and this listener leaves it
        // alone.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (dynamicBean!=null){
                    if (!dynamicBean.isQW()) {
                        bt_answer.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void keyBoardHide(int height) {
                if (dynamicBean!=null) {
                    if (!dynamicBean.isQW()) {
                        bt_answer.setVisibility(View.GONE);
                    }
                }

            }
        });

    }

    @Override
    public CommunityDynamicDetailPresenter createPresenter() {
        return new CommunityDynamicDetailPresenter(this);
    }

    /**
     * Requests one comment page with the current sortType and the helper's paging, then fetches
     * the post again. Each page load or refresh therefore also ends in showDynamic.
     */
    public final void loadComments() {
        if (presenter != null) {
            presenter.loadComments(dynamicId, sortType, loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize());
            presenter.loadDynamicDetail(dynamicId);
        }
    }

    @Override
    public void showFollowError(String error) {
        showToast(error);
    }

    @Override
    public void showDeleteError(String error) {
        showToast(error);
    }

    @Override
    public void showLoadError(String error) {
        showToast(error);
    }

    @Override
    public void showNetworkError(String error) {
        showToast(error);
    }

    @Override
    public void showEmptyMessage(String msg) {
        showToast(msg);
    }


    @Override
    public void showToast4(String msg) {
        showToast(msg);
    }


    @Override
    public void showSendError(String error) {
        showToast(error);
    }

    @Override
    public void showLikeError(String error) {
        showToast(error);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showReportError(String msg) {
        // Besides the toast, this stops the pull indicator and reports the failure to the paging
        // helper, so a refresh does not stay spinning.
        showToast(msg);

        mPtrClassicFrameLayout.refreshComplete();
        loadMoreHelper.onRequestFaild();
    }

    @Override
    public void onFollowToggled() {
        // The local follow flag is flipped only here, after the presenter confirms a followUser
        // call. The toast text matches the new state.
        if (dynamicBean == null) {
            return;
        }
        if (dynamicBean.isFollow()) {
            dynamicBean.setIsFollow(0);
            showToast(getString(R.string.follow_un_success_toast));
        } else {
            dynamicBean.setIsFollow(1);
            showToast(getString(R.string.follow_success_toast));
        }
        updateFollowButton();
    }

    /**
     * The follow button is hidden when the viewer wrote the post. Otherwise it shows a grey
     * "following" style or a pink "follow" style, depending on isFollow().
     */
    public final void updateFollowButton() {

        if (dynamicBean == null) {
            return;
        }

        if (!TextUtils.isEmpty(Constants.User.userId) && Constants.User.userId.equals(dynamicBean.getUid())) {
            btFollow.setVisibility(View.GONE);
        } else {
            btFollow.setVisibility(View.VISIBLE);
            if (dynamicBean.isFollow()) {
                btFollow.setBackgroundResource(R.drawable.bg_community_10);
                btFollow.setText(R.string.follow_ing);
                btFollow.setTextColor(Color.parseColor("#909092"));
            } else {
                btFollow.setBackgroundResource(R.drawable.bg_community_2);
                btFollow.setTextColor(Color.parseColor("#fc458e"));
                btFollow.setText(R.string.follow_bt);
            }
        }
    }

    public LinearLayout ll_qw;

    /**
     * Fills the list header from the post. It runs after initListeners and again after each
     * loadComments, so every branch sets both the shown and hidden state of its views.
     */
    @Override
    public void showDynamic(CommunityBean dynamicBean) {

        if (dynamicBean == null) {
            return;
        }
        LogUtil.d(className,dynamicBean.toString());

        // Stored before the views are filled, because updateFollowButton and the later media code
        // read the field rather than the parameter.
        this.dynamicBean = dynamicBean;

        ImageLoader.getInstance().loadCircleImageWithPlaceholder(ivAvatar,
                dynamicBean.getIcon(),
                R.drawable.default_headimg,
                R.drawable.default_headimg);

        if (!TextUtils.isEmpty(dynamicBean.getNikeName())) {
            tvName.setText(dynamicBean.getNikeName());
        } else {
            tvName.setText("");
        }

        // Only a value of exactly 1 shows the VIP badge and the gold name colour. Any other value
        // uses the plain style.
        if (dynamicBean.getIsMembers() == 1) {
            ivVip.setVisibility(View.VISIBLE);
            tvName.setTextColor(Color.parseColor("#F5A228"));
        } else {
            ivVip.setVisibility(View.GONE);
            tvName.setTextColor(Color.parseColor("#000000"));
        }

        updateFollowButton();

        // isQW() posts show ll_qw, keep the send button visible with its own label, hide the like
        // controls, and use a separate hint and comment-count text. Other posts get the like state
        // from the bean.
        if (dynamicBean.isQW()) {
            ll_qw.setVisibility(View.VISIBLE);
            bt_answer.setVisibility(View.VISIBLE);
            bt_answer.setText(R.string.community_dynamic_details_bt_5);
            iv_zan.setVisibility(View.INVISIBLE);
            tv_zan_count.setVisibility(View.INVISIBLE);
            tv_zan_count.setText("0");
            et.setHint(R.string.community_dynamic_details_hint_2);
            tvCommentCount.setText(getString(R.string.community_dynamic_details_tip_2, StringUtils.getSimpleCount(dynamicBean.getCommentCount())));
        } else {
            ll_qw.setVisibility(View.GONE);
            bt_answer.setVisibility(View.GONE);
            iv_zan.setVisibility(View.VISIBLE);
            bt_answer.setText(R.string.send);
            tv_zan_count.setVisibility(View.VISIBLE);
            et.setHint(R.string.community_dynamic_details_hint);
            tvCommentCount.setText(getString(R.string.community_dynamic_details_tip, StringUtils.getSimpleCount(dynamicBean.getCommentCount())));
            if (this.dynamicBean != null) {
                iv_zan.setLiked(this.dynamicBean.isZan());
                // As in unLiked, a count of zero or below shows the text label instead of a
                // number.
                if (this.dynamicBean.getZanCount() <= 0) {
                    tv_zan_count.setText(R.string.community_comment_details_zan);
                } else {
                    tv_zan_count.setText(StringUtils.getSimpleCount(this.dynamicBean.getZanCount()));
                }
            }
        }
        tvTime.setText(TimeUtil.friendlyTime(dynamicBean.getTime()));

        if (!TextUtils.isEmpty(dynamicBean.getContent())) {
            tvContent.setText(dynamicBean.getContent());
            tvContent.setVisibility(View.VISIBLE);
        } else {
            tvContent.setText("");
            tvContent.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dynamicBean.gettTitle())) {
            // The topic is wrapped in hash signs. A title of "Travel" is shown as "#Travel#".
            // Tapping it opens the topic detail screen through onClick.
            tvTopic.setText("#".concat(dynamicBean.gettTitle()).concat("#"));
            tvTopic.setVisibility(View.VISIBLE);
        } else {
            tvTopic.setText("");
            tvTopic.setVisibility(View.GONE);
        }

        // A video takes priority. A post with both a video URL and pictures shows only the video.
        if (dynamicBean.getVideo() != null && !TextUtils.isEmpty(dynamicBean.getVideo().getUrl())) {//展示 上传的视频
            initVideoPlayer();
        } else if (dynamicBean.getListPic() != null && dynamicBean.getListPic().size() > 0) {//展示 上传的图片
            // With exactly four pictures, an empty PicBean is inserted at index 2. The
            // three-column grid then holds p0, p1, an empty cell, then p2, p3, which lays out as
            // two rows of two. This changes the bean's own list, which grows to five entries.
            if (dynamicBean.getListPic().size() == 4) {
                dynamicBean.getListPic().add(2, new CommunityBean.PicBean());
            }
            DynamicPicAdapter dynamicPicAdapter = new DynamicPicAdapter(dynamicBean.getListPic());
            rvPic.setAdapter((dynamicPicAdapter));

            // A single picture gets one full-width column. Two or more pictures use three columns,
            // and the padded four-picture case counts as five cells.
            picLayoutManager = new GridLayoutManager(getActivity(), dynamicBean.getListPic().size() > 1 ? 3 : 1);
            rvPic.setLayoutManager(picLayoutManager);

            rlMedia.setVisibility(View.VISIBLE);
            rvPic.setVisibility(View.VISIBLE);

            // The first GIF step is delayed by 100 ms so that the grid has laid out items for
            // findViewByPosition.
            if (handler != null)
                handler.sendEmptyMessageDelayed(MSG_PLAY_GIF, 100);
        }

    }

    @Override
    public void showComments(List<CommunityCommentBean> mCommentList) {
        // Page index 1 means this page answers a refresh, so the pull indicator is stopped. The
        // helper then runs the first lambda (replace) or the second (append) and receives the
        // page's item count.
        if (loadMoreHelper.getPageIndex() == 1) {
            mPtrClassicFrameLayout.refreshComplete();
        }

        loadMoreHelper.onRequestComplete(mCommentList.size(), () -> {
            commentAdapter.setNewData(mCommentList);
            return null;
        }, () -> {
            commentAdapter.addData(mCommentList);
            return null;
        });
    }

    @Override
    public void stopRefresh() {
        // Called once the post itself has been deleted. The screen shows a toast and closes.
        showToast("刪除成功");
        finish();
    }

    @Override
    public void addComment(CommunityCommentBean bean) {
        if (bean == null) {
            return;
        }
        et.setText("");
        KeyboardUtils.hideKeyboard(getActivity());

        // The new comment goes to the top of the data, above older comments, and the whole list is
        // redrawn. The input is cleared and the keyboard hidden first.
        commentAdapter.getData().add(0, bean);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentLikeToggled(int position) {
    }

    @Override
    public void updateReplyAt(CommentReplyBean bean, int position) {
        // Called after a reply succeeds, with the position that was stored in commentPosition.
        CommunityCommentBean parentComment = (CommunityCommentBean) commentAdapter.getItem(position);
        if (parentComment == null) {
            return;
        }

        if (parentComment.getCommentSubList() == null) {
            parentComment.setCommentSubList(new ArrayList<>());
        }

        // The reply is placed first in the parent's sub list, and the parent's total count grows
        // by one.
        parentComment.getCommentSubList().add(0, bean);
        parentComment.setTotalCount(parentComment.getTotalCount() + 1);
        // Adapter positions count the header too. With one header, data position 2 is adapter item
        // 3.
        commentAdapter.notifyItemChanged(position + commentAdapter.getHeaderLayoutCount());

        et.setText("");
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void removeCommentAt(int position) {
        showToast("刪除成功");
        // remove takes a data position, the same one passed to deleteComment from commentPosition.
        commentAdapter.remove(position);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * The analytics event and the video pause both happen before the isActionAllowed check, so
     * they run even when the launch is stopped.
     */
    public static void start(Context context, int dynamicId) {
        MobclickAgent.onEvent(BaseApplication.getAppContext(), "Click_to_enter_Dynamic_Details", "动态id：" + dynamicId);
        GSYVideoManager.onPause();
        if (!com.client.ytkorean.library_base.base.BaseApplication.isActionAllowed(context)) {
            return;
        }
        Intent intent = new Intent(context, CommunityDynamicDetailActivity.class);
        intent.putExtra("id", dynamicId);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Pending GIF steps are removed before teardown, so playGifPics cannot run against a
        // destroyed screen.
        if (handler != null) {
            handler.removeMessages(MSG_PLAY_GIF);
        }
        super.onDestroy();
        GSYVideoManager.onPause();

        // When MainActivity is not in the activity stack, for example after entering through a
        // data URI, closing this screen opens InitActivity.
        if (MyActivityManager.instance.findActivity(MainActivity.class) == null) {
            navigateTo(InitActivity.class);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // GSYVideoManager is shared, so pausing it here stops whatever video this screen started.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sets up the player again and starts playback. While dynamicBean is still
        // null this does nothing.
        initVideoPlayer();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_by_time_or_zan:
                if (!com.client.ytkorean.library_base.base.BaseApplication.isActionAllowed(CommunityDynamicDetailActivity.this)) {
                    return;
                }
                // The sort toggles between 1 and 2 and the button label changes to match. The
                // delayed auto refresh then reloads from page 1 with the new sortType.
                if (sortType == 1) {
                    sortType = 2;
                    btByTimeOrZan.setText(R.string.community_dynamic_details_bt_2);
                } else {
                    sortType = 1;
                    btByTimeOrZan.setText(R.string.community_dynamic_details_bt_3);
                }
                mPtrClassicFrameLayout.postDelayed(() -> {
                    if (mPtrClassicFrameLayout != null) {
                        mPtrClassicFrameLayout.autoRefresh();
                    }
                }, 100);
                break;
            case R.id.rl_video:
                if (!com.client.ytkorean.library_base.base.BaseApplication.isActionAllowed(CommunityDynamicDetailActivity.this)) {
                    return;
                }
                if (dynamicBean == null) {
                    return;
                }
                ShotVideoDetailActivity.start(getActivity(), dynamicBean);
                break;
            case R.id.iv_avatar:
                if (!com.client.ytkorean.library_base.base.BaseApplication.isActionAllowed(CommunityDynamicDetailActivity.this)) {
                    return;
                }
                // A post without a uid opens no profile.
                if (dynamicBean == null || TextUtils.isEmpty(dynamicBean.getUid())) {
                    return;
                }
                PersonalHomepageActivity.start(CommunityDynamicDetailActivity.this, dynamicBean.getUid());
                break;
            case R.id.bt_follow:
                if (!com.client.ytkorean.library_base.base.BaseApplication.isActionAllowed(CommunityDynamicDetailActivity.this)) {
                    return;
                }
                if (presenter == null) {
                    return;
                }
                // The same uid guard applies here, since followUser is called with the uid.
                if (dynamicBean == null || TextUtils.isEmpty(dynamicBean.getUid())) {
                    return;
                }
                // Unfollowing asks for confirmation first, and the request is sent from the second
                // button's callback. Following is sent at once. The local follow flag is flipped
                // later, in onFollowToggled.
                if (dynamicBean.isFollow()) {
                    ShowPopWinowUtil.showAlrtPopup(getActivity(), ivAvatar
                            , getString(R.string.follow_dialog_title)
                            , getString(R.string.follow_dialog_tip)
                            , getString(R.string.follow_dialog_bt_1)
                            , getString(R.string.follow_dialog_bt_2)
                            , new ShowPopWinowUtil.OnDialogButtonClickListener() {

                                @Override
                                public void onCommitButtonClick() {

                                }

                                @Override
                                public void onCancelButtonClick() {
                                    presenter.followUser(dynamicBean.getUid());
                                }
                            });
                } else {
                    presenter.followUser(dynamicBean.getUid());
                }
                break;
            case R.id.tv_topic:
                if (!com.client.ytkorean.library_base.base.BaseApplication.isActionAllowed(CommunityDynamicDetailActivity.this)) {
                    return;
                }
                if (dynamicBean != null) {
                    // Opens the topic detail screen with the post's tid.
                    TopicDetailActivity.launch(this,dynamicBean.getTid());
                }
                break;

            case R.id.rl_root:
                if (!BaseApplication.isActionAllowed(CommunityDynamicDetailActivity.this)){
                    return;
                }

                // Clears reply mode, so the next send publishes a top-level comment.
                et.setHint(getString(R.string.community_dynamic_details_hint));
                replyCommentId = -1;
                break;
        }
    }


    @OnClick({R.id.iv_left, R.id.bt_answer, R.id.bt_share, R.id.bt_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.bt_answer:
                if (!com.client.ytkorean.library_base.base.BaseApplication.isActionAllowed(CommunityDynamicDetailActivity.this)) {
                    return;
                }
                // Empty input only shows a toast and sends nothing.
                if (TextUtils.isEmpty(et.getText())) {
                    showToast(getString(R.string.community_dynamic_details_toast_1));
                    return;
                }

                if (!com.client.ytkorean.library_base.base.BaseApplication.isActionAllowed(getActivity())) {
                    return;
                }

                if (presenter != null) {
                    // replyCommentId selects the request. Replies come back through updateReplyAt
                    // with commentPosition, and new comments through addComment.
                    if (replyCommentId != -1) {
                        presenter.replyComment(replyCommentId, et.getText().toString(), commentPosition);
                    } else {
                        presenter.publishComment(dynamicId, et.getText().toString());
                    }
                }

                break;

            case R.id.bt_share:
                if (!com.client.ytkorean.library_base.base.BaseApplication.isActionAllowed(CommunityDynamicDetailActivity.this)) {
                    return;
                }
                if (dynamicBean == null) {
                    return;
                }

                // The share title uses the nickname, or else the uid, or else an empty string.
                String name;
                if (!TextUtils.isEmpty(dynamicBean.getNikeName())) {
                    name = dynamicBean.getNikeName();
                } else if (!TextUtils.isEmpty(dynamicBean.getUid())) {
                    name = dynamicBean.getUid();
                } else {
                    name = "";
                }

                String imageUrl;
                // The share image is the first picture, or else a cover URL built from the video
                // URL the same way as initVideoPlayer builds it, or else a fixed default image.
                if (dynamicBean.getListPic() != null && dynamicBean.getListPic().size() > 0) {
                    imageUrl = dynamicBean.getListPic().get(0).getImageUrl();
                } else if (dynamicBean.getVideo() != null && !TextUtils.isEmpty(dynamicBean.getVideo().getUrl())) {
                    imageUrl = dynamicBean.getVideo().getUrl().concat("?vframe/jpg/offset/1");
                } else {
                    imageUrl = "http://res.example/jp/1572318478372/1572318478372.png";
                }

                // The share link is Constants.DYNAMIC_SHARE_URL followed by the post id.
                ShowPopWinowUtil.showShareLink(CommunityDynamicDetailActivity.this,
                        Constants.DYNAMIC_SHARE_URL + dynamicBean.getId(),
                        getString(R.string.community_topic_detail_share, name),
                        !TextUtils.isEmpty(dynamicBean.getContent()) ? dynamicBean.getContent() : "",
                        imageUrl);
                break;
            case R.id.bt_more:
                if (!com.client.ytkorean.library_base.base.BaseApplication.isActionAllowed(CommunityDynamicDetailActivity.this)) {
                    return;
                }
                if (dynamicBean == null) {
                    return;
                }
                // For the post itself the target is dynamicId, and only the post's author counts
                // as owner.
                targetIdText = String.valueOf(dynamicId);
                moreType = 2;
                boolean isOwner = false;
                if (!TextUtils.isEmpty(Constants.User.userId) && Constants.User.userId.equals(dynamicBean.getUid())) {
                    isOwner = true;
                }
                showMoreDialog(isOwner);
                break;

        }
    }

    /**
     * Message code that dispatchMessage routes to playGifPics.
     */
    protected static final int MSG_PLAY_GIF = 200;


    /**
     * Runs one rotation step. It shows the GIF tag again on the current item, advances picPosition
     * with wrap-around, hides the tag on the next item and loads that item animated. Example with
     * GIFs at grid positions 0 and 3: picPosition -1 becomes 0 (item 0), then 1 (item 3), then 2,
     * which equals the size and wraps back to 0.
     */
    public void playGifPics() {
        if (handler != null) {
            // Removes any pending step, so at most one step is queued at a time.
            handler.removeMessages(MSG_PLAY_GIF);
        }

        LogUtil.d(className,"playPic positionPic:" + picPosition);

        DynamicPicAdapter picAdapter = (DynamicPicAdapter) rvPic.getAdapter();
        if (picAdapter == null) {
            return;
        }

        // A picture counts as a GIF when its name ends in ".gif" or ".GIF", or when isGif() is
        // true.
        gifPositions.clear();

        for (int i = 0; i < picAdapter.getData().size(); i++) {
            CommunityBean.PicBean videoModel = picAdapter.getData().get(i);
            if (((CommunityBean.PicBean) videoModel).getImageName().endsWith(".gif")
                    || ((CommunityBean.PicBean) videoModel).getImageName().endsWith(".GIF")
                    || videoModel.isGif()) {
                gifPositions.add(i);
            }
        }

        // With no GIFs the rotation stops here, and nothing is scheduled again.
        if (gifPositions.size() <= 0) {

            return;
        }


        if (picPosition >= 0 && picPosition < gifPositions.size()) {
            // findViewByPosition returns null for items that are not laid out. The step then skips
            // the view changes but still advances picPosition.
            View itemView = picLayoutManager.findViewByPosition(gifPositions.get(picPosition));
            CommunityBean.PicBean gl = picAdapter.getData().get(gifPositions.get(picPosition));
            if (itemView != null && gl != null) {

                ImageView ivGifTag = (ImageView) itemView.findViewById(R.id.tv_gif_tag);

                if (ivGifTag.getVisibility() == View.GONE) {
                    ivGifTag.setVisibility(View.VISIBLE);
                }
            }
        }

        picPosition++;

        // Wraps to the first GIF after the last one.
        if (picPosition == gifPositions.size()) {
            picPosition = 0;
        }

        if (picPosition >= 0 && picPosition < gifPositions.size()) {
            View itemView = picLayoutManager.findViewByPosition(gifPositions.get(picPosition));
            CommunityBean.PicBean gl = picAdapter.getData().get(gifPositions.get(picPosition));
            if (itemView != null && gl != null) {

                ImageView ivSmallPhoto = (ImageView) itemView.findViewById(R.id.dy_pic_common);
                ImageView ivGifTag = (ImageView) itemView.findViewById(R.id.tv_gif_tag);

                if (ivGifTag.getVisibility() == View.VISIBLE) {
                    ivGifTag.setVisibility(View.GONE);
                }


                // 只有一张 GIF 时直接加载，多张时按 GIF 时长轮播下一张
                if (gifPositions.size() == 1) {
                    ImageLoader.getInstance().loadGif(ivSmallPhoto, gl.getImageUrl());
                } else {
                    ImageLoader.getInstance().loadGifWithDuration(ivSmallPhoto, gl.getImageUrl(), new ImageLoader.GifListener() {
                        @Override
                        public void onTotalDuration(int duration) {
                            if (handler != null) {
                                // The total duration reported by the loader sets the delay to the
                                // next step, so each GIF plays through once before the next one
                                // starts.
                                handler.sendEmptyMessageDelayed(MSG_PLAY_GIF, duration);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void dispatchMessage(Message msg) {
        // The base class's handler delivers its messages here, and MSG_PLAY_GIF drives the GIF
        // rotation.
        super.dispatchMessage(msg);

        switch (msg.what) {
            case MSG_PLAY_GIF:
                playGifPics();
                break;
        }
    }

    /**
     * 初始化视频播放器
     */
    public final void initVideoPlayer() {

        // Does nothing unless the post has a video URL. It is called from showDynamic and from
        // every onResume, so the player is set up again each time.
        if (dynamicBean != null && dynamicBean.getVideo() != null && !TextUtils.isEmpty(dynamicBean.getVideo().getUrl())) {
            // The play count appears only when it is positive, for example 1200 shown through
            // getSimpleCount. Zero hides both the count and its icon.
            if (dynamicBean.getVideo().getPlayNum() > 0) {
                tvHot.setVisibility(View.VISIBLE);
                ivHot.setVisibility(View.VISIBLE);
                tvHot.setText(StringUtils.getSimpleCount(dynamicBean.getVideo().getPlayNum()));
            } else {
                tvHot.setVisibility(View.GONE);
                ivHot.setVisibility(View.GONE);
            }

            rlMedia.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.VISIBLE);

            ImageView cover = new ImageView(getActivity());

            SoicalGSYVideoPlayer gsyVideoPlayer = videoPlayer;

            BaseActivity context = getActivity();

            //是否开启debug
            Debuger.disable();
            // These are static, process-wide settings of the video library, so they affect every
            // player in the app, not only this one.
            GSYVideoType.setShowType(4);
            IjkPlayerManager.setLogLevel(8);
            PlayerFactory.setPlayManager(Exo2PlayerManager.class);//ExoPlayer模式
            CacheFactory.setCacheManager(ExoPlayerCacheManager.class);//EXO缓存模式

            List<VideoOptionModel> list = new ArrayList<>();
            list.add(new VideoOptionModel(4, "enable-accurate-seek", 1));
            // The option list and the mute flag are set on the shared GSYVideoManager singleton.
            GSYVideoManager.instance().setOptionModelList(list);
            GSYVideoManager.instance().setNeedMute(false);

            gsyVideoPlayer.setShowPauseCover(true);
            gsyVideoPlayer.setEnlargeImageRes(com.client.ytkorean.library_base.R.drawable.max_190805);
            gsyVideoPlayer.setShrinkImageRes(com.client.ytkorean.library_base.R.drawable.min_190805);
            gsyVideoPlayer.setDismissControlTime(2000);

            // The fullscreen button uses its own click listener, built with this player and this
            // activity.
            gsyVideoPlayer.getFullscreenButton().setOnClickListener(new StandardVideoFullscreenClickListener(gsyVideoPlayer, context));
            //是否可以滑动调整
            gsyVideoPlayer.setIsTouchWiget(false);
            gsyVideoPlayer.setRotateViewAuto(true);
            gsyVideoPlayer.setLockLand(true);
            gsyVideoPlayer.setAutoFullWithSize(true);
            gsyVideoPlayer.setShowFullAnimation(false);
            gsyVideoPlayer.setNeedLockFull(false);

            // Height at least equal to width picks the vertical layout, so a square video such as
            // 720 by 720 is laid out vertically.
            if (dynamicBean.getVideo().getHeight() >= dynamicBean.getVideo().getWith()) {
                videoPlayer.initVericalLayout(getActivity());
            } else {
                videoPlayer.initHorizontalLayout(getActivity());
            }

            // The second argument asks the library to cache while it plays.
            gsyVideoPlayer.setUp(dynamicBean.getVideo().getUrl(), true, "");

            // The cover image URL is the video URL with this query appended. It loads into a new
            // ImageView used as the thumbnail.
            String imageUrl = dynamicBean.getVideo().getUrl().concat("?vframe/jpg/offset/1");

            ImageLoader.getInstance().loadImageWithPlaceholder(
                    cover,
                    imageUrl,
                    R.drawable.transparant_0402,
                    R.drawable.transparant_0402
            );
            gsyVideoPlayer.setThumbImageView(cover);

            // Playback starts automatically once setup finishes.
            videoPlayer.startPlayLogic();
        }
    }

    /**
     * Builds the sheet again on each call. Owners get a delete action behind a confirmation popup,
     * others get a report action that opens CommunityReportActivity. Both actions read moreType
     * and targetIdText when tapped.
     */
    public final void showMoreDialog(boolean isOwner) {
        if (moreDialog != null) {
            if (moreDialog.isShowing()) {
                moreDialog.dismiss();
            }
            moreDialog = null;
        }
        moreDialog = new Dialog(getActivity());
        View contentView = View.inflate(getActivity(), R.layout.layout_community_more, null);
        ImageView iv_icon = (ImageView) contentView.findViewById(R.id.iv_icon);
        TextView tv_tx = (TextView) contentView.findViewById(R.id.tv_tx);

        if (isOwner) {
            iv_icon.setImageResource(R.drawable.icon_del);
            tv_tx.setText(R.string.delete);
            contentView.findViewById(R.id.bt_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ShowPopWinowUtil.showAlrtPopup(getActivity(), ivAvatar
                            , "确定删除？"
                            , "取消"
                            , "确定"
                            , () -> {
                                if (presenter == null) {
                                    return;
                                }

                                // moreType 2 deletes the post. moreType 3 deletes the comment and
                                // passes commentPosition along for removeCommentAt.
                                switch (moreType) {
                                    case 2:
                                        presenter.deleteDynamic(Integer.parseInt(targetIdText));
                                        break;

                                    case 3:
                                        presenter.deleteComment(Integer.parseInt(targetIdText), commentPosition);
                                        break;
                                }

                            });

                    // The sheet closes as soon as the confirmation popup opens, before the user
                    // answers it.
                    moreDialog.dismiss();
                }
            });
        } else {
            iv_icon.setImageResource(R.drawable.icon_jb26);
            tv_tx.setText(R.string.community_report_title);
            contentView.findViewById(R.id.bt_report).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommunityReportActivity.start(getActivity(), moreType, targetIdText);
                    moreDialog.dismiss();
                }
            });
        }

        contentView.findViewById(R.id.btn_role_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreDialog.dismiss();
            }
        });

        moreDialog.setContentView(contentView);
        Window window = moreDialog.getWindow();
        // Without a window the dialog is never shown.
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams params = window.getAttributes();
        // The sheet is pinned to the bottom at full width. The window background and the decor
        // padding are removed so the layout reaches the screen edges.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(null);
        window.getDecorView().setPadding(0, 0, 0, 0);

        window.setAttributes(params);

        moreDialog.show();
    }
}
