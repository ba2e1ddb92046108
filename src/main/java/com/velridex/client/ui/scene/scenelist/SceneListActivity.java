/*
 * Shows a paged list of scene books under a collapsing header. initData wires the RecyclerView,
 * the paging helper, the sticky title bar and pull-to-refresh, then posts an automatic refresh
 * that makes the first request. Every request goes to SceneListPresenter.loadSceneList with the
 * page index and size held by loadMoreHelper, and the presenter answers through showSceneInfo or
 * showError. showSceneInfo fills the header from the first response that has home data and hands
 * the books to loadMoreHelper. Tapping a book's content area needs storage permission before its
 * chapter list opens.
 */
package com.velridex.client.ui.scene.scenelist;

import android.Manifest;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.velridex.client.R;
import com.velridex.client.module.scene.SceneListInfoBean;
import com.velridex.client.ui.scene.chapterlist.SceneChapterListActivity;
import com.velridex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class SceneListActivity extends BaseActivity<SceneListPresenter> implements SceneListConstract.View {

    public ImageView ivCover;
    public TextView tvDesc;
    public RelativeLayout rlTitle;
    public TextView tvTitle;
    public ImageView ivCancel;
    public LinearLayout llTitle;
    public View mTopView;
    public View mNavView;
    public RecyclerView mRecyclerView;
    public StickyNestedScrollLayout mStickyNestedScrollLayout;
    public PtrClassicFrameLayout mPtrClassicFrameLayout;

    public SceneListRvApdater sceneAdapter;
    public LoadMoreHelp loadMoreHelper;
    public SceneListInfoBean.DataBean.HomeBean homeInfo;
    /**
     * Last sticky state applied to the title bar; the sticky listener compares against it so
     * colors and icons change only on a real transition.
     */
    public boolean isSticky = false;

    /**
     * Static and given the activity explicitly; it forwards loadMoreHelper's current page index
     * and size to the presenter, and onRefreshBegin hands it to loadMoreHelper.onRefresh as the
     * reload step.
     */
    public static void reloadScenes(SceneListActivity sceneActivity) {
        final int pageIndex = sceneActivity.loadMoreHelper.getPageIndex();
        final int pageSize = sceneActivity.loadMoreHelper.getPageSize();
        sceneActivity.presenter.loadSceneList(pageIndex, pageSize);
    }

    @Override
    public void initData() {
        StatusBarUtil.setImmersionMode(this);

        // Created before the adapter and listeners because the load-more, refresh and
        // showSceneInfo paths all read its page index.
        loadMoreHelper = new LoadMoreHelp();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        sceneAdapter = new SceneListRvApdater(new ArrayList<>());
        mRecyclerView.setAdapter(sceneAdapter);
        sceneAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_content) {
                // The book opens only after storage permission is granted and
                // BaseApplication.isActionAllowed agrees; a denial shows a toast and launches
                // nothing.
                PermissionHelper.runOnPermissionGranted(this, view, () -> {
                    if (BaseApplication.isActionAllowed(SceneListActivity.this)) {
                        // position indexes the adapter's current data, so the cast relies on the
                        // adapter holding only BooksBean items.
                        SceneListInfoBean.DataBean.BooksBean booksBean = (SceneListInfoBean.DataBean.BooksBean) adapter.getData().get(position);
                        SceneChapterListActivity.launch(SceneListActivity.this, booksBean.getId());
                    }
                }, () -> showToast("内存卡存储权限被拒绝，该功能无法正常使用"), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });

        // Load-more uses the same presenter call as refresh, with whatever page index
        // loadMoreHelper holds at that moment.
        loadMoreHelper.init(mRecyclerView, sceneAdapter, () -> {
            presenter.loadSceneList(loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize());
            return null;
        });

        mStickyNestedScrollLayout.setOnStickyChangeListener(isSticky -> {
            // The listener can report the same state repeatedly while scrolling; returning early
            // skips redoing the status bar and resource changes.
            if (this.isSticky == isSticky) {
                return null;
            }
            this.isSticky = isSticky;
            llTitle.setBackgroundColor(Color.argb(isSticky ? 255 : 0, 255, 255, 255));
            // Stuck: opaque white bar with dark text and dark close icon; otherwise a transparent
            // bar with white text over the cover image.
            if (isSticky) {
                setStatusBarStyle(true);
                tvTitle.setTextColor(Color.parseColor("#0e0e0e"));
                ivCancel.setImageResource(R.drawable.close_b191013);
            } else {
                StatusBarUtil.setMode(this, false, getResources().getColor(R.color.transparent));
                tvTitle.setTextColor(Color.parseColor("#ffffff"));
                ivCancel.setImageResource(R.drawable.tanchuangclose_190809);
            }
            return null;
        });
        // Header height follows the screen width; the top spacer fills it minus the title bar
        llTitle.post(() -> {
            // The callback runs after layout, when the activity may be finishing or its views
            // already unbound to null, hence these checks.
            if (isFinishing() || rlTitle == null || mTopView == null) {
                return;
            }
            // Example: a 1080-px-wide screen gives (int) 446.4 = 446 px for rlTitle; with a 150-px
            // title bar, mTopView becomes 296 px.
            float maxHeaderHeight = DensityUtil.getScreenWidth(this) * 0.41333333f;
            ViewGroup.LayoutParams layoutParams = rlTitle.getLayoutParams();
            layoutParams.height = (int) maxHeaderHeight;
            rlTitle.setLayoutParams(layoutParams);

            int topViewHeight = (int) (maxHeaderHeight - llTitle.getMeasuredHeight());
            ViewGroup.LayoutParams layoutParams1 = mTopView.getLayoutParams();
            layoutParams1.height = topViewHeight;
            mTopView.setLayoutParams(layoutParams1);
        });

        MyCustomHeader myCustomHeader = new MyCustomHeader(this);
        mPtrClassicFrameLayout.setHeaderView(myCustomHeader);
        mPtrClassicFrameLayout.addPtrUIHandler(myCustomHeader);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the RecyclerView can be pulled down and, if
                // present, the sticky layout is at its top, so pulling inside a scrolled header
                // scrolls instead.
                boolean canDoRefresh = PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
                if (mStickyNestedScrollLayout != null) {
                    canDoRefresh = mStickyNestedScrollLayout.isAtTop() && canDoRefresh;
                }
                return canDoRefresh;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadMoreHelper.onRefresh(() -> {
                    reloadScenes(SceneListActivity.this);
                    return null;
                });
            }
        });
        // Posted so the frame is laid out first; autoRefresh triggers onRefreshBegin and thus the
        // first page request.
        mPtrClassicFrameLayout.post(() -> {
            mPtrClassicFrameLayout.autoRefresh();
        });
    }

    @Override
    public void initListeners() {

    }

    /**
     * Bound to iv_cancel by the view binding; other view ids are ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.iv_cancel) {
            finish();
        }
    }

    @Override
    public SceneListPresenter createPresenter() {
        return new SceneListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene_list;
    }

    @Override
    public void showSceneInfo(SceneListInfoBean infoBean) {
        if (infoBean.getData() == null) {
            return;
        }
        // homeInfo is never reset, so the header is set from the first response with home data
        // only; later pages and refreshes leave it unchanged.
        if (infoBean.getData().getHome() != null && homeInfo == null) {
            homeInfo = infoBean.getData().getHome();
            ImageLoader.getInstance().loadImage(ivCover, homeInfo.getImg());
            tvDesc.setText(homeInfo.getDescribe());
            tvTitle.setText(homeInfo.getTitle());
        }
        // Only a first-page response ends the pull-to-refresh animation.
        if (loadMoreHelper.getPageIndex() == 1) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        // A response without books leaves the list untouched and completes paging with no items.
        if (infoBean.getData().getBooks() == null) {
            loadMoreHelper.onRequestComplete(0, () -> null, () -> null);
        } else {
            // The book count lets loadMoreHelper judge whether more pages remain; it picks between
            // the replacing callback and the appending one.
            loadMoreHelper.onRequestComplete(infoBean.getData().getBooks().size(), () -> {
                sceneAdapter.setNewData(infoBean.getData().getBooks());
                return null;
            }, () -> {
                sceneAdapter.addData(infoBean.getData().getBooks());
                return null;
            });
        }
    }

    @Override
    public void showError(String msg) {
        // Any failed request stops the refresh indicator and reports the failure to
        // loadMoreHelper.
        showToast(msg);
        mPtrClassicFrameLayout.refreshComplete();
        loadMoreHelper.onRequestFaild();
    }
}
