/*
 * Shows a vertical, page-snapping feed of dub works in which the first visible item plays, with
 * actions to comment, like, share, change speed and dub the same video. A sticky
 * DubWorkListDataEvent builds the list, and its type decides what load more requests: 1 a
 * recommendation from the playing work, 2 pages of a user's works in a range, 3 one work and then
 * recommendations from a stored id. Presenter callbacks update the work adapter, the comment
 * dialog or like counts. likeTarget and commentTarget record which work or comment a pending like
 * or commit refers to.
 */
package com.velridex.client.ui.dub.dubfailarmywork;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.tu.loadingdialog.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.ShareSuccEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.widgets.DownloadProgressDialog;
import com.liulishuo.filedownloader.FileDownloader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.event.DubCommitWorkSuccEvent;
import com.velridex.client.event.DubWorkListDataEvent;
import com.velridex.client.module.dub.DubCommentBean;
import com.velridex.client.module.dub.DubLikeWorkBean;
import com.velridex.client.module.dub.DubUserWorkListBean;
import com.velridex.client.module.dub.VideoInfoDetail;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.module.recommend.PopularVideoNextBean;
import com.velridex.client.ui.dub.dubfailarmy.DubFailarmyDetailActivity;
import com.velridex.client.ui.dub.dubpreview.DubPreviewActivity;
import com.velridex.client.ui.dub.dubpreview.DubPreviewRackDialogAdapter;
import com.velridex.client.ui.dub.dubshow.DubShowActivity;
import com.velridex.client.ui.my.feedback.FeedBackActivity;
import com.velridex.client.utils.FileDownloadUtil;
import com.velridex.client.utils.ShowPopWinowUtil;
import com.velridex.client.utils.SuccessiveShareHelper;
import com.velridex.client.ui.dub.dubshow.DubShowActivity.TopLinearSmoothScroller;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringHelper;

public class DubFailarmyWorkListActivity extends BaseActivity<DubFailarmyWorkListPresenter> implements DubFailarmyWorkListConstract.View {
    /**
     * getWorkAdapter and getCurrentWork read their data through this list's adapter, so they
     * depend on the adapter set by dubWorkListDataEvent.
     */
    public RecyclerView mRecyclerView;

    /**
     * Paging state for type 2 lists. Its page index and size go with every loadUserWorkList
     * request, and showUserWorkList reports each page back to it.
     */
    public LoadMoreHelp workLoadMoreHelp = new LoadMoreHelp();
    /**
     * Paging for the comment dialog, replaced with a new helper each time the dialog opens.
     * Comment pages therefore start over for every opening.
     */
    public LoadMoreHelp commentLoadMoreHelp;
    /**
     * Copied from the event type (1, 2 or 3). The load-more listener switches on it to choose its
     * request.
     */
    public int dataType = 1;
    /**
     * For type 3, the id handed to loadRecommendRefreshData each time the list needs more items.
     */
    public int lastWorkId;

    /**
     * Index around which showRecommendRefresh places an incoming work. It is set from the first
     * visible item when an event rebuilds a non-empty list, or from the adapter's user work
     * callback.
     */
    public int currentPosition;
    //是否在滚动
    public boolean isScrolling = false;
    /**
     * Becomes true after the first scroll movement cancels presenter requests. It is cleared when
     * scrolling goes idle, so each scroll cancels only once.
     */
    public boolean isLoadRequested = false;
    //加载到最后一页
    public boolean isLastPage = false;
    /**
     * Runs the series of shares picked when a work was committed, one after another as share
     * success events arrive.
     */
    public SuccessiveShareHelper shareHelper;
    /**
     * Shown while a comment or reply is being sent. Both showCommitSuccess and showCommitError
     * dismiss it.
     */
    public LoadingDialog loadingDialog4;
    /**
     * Id of the comment whose like result showLikeResult writes back when likeTarget is 2.
     */
    public int likedCommentId;
    /**
     * Id of the comment a reply is sent to when commentTarget is 2.
     */
    public int revertCommentId;
    /**
     * Set just before each likeWork request. showLikeResult reads it to decide where the answer
     * goes.
     */
    public int likeTarget = 1; // 1: work, 2: comment
    /**
     * 1 sends the typed text as a comment on the playing work, 2 as a reply to revertCommentId. It
     * is read when Send is tapped.
     */
    public int commentTarget = 1;
    /**
     * These dialogs are kept in fields so onDestroy can close any that are still showing.
     */
    public Dialog commentDialog;
    public Dialog editDialog;
    public Dialog speedDialog;

    /**
     * For type 2, rangeStart and rangeEnd come from the event's right and bottom fields. They are
     * passed unchanged to every loadUserWorkList request.
     */
    public int rangeStart;

    public int rangeEnd;
    public Dialog vipLimitDialog;
    public Dialog vipTipDialog;
    /**
     * Download progress dialog for the current video download. DubFailarmyVideoDownloadCallback
     * updates its percentage and dismisses it.
     */
    public DownloadProgressDialog downloadDialog;
    /**
     * Id returned by the last started download. It is paused on back in the progress dialog and in
     * onDestroy.
     */
    public int downloadTaskId;

    @Override
    public boolean shouldSetStatusBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dub_failarmy_work_list;
    }

    @Override
    public void initListeners() {

    }

    /**
     * The commit callbacks use loadingDialog4, so it must exist before they run. workLoadMoreHelp is
     * made with the screen: the sticky event arrives as the screen registers, before initData.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData() {
        StatusBarUtil.setMode(this, false, Color.parseColor("#1a1a1a"));
        // The download library is set up here, before showVideoInfo can start a video download.
        FileDownloader.setup(this);
        shareHelper = new SuccessiveShareHelper();
        loadingDialog4 = createLoadingDialog();
    }

    @Override
    public void showVideoInfoError(String msg) {
        showToast(msg);
    }

    @Override
    public void showUserWorkListError(String msg) {
        showToast(msg);
        // The paging helper is told the request failed as well as the user being shown the
        // message.
        workLoadMoreHelp.onRequestFaild();
    }

    @Override
    public void showUserWorkError(String msg) {
        showToast(msg);
    }

    @Override
    public void showRecommendError(String msg) {
        // Ends the adapter's load-more state as failed so its footer leaves the loading state.
        getWorkAdapter().loadMoreFail();
        showToast(msg);
    }

    @Override
    public void showDubCommentError(String msg) {
        // A failed comment page only reaches the paging helper; no toast is shown.
        commentLoadMoreHelp.onRequestFaild();
    }

    @Override
    public void showLikeError(String msg) {
        showToast(msg);
    }

    @Override
    public void showCommitError(String msg) {
        showToast(msg);
        // Also closes the loading dialog that Send opened before the request.
        loadingDialog4.dismiss();
    }

    @Override
    public DubFailarmyWorkListPresenter createPresenter() {
        return new DubFailarmyWorkListPresenter(this);
    }

    /**
     * After a work is committed, shows a centered success dialog with the user's avatar. It then
     * prepares shareHelper with that work's share link, title and text, and starts the first share
     * in the event's order. Later shares follow through shareSuccEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dubCommitWorkSuccEvent(DubCommitWorkSuccEvent event) {
        final Dialog dialog = new Dialog(this, R.style.BaseDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dub_commit_video_succ_dialog, null);
        dialog.setContentView(view);
        dialog.show();

        view.findViewById(R.id.btn_great).setOnClickListener(v -> dialog.dismiss());

        ImageView ivUserIcon = view.findViewById(R.id.iv_user_icon);
        ImageLoader.getInstance().loadCircleImageWithPlaceholder(ivUserIcon, Constants.User.icon,
                R.drawable.default_headimg, R.drawable.default_headimg);

        // The dialog is placed at the center, 260 dp wide and moved 80 dp up from the middle.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = DensityUtil.dip2px(this, 260);  //设置宽度
        lp.y = DensityUtil.dip2px(this, -80);
        dialog.getWindow().setAttributes(lp);

        // The share link is the base URL plus the share page with the committed work's id as wid.
        shareHelper.init(this, BaseHttpUrl.BaseURL.BASE_URL + "static/share/shareWorks.html?wid=" + event.getWorkId(), event.getTitle(),
                Constants.User.nickName + "在示例学堂里创作了一段配音作品，快来参与点评~");
        shareHelper.setShareOrder(event.getShareOrder());
        shareHelper.startNextShare();
    }

    /** A finished share goes on to the next one the user chose. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareSuccEvent(ShareSuccEvent event) {
        shareHelper.onEvent(event);
    }

    /**
     * Rebuilds the whole list from the event. It reads the type-specific fields, then replaces the
     * snap helper, layout manager and adapter, wires load more, scroll and clicks, and scrolls to
     * the event's position. Being sticky, it also runs with the last posted event when the screen
     * registers, and every later delivery rebuilds the list again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void dubWorkListDataEvent(DubWorkListDataEvent event) {
        // Only when a non-empty work adapter is already attached: keep the visible position
        // before the list is rebuilt below (type 3 loads its recent work once, in the switch).
        if (getWorkAdapter() != null && !getWorkAdapter().getData().isEmpty()) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                currentPosition = layoutManager.findFirstVisibleItemPosition();
            }
        }

        // The works are copied into a new list for the adapter, and a null list from the event
        // becomes an empty one.
        List<PopularVideoBean.DataBean.VideoUserWorksBean> dataList = new ArrayList<>(event.getWorks() == null ? new ArrayList<>() : event.getWorks());
        // The event's position is passed to the adapter and is also where the list first scrolls.
        int listPosition = event.getPosition();

        dataType = event.getType();
        switch (dataType) {
            // Type 1 needs no extra fields: load more asks for a recommendation based on the
            // playing work.
            case 1:
                break;
            case 2:
                // In type 2 the event's left and top fields carry the page index and size, and
                // right and bottom carry the range sent with each page request.
                int pageIndex = event.getLeft();
                int pageSize = event.getTop();
                rangeStart = event.getRight();
                rangeEnd = event.getBottom();
                workLoadMoreHelp.setPageIndex(pageIndex);
                workLoadMoreHelp.setPageSize(pageSize);
                break;
            case 3:
                // In type 3, code is the work to load now, count is the id that load more
                // continues from, and success says whether the last page is already reached.
                int recentWorkId = event.getCode();
                lastWorkId = event.getCount();
                isLastPage = event.getSuccess();
                if (presenter != null) {
                    presenter.loadUserWork(recentWorkId);
                }
                break;
            default:
                break;
        }

        // A RecyclerView takes one snap helper: drop the one an earlier delivery attached.
        mRecyclerView.setOnFlingListener(null);
        new DubWorkListPagerSnapHelper().attachToRecyclerView(mRecyclerView);
        // smoothScrollToPosition is overridden so every smooth scroll uses
        // TopLinearSmoothScroller. That covers the dimmed-layer click and the scrolls in
        // showRecommendRefresh.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                TopLinearSmoothScroller topLinearSmoothScroller = new TopLinearSmoothScroller(DubFailarmyWorkListActivity.this);
                topLinearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(topLinearSmoothScroller);
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);

        DubFailarmyWorkListAdapter adapter = new DubFailarmyWorkListAdapter(dataList, listPosition);
        // The helper gets the new adapter but no load callback; load more for this list goes
        // through the adapter listener set below.
        workLoadMoreHelp.init(mRecyclerView, adapter, null);
        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new DubFailaymyWorkListLoadMoreView());
        // Load more is triggered while two items are still left before the end of the list.
        adapter.setPreLoadNumber(2);
        adapter.setOnLoadMoreListener(() -> {
            switch (dataType) {
                case 1:
                    // Type 1 passes the playing work's play id, not its work id.
                    int workId = getCurrentWork().getPlayId();
                    if (presenter != null) {
                        presenter.loadRecommendRefreshData(workId);
                    }
                    break;
                case 2:
                    if (presenter != null) {
                        presenter.loadUserWorkList(rangeStart, rangeEnd, workLoadMoreHelp.getPageIndex(), workLoadMoreHelp.getPageSize());
                    }
                    break;
                case 3:
                    // Once the event reported the last page, type 3 ends load more instead of
                    // requesting again.
                    if (isLastPage) {
                        adapter.loadMoreEnd(false);
                    } else {
                        int playId = lastWorkId;
                        if (presenter != null) {
                            presenter.loadRecommendRefreshData(playId);
                        }
                    }
                    break;
                default:
                    break;
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                Log.e(className, "onScrollStateChanged: " + newState);
                switch (newState) {
                    // When scrolling stops, the first visible item becomes the playing one if it
                    // differs from the current play position. The adapter is redrawn and the new
                    // work's dub info is requested.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (isScrolling) {
                            isScrolling = false;
                        }
                        // This re-arms the one-time cancel in onScrolled for the next scroll.
                        isLoadRequested = false;
                        if (recyclerView.getChildCount() > 0 && mRecyclerView != null) {
                            View view = recyclerView.getChildAt(0);
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            if (layoutManager != null) {
                                int position = layoutManager.findFirstVisibleItemPosition();
                                if (getWorkAdapter().getPlayPosition() != position) {
                                    // Only a first child that contains the video player view can
                                    // become the playing item.
                                    if (view != null && view.findViewById(R.id.mGSYVideoPlayer) != null) {
                                        getWorkAdapter().setPlayPosition(position);
                                        getWorkAdapter().notifyDataSetChanged();
                                        refreshWorkList();
                                        // 加载配音信息
                                        if (presenter != null) {
                                            presenter.loadDubInfo(getCurrentWork().getId());
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        isScrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        isScrolling = true;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The first movement of each scroll cancels pending presenter requests; the flag
                // keeps later onScrolled calls in the same scroll from cancelling again.
                if (!isLoadRequested && dy != 0) {
                    if (presenter != null) {
                        presenter.cancelRequest();
                    }
                    // This always sets the flag to true, since the check above required it to be
                    // false.
                    isLoadRequested = !isLoadRequested;
                }
            }
        });
        // Jumps without animation to the work the event asked to open.
        mRecyclerView.scrollToPosition(listPosition);

        // Handles taps on a work item's children: back, the more sheet, dub, comments, like,
        // share, the failarmy name and the dimmed layer.
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.iv_more:
                    // The more sheet shows the clicked work's material and failarmy titles and the
                    // saved speed. Its rows lead to feedback, material preview, failarmy detail,
                    // speed and share.
                    Dialog moreDialog = new Dialog(this);
                    View moreDialogView = View.inflate(this, R.layout.dialog_dub_failarmy_work_more, null);
                    moreDialog.setContentView(moreDialogView);
                    Window moreWindow = moreDialog.getWindow();
                    // Without a window the sheet cannot be placed, so it is not shown at all.
                    if (moreWindow == null) {
                        return;
                    }
                    WindowManager.LayoutParams moreWindowParams = moreWindow.getAttributes();
                    moreWindowParams.gravity = Gravity.BOTTOM;
                    moreWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    moreWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    // With no background and zero decor padding, the sheet spans the full screen
                    // width at the bottom.
                    moreWindow.setBackgroundDrawable(null);
                    moreWindow.getDecorView().setPadding(0, 0, 0, 0);
                    moreWindow.setAttributes(moreWindowParams);
                    moreDialog.show();

                    moreDialogView.findViewById(R.id.tv_cancel).setOnClickListener(v -> moreDialog.dismiss());

                    // The titles come from the clicked item. The material and failarmy rows look
                    // up getCurrentWork() when tapped.
                    PopularVideoBean.DataBean.VideoUserWorksBean videoUserWorksBean = ((PopularVideoBean.DataBean.VideoUserWorksBean) adapter1.getData().get(position));
                    TextView tvMaterialName = moreDialogView.findViewById(R.id.tv_material_name);
                    tvMaterialName.setText(videoUserWorksBean.getVideoTitle());
                    TextView tvFailarmyName = moreDialogView.findViewById(R.id.tv_failarmy_name);
                    tvFailarmyName.setText(videoUserWorksBean.getVideoFailarmy().getTitle());
                    // The speed saved by DubFailarmySpeedSeekBarListener is read here, defaulting
                    // to 1.0 when none was saved.
                    float mSpeed = (float) SharedPreferenceUtil.getInstance().get("DUB_VIDEO_SPEED", 1.0f);
                    TextView tvSpeed = moreDialogView.findViewById(R.id.tv_speed);
                    tvSpeed.setText("X" + mSpeed);

                    moreDialogView.findViewById(R.id.ll_talk).setOnClickListener(v -> {
                        if (BaseApplication.checkLogin(this)) {
                            navigateTo(FeedBackActivity.class);
                        }
                        moreDialog.dismiss();
                    });
                    moreDialogView.findViewById(R.id.ll_material).setOnClickListener(v -> {
                        DubPreviewActivity.launch(this, getCurrentWork().getVideoId());
                        moreDialog.dismiss();
                    });
                    moreDialogView.findViewById(R.id.ll_failarmy).setOnClickListener(v -> {
                        DubFailarmyDetailActivity.start(this, getCurrentWork().getVideoFailarmy().getId());
                        moreDialog.dismiss();
                    });
                    moreDialogView.findViewById(R.id.ll_speed).setOnClickListener(v -> {
                        // Only one speed dialog is kept: a showing one is closed before the field
                        // is replaced.
                        if (speedDialog != null && speedDialog.isShowing()) {
                            speedDialog.dismiss();
                        }
                        speedDialog = new Dialog(this);
                        View dialogView = View.inflate(this, R.layout.dialog_dub_failarmy_work_speed, null);
                        speedDialog.setContentView(dialogView);

                        Window window = speedDialog.getWindow();
                        // If there is no window, only the more sheet is closed and no speed dialog
                        // appears.
                        if (window == null) {
                            moreDialog.dismiss();
                            return;
                        }
                        WindowManager.LayoutParams windowParams = window.getAttributes();
                        windowParams.gravity = Gravity.BOTTOM;
                        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        window.setBackgroundDrawable(null);
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        window.setAttributes(windowParams);
                        speedDialog.show();

                        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> speedDialog.dismiss());

                        SeekBar sbSpeed = dialogView.findViewById(R.id.sb_speed);
                        TextView tvCurrent = dialogView.findViewById(R.id.tv_current);
                        float mSpeed1 = (float) SharedPreferenceUtil.getInstance().get("DUB_VIDEO_SPEED", 1.0f);
                        tvCurrent.setText("X" + String.valueOf(mSpeed1));
                        // progress = (speed - 0.5) * 100, e.g. 1.0 -> 50 and 0.75 -> 25. The
                        // DubFailarmySpeedSeekBarListener applies the inverse.
                        sbSpeed.setProgress((int) ((mSpeed1 - 0.5f) * 100));
                        // The listener is attached after setProgress, so opening the dialog does
                        // not save the speed again or call the player.
                        sbSpeed.setOnSeekBarChangeListener(new DubFailarmySpeedSeekBarListener(this, tvCurrent));
                        // The more sheet closes as soon as the speed sheet is up.
                        moreDialog.dismiss();
                    });
                    moreDialogView.findViewById(R.id.ll_share).setOnClickListener(v -> {
                        if (BaseApplication.checkLogin(this)) {
                            showShareDialog();
                        }
                        moreDialog.dismiss();
                    });
                    break;
                // Dubbing starts by loading the work's video details; showVideoInfo then offers
                // the role choice.
                case R.id.ll_dub:
                    MobclickAgent.onEvent(this, "dub_works_atonce");
                    if (BaseApplication.checkLogin(this) && presenter != null) {
                        presenter.loadVideoInfoDetail(getCurrentWork().getVideoId());
                    }
                    break;
                case R.id.ll_comment:
                    MobclickAgent.onEvent(this, "dub_comment_btn");
                    if (BaseApplication.checkLogin(this)) {
                        // Each tap builds a new comment dialog, adapter and paging helper, then
                        // requests the first page for the playing work. showDubComments fills the
                        // list.
                        commentDialog = new Dialog(this, R.style.DubFailarmyWorkCommetDialog);
                        View commentView = View.inflate(this, R.layout.dialog_dub_failarmy_work_comment_detail, null);
                        RecyclerView commentListView = commentView.findViewById(R.id.mRecyclerView);

                        // Writing from the bottom field always targets the playing work, not a
                        // reply.
                        commentView.findViewById(R.id.tv_comment).setOnClickListener(v -> {
                            commentTarget = 1;
                            showCommentEditDialog("");
                        });

                        commentView.findViewById(R.id.iv_cancel).setOnClickListener(v -> commentDialog.dismiss());
                        commentListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                        DubFailarmyWorkListCommentAdapter commentAdapter = new DubFailarmyWorkListCommentAdapter(new ArrayList<>());
                        commentAdapter.setEmptyView(View.inflate(this, R.layout.layout_dub_failarmy_work_comment_empty_view, null));
                        commentListView.setAdapter(commentAdapter);

                        // Two thirds of the screen height, with the integer division done first.
                        // Example: 1920 px gives 640 * 2 = 1280 and 2000 px gives 666 * 2 = 1332.
                        int height = DensityUtil.getScreenHeight(this) / 3 * 2;

                        commentDialog.setCanceledOnTouchOutside(true);
                        commentDialog.setContentView(commentView);
                        Window window = commentDialog.getWindow();
                        WindowManager.LayoutParams params = window.getAttributes();
                        params.gravity = Gravity.BOTTOM;
                        params.width = WindowManager.LayoutParams.MATCH_PARENT;
                        params.height = height;
                        // An empty ColorDrawable is transparent, so only the layout's own
                        // background shows.
                        window.setBackgroundDrawable(new ColorDrawable());
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        window.setAttributes(params);
                        commentDialog.show();

                        commentLoadMoreHelp = new LoadMoreHelp();
                        // Each further page looks up the playing work again, and its id is sent
                        // with the helper's current page index and size.
                        commentLoadMoreHelp.init(commentListView, commentAdapter, () -> {
                            int workId = getWorkAdapter().getPlayPosition();
                            workId = getWorkAdapter().getData().get(workId).getId();
                            if (presenter != null) {
                                presenter.loadDubComments(workId, commentLoadMoreHelp.getPageIndex(), commentLoadMoreHelp.getPageSize());
                            }
                            return null;
                        });
                        // Closing the dialog cancels any pending getDubComment request.
                        commentDialog.setOnDismissListener(dialog -> {
                            if (presenter != null) {
                                presenter.cancelRequests(new String[]{"getDubComment"});
                            }
                        });

                        commentAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter2, view1, position1) -> {
                            switch (view1.getId()) {
                                case R.id.ll_like:
                                    MobclickAgent.onEvent(this, "dub_detail_like");
                                    // Set before the request so showLikeResult updates the comment
                                    // list rather than the work.
                                    likeTarget = 2;
                                    DubCommentBean.DataBean commentData = (DubCommentBean.DataBean) adapter2.getData().get(position1);
                                    int commentId = commentData.getId();
                                    // showLikeResult finds the row by this id, so the result lands
                                    // on the liked comment even if rows moved.
                                    likedCommentId = commentId;
                                    if (presenter != null) {
                                        presenter.likeWork(commentId, "2");
                                    }
                                    // The bounce plays right away, without waiting for the
                                    // server's answer.
                                    playLikeAnimation(view1);
                                    break;
                                case R.id.ll_revert:
                                    DubCommentBean.DataBean commentData1 = (DubCommentBean.DataBean) adapter2.getData().get(position1);
                                    PopupWindow popupWindow = new PopupWindow(this);
                                    popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                                    View popupView = View.inflate(this, R.layout.layout_dub_comment_revert_popup, null);
                                    popupWindow.setContentView(popupView);
                                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    popupWindow.setOutsideTouchable(true);
                                    popupWindow.setFocusable(true);
                                    // The reply popup is offset 100 dp left and 60 dp up from the
                                    // reply button, aligned by the END gravity.
                                    popupWindow.showAsDropDown(view1, DensityUtil.dip2px(this, -100), DensityUtil.dip2px(this, -60),
                                            Gravity.END);

                                    popupView.findViewById(R.id.ll_revert).setOnClickListener(v -> {
                                        commentTarget = 2;
                                        revertCommentId = commentData1.getId();
                                        // The hint names the user being replied to, and
                                        // revertCommentId is set first so Send replies to that
                                        // comment.
                                        showCommentEditDialog(StringHelper.newBuilder("回复:@").append(commentData1.getUser().getNickName()).toString());
                                        popupWindow.dismiss();
                                    });

                                    break;
                                default:
                                    break;
                            }
                        });

                        // This local value shadows the field of the same name; the field is not
                        // changed here.
                        int currentPosition = getWorkAdapter().getPlayPosition();
                        int workId = getWorkAdapter().getData().get(currentPosition).getId();
                        if (presenter != null) {
                            // The first page uses the new helper's starting index and size.
                            presenter.loadDubComments(workId, commentLoadMoreHelp.getPageIndex(), commentLoadMoreHelp.getPageSize());
                        }
                    }
                    break;
                case R.id.ll_like:
                    MobclickAgent.onEvent(this, "dub_detail_like");
                    if (BaseApplication.checkLogin(this)) {
                        likeTarget = 1;
                        // Likes the playing work, looked up by the adapter's play position rather
                        // than the tapped row.
                        int workId = getWorkAdapter().getData().get(getWorkAdapter().getPlayPosition()).getId();
                        if (presenter != null) {
                            presenter.likeWork(workId, "1");
                        }
                        playLikeAnimation(view);
                    }
                    break;
                case R.id.ll_share:
                    MobclickAgent.onEvent(this, "dub_detail_share");
                    if (BaseApplication.checkLogin(this)) {
                        showShareDialog();
                    }
                    break;
                case R.id.tv_failarmy_name:
                    // Opens the failarmy detail of the tapped item, which may not be the playing
                    // one.
                    DubFailarmyDetailActivity.start(this, ((PopularVideoBean.DataBean.VideoUserWorksBean) adapter1.getData().get(position)).getVideoFailarmy().getId());
                    break;
                case R.id.view_black_layer:
                    // Scrolls the dimmed item into place; the idle scroll handler then makes it
                    // the playing item.
                    mRecyclerView.smoothScrollToPosition(position);
                    break;
                default:
                    break;
            }
        });

        // The adapter reports a user work id and its position. currentPosition is set before the
        // request is made.
        adapter.setOnUserWorkListener((currentId, position) -> {
            currentPosition = position;
            if (presenter != null) {
                presenter.loadUserWork(currentId);
            }
        });

        // Lets the adapter refresh its playing item once the new list is in place.
        refreshWorkList();
    }

    /**
     * Opens a bottom input dialog. Send trims the text, ignores it if empty, shows the loading
     * dialog, and commits it as a comment on the playing work (commentTarget 1) or as a reply to
     * revertCommentId (2).
     */
    public final void showCommentEditDialog(String hintText) {
        editDialog = new Dialog(this, R.style.DubFailarmyWorkCommetEditDialog);
        View editView = View.inflate(this, R.layout.dialog_dub_failarmy_work_comment_edit, null);
        EditText etComment = editView.findViewById(R.id.et_comment);
        TextView tvSend = editView.findViewById(R.id.tv_send);
        // A null or empty hint keeps the layout's default hint.
        if (!TextUtils.isEmpty(hintText)) {
            etComment.setHint(hintText);
        }
        editDialog.setContentView(editView);
        tvSend.setOnClickListener(v -> {
            String content = StringHelper.getTrimmedText(etComment);
            if (TextUtils.isEmpty(content)) {
                return;
            }
            // The loading dialog stays up until showCommitSuccess or showCommitError dismisses it.
            loadingDialog4.show();
            switch (commentTarget) {
                case 1:
                    int workId = getWorkAdapter().getPlayPosition();
                    workId = getWorkAdapter().getData().get(workId).getId();
                    if (presenter != null) {
                        presenter.commitComment(workId, content, "1");
                    }
                    break;
                case 2:
                    if (presenter != null) {
                        presenter.commitComment(revertCommentId, content, "2");
                    }
                    break;
                default:
                    break;
            }
        });

        Window window = editDialog.getWindow();
        // With no window, the dialog is never shown, though its Send listener is already attached.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(null);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
        editDialog.show();
        // Focus moves to the input after the dialog is shown.
        etComment.setFocusable(true);
        etComment.setFocusableInTouchMode(true);
        etComment.requestFocus();
    }

    /**
     * Scales the view from 1 to 1.4 and back to 1 on both axes together over 250 ms, with an
     * OvershootInterpolator.
     */
    public final void playLikeAnimation(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator bounceScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.4f, 1f);
        ObjectAnimator bounceScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.4f, 1f);
        animatorSet.playTogether(bounceScaleX, bounceScaleY);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.setDuration(250);
        animatorSet.start();
    }

    /**
     * Casts whatever adapter the list holds, which is the one set by the latest
     * dubWorkListDataEvent.
     */
    public final DubFailarmyWorkListAdapter getWorkAdapter() {
        return (DubFailarmyWorkListAdapter) mRecyclerView.getAdapter();
    }

    /**
     * Returns the work at the adapter's play position, so that position must be a valid index into
     * the adapter's data.
     */
    public final PopularVideoBean.DataBean.VideoUserWorksBean getCurrentWork() {
        int currentPosition = getWorkAdapter().getPlayPosition();
        return getWorkAdapter().getData().get(currentPosition);
    }

    /**
     * Uses the same link shape and text as the post-commit share, built for the playing work.
     */
    public final void showShareDialog() {
        ShowPopWinowUtil.showShareLink(this,
                BaseHttpUrl.BaseURL.BASE_URL + "static/share/shareWorks.html?wid=" + getCurrentWork().getId(),
                getCurrentWork().getTitle(), Constants.User.nickName + "在示例学堂里创作了一段配音作品，快来参与点评~");
    }

    public final void refreshWorkList() {
        getWorkAdapter().refreshPlayItem();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared video player resumes and pauses together with the screen.
        GSYVideoManager.onResume(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        // The pending download is paused before teardown. downloadTaskId is still 0 if no download
        // was started.
        FileDownloader.getImpl().pause(downloadTaskId);
        super.onDestroy();
        // Releases every player, then closes each dialog that is still showing so none is left
        // attached to a finished activity.
        GSYVideoManager.releaseAllVideos();
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
        if (editDialog != null && editDialog.isShowing()) {
            editDialog.dismiss();
        }
        if (speedDialog != null && speedDialog.isShowing()) {
            speedDialog.dismiss();
        }
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
        if (loadingDialog4 != null && loadingDialog4.isShowing()) {
            loadingDialog4.dismiss();
        }
        // The VIP dialog fields are also cleared after being closed.
        if (vipLimitDialog != null) {
            if (vipLimitDialog.isShowing()) {
                vipLimitDialog.dismiss();
            }
            vipLimitDialog = null;
        }
        if (vipTipDialog != null) {
            if (vipTipDialog.isShowing()) {
                vipTipDialog.dismiss();
            }
            vipTipDialog = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // When a player is full screen, back only leaves full screen; otherwise the press goes to
        // the back dispatcher.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Shows the video's roles in a bottom dialog. Picking one uses the cached video file if it
     * exists, or downloads it first, then goes to openDubShow with that role's position.
     */
    @Override
    public void showVideoInfo(VideoInfoDetail.DataBean videoInfoData) {
        final Dialog dialog = new Dialog(this);
        View dialogView = View.inflate(this, R.layout.layout_dub_role_select, null);
        Button btnRoleSelectCancel = dialogView.findViewById(R.id.btn_role_select_cancel);
        RecyclerView rvDubRoleSelect = dialogView.findViewById(R.id.rv_dub_role_select);

        btnRoleSelectCancel.setOnClickListener(v -> dialog.dismiss());
        rvDubRoleSelect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DubPreviewRackDialogAdapter adapter = new DubPreviewRackDialogAdapter(videoInfoData.getVideoRoles());
        rvDubRoleSelect.setAdapter(adapter);
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter1, view, position) -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // The cache file name uses the material (video) id, as on the material preview.
            String dubFile = getFilesDir().getPath() + "/dub/video_" + videoInfoData.getId() + ".mp4";
            if (StringHelper.fileExists(dubFile)) {
                openDubShow(dubFile, position, videoInfoData);
            } else {
                downloadDialog = new DownloadProgressDialog(this);
                downloadDialog.show();
                // The download dialog can be closed with back but not by tapping outside it.
                downloadDialog.setCancelable(true);
                downloadDialog.setCanceledOnTouchOutside(false);
                // Back pauses the download. Returning false lets the dialog still handle back and
                // close.
                downloadDialog.setOnKeyListener((dialog1, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (downloadDialog != null && downloadDialog.isShowing()) {
                            FileDownloader.getImpl().pause(downloadTaskId);
                        }
                    }
                    return false;
                });

                // DubFailarmyVideoDownloadCallback closes the progress dialog and calls
                // openDubShow once the file is complete.
                downloadTaskId = FileDownloadUtil.getInstance().startDownLoadFileSingle(
                        videoInfoData.getVideoUrl(), dubFile,
                        new DubFailarmyVideoDownloadCallback(this, dubFile, position, videoInfoData));
            }
            // The event is counted for every role tap, whether the file was cached or downloaded.
            MobclickAgent.onEvent(this, "dub_material_atonce");
        });
        dialog.setContentView(dialogView);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawable(null);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(params);
            dialog.show();
        }
    }

    /**
     * Chooses one of three outcomes. A non-VIP with no free dubs left gets the limit dialog. A
     * VIP, or a non-VIP who has already seen the tip, goes straight to DubShowActivity with the
     * chosen role. Anyone else sees the tip once.
     */
    public final void openDubShow(String dubFile, int position, VideoInfoDetail.DataBean videoInfoData) {
        // Example: vipStatus 0 with freeDubCount 0 shows the limit dialog, while freeDubCount 2
        // goes on to the checks below.
        if (Constants.User.vipStatus != 1 && Constants.User.freeDubCount <= 0) {
            if (vipLimitDialog != null && vipLimitDialog.isShowing()) {
                vipLimitDialog.dismiss();
                vipLimitDialog = null;
            }
            // A limit dialog that is still showing is closed before a new one replaces the field.
            vipLimitDialog = new Dialog(this, R.style.BaseDialogStyle);
            vipLimitDialog.setContentView(R.layout.dialog_vip_limit);
            TextView tip1 = (TextView) vipLimitDialog.findViewById(R.id.tv_tip_1);
            tip1.setText("您的体验次数已耗尽" + "\n" + "开通会员将畅享全部日语配音素材");
            vipLimitDialog.findViewById(R.id.bt_activate).setOnClickListener(view -> {
                vipLimitDialog.dismiss();
                WxConfigUtils.onBackFlow();
                trackEvent("VipLimitDialog_request_vip");
            });
            vipLimitDialog.findViewById(R.id.bt_close).setOnClickListener(view -> vipLimitDialog.dismiss());
            vipLimitDialog.show();
        } else {
            // getNotClear defaults to true, so a non-VIP who has never seen the tip gets it before
            // their first dub.
            if (Constants.User.vipStatus == 1
                    || !((Boolean) SharedPreferenceUtil.getInstance().getNotClear("SING_DUB_VIP_SHOW", true))) {
                // 播放
                PopularVideoBean.DataBean.VideoUserWorksBean.VideoRoles selectRole = videoInfoData.getVideoRoles().get(position);
                String imageUrl = videoInfoData.getCoverImageUrl();

                if (TextUtils.isEmpty(imageUrl)) {
                    // Without a cover image, the video URL with a vframe query string is used as
                    // the image URL.
                    imageUrl = videoInfoData.getVideoUrl() + "?vframe/jpg/offset/1";
                }
                DubShowActivity.start(DubFailarmyWorkListActivity.this, videoInfoData.getId(),
                        videoInfoData.getTitle(), dubFile, imageUrl, selectRole.getErasureAudioUrl(),
                        selectRole.getId(), selectRole.getGroupRoleIds() != null ? new ArrayList<>(selectRole.getGroupRoleIds()) : null);
            } else {
                if (vipTipDialog != null && vipTipDialog.isShowing()) {
                    vipTipDialog.dismiss();
                    vipTipDialog = null;
                }
                vipTipDialog = new Dialog(DubFailarmyWorkListActivity.this, R.style.BaseDialogStyle);
                vipTipDialog.setContentView(R.layout.dialog_vip_tip);
                TextView tip1 = (TextView) vipTipDialog.findViewById(R.id.tv_tip);
                // The tip shows the current freeDubCount.
                tip1.setText(StringHelper.newBuilder("您有")
                        .append(Constants.User.freeDubCount).append("次体验配音的机会\n开通会员无限制体验\n添加示例学堂顾问，免费开启会员")
                        .toString());
                vipTipDialog.findViewById(R.id.iv_top).setOnClickListener(view -> {
                    vipTipDialog.dismiss();
                    WxConfigUtils.onBackFlow();
                    trackEvent("VipTipDialog_request_vip");
                });
                vipTipDialog.findViewById(R.id.bt_close).setOnClickListener(view -> vipTipDialog.dismiss());
                vipTipDialog.show();
                // Saved with putNotClear, so once the tip is shown the next attempt goes straight
                // to the dub screen.
                SharedPreferenceUtil.getInstance().putNotClear("SING_DUB_VIP_SHOW", false);
            }
        }
    }

    @Override
    public void showUserWorkList(DubUserWorkListBean bean) {
        // The page size goes to the paging helper, which runs one of two actions: replace the
        // whole list or append the page.
        workLoadMoreHelp.onRequestComplete(bean.getData().size(), () -> {
            getWorkAdapter().setNewData(bean.getData());
            return null;
        }, () -> {
            getWorkAdapter().addData(bean.getData());
            return null;
        });
    }

    @Override
    public void showRecommendNext(PopularVideoNextBean bean) {
        // Closes the load-more state, then appends the next works.
        getWorkAdapter().loadMoreComplete();
        getWorkAdapter().addData(bean.getData());
    }

    /**
     * Places one recommended work next to currentPosition and scrolls to it. Dub info for that
     * work is requested first. The work replaces the current item if that one is marked as a
     * watched user work. Otherwise it replaces the next item if that one is marked, or else it is
     * inserted after the current item.
     */
    @Override
    public void showRecommendRefresh(BaseDataT<PopularVideoBean.DataBean.VideoUserWorksBean> data) {
        if (presenter != null) {
            presenter.loadDubInfo(data.getData().getId());
        }
        PopularVideoBean.DataBean.VideoUserWorksBean dataBean = data.getData();
        // Example: with 5 items, currentPosition 2 and neither item 2 nor item 3 marked, the work
        // is inserted at 3 and the list scrolls to 3.
        if ((currentPosition < getWorkAdapter().getData().size())) {
            boolean isCurrentWatched = getWorkAdapter().getData().get(currentPosition).isCustomIsWatchUserWork();
            boolean isNextWatched = false;
            if (currentPosition + 1 < getWorkAdapter().getData().size()) {
                isNextWatched = getWorkAdapter().getData().get(currentPosition + 1).isCustomIsWatchUserWork();
            }

            if (isCurrentWatched) {
                getWorkAdapter().setData(currentPosition, dataBean);
                mRecyclerView.smoothScrollToPosition(currentPosition);
            } else if (isNextWatched) {
                getWorkAdapter().setData(currentPosition + 1, dataBean);
                mRecyclerView.smoothScrollToPosition(currentPosition + 1);
            } else {
                getWorkAdapter().addData(currentPosition + 1, dataBean);
                mRecyclerView.smoothScrollToPosition(currentPosition + 1);
            }
            // Marking the placed work means the next result replaces it instead of adding another
            // item.
            dataBean.setCustomIsWatchUserWork(true);
        } else {
            // When currentPosition is past the end of the data, the work goes to the front
            // instead.
            getWorkAdapter().addData(0, dataBean);
            mRecyclerView.smoothScrollToPosition(0);
        }
        refreshWorkList();
    }

    @Override
    public void showDubComments(DubCommentBean result) {
        // Results are dropped if the comment dialog has been closed in the meantime.
        if (commentDialog != null && commentDialog.isShowing()) {
            DubFailarmyWorkListCommentAdapter commentAdapter = (DubFailarmyWorkListCommentAdapter) ((RecyclerView) commentDialog.findViewById(R.id.mRecyclerView)).getAdapter();
            if (commentAdapter == null) {
                return;
            }
            commentDialog.findViewById(R.id.ll_loading).setVisibility(View.GONE);
            // The paging helper decides whether this page replaces the list or is appended to it.
            commentLoadMoreHelp.onRequestComplete(result.getData().size(), () -> {
                commentAdapter.setNewData(result.getData());
                return null;
            }, () -> {
                commentAdapter.addData(result.getData());
                return null;
            });
            TextView tvCommentNum = commentDialog.findViewById(R.id.tv_comment_num);
            // The count is the work's total, not only the comments loaded so far.
            tvCommentNum.setText(getCurrentWork().getCommentCount() + "条评论");
            if (commentAdapter.getData().size() == 0) {
                commentTarget = 1;
                // With no comments yet, the input opens straight away as a comment on the work,
                // and a null hint keeps the default hint.
                showCommentEditDialog(null);
            }
        }
    }

    /**
     * Closes the input and loading dialogs, puts the new comment at the top of an open comment
     * list, and adds one to the playing work's comment count.
     */
    @Override
    public void showCommitSuccess(DubCommentBean.DataBean data) {
        if (editDialog != null && editDialog.isShowing()) {
            editDialog.dismiss();
        }
        loadingDialog4.dismiss();
        if (commentDialog != null && commentDialog.isShowing()) {
            DubFailarmyWorkListCommentAdapter commentAdapter = (DubFailarmyWorkListCommentAdapter) ((RecyclerView) commentDialog.findViewById(R.id.mRecyclerView)).getAdapter();
            if (commentAdapter == null) {
                return;
            }
            commentAdapter.addData(0, data);
            TextView tvCommentNum = commentDialog.findViewById(R.id.tv_comment_num);
            // One is added here because the stored count is only raised below. Example: a stored
            // count of 4 shows 5, and the work then stores 5.
            tvCommentNum.setText(getCurrentWork().getCommentCount() + 1 + "条评论");
        }
        // The count is raised for replies as well as for comments on the work.
        int commentCount = getCurrentWork().getCommentCount();
        getCurrentWork().setCommentCount(commentCount + 1);
        refreshWorkList();
    }

    /**
     * Writes the server's like status and count to the target chosen by likeTarget: the playing
     * work (1), or the comment with likedCommentId in an open comment dialog (2).
     */
    @Override
    public void showLikeResult(DubLikeWorkBean bean) {
        boolean isLike = bean.getData().isStatus();
        int likeNum = bean.getData().getLikeNum();
        switch (likeTarget) {
            case 1:
                getCurrentWork().setLike(isLike);
                getCurrentWork().setLikeNum(likeNum);
                refreshWorkList();
                break;
            case 2:
                if (commentDialog != null && commentDialog.isShowing()) {
                    RecyclerView recyclerView = commentDialog.findViewById(R.id.mRecyclerView);
                    if (recyclerView == null) {
                        return;
                    }
                    DubFailarmyWorkListCommentAdapter commentAdapter = (DubFailarmyWorkListCommentAdapter) recyclerView.getAdapter();
                    if (commentAdapter == null) {
                        return;
                    }
                    // Updates the first comment whose id matches, then redraws the whole comment
                    // list.
                    for (DubCommentBean.DataBean datum : commentAdapter.getData()) {
                        if (likedCommentId == datum.getId()) {
                            datum.setIsLike(isLike);
                            datum.setLikeNum(likeNum);
                            break;
                        }
                    }
                    commentAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }
}
