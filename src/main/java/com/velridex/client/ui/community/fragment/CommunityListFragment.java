/*
 * Shows a paged list of community posts inside one of four hosts and borrows that host's
 * pull-to-refresh layout. While the list scrolls, the scroll listener picks a media row and stores
 * it in visiblePosition. When scrolling stops, that row's picture grid or video player is kept in
 * picRecycler or videoPlayer. GIFs in the grid then play one after another through the main-thread
 * handler and playNextPicRunnable. loadData sends requests to the presenter, and the answers come
 * back through the contract callbacks: showDynamics fills the adapter, onFollowToggled flips a
 * row's follow flag, and errors become toasts. Row taps record clickedPosition, and stopRefresh
 * later removes the row at that position.
 */
package com.velridex.client.ui.community.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.widgets.SoicalGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.velridex.client.R;
import com.velridex.client.event.PushDynamicsSuccessEvent;
import com.velridex.client.module.community.CommunityBean;
import com.velridex.client.ui.community.activity.CommunityDynamicDetailActivity;
import com.velridex.client.ui.community.activity.CommunityReportActivity;
import com.velridex.client.ui.community.activity.DynamicSearchListActivity;
import com.velridex.client.ui.community.activity.TopicDetailActivity;
import com.velridex.client.ui.community.adapter.CommunityListAdapter;
import com.velridex.client.ui.community.adapter.DynamicPicAdapter;
import com.velridex.client.ui.community.contract.CommunityListContract;
import com.velridex.client.ui.community.presenter.CommunityListPresenter;
import com.velridex.client.ui.community.runnable.CommunityPlayNextPicRunnable;
import com.velridex.client.ui.my.userinfo.PersonalHomepageActivity;
import com.velridex.client.utils.ShowPopWinowUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringHelper;

/**
 * The fields are public and shared by the scroll listener, playNextGif, the contract callbacks and
 * the lifecycle methods. rv_community and ll_empty are assigned by
 * CommunityListFragment_ViewBinding, and initView uses them.
 */
public class CommunityListFragment extends BaseFragment<CommunityListPresenter> implements CommunityListContract.View {


    /**
     * Argument keys, each built from a text prefix and this class. The newInstance factories write
     * them and initView reads them back. No factory writes keywordKey, so a keyword otherwise
     * reaches the fragment through setKeyword.
     */
    public static final String listTypeKey = StringHelper.appendClassName(CommunityListFragment.class, StringHelper.newBuilder("LIST_TYPE_"));
    public static final String uidKey = StringHelper.appendClassName(CommunityListFragment.class, StringHelper.newBuilder("UID_"));
    public static final String keywordKey = StringHelper.appendClassName(CommunityListFragment.class, StringHelper.newBuilder("KEY_"));
    public static final String tidKey = StringHelper.appendClassName(CommunityListFragment.class, StringHelper.newBuilder("TID_"));
    public CommunityListAdapter listAdapter;
    public LinearLayout ll_empty;
    public PtrClassicFrameLayout ptrFrame;
    /**
     * Bound to the main looper, so the next-GIF step posted from a GIF duration callback runs on
     * the UI thread, where the grid's views may be changed.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public CommunityPlayNextPicRunnable playNextPicRunnable;  // 切换播放下一张 gif 的任务
    public RecyclerView picRecycler;  // 动态列表中图片的 RecyclerView
    /**
     * This is an index into gifPositions, not into the picture list. -1 means nothing has played
     * yet, so the next advance in playNextGif lands on 0.
     */
    public int playPicPosition = -1; // gif播放的位置
    /**
     * Rebuilt by playNextGif from the current grid, and cleared on every scroll state change.
     */
    public List<Integer> gifPositions = new ArrayList<>(); // gif图的位置列表
    /**
     * The adapter position chosen by onScrolled. It is read only when scrolling stops, to find the
     * row whose media should play.
     */
    public int visiblePosition; // 记录可视范围内的Item position
    public SoicalGSYVideoPlayer videoPlayer; // 视频播放器
    public boolean userVisible = false; //Fragment 是否在当前界面可见
    public LinearLayoutManager layoutManager;
    /**
     * Set true only when scrolling stops over a visible picture grid, and set false on any
     * non-idle scroll state. playNextGif and the GIF duration callback do nothing while it is
     * false.
     */
    public boolean picPlayable; // 是否可以播放图片
    /**
     * Defaults to 2, but initView replaces it with the argument, which every factory supplies.
     * uploadVideo inserts new posts only when it is 2.
     */
    public int listType = 2;   // 动态列表类型
    /**
     * -1 when no topic is given. It is passed to the presenter unchanged.
     */
    public int tid = -1; // 话题id
    public LoadMoreHelp loadMoreHelper;
    public String uid;
    public RecyclerView rv_community;
    public String keyword;
    public Dialog moreDialog;
    /**
     * Id of the post whose more menu opened last. It is kept as text for the report screen and
     * parsed back to an int for deletion.
     */
    public String selectedDynamicId;
    /**
     * Set to 2 each time the more menu opens, and handed to the report screen.
     */
    public int reportType;
    /**
     * Position of the last tapped row or row child. It is recorded even when no item exists there,
     * and stopRefresh removes the row at this position.
     */
    public int clickedPosition;

    /**
     * Top-level list. tid is stored as -1 and no uid is written, so initView reads a null uid.
     */
    public static CommunityListFragment newInstance(int type){
        Bundle args = new Bundle();
        CommunityListFragment fragment = new CommunityListFragment();
        args.putInt(listTypeKey,type);
        args.putInt(tidKey,-1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * List for one topic. tid is passed through to the presenter in every request.
     */
    public static CommunityListFragment newInstance(int type,int tid){
        Bundle args = new Bundle();
        CommunityListFragment fragment = new CommunityListFragment();
        args.putInt(listTypeKey,type);
        args.putInt(tidKey,tid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * List for one user. uid travels to the presenter with each page, and tid stays -1.
     */
    public static CommunityListFragment newInstance(int type,String uid){
        Bundle args = new Bundle();
        CommunityListFragment fragment = new CommunityListFragment();
        args.putInt(listTypeKey,type);
        args.putString(uidKey,uid);
        args.putInt(tidKey,-1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community_list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initView(View view) {
        // Created first so the scroll listener and playNextGif can cancel it before anything has
        // been posted.
        playNextPicRunnable = new CommunityPlayNextPicRunnable(this);
        // Bundle.getInt yields 0 for a missing key, so a bundle without these keys sets listType
        // and tid to 0 rather than their field defaults.
        if (getArguments() != null) {
            listType = getArguments().getInt(listTypeKey);
            uid = getArguments().getString(uidKey);
            keyword = getArguments().getString(keywordKey);
            tid = getArguments().getInt(tidKey);
        }
        // Tracks the page index and page size that loadData sends; it must exist before loadData
        // or showDynamics can do anything.
        loadMoreHelper = new LoadMoreHelp();
        // 根据宿主获取下拉刷新控件
        if (getParentFragment() instanceof CommunityFragment) {
            ptrFrame = ((CommunityFragment) getParentFragment()).getPtrClassicFrameLayout();
        } else if (getActivity() instanceof PersonalHomepageActivity) {
            ptrFrame = ((PersonalHomepageActivity) getActivity()).getPtrFrameLayout();
        } else if (getActivity() instanceof TopicDetailActivity) {
            ptrFrame = ((TopicDetailActivity) getActivity()).getPtrFrameLayout();
        }else if (getActivity() instanceof DynamicSearchListActivity) {
            ptrFrame = ((DynamicSearchListActivity) getActivity()).getPtrFrameLayout();
        }
        // Starts empty. Rows arrive only through showDynamics or uploadVideo.
        listAdapter = new CommunityListAdapter(new ArrayList<CommunityBean>(),presenter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommunityBean item = listAdapter.getItem(position);
                // clickedPosition is recorded before the null check, so even a tap on a missing
                // item changes which row stopRefresh removes.
                clickedPosition = position;
                if (item == null) return;
                CommunityDynamicDetailActivity.start(getActivity(), item.getId());
            }
        });
        rv_community.setVerticalScrollBarEnabled(false);
        rv_community.setAdapter(listAdapter);
        layoutManager = new LinearLayoutManager(getActivity());
        rv_community.setLayoutManager(layoutManager);
        rv_community.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Any scroll state change cancels the pending next-GIF step and forgets the GIF
                // list, so nothing rotates while the list moves.
                if (handler != null && playNextPicRunnable != null){
                    handler.removeCallbacks(playNextPicRunnable);
                }
                gifPositions.clear();
                Log.i(TAG, "onScrollStateChanged: newState" + "=" + newState);
                // 0 is RecyclerView.SCROLL_STATE_IDLE, meaning scrolling has stopped.
                if (newState == 0) {
                    // 滚动停止时，刷新上一个图片列表
                    if (picRecycler != null) {
                        // Redraws the grid that played before, which may belong to a different row
                        // than the one chosen below.
                        DynamicPicAdapter picAdapter = (DynamicPicAdapter) picRecycler.getAdapter();
                        if (picAdapter != null) {
                            picAdapter.notifyDataSetChanged();
                        }
                    }
                    // 取可视范围内 item 的视频播放器和图片列表
                    View visibleItemView = layoutManager.findViewByPosition(visiblePosition);
                    // If the chosen row is not laid out, the previous videoPlayer and picRecycler
                    // are kept. If it is laid out, both fields are replaced, and a row lacking
                    // either view sets that field to null.
                    if (visibleItemView != null) {
                        videoPlayer = visibleItemView.findViewById(R.id.mVideoPlayer);
                        picRecycler = visibleItemView.findViewById(R.id.rv_pic);
                    }
                    // A visible picture grid takes priority over a video in the same row.
                    // Resetting playPicPosition to -1 makes playNextGif start at the first GIF of
                    // this grid.
                    if (picRecycler != null && picRecycler.getVisibility() == View.VISIBLE) {
                        playPicPosition = -1;
                        picPlayable = true;
                        playNextGif();
                    } else if (videoPlayer != null && !videoPlayer.isInPlayingState()) {
                        // The result of saveState() is stored in SoicalGSYVideoPlayer.savedState. onResume
                        // restarts playback only while this is non-null.
                        SoicalGSYVideoPlayer.savedState = videoPlayer.saveState();
                        // Playback starts only when the player is not already in a playing state,
                        // so stopping again on the same row leaves a running video alone.
                        videoPlayer.startPlayLogic();
                    }
                } else {
                    // Dragging or settling stops GIF rotation. The duration callback checks this
                    // flag before posting the next step.
                    picPlayable = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // Picks one row as the media row. With three or more rows visible it takes the
                // second: first 4 and last 7 give 5. With one or two rows visible it follows the
                // finger: first 4, last 5 and dy 12 give 5, while dy -12 or 0 gives 4.
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                Log.i(TAG,"onScrolled: f=" +  firstVisibleItemPosition + "....." + "l="+lastVisibleItemPosition);

                if (lastVisibleItemPosition -firstVisibleItemPosition > 1){ //至少有三个可见
                    visiblePosition = firstVisibleItemPosition +1;
                }else{
                    if (dy >0){ //上滑
                        visiblePosition = lastVisibleItemPosition;
                    }else {
                        visiblePosition = firstVisibleItemPosition;
                    }
                }

            }
        });
        // Likes go straight to the presenter with the row position. onLikeToggled leaves the row
        // as it is.
        listAdapter.setOnCommunityLikeListener(new CommunityListAdapter.OnCommunityLikeListener() {
            @Override
            public void onLikeChanged(CommunityBean bean, int position) {
                if (presenter != null) {
                    presenter.likeItem(bean.getId(), position);
                }
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommunityBean item = listAdapter.getItem(position);
                clickedPosition = position;
                if (item == null) return;
                // Only the follow and more buttons are handled; other child ids are ignored.
                switch (view.getId()) {
                    case R.id.bt_follow:
                        if (presenter != null) {
                            // For an author already followed, a confirmation popup opens, and its
                            // cancel callback, not commit, sends followUser. An author not yet
                            // followed is followed at once.
                            if (item.isFollow()) {
                                ShowPopWinowUtil.showAlrtPopup((MvpBaseActivity) getContext(), ll_empty,
                                        getString(R.string.follow_dialog_title), getString(R.string.follow_dialog_tip),
                                        getString(R.string.follow_dialog_bt_1), getString(R.string.follow_dialog_bt_2),
                                        new ShowPopWinowUtil.OnDialogButtonClickListener() {
                                            @Override
                                            public void onCommitButtonClick() {

                                            }

                                            @Override
                                            public void onCancelButtonClick() {
                                                presenter.followUser(item.getUid(), position);
                                            }
                                        });
                            } else {
                                presenter.followUser(item.getUid(), position);
                            }
                        }
                        break;
                    case R.id.bt_more:
                        // reportType and selectedDynamicId are fields because the menu's click
                        // listeners read them when pressed, not when built.
                        selectedDynamicId = String.valueOf(item.getId());
                        reportType = 2;
                        // The menu offers delete only when Constants.User.userId is non-empty and
                        // equals the post's uid; otherwise it offers report with the same button.
                        boolean isMyself = (!TextUtils.isEmpty((CharSequence) Constants.User.userId)) && Constants.User.userId.equals(item.getUid());
                        // Any earlier menu is dismissed and dropped, so at most one menu is open.
                        if (moreDialog != null) {
                            if (moreDialog.isShowing()) {
                                moreDialog.dismiss();
                            }
                            moreDialog = null;
                        }
                        moreDialog = new Dialog(getActivity());
                        View view2 = View.inflate(getContext(), R.layout.layout_community_more, null);
                        ImageView imageView = (ImageView) view2.findViewById(R.id.iv_icon);
                        TextView tv_tx = (TextView) view2.findViewById(R.id.tv_tx);
                        if (isMyself) {
                            imageView.setImageResource(R.drawable.icon_del);
                            tv_tx.setText(R.string.delete);
                            view2.findViewById(R.id.bt_report).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Deletion waits for the popup's commit. The menu itself is
                                    // dismissed right after the popup is requested.
                                    ShowPopWinowUtil.showAlrtPopup((MvpBaseActivity) getActivity(), ll_empty,
                                            "是否删除该动态？",
                                            "取消", "确定", new ShowPopWinowUtil.OnCommitButtonClickListener() {
                                                @Override
                                                public void onCommitButtonClick() {
                                                    if (presenter != null) {
                                                        // The id is read from the field at commit time and
                                                        // parsed back from text.
                                                        presenter.deleteDynamic(Integer.parseInt(selectedDynamicId));
                                                    }
                                                }
                                            });
                                    moreDialog.dismiss();
                                }
                            });
                        } else {
                            imageView.setImageResource(R.drawable.icon_jb26);
                            tv_tx.setText(R.string.community_report_title);
                            view2.findViewById(R.id.bt_report).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CommunityReportActivity.start(getActivity(), reportType, selectedDynamicId);
                                    moreDialog.dismiss();
                                }
                            });
                        }
                        view2.findViewById(R.id.btn_role_select_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                moreDialog.dismiss();
                            }
                        });
                        moreDialog.setContentView(view2);
                        // Styled as a full-width bottom sheet with no background or padding. If
                        // the dialog has no window, it is never shown.
                        Window dialogWindow = moreDialog.getWindow();
                        if (dialogWindow != null) {
                            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                            lp.gravity = Gravity.BOTTOM;
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            dialogWindow.setBackgroundDrawable(null);
                            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                            dialogWindow.setAttributes(lp);
                            moreDialog.show();
                        }
                        break;
                }
            }
        });
        // Load-more requests go through loadData, which reads the helper's current page index at
        // call time.
        loadMoreHelper.init(rv_community, listAdapter, new Function0<Unit>() {
            @Override
            public Unit invoke() {

                loadData();
                return null;
            }
        });
    }

    @Override
    public void updateEmptyView() {
        // In a search host, the host is told the view is ready and the empty view stays hidden
        // even with no rows. Elsewhere the empty view shows only when the adapter holds no rows.
        if (getActivity() instanceof DynamicSearchListActivity){
            ((DynamicSearchListActivity) getActivity()).onViewReady();
            ll_empty.setVisibility(View.GONE);
        }else {
            if (listAdapter.getData().size() > 0) {
                ll_empty.setVisibility(View.GONE);
            } else {
                ll_empty.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void stopRefresh() {
        // Removes the row recorded in clickedPosition by the last tap, then redraws the whole
        // list.
        listAdapter.remove(clickedPosition);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRefreshError(String msg) {
        showToast(msg);
        // Without a refresh layout or helper, only the toast is shown and the empty view is not
        // updated.
        if (ptrFrame != null && loadMoreHelper != null) {
            ptrFrame.refreshComplete();
            loadMoreHelper.onRequestFaild();
            updateEmptyView();
        }
    }

    @Override
    public void showLoadError(String msg) {
        showToast(msg);
    }

    @Override
    public void onLikeToggled(int position) {

    }

    @Override
    public void onFollowToggled(int position) {
        // Flips the row's follow flag locally on the presenter's reply and redraws only that row.
        // For example, a followed row is set to 0 and shows the unfollow toast. A missing item is
        // ignored.
        CommunityBean item = listAdapter.getItem(position);
        if(item == null){
            return;
        }
        if (item.isFollow()) {
            item.setIsFollow(0);
            showToast(getString(R.string.follow_un_success_toast));
        } else {
            item.setIsFollow(1);
            showToast(getString(R.string.follow_success_toast));
        }
        listAdapter.notifyItemChanged(position);
    }

    @Override
    public void showDynamics(final List<CommunityBean> data) {
        // Results are dropped when there is no refresh layout or no helper.
        if (ptrFrame == null) {
            return;
        }
        if (loadMoreHelper == null) {
            return;
        }
        // Only a first-page answer ends the pull-to-refresh spinner.
        if (loadMoreHelper.getPageIndex() == 1) {
            ptrFrame.refreshComplete();
        }
        // The helper gets the number of rows received and two actions, one replacing all rows and
        // one appending; it decides which one runs.
        loadMoreHelper.onRequestComplete(data.size(),
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        listAdapter.setNewData(data);
                        return null;
                    }
                }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        listAdapter.addData(data);
                        return null;
                    }
                });
        // Runs after either action, so the empty view matches the new rows.
        updateEmptyView();
    }

    @Override
    public CommunityListPresenter createPresenter() {
        return new CommunityListPresenter(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Recorded so onResume can tell whether this page is the one on screen.
        userVisible = isVisibleToUser;
        LogUtil.d(TAG, "setUserVisibleHint:" + listType + isVisibleToUser);
        // When the fragment is hidden, GSYVideoManager.onPause() is called. onResume starts video again
        // only while userVisible is true.
        if (!isVisibleToUser) {
            GSYVideoManager.onPause();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (userVisible) {
            // Needs both the player kept from the last scroll stop and a saved state.
            // startPlayLogic then restarts that row's video.
            if (videoPlayer != null && SoicalGSYVideoPlayer.savedState != null) {
                videoPlayer.startPlayLogic();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d(TAG, "onPause:" + listType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The runnable is detached from this fragment and unposted before the field is cleared.
        // Then every other message queued on this handler is removed, so nothing runs against a
        // destroyed fragment.
        if (handler != null) {
            if (playNextPicRunnable != null) {
                playNextPicRunnable.releaseFragment();
                handler.removeCallbacks(playNextPicRunnable);
                playNextPicRunnable = null;
            }
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The host screen loads its lists (its refresh, a search). A Circle tab list that a page
     * already reached before it was first shown reloads from its first page then, so a list
     * loaded before sign-in shows the user's rows.
     */
    @Override
    public void lazyLoad() {
        // Skipped for other hosts and for a list still on its first page.
        if (getParentFragment() instanceof CommunityFragment && loadMoreHelper != null && loadMoreHelper.getPageIndex() > 1) {
            loadMoreHelper.onRefresh(() -> {
                loadData();
                return null;
            });
        }
    }

    public void loadData() {
        // Does nothing until both the presenter and the helper exist. Each request carries every
        // filter: type, topic, user and keyword, plus the helper's page index and page size.
        if (presenter != null && loadMoreHelper != null) {
            LogUtil.d(TAG, "getDataList");
            presenter.loadCommunityList(listType,tid, uid, keyword, loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize());
        }
    }

    /**
     * The keyword is stored and handed to the adapter for highlighting. The next loadData call sends it.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;

        if (listAdapter != null){
            listAdapter.searchKeyword = keyword;
        }
    }

    /**
     * Delivered on the main thread, so the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadVideo(PushDynamicsSuccessEvent event) {
        // Only the type 2 list takes new posts. The post goes to the top, and the whole list
        // redraws.
        if(listType == 2){
            listAdapter.addData(0,event.getCommunity());
            listAdapter.notifyDataSetChanged();
        }
    }

    public int getItemCount() {
        // Returns 0 before initView has built the adapter.
        if (listAdapter == null) return 0;
        return listAdapter.getData().size();
    }


    public LoadMoreHelp getLoadMoreHelper(){
        return loadMoreHelper;
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    public void showEmptyMessage(String msg) {
        toast(msg);
    }

    /**
     * 播放图片列表中的下一张 gif
     */
    public void playNextGif() {
        // Each call first cancels any pending step, so at most one step is queued.
        if (handler != null && playNextPicRunnable != null) {
            handler.removeCallbacks(playNextPicRunnable);
        }
        LogUtil.d(TAG, "playPic positionPic:" + playPicPosition);
        // Returns before touching picRecycler. Past this check picRecycler must be non-null, which
        // holds on the scroll-stop path that sets picPlayable.
        if (!picPlayable) {
            return;
        }
        DynamicPicAdapter picAdapter = (DynamicPicAdapter) picRecycler.getAdapter();
        if (picAdapter != null) {
            gifPositions.clear();
            // Collects the grid indices of GIFs, found by a .gif or .GIF file name or by the
            // item's gif flag. For example, pictures jpg, gif, png, gif give [1, 3].
            for (int i = 0; i < picAdapter.getData().size(); i++) {
                CommunityBean.PicBean item = (CommunityBean.PicBean) picAdapter.getData().get(i);
                if (item.getImageName().endsWith(".gif") || item.getImageName().endsWith(".GIF") || item.isGif()) {
                    gifPositions.add(i);
                }
            }
            // A grid without GIFs plays nothing and schedules nothing.
            if (gifPositions.size() <= 0) {
                return;
            }
            // Shows the GIF tag again on the picture that played last, before moving on.
            if (playPicPosition >= 0 && playPicPosition < gifPositions.size()) {
                // 恢复上一张 gif 的标志
                View itemView = picRecycler.getChildAt(gifPositions.get(playPicPosition));
                CommunityBean.PicBean pic = (CommunityBean.PicBean) picAdapter.getData().get(gifPositions.get(playPicPosition));
                if (itemView != null && pic != null) {
                    ImageView gifTag = itemView.findViewById(R.id.tv_gif_tag);
                    if (gifTag.getVisibility() == View.GONE) {
                        gifTag.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Advances with wraparound. With [1, 3, 4] and playPicPosition 2, it becomes 3, which
            // equals the size and resets to 0, so grid item 1 plays next. From -1 it becomes 0.
            playPicPosition++;
            if (playPicPosition == gifPositions.size()) {
                playPicPosition = 0;
            }
            if (playPicPosition >= 0 && playPicPosition < gifPositions.size()) {
                View itemView = picRecycler.getChildAt(gifPositions.get(playPicPosition));
                CommunityBean.PicBean pic = (CommunityBean.PicBean) picAdapter.getData().get(gifPositions.get(playPicPosition));
                if (itemView != null && pic != null) {
                    ImageView dyGif = itemView.findViewById(R.id.dy_pic_common);
                    ImageView gifTag = itemView.findViewById(R.id.tv_gif_tag);
                    // The tag stays hidden while its GIF plays.
                    if (gifTag.getVisibility() == View.VISIBLE) {
                        gifTag.setVisibility(View.GONE);
                    }
                    // A single GIF is loaded once with no timer, so it plays on without a next
                    // step being scheduled. With several GIFs, the next step is posted after the
                    // reported total duration, in the milliseconds that postDelayed expects.
                    if (gifPositions.size() == 1) {
                        ImageLoader.getInstance().loadGif(dyGif, pic.getImageUrl());
                    } else {
                        ImageLoader.getInstance().loadGifWithDuration(dyGif, pic.getImageUrl(), new ImageLoader.GifListener() {
                            @Override
                            public void onTotalDuration(int duration) {
                                // picPlayable is checked again because scrolling may have begun
                                // while the GIF loaded.
                                if (picPlayable && handler != null) {
                                    handler.postDelayed(playNextPicRunnable, duration);
                                }
                            }
                        });
                    }
                }
            }
        }
    }
}
