/*
 * Shows the fifty-tones game level picker in landscape: a gallery-style RecyclerView of levels, a
 * boss image whose picture follows the selected level, and a shadow plus hand hint that are
 * visible only while scrolling is idle. loadData fills the list from locally stored level records.
 * onResume asks the presenter for levels on every resume, and showLevels then runs
 * FiftyGameLevelUtils.count before saving the new levels as records. Both paths scroll to the last
 * unlocked level. Clicking the selected level opens the activity for its type, and clicking any
 * other level scrolls to it. Game audio starts on resume, pauses on pause and finish, and is
 * released on destroy.
 */
package com.velridex.client.ui.fiftytones.fiftygame.activity;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.db.bean.FiftyGameLevelRecord;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.db.dbutils.FiftyGameLevelUtils;
import com.velridex.client.module.fifty.FiftyLevelBean;
import com.velridex.client.module.fifty.PrizeInfoBean;
import com.velridex.client.ui.fiftytones.fiftygame.adapter.FiftyLevelAdapter;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyLevelContract;
import com.velridex.client.ui.fiftytones.fiftygame.presenter.FiftyLevelPresenter;
import com.velridex.client.ui.fiftytones.widgets.ScrollTextView;
import com.velridex.client.ui.my.feedback.FeedBackActivity;
import com.velridex.client.utils.FiftyGameMediaManager;
import com.velridex.client.widgets.GalleryLayoutManager;
import com.velridex.client.widgets.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

public class FiftyLevelActivity extends BaseActivity<FiftyLevelPresenter> implements FiftyLevelContract.View, BaseQuickAdapter.OnItemClickListener, GalleryLayoutManager.OnItemSelectedListener {
    public ImageView ivBoss;
    public RecyclerView rvLevel;
    public ImageView ivHandAnim;
    public ImageView ivShadow;
    public LinearLayout llNotify;
    public ScrollTextView tvNotify;

    public GalleryLayoutManager layoutManager;
    public FiftyLevelAdapter adapter;

    /**
     * Loaded once in initData and restarted by the scroll listener each time scrolling returns to
     * idle.
     */
    public AlphaAnimation shadowAnimation;
    /**
     * Index of the last unlocked level found by the latest scan in saveLevelRecords or loadData.
     * It starts at 1 and keeps its old value when every level is locked, so each scroll to it is
     * checked against the adapter size first.
     */
    public int currentLevel =1;

    @Override
    public void showLevels(List<FiftyLevelBean.DataBean> levels)
    {
        // A null or empty list leaves the adapter and the shadow unchanged. The count call below
        // still runs.
        if (levels != null && levels.size() > 0) {
            adapter.b(levels);

            ivShadow.setVisibility(View.VISIBLE);
        }
        //删除数据
        FiftyGameLevelUtils.count(activityInstance)
                .a(com.rxjava.rxlife.RxLife.a(FiftyLevelActivity.this))
                .a(count -> {
                    // The success callback and the error callback both save the levels, so records
                    // are written whatever count reports.
                    LogUtil.d(className, "删除成功");
                    if (levels != null && levels.size() > 0) {
                        saveLevelRecords(levels);
                    }
                }, throwable ->
                {
                    LogUtil.d(className, "删除失败");
                    if (levels != null && levels.size() > 0) {
                        saveLevelRecords(levels);
                    }
                });
    }

    /**
     * Builds one FiftyGameLevelRecord per non-null bean, inserts each one, and records the last
     * unlocked index in currentLevel so the gallery can be scrolled there.
     */
    public final void saveLevelRecords(List<FiftyLevelBean.DataBean> list) {
        for (int i = 0; i < list.size(); i++) {
            FiftyLevelBean.DataBean dataBean = list.get(i);
            if (dataBean != null) {
                FiftyGameLevelRecord record = new FiftyGameLevelRecord();
                record.levelId = dataBean.getId();
                record.status = dataBean.getStatus();
                record.title = dataBean.getTitle();
                record.subTitle = dataBean.getSubTitle();
                record.type = dataBean.getType();
                record.isLock = dataBean.getIsLock();
                // sort is the index in the list, so a null entry leaves a gap in the sort values
                // instead of shifting the later ones.
                record.sort = i;

                // Each insert is subscribed on its own and its result is only logged. The loop
                // does not wait for the inserts, so the scroll below can happen before they
                // finish.
                FiftyGameLevelUtils.insert(FiftyLevelActivity.this, record)
                        .as(com.rxjava.rxlife.RxLife.a(FiftyLevelActivity.this))
                        .a(aLong -> {
                            LogUtil.d(className, "成功");
                        }, throwable -> {
                            LogUtil.d(className, "失败");
                        });
                // The last unlocked bean wins. For lock flags false, false, true, currentLevel
                // ends at 1.
                if (!dataBean.isLock()) {
                    currentLevel = i;
                }
            }

        }
        // Posting defers the scroll to a later message on the view's queue. The bounds check then
        // runs against the adapter data present at that time.
        rvLevel.post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null && currentLevel < adapter.getData().size()) {
                    layoutManager.smoothScrollToPosition(rvLevel, new RecyclerView.State(), currentLevel);
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fifty_game_level;
    }

    @Override
    public void loadData() {
        // The prize request is independent of the local read below. Its result arrives through
        // showPrizeList.
        if (presenter != null) {
            presenter.loadPrizeInfo();
        }
        //读取本地保存的关卡
        FiftyGameLevelUtils.getAll2(getActivity())
                .a(RxLife.a(FiftyLevelActivity.this))
                .a(records -> {
                    // An empty or null result, or an error, leaves the list as it is until
                    // showLevels supplies data.
                    if (records != null && records.size() > 0) {
                        List<FiftyLevelBean.DataBean> levels = new ArrayList<>();
                        for (int i = 0; i < records.size(); i++) {
                            FiftyLevelBean.DataBean dataBean = new FiftyLevelBean.DataBean();
                            FiftyGameLevelRecord record = records.get(i);
                            // A null record is skipped, but i still counts it. currentLevel is
                            // therefore an index into records, not into levels.
                            if (record != null) {
                                dataBean.setId(record.levelId);
                                dataBean.setStatus(record.status);
                                dataBean.setTitle(record.title);
                                dataBean.setSubTitle(record.subTitle);
                                dataBean.setType(record.type);
                                dataBean.setIsLock(record.isLock);
                                levels.add(dataBean);
                                if (!dataBean.isLock()) {
                                    currentLevel = i;
                                }
                            }
                        }
                        // Queued before the list is passed to the adapter, but it runs later, so
                        // the size check sees whatever data the adapter holds when the message
                        // runs.
                        rvLevel.post(new Runnable() {
                            @Override
                            public void run() {
                                if (adapter != null && currentLevel < adapter.getData().size()) {
                                    layoutManager.smoothScrollToPosition(rvLevel, new RecyclerView.State(), currentLevel);
                                }
                            }
                        });
                        adapter.b(levels);
                    }
                }, throwable -> {
                });
    }

    @Override
    public void initData() {
        StatusBarUtil.setMode(this, false, Color.parseColor("#00000000"));
        // The boss animation and the hand GIF start before any level data exists.
        TranslateAnimation animationGamer = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.fifty_break_through_anim_2);
        ivBoss.startAnimation(animationGamer);
        ImageLoaderManager.loadGifImage(this, R.drawable.anim_dianji, ivHandAnim);
        //初始化recyclerview
        adapter = new FiftyLevelAdapter(new ArrayList<FiftyLevelBean.DataBean>());
        adapter.setOnItemClickListener(this);
        rvLevel.setAdapter(adapter);

        rvLevel.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                LogUtil.d(className, "newState:" + newState);
                // The shadow and hand are hidden during dragging or settling and shown again when
                // idle. Each toggle first checks the current visibility, so the fade animation
                // restarts once per stop and is not restarted on every state callback.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://停止滚动
                        if (ivShadow.getVisibility() == View.GONE) {
                            LogUtil.d(className, "ivShadow:GONE");
                            ivShadow.setVisibility(View.VISIBLE);
                            ivShadow.startAnimation(shadowAnimation);
                            ivHandAnim.setVisibility(View.VISIBLE);
                        }
                        break;
                    default://拖动中或惯性滚动
                        if (ivShadow.getVisibility() == View.VISIBLE) {
                            LogUtil.d(className, "ivShadow:VISIBLE");
                            ivShadow.setVisibility(View.GONE);
                            ivShadow.clearAnimation();
                            ivHandAnim.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int i, int i1) {

            }
        });
        layoutManager = new GalleryLayoutManager(1);

        layoutManager.f(rvLevel);

        layoutManager.a(new ScaleTransformer());
        layoutManager.a(this);
        shadowAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.fifty_break_through_anim_1);
        ivShadow.startAnimation(shadowAnimation);
        // All sizes below are fractions of the screen, computed with integer division from left to
        // right. For a width of 1920, the list is 1920*19/50 = 729 wide, with a right margin of 38
        // and other margins of 115.
        int screenWidth = DensityUtil.getScreenWidth(this);
        int screenHeight = DensityUtil.getScreenHeight(this);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rvLevel.getLayoutParams();
        params.width = screenWidth * 19 / 50;
        params.rightMargin = screenWidth / 50;
        params.topMargin = params.bottomMargin = params.leftMargin = screenWidth * 3 / 50;
        rvLevel.setLayoutParams(params);

        RelativeLayout.LayoutParams ivShadowParams = (RelativeLayout.LayoutParams) ivShadow.getLayoutParams();
        ivShadowParams.width = screenWidth * 19 / 50;
        // The shadow uses the list width times 7/20. At a width of 1920 that is 729*7/20 = 255.
        ivShadowParams.height = screenWidth * 19 / 50 * 7 / 20;
        ivShadowParams.rightMargin = screenWidth / 50;
        ivShadow.setLayoutParams(ivShadowParams);

        RelativeLayout.LayoutParams ivBossParams = (RelativeLayout.LayoutParams) ivBoss.getLayoutParams();
        // At 1920 by 1080, the boss is 1152 wide and 972 tall.
        ivBossParams.width = screenWidth * 3 / 5;
        ivBossParams.height = screenHeight * 9 / 10;
        ivBoss.setLayoutParams(ivBossParams);

        RelativeLayout.LayoutParams ivHandAnimParams = (RelativeLayout.LayoutParams) ivHandAnim.getLayoutParams();
        ivHandAnimParams.height = screenWidth / 20;
        ivHandAnim.setLayoutParams(ivHandAnimParams);

        // Kept hidden until showPrizeList receives a non-empty list.
        llNotify.setVisibility(View.GONE);

    }

    @Override
    public void finish() {
        LogUtil.d(className, "finish");
        // Pauses every sound before finishing, so audio stops even when close ends the activity
        // directly.
        FiftyGameMediaManager.getInstance().onPauseAll();
        super.finish();
    }

    @Override
    public void showNotifyMessage(String message) {
        showToast(message);
        llNotify.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onBackPressed() {
        // Back goes through close, so it also pops the other game activities and does not only
        // finish this one.
        close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(className, "onDestroy");
        FiftyGameMediaManager.getInstance().releaseAll();

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();

    }

    @Override
    public void onPause() {
        super.onPause();
        FiftyGameMediaManager.getInstance().onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts this screen's looping sound at volume 0.3 each time the activity resumes.
        FiftyGameMediaManager.getInstance().play(1, 4,true,0.3f);
        FiftyGameMediaManager.getInstance().onResume();
        if (presenter != null) {
            // Levels are reloaded on every resume, so showLevels and its saves run again each time
            // the user returns here.
            presenter.loadLevels();
        }
    }

    public void onViewClicked(View view) {
        // The click sound plays before the switch, for every bound view including back.
        FiftyGameMediaManager.getInstance().play(3, 2,false,1f);
        switch (view.getId()) {
            case R.id.iv_back:
                close();
                break;
            case R.id.bt_magic_king:
                FiftyGameMagicKingActivity.start((Activity) getActivity());
                break;
            case R.id.bt_feedback:
                FeedBackActivity.start(getActivity(), "https://support.qq.com/embed/phone/YOUR_PRODUCT_ID/new-post/");
                break;
        }
    }

    @Override
    public FiftyLevelPresenter createPresenter() {
        return new FiftyLevelPresenter(this);
    }

    /**
     * Finishes this activity and removes the splash, previous-information and gate activities
     * through MyActivityManager.
     */
    @Override
    public void close() {
        finish();
        MyActivityManager.instance.popActivity(FiftyGameSplashActivity.class);
        MyActivityManager.instance.popActivity(FiftyGamePreviousInformationActivity.class);
        MyActivityManager.instance.popActivity(FiftyGameGateActivity.class);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FiftyGameMediaManager.getInstance().play(3, 2,false,1f);
        // The comparison below treats the value from M as the selected position. Clicking any
        // other item only scrolls to it.
        int currentItem = layoutManager.M();
        if (currentItem == position) {//点击位置是当前选中的位置
            FiftyLevelBean.DataBean bean = this.adapter.getItem(position);
            if (bean == null) return;
            // The analytics event is sent before the lock check, so clicks on locked levels are
            // counted too.
            MobclickAgent.onEvent(getActivity(),"fifty_game_level_click",bean.getId());
            if (bean.isLock()) {
                showToast(getString(R.string.fifty_game_toast_3));
                return;
            }
            // Types 0 to 3 each open a different activity with the level's background image URL.
            // Any other type does nothing.
            switch (bean.getType()) {
                case 0:
                    FiftyGameGateActivity.start(getActivity(), bean.getBackImgUrl());
                    break;
                case 1:
                    FiftyLegionActivity.launch(this.activityInstance, bean.getId(), bean.getBackImgUrl());
                    break;
                case 2:
                    FiftyGameDownLoadFileActivity.startWithId(activityInstance, bean.getId(), bean.getBackImgUrl());
                    break;
                case 3:
                    FiftyGameMainActivity.launchResource(activityInstance, bean.getId(), bean.getBackImgUrl());
                    break;
            }
        } else {//点击位置不是当前选中的位置
            // Bounds-checked because the adapter data may have been replaced since the click was
            // delivered.
            if (this.adapter != null && position < this.adapter.getData().size()) {
                layoutManager.smoothScrollToPosition(rvLevel, new RecyclerView.State(), position);
            }
        }
    }

    @Override
    public void showPrizeList(List<PrizeInfoBean.DataBean> dataList) {
        // A null or empty list hides the notice bar. Otherwise the bar is shown and the
        // ScrollTextView scrolls through the prizes.
        if (dataList != null && dataList.size() > 0) {
            llNotify.setVisibility(View.VISIBLE);
            tvNotify.setList(dataList);
            tvNotify.startScroll();
        } else {
            llNotify.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemSelected(RecyclerView recyclerView, View item, int position) {
        LogUtil.d(className, "onItemSelected");
        // Out-of-range positions are ignored. A level with an empty image URL keeps the previous
        // boss picture. A failed load falls back to the renwu_qingyin drawable.
        if (position >= 0 && position < adapter.getData().size()) {
            FiftyLevelBean.DataBean bean = adapter.getItem(position);
            if (bean != null && !TextUtils.isEmpty(bean.getBackImgUrl())) {
                ImageLoader.getInstance().loadImageWithError(ivBoss, bean.getBackImgUrl(), R.drawable.renwu_qingyin);
            }
        }
    }

    @Override
    public boolean isLandscape() {
        return true;
    }
}
