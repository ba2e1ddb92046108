/*
 * Shows a paged list of songs under a header card with the cover, the last progress, the newest
 * song, popularity and role, and opens a download screen for the chosen section. initData builds
 * the header, footer, paging helper and pull-to-refresh. onResume resets to page 1 and reloads,
 * and onSongsLoaded fills the header and then replaces or appends rows through LoadMoreHelp.
 * onResume, scrollToPlayingSection and onSongsLoaded share pendingLocate, locateById and
 * locateSongId, so a target row that is not loaded yet keeps new loads coming until it appears.
 * Every section start in this class goes through playSection, which applies the VIP and trial
 * rules.
 */
package com.velridex.client.ui.song;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.velridex.client.R;
import com.velridex.client.event.NextSceneEvent;
import com.velridex.client.module.song.SongDataBean;
import com.velridex.client.module.song.SongDetailDataBean;
import com.velridex.client.ui.scene.detail.SceneDownloadActivity;
import com.velridex.client.ui.song.adapter.SingSongAdapter;
import com.velridex.client.widgets.MyCustomHeader;
import com.velridex.client.widgets.ScrollToLinearLayoutManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringHelper;

/**
 * 功能描述：唱歌页面
 */
public class SingSongActivity extends BaseActivity<SingSongPresenter> implements SingSongConstract.View, View.OnClickListener, SingSongAdapter.OnSongSubButtonClickListener {

    @BindView(R.id.bt_back)
    public ImageView bt_back;

    @BindView(R.id.bt_search_song)
    public LinearLayout bt_search_song;

    @BindView(R.id.ll_tip_top)
    public LinearLayout ll_tip_top;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_tip_top)
    public TextView tv_tip_top;

    @BindView(R.id.mPtrClassicFrameLayout)
    public PtrClassicFrameLayout mPtrClassicFrameLayout;

    @BindView(R.id.rv_song)
    public RecyclerView rv_song;
    public SingSongAdapter adapter;
    public Dialog vipLimitDialog;
    public Dialog vipTipDialog;
    public ImageView coverImage;
    public TextView songNewLabel;
    public TextView newSongNameText;
    public TextView songPopularityLabel;
    public TextView songLeadLabel;
    public LinearLayout tipLayout;
    public TextView tipText;
    public TextView continueButton;
    /**
     * Holds the latest loaded page. It stays null until the first reply, and the buttons that need
     * it return early while it is null.
     */
    public SongDataBean songData;
    /**
     * Set while the target row is not in the loaded data yet. Each load then calls
     * scrollToPlayingSection again, and the flag is cleared once the row is found.
     */
    public boolean pendingLocate;
    public LoadMoreHelp loadMoreHelper;
    /**
     * The value -1 means no section was passed in the intent.
     */
    public int initialSectionId = -1;
    public String initialSectionName = "";
    /**
     * Read only while locateById is true. Otherwise the target is the first song whose spread
     * equals 1.
     */
    public long locateSongId = -1;
    public boolean locateById;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sing_song;
    }

    @Override
    public SingSongPresenter createPresenter() {
        return new SingSongPresenter(this);
    }

    @Override
    public void initData() {
        loadMoreHelper = new LoadMoreHelp();
        adapter = new SingSongAdapter(new ArrayList<>());

        //创建头部view
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_sing_song_header, null, false);
        coverImage = header.findViewById(R.id.iv_cover);
        newSongNameText = header.findViewById(R.id.tv_new_song_name);
        songNewLabel = header.findViewById(R.id.tv_song_new);
        songPopularityLabel = header.findViewById(R.id.tv_song_popularity);
        songLeadLabel = header.findViewById(R.id.tv_song_lead);
        tipLayout = header.findViewById(R.id.ll_tip);
        tipText = header.findViewById(R.id.tv_tip);
        continueButton = header.findViewById(R.id.bt_continue);
        continueButton.setOnClickListener(this);
        adapter.addHeaderView(header);

        //创建底部view
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.layout_sing_song_footer, null, false);
        adapter.addFooterView(footer);

        adapter.setOnSongSubButtonClickListener(this);

        ScrollToLinearLayoutManager layoutManager = new ScrollToLinearLayoutManager(this);
        rv_song.setLayoutManager(layoutManager);
        rv_song.addOnScrollListener(new TitleBarScrollListener(this, layoutManager));

        rv_song.setAdapter(adapter);

        // Each load-more trigger calls loadSongs, which reads the helper's current page index and
        // size.
        loadMoreHelper.init(rv_song, adapter, () -> {
            loadSongs();
            return null;
        });

        rv_song.setAdapter(adapter);

        MyCustomHeader header2 = new MyCustomHeader(getActivity());
        header2.setTextColor(Color.parseColor("#ffffff"));
        mPtrClassicFrameLayout.setHeaderView(header2);
        mPtrClassicFrameLayout.addPtrUIHandler(header2);
        // RefreshHandler allows a pull only while the list is at its top, and it reloads through
        // the helper.
        mPtrClassicFrameLayout.setPtrHandler(new RefreshHandler(this));

        //设置沉浸式状态栏
        StatusBarUtil.setImmersionMode(activityInstance);
        // The back and search buttons sit 9 dp below the status bar and the title sits right under
        // it, so all three clear the status bar in immersion mode.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activityInstance);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bt_back.getLayoutParams();
        params.topMargin = statusBarHeight + DensityUtil.dip2px(getActivity(), 9);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) bt_search_song.getLayoutParams();
        params1.topMargin = statusBarHeight + DensityUtil.dip2px(getActivity(), 9);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) tv_title.getLayoutParams();
        params2.topMargin = statusBarHeight;

        // A section passed in the intent starts at once with no delay, and the id is cleared after
        // use.
        if (getIntent().hasExtra(Constants.SECTION_ID)) {
            initialSectionId = getIntent().getIntExtra(Constants.SECTION_ID, initialSectionId);
            initialSectionName = getIntent().getStringExtra(Constants.SECTION_NAME);

            if (initialSectionId != -1) {
                playSection(initialSectionId, initialSectionName, 0);
                initialSectionId = -1;
            }
        }
    }

    /**
     * Static accessors used by the TitleBarScrollListener and RefreshHandler listeners.
     */
    public static BaseActivity getBaseActivity(SingSongActivity instance) {
        return instance.activityInstance;
    }

    public static String getActivityTag(SingSongActivity instance) {
        return instance.className;
    }

    public static void requestSongs(SingSongActivity instance) {
        instance.loadSongs();
    }

    @Override
    public void initListeners() {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)//在ui线程执行
    public void findNextSection(NextSceneEvent next) {
        if (!TextUtils.isEmpty(next.getSceneName()) && next.getSceneName().equals(SingSongActivity.class.getSimpleName())) {
            LogUtil.d(className, "findNextSection");
            int songIdx = -1;
            int sectionIdx = -1;

            // Scans every song's sections for the finished scene id. The break leaves only the
            // inner loop, so the outer loop goes on scanning the later songs.
            List<SongDetailDataBean> currentSongs = adapter.getData();
            if (currentSongs.size() > 0) {
                for (int i = 0; i < currentSongs.size(); i++) {
                    List<SongDetailDataBean.KorSongSection> sections = currentSongs.get(i).getKorSongSections();
                    if (sections != null && sections.size() > 0) {
                        for (int k = 0; k < sections.size(); k++) {
                            if (next.getSceneId() == sections.get(k).getId()) {
                                songIdx = i;
                                sectionIdx = k;
                                break;
                            }
                        }
                    }
                }
            }
            SongDetailDataBean.KorSongSection korSongSection = null;
            // Example: if the finished section has index 2 in song 3 and that song has 3 sections,
            // sectionIdx becomes 3, past the end. The first section of song 4 is then taken if it
            // has any, else the last-song toast shows and nothing plays. When no section matched,
            // nothing happens.
            if (songIdx != -1) {
                sectionIdx += 1;
                if (sectionIdx < currentSongs.get(songIdx).getKorSongSections().size()) {
                    korSongSection = currentSongs.get(songIdx).getKorSongSections().get(sectionIdx);
                } else {
                    int nextIdx = songIdx + 1;
                    if (nextIdx < currentSongs.size() && currentSongs.get(nextIdx).getKorSongSections() != null && currentSongs.get(nextIdx).getKorSongSections().size() > 0) {
                        korSongSection = currentSongs.get(nextIdx).getKorSongSections().get(0);
                        songIdx = nextIdx;
                    } else {
                        showToast("已是最后一首");
                    }
                }
            }

            if (korSongSection != null) {
                // Highlights the song, puts the song name before the section name when there is
                // one, and starts after 500 ms.
                adapter.markSelected(currentSongs.get(songIdx).getId());
                String nextSectionName = korSongSection.getName();
                if (!TextUtils.isEmpty(currentSongs.get(songIdx).getName())) {
                    nextSectionName = currentSongs.get(songIdx).getName().concat(" ").concat(korSongSection.getName());
                }
                playSection(korSongSection.getId(), nextSectionName, 500);
            }
        }
    }

    @Override
    public void onSongToggled(int sectionId) {
        presenter.saveUserPath(sectionId);
    }

    public final void loadSongs() {
        presenter.loadSongs(loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize());
    }

    /**
     * Finds the target row in the loaded data, by locateSongId or by spread == 1. If it is found,
     * the flags are cleared and the scroll is posted. If not, pendingLocate is set and another
     * load is asked for. An empty list does nothing.
     */
    public final void scrollToPlayingSection() {
        List<SongDetailDataBean> currentSongs = adapter.getData();
        if (currentSongs.size() > 0) {
            int searchedIdx = -1;
            for (int i = 0; i < currentSongs.size(); i++) {
                if (locateById) {
                    if (locateSongId == currentSongs.get(i).getId()) {
                        searchedIdx = i;
                        break;
                    }
                } else {
                    if (currentSongs.get(i).getSpread() == 1) {
                        searchedIdx = i;
                        break;
                    }
                }
            }
            if (searchedIdx != -1) {
                pendingLocate = false;
                locateById = false;
                int finalSearchedIdx = searchedIdx;
                rv_song.post(new Runnable() {
                    @Override
                    public void run() {
                        // Adapter positions count the header rows. Example with 1 header and
                        // target index 5: if the first fully visible position is 8, the list is
                        // past the target and scrolls to 5; otherwise it scrolls to 6.
                        int firstItemPosition = ((LinearLayoutManager) rv_song.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                        if (firstItemPosition > finalSearchedIdx + adapter.getHeaderLayoutCount()) {
                            rv_song.smoothScrollToPosition(finalSearchedIdx);
                        } else {
                            rv_song.smoothScrollToPosition(finalSearchedIdx + adapter.getHeaderLayoutCount());
                        }
                    }
                });
            } else {
                pendingLocate = true;
                loadSongs();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_continue) {
            // A value of -1 means there is no last section. The name is the last-progress text
            // with its fixed prefix removed, else the last section name, else empty.
            int id = songData.getLastIngSectionId();
            if (id != -1) {
                String sectionName = "";
                if (!TextUtils.isEmpty(songData.getLastIngText())) {
                    sectionName = songData.getLastIngText().replace("上次进行到", "");
                } else if (!TextUtils.isEmpty(songData.getLastIngName())) {
                    sectionName = songData.getLastIngName();
                }
                playSection(id, sectionName, 0);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Open dialogs are closed and the references dropped once the base class has run.
        super.onDestroy();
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
    public void onResume() {
        super.onResume();
        // Edit mode is left here, and the song in the first visible row is remembered. The list
        // then reloads from page 1, and setNewData replaces the rows, so pendingLocate brings the
        // list back to that song.
        adapter.setEditMode(false);
        if (!adapter.getData().isEmpty()) {
            // Remembers the song at the first visible row, so the reload below can scroll back
            // to it.
            int firstItemPosition = ((LinearLayoutManager) rv_song.getLayoutManager()).findFirstVisibleItemPosition();
            // Leaves out header and footer positions. Example: with 1 header, position 4 maps to
            // data index 3.
            if (firstItemPosition >= adapter.getHeaderLayoutCount() && firstItemPosition - adapter.getHeaderLayoutCount() < adapter.getData().size()) {
                pendingLocate = true;
                locateById = true;
                locateSongId = adapter.getData().get(firstItemPosition - adapter.getHeaderLayoutCount()).getId();
            }
        }
        loadMoreHelper.setPageIndex(1);
        loadSongs();
    }

    @OnClick({R.id.bt_back, R.id.bt_position, R.id.bt_search_song, R.id.bt_continue_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                finish();
                break;
            case R.id.bt_position:
                // Edit mode switches on even before any data has loaded, and only the scroll needs
                // songData.
                adapter.setEditMode(true);
                if (songData == null) {
                    return;
                }
                scrollToPlayingSection();
                break;
            case R.id.bt_search_song:
                navigateTo(SearchSongActivity.class);
                break;
            case R.id.bt_continue_top:
                if (songData == null) {
                    return;
                } else {
                    int id = songData.getLastIngSectionId();
                    if (id != -1) {
                        String sectionName = "";
                        if (!TextUtils.isEmpty(songData.getLastIngText())) {
                            sectionName = songData.getLastIngText().replace("上次进行到", "");
                        } else if (!TextUtils.isEmpty(songData.getLastIngName())) {
                            sectionName = songData.getLastIngName();
                        }
                        playSection(id, sectionName, 0);
                    }
                }
                break;
        }
    }

    @Override
    public void onSuccess(String s) {

    }

    @Override
    public void onError(String s) {

    }

    @Override
    public void onSongsLoaded(SongDataBean dataBean) {
        // Only a page-1 reply ends the pull-to-refresh indicator, because pull-to-refresh loads
        // page 1.
        if (loadMoreHelper.getPageIndex() == 1) {
            mPtrClassicFrameLayout.refreshComplete();
        }

        if (dataBean == null) {
            return;
        }

        this.songData = dataBean;

        // 加载歌曲封面
        ImageLoaderManager.loadImage(this, dataBean.getBackImg(), coverImage);

        // 设置歌曲信息
        if (!TextUtils.isEmpty(dataBean.getLastIngText())) {
            tipLayout.setVisibility(View.VISIBLE);
            tipText.setText(dataBean.getLastIngText());

            tv_tip_top.setText(dataBean.getLastIngText());

            // The tag keeps the last section id, but onClick reads the id from songData, not from
            // the tag.
            continueButton.setTag(dataBean.getLastIngSectionId());
        } else {
            tipLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dataBean.getUpdateName())) {
            newSongNameText.setText(getString(R.string.learn_song_tip_1, dataBean.getUpdateName()));
            songNewLabel.setText(dataBean.getUpdateName());
            newSongNameText.setVisibility(View.VISIBLE);
        } else {
            songNewLabel.setText("");
            newSongNameText.setVisibility(View.INVISIBLE);
        }

        songPopularityLabel.setText(String.valueOf(dataBean.getPopulNum()));

        if (!TextUtils.isEmpty(dataBean.getRole())) {
            songLeadLabel.setText(dataBean.getRole());
        } else {
            songLeadLabel.setText("");
        }
        // A null list is treated as empty, so the helper gets a count of 0.
        List<SongDetailDataBean> songPath = dataBean.getSongPath() != null ? dataBean.getSongPath() : new ArrayList<>();
        // LoadMoreHelp picks the callback from the count and its own page state. The first
        // callback replaces the rows and the second appends them, and each one may carry on the
        // pending scroll.
        loadMoreHelper.onRequestComplete(songPath.size(), () -> {
            adapter.setNewData(songPath);
            if (pendingLocate) {
                scrollToPlayingSection();
            }
            return null;
        }, () -> {
            adapter.addData(songPath);
            // After an append, the search runs again only when a full page came back, so a short
            // last page ends the chain of loads.
            if (songPath != null && songPath.size() == loadMoreHelper.getPageSize() && pendingLocate) {
                scrollToPlayingSection();
            }
            return null;
        });
    }

    /**
     * Closes the limit dialog, then calls WxConfigUtils.onBackFlow and records the event.
     */
    public void onActivateVipClick(View view) {
        this.vipLimitDialog.dismiss();
        WxConfigUtils.onBackFlow();
        trackEvent("VipLimitDialog_request_vip");
    }

    public void onCloseVipClick(View view) {
        this.vipLimitDialog.dismiss();
    }

    @Override
    public void onSectionClick(String songName, SongDetailDataBean.KorSongSection sectionData) {
        playSection(sectionData.getId(), songName.concat(" ").concat(sectionData.getName()), 0);
    }

    /**
     * Non-VIP users with no trials left get the limit dialog after delta ms. VIP users, or users
     * whose tip flag is already false, get the section recorded and the download screen opened
     * after the permission check. Everyone else gets the trial tip only, with no playback, and the
     * flag is cleared. delta is used only in the first branch.
     */
    public final void playSection(long id, String name, long delta) {
        if (Constants.User.vipStatus != 1 && Constants.User.singTrialCount <= 0) {
            if (bt_back != null) {
                bt_back.postDelayed(new Runnable() {
                    public void run() {
                        SingSongActivity activity = SingSongActivity.this;
                        // Any limit dialog still open is closed before a new one is built, so at
                        // most one is showing.
                        if (vipLimitDialog != null && vipLimitDialog.isShowing()) {
                            vipLimitDialog.dismiss();
                            vipLimitDialog = null;
                        }
                        vipLimitDialog = new Dialog(activity, R.style.BaseDialogStyle);
                        vipLimitDialog.setContentView(R.layout.dialog_vip_limit);
                        vipLimitDialog.findViewById(R.id.bt_activate).setOnClickListener(view -> activity.onActivateVipClick(view));
                        vipLimitDialog.findViewById(R.id.bt_close).setOnClickListener(view -> activity.onCloseVipClick(view));
                        vipLimitDialog.show();
                    }
                }, delta);
            }
        } else if (Constants.User.vipStatus == 1 || !((Boolean) SharedPreferenceUtil.getInstance().getNotClear("SING_SONG_VIP_SHOW", true)).booleanValue()) {
            // The section record is sent before the permission check, so it is sent even when the
            // permission is refused.
            presenter.addSectionRecord(id);
            // The download screen is scheduled only once WRITE_EXTERNAL_STORAGE is granted and
            // BaseApplication.isActionAllowed agrees. A refusal shows a toast instead.
            PermissionHelper.runOnPermissionGranted(getActivity(), bt_back, () -> {
                if (BaseApplication.isActionAllowed(getActivity())) {
                    if (rv_song != null) {
                        // SceneDownloadRunnable opens the download screen 500 ms later. The post is
                        // skipped when rv_song is null.
                        rv_song.postDelayed(new SceneDownloadRunnable(this, id, name), 500);
                    }
                }
            }, () -> showToast("内存卡存储权限被拒绝，该功能无法正常使用"), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            Dialog dialog = vipTipDialog;
            if (dialog != null && dialog.isShowing()) {
                vipTipDialog.dismiss();
                vipTipDialog = null;
            }
            vipTipDialog = new Dialog(this, R.style.BaseDialogStyle);
            vipTipDialog.setContentView(R.layout.dialog_vip_tip);
            ((TextView) vipTipDialog.findViewById(R.id.tv_tip)).setText(StringHelper.newBuilder("您有").append(Constants.User.singTrialCount).append("次体验唱歌的机会\n开通会员无限制体验\n添加羊驼顾问，免费开启会员").toString());
            vipTipDialog.findViewById(R.id.iv_top).setOnClickListener(view -> {
                vipTipDialog.dismiss();
                WxConfigUtils.onBackFlow();
                trackEvent("VipTipDialog_request_vip");
            });
            vipTipDialog.findViewById(R.id.bt_close).setOnClickListener(view -> vipTipDialog.dismiss());
            vipTipDialog.show();
            // With the flag stored false, later calls from a non-VIP user with trials left take
            // the second branch and play directly.
            SharedPreferenceUtil.getInstance().putNotClear("SING_SONG_VIP_SHOW", false);

        }
    }

    /**
     * Switches between an immersive header and a solid title bar, depending on whether the cover
     * is on screen.
     */
    static class TitleBarScrollListener extends RecyclerView.OnScrollListener {
        public final SingSongActivity singSongActivity;
        public final LinearLayoutManager layoutManager;

        public TitleBarScrollListener(SingSongActivity singSongActivity, LinearLayoutManager layoutManager) {
            this.singSongActivity = singSongActivity;
            this.layoutManager = layoutManager;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The cover is tested only while the first visible row is the header. Otherwise the title bar is shown
            // directly.
            if (this.layoutManager.findFirstVisibleItemPosition() <= 0) {
                Activity activity = SingSongActivity.getBaseActivity(this.singSongActivity);
                final View cover = this.singSongActivity.coverImage;
                int decorTopViewY = this.singSongActivity.rv_song.getScrollY();
                Point size = new Point();
                activity.getWindowManager().getDefaultDisplay().getSize(size);
                int screenWidth = size.x;
                int screenHeight = size.y;
                Rect r = new Rect(0, 0, screenWidth, screenHeight);

                int[] location = new int[2];
                location[1] += DensityUtil.dip2px(activity, decorTopViewY);
                cover.getLocationInWindow(location);
                //将y位置放在view的tag中
                cover.setTag(location[1]);
                // getLocalVisibleRect is true while any part of the cover is on screen. The title
                // and top tip are then hidden and the status bar stays immersive.
                boolean visible = cover.getLocalVisibleRect(r);
                if (visible) {
                    LogUtil.d(this.singSongActivity.className, "可见");

                    this.singSongActivity.tv_title.setVisibility(View.GONE);
                    this.singSongActivity.ll_tip_top.setVisibility(View.GONE);

                    StatusBarUtil.setImmersionMode(this.singSongActivity.activityInstance);
                    return;
                }
            }
            LogUtil.d(SingSongActivity.getActivityTag(this.singSongActivity), "不可见");

            // With the cover off screen, the title shows, the status bar gets a solid colour, and
            // the top tip shows only when a last-progress text exists.
            this.singSongActivity.tv_title.setVisibility(View.VISIBLE);
            StatusBarUtil.setMode(this.singSongActivity.activityInstance, true, Color.parseColor("#2F3243"));

            if (singSongActivity.songData != null && !TextUtils.isEmpty(singSongActivity.songData.getLastIngText())) {
                singSongActivity.ll_tip_top.setVisibility(View.VISIBLE);
                singSongActivity.tv_tip_top.setText(singSongActivity.songData.getLastIngText());
            } else {
                singSongActivity.ll_tip_top.setVisibility(View.GONE);
            }
        }
    }

    static class RefreshHandler implements PtrHandler {
        public final SingSongActivity activity;

        public RefreshHandler(SingSongActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                View header) {
            // Refresh may start only while the song list is at its top.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.rv_song, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // The helper resets its paging first, and then the reload starts from its callback.
            activity.loadMoreHelper.onRefresh(() -> {
                SingSongActivity.requestSongs(activity);
                return null;
            });
        }
    }

    /**
     * Delayed task that opens SceneDownloadActivity for a section. It passes SingSongActivity's simple
     * name, the scene name that findNextSection accepts.
     */
    static class SceneDownloadRunnable implements Runnable {
        public final SingSongActivity activity;
        public final long sectionId;
        public final String sectionName;

        public SceneDownloadRunnable(SingSongActivity activity, long sectionId, String sectionName) {
            this.activity = activity;
            this.sectionId = sectionId;
            this.sectionName = sectionName;
        }

        @Override
        public void run() {
            // Passes the section id and name, and this class's simple name as the scene name.
            SceneDownloadActivity.start(activity.getActivity(), sectionId, sectionName, SingSongActivity.class.getSimpleName());
        }
    }
}
