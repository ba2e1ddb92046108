/*
 * Runs a landscape screen with a five-column grid of legions beside a vertical list of levels,
 * where each level row and its legions share a gcId. initExtraData first fills both adapters from
 * the database cache, and initData then calls presenter.loadLegions. The contract callbacks
 * refreshLegions and refreshLevels take fresh lists; refreshLevels rebuilds both lists through
 * showLegionList, which flattens every level's legions into one grid list and writes levels and
 * legions back to the database. Scrolling the grid selects the matching level, and tapping a level
 * scrolls the grid to that level's first legion. An UnsealEvent completes the last tapped legion
 * and unlocks the one after it with an animation.
 */
package com.velridex.client.ui.fiftytones.fiftygame.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.bean.FiftyGameLegionLevelRecord;
import com.client.ytkorean.library_base.db.bean.FiftyGameLegionRecord;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.rxjava.rxlife.RxLife;
import com.velridex.client.R;
import com.velridex.client.db.dbutils.FiftyGameLegionLevelUtils;
import com.velridex.client.db.dbutils.FiftyGameLegionUtils;
import com.velridex.client.event.UnsealEvent;
import com.velridex.client.module.fifty.FiftyLegionBean;
import com.velridex.client.module.fifty.FiftyLegionListBean;
import com.velridex.client.ui.fiftytones.fiftygame.adapter.FiftyLegionAdapter;
import com.velridex.client.ui.fiftytones.fiftygame.adapter.FiftyLegionLevelAdapter;
import com.velridex.client.ui.fiftytones.fiftygame.animation.ExplosionField;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyLegionContract;
import com.velridex.client.ui.fiftytones.fiftygame.presenter.FiftyLegionPresenter;
import com.velridex.client.utils.FiftyGameMediaManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FiftyLegionActivity extends BaseActivity<FiftyLegionPresenter> implements
        FiftyLegionContract.View {

    /**
     * Filled by FiftyLegionActivity_ViewBinding from R.id.rv_legion; shows legionAdapter in a
     * five-column grid.
     */
    public RecyclerView rvLegion; //军团

    /**
     * Filled by the view binding; a vertical list of level rows backed by levelAdapter.
     */
    public RecyclerView rvLevel;

    /**
     * Resized in initViews to nine tenths of the screen's width and height.
     */
    public RelativeLayout rlBg;

    /**
     * Index in legionAdapter of the last tapped legion, 0 until a tap. Unseal uses it to pick the
     * legion to complete and the one after it to unlock.
     */
    public int selectedPosition;
    public List<FiftyLegionListBean.DataBean> levelList;
    public FiftyLegionLevelAdapter levelAdapter;
    /**
     * Flattened grid data: the legions of every level in order, plus padding items of item type 1.
     */
    public List<FiftyLegionBean.DataBean> legionList;
    public FiftyLegionAdapter legionAdapter;
    public LinearSnapHelper legionSnapHelper;
    /**
     * gcId from the launch intent; showLegionList selects the first level with this gcId and then
     * clears the field, so no later level can match.
     */
    public String gcId;

    /**
     * Assigned in initViews after the scroll listener is added; the listener reads it only on a
     * scroll, which comes after assignment.
     */
    public GridLayoutManager legionLayoutManager;
    /**
     * Only passed on to FiftyGameDownLoadFileActivity when a legion with status 1 or 3 is tapped.
     */
    public String bossUrl;

    /**
     * 启动当前页面
     */
    public static void launch(Activity activity, String gcId, String bossUrl) {
        // The activity starts only when isFastClick returns true and isActionAllowed also returns
        // true; otherwise the call does nothing.
        if (DoubleClickUtils.isFastClick()) {
            LogUtil.i("FiftyLegionActivity", "startToActivity");
            if (!BaseApplication.isActionAllowed(activity)) {
                return;
            }
            Intent intent = new Intent(activity, FiftyLegionActivity.class);
            intent.putExtra("gcId", gcId);
            intent.putExtra("bossUrl", bossUrl);
            activity.startActivity(intent);
        }
    }

    @Override
    public FiftyLegionPresenter createPresenter() {
        return new FiftyLegionPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fifty_legion;
    }

    @Override
    public boolean isLandscape() {
        return true;
    }

    @Override
    public void showMessage(String message) {

        showToast(message);
    }

    @Override
    public void initExtraData() {

        LogUtil.i(className, "initExtraData");
        // Either extra is null if the caller did not set it; a null gcId makes showLegionList
        // select level 0.
        gcId = getIntent().getStringExtra("gcId");
        bossUrl = getIntent().getStringExtra("bossUrl");
        levelList = new ArrayList<>();
        legionList = new ArrayList<>();
        // Both adapters start empty, so the cache reads below fill them only while no server data
        // has been set.
        legionAdapter = new FiftyLegionAdapter(new ArrayList<>());
        levelAdapter = new FiftyLegionLevelAdapter(new ArrayList<>());
        // Fills both lists from the database. A null or empty result leaves the current list as it
        // is, and errors are dropped; a cache read that comes after the server's lists does not
        // replace or add to them.
        AppDatabase.getInstance(getActivity()).getFiftyGameLegionLevelDao().getAll().subscribeOn(Schedulers
                .io()).observeOn(AndroidSchedulers.mainThread()).as(RxLife.as(this)).subscribe(list -> {
                    if (list != null && list.size() > 0 && levelAdapter.getData().isEmpty()) {
                        // Only gcId and leftIndex are restored for cached levels; their legions
                        // are not, so a later showLegionList cannot be run from this list.
                        levelList.clear();
                        LogUtil.i(className, "获取行数据成功1");
                        for (FiftyGameLegionLevelRecord record : list) {
                            FiftyLegionListBean.DataBean dataBean = new FiftyLegionListBean.DataBean();
                            dataBean.setGcId(record.gcId);
                            dataBean.setLeftIndex(record.leftIndex);
                            levelList.add(dataBean);
                        }

                        LogUtil.i(className, "获取行数据成功2");
                        levelAdapter.setNewData(levelList);
                    }
                },
                        e -> {

                        }

                );

        //加载军团名称
        AppDatabase.getInstance(getActivity()).getFiftyGameLegionDao().getAll().subscribeOn
                (Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(RxLife.as(this)).subscribe(i -> {
                    if (i != null && i.size() > 0 && legionAdapter.getData().isEmpty()) {
                        for (FiftyGameLegionRecord record : i) {
                            FiftyLegionBean.DataBean dataBean = new FiftyLegionBean.DataBean();
                            dataBean.setId(record.legionId);
                            dataBean.setBackImg(record.backImg);
                            dataBean.setExerciseType(record.exerciseType);
                            dataBean.setGcId(record.gcId);
                            dataBean.setIkon(record.ikon);
                            dataBean.setUnIkon(record.unIkon);
                            dataBean.setIsLock(record.isLock);
                            dataBean.setName(record.name);
                            dataBean.setStatus(record.status);

                            // legionList is not cleared first; it is new in this method, and
                            // showLegionList clears it before its own rebuild.
                            legionList.add(dataBean);
                        }
                        legionAdapter.setNewData(legionList);
                    }
                }, e -> {

                });
    }

    @Override
    public void initViews() {

        LogUtil.i(className, "initView");
        StatusBarUtil.setMode(
                this,
                false,
                Color.parseColor("#00000000")
        );

        legionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View
                    view, int position) {
                FiftyGameMediaManager.getInstance().play(3, 2, false, 1.0);
                FiftyLegionBean.DataBean dataBean = legionAdapter.getItem(position);
                // Set before the null and lock checks, so Unseal later acts on this position even
                // when the tap went no further.
                selectedPosition = position;
                if (dataBean == null) {
                    return;
                }
                if (dataBean.isLock()) {
                    showToast(getString(R.string.fifty_game_toast_2));
                    return;
                }
                int status =
                        dataBean.getStatus();
                // Status 1 or 3 opens the resource download screen after storage permission is
                // granted, status 2 opens the break-through screen, and any other value does
                // nothing. A denied permission does nothing either.
                switch (status) {
                    case 1:
                    case 3:
                        PermissionHelper.runOnPermissionGranted(
                                FiftyLegionActivity.this, view,
                                () -> {
                                    //开始下载资源
                                    FiftyGameDownLoadFileActivity.startWithLegion(activityInstance,
                                            dataBean, bossUrl);
                                }, () -> {
                                }, "android.permission.WRITE_EXTERNAL_STORAGE");

                        break;
                    case 2:
                        FiftyBreakThroughActivity.launchWithLegion(activityInstance, dataBean);
                        break;
                }

            }
        });

        rvLegion.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // findFirstVisibleItemPosition can return RecyclerView.NO_POSITION (-1);
                    // BaseQuickAdapter.getItem returns null for such a position, and the null
                    // check below ends the handler.
                    int position = legionLayoutManager.findFirstVisibleItemPosition();
                    FiftyLegionBean.DataBean legionBean =
                            legionAdapter.getItem(position);
                    if (legionBean == null) {
                        return;
                    }
                    // The loop does not stop at the first match, so if several levels share the
                    // legion's gcId, each is selected in turn and the last one stays selected.
                    for (int i = 0; i < levelAdapter.getData().size(); i++) {
                        FiftyLegionListBean.DataBean dataBean = levelAdapter.getData()
                                .get(i);
                        if (!TextUtils.isEmpty(dataBean.getGcId()) && dataBean.getGcId()
                                .equals(legionBean.getGcId())) {
                            scrollLevelTo(i);
                        }
                    }

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }
        });
        // Five columns match the padding in showLegionList, which fills every level's legions to a
        // multiple of five so each level begins a new grid row.
        legionLayoutManager = new GridLayoutManager(getActivity(), 5);
        rvLegion.setLayoutManager(legionLayoutManager);
        legionSnapHelper = new LinearSnapHelper();
        legionSnapHelper.findSnapView(legionLayoutManager);
        legionSnapHelper.attachToRecyclerView(rvLegion);

        // Real legions (item type 0) and padding items (type 1) each take one column; any other
        // item type returns span 0.
        legionAdapter.setSpanSizeLookup((gridLayoutManager, position) -> {

            FiftyLegionBean.DataBean mChildDatum = legionAdapter.getData()
                    .get(position);
            if (mChildDatum.getItemType() == 0 || mChildDatum
                    .getItemType() == 1) {
                return 1;
            }
            return 0;
        });
        rvLegion.setAdapter(legionAdapter);

        // A level tap selects that level and scrolls the grid to its leftIndex, the flattened
        // index of its first legion.
        levelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View
                    view, int position) {

                FiftyGameMediaManager.getInstance().play(3, 2, false, 1.0);

                FiftyLegionListBean.DataBean dataBean = levelAdapter.getItem(position);
                if (dataBean == null) {
                    return;
                }
                levelAdapter.setSelectedPosition(position);
                scrollLegionTo(dataBean.getLeftIndex());


            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvLevel.setLayoutManager(linearLayoutManager);
        LinearSnapHelper levelSnapHelper = new LinearSnapHelper();
        levelSnapHelper.findSnapView(linearLayoutManager);
        levelSnapHelper.attachToRecyclerView(rvLevel);

        rvLevel.setAdapter(levelAdapter);


        int screenHeight = DensityUtil.getScreenHeight(this);
        int screenWidth = DensityUtil.getScreenWidth(this);


        RelativeLayout.LayoutParams rvLegionParams = (RelativeLayout.LayoutParams) rvLegion
                .getLayoutParams();


        // All margins come from the screen height. For a height of 1080, the top margin is
        // 1080*9/200 = 48 (48.6 truncated) and the right margin is 1080*33/1000 = 35.
        rvLegionParams.topMargin = (screenHeight * 9) / 200;
        rvLegionParams.rightMargin = (screenHeight * 33) / 1000;
        rvLegion.setLayoutParams(rvLegionParams);

        RelativeLayout.LayoutParams rvLevelParams = (RelativeLayout.LayoutParams) rvLevel
                .getLayoutParams();
        // For a height of 1080 the level column is 120 pixels wide.
        rvLevelParams.width = screenHeight / 9;
        rvLevel.setLayoutParams(rvLevelParams);


        RelativeLayout.LayoutParams rlBgParams = (RelativeLayout.LayoutParams) rlBg
                .getLayoutParams();
        // For a 1920x1080 screen the background is 1728 by 972.
        rlBgParams.width = (screenWidth * 9) / 10;
        rlBgParams.height = (screenHeight * 9) / 10;

        rlBg.setLayoutParams(rlBgParams);
    }

    @Override
    public void initData() {
        if (presenter != null) {
            presenter.loadLegions();
        }

    }

    @Override
    public void finish() {
        // Back press and the back button both reach finish through close, so sounds are paused on
        // either path.
        FiftyGameMediaManager.getInstance().onPauseAll();
        super.finish();
    }

    /**
     * Positions below 0 or past the data plus header count are ignored. The scroll is posted so it
     * runs after any pending layout, and it animates, unlike scrollLevelTo.
     */
    public final void scrollLegionTo(int lessonsPosition) {

        if (lessonsPosition >= 0) {
            if (lessonsPosition < legionAdapter.getData().size() + legionAdapter.getHeaderLayoutCount()) {
                if (rvLegion != null) {
                    rvLegion.post(new Runnable() {
                        @Override
                        public void run() {

                            LogUtil.d(className, "lessonsPosition:" + lessonsPosition);
                            rvLegion.smoothScrollToPosition(lessonsPosition);
                        }
                    });

                }
            }
        }
    }

    /**
     * The selection changes at once, while the jump without animation is posted to run after
     * layout. The same bounds as scrollLegionTo apply.
     */
    public final void scrollLevelTo(int lessonsPosition) {

        if (lessonsPosition >= 0) {
            if (lessonsPosition < levelAdapter.getData().size() + levelAdapter.getHeaderLayoutCount()) {
                levelAdapter.setSelectedPosition(lessonsPosition);
                if (rvLevel != null) {
                    rvLevel.post(new Runnable() {
                        @Override
                        public void run() {

                            LogUtil.d(className, "lessonsPosition:" + lessonsPosition);
                            rvLevel.scrollToPosition(lessonsPosition);
                        }
                    });

                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    /**
     * EventBus delivers the event on the main thread, so adapter and view changes here are made on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Unseal(UnsealEvent event) {
        // Status 3 is handled like status 1 by the tap handler: it leads to the download screen.
        FiftyLegionBean.DataBean bean = legionAdapter.getItem(selectedPosition);
        if (bean != null && bean.getStatus() != 3) {
            bean.setStatus(3);
            legionAdapter.notifyItemChanged(selectedPosition);
        }
        // If the completed legion is the last grid item, there is nothing to unlock.
        if (selectedPosition + 1 >= legionAdapter.getData().size()) {
            return;
        }

        FiftyLegionBean.DataBean nextBean = legionAdapter.getItem(selectedPosition + 1);
        if (nextBean != null && nextBean.isLock()) {
            // The data is unlocked even if the next item is off screen. getViewByPosition then
            // returns null, and no animation runs.
            nextBean.setIsLock(0);
            ImageView ivBack = (ImageView) legionAdapter.getViewByPosition(rvLegion, selectedPosition + 1,
                    R.id.iv_back_cover_gray);
            ImageView ivLock = (ImageView) legionAdapter.getViewByPosition(rvLegion, selectedPosition + 1,
                    R.id.iv_lock);
            if (ivBack != null && ivLock != null && ivBack.getVisibility() == View.VISIBLE) {
                // Sequence: the lock icon shakes, then plays the fade-out animation and is hidden,
                // then the gray cover bursts through ExplosionField and is hidden when that burst
                // ends.
                ivBack.post(new Runnable() {
                    @Override
                    public void run() {
                        Animation anim = AnimationUtils.loadAnimation(BaseApplication.getContext(),
                                R.anim.shake_7);
                        Animation anim2 = AnimationUtils.loadAnimation(BaseApplication.getContext(),
                                R.anim.fifty_anim_activity_out);
                        anim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                ivLock.startAnimation(anim2);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        anim2.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                ivLock.setVisibility(View.GONE);


                                ExplosionField explosionField =
                                        new ExplosionField(activityInstance);
                                explosionField.explode(ivBack, new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        ivBack.setVisibility(View.GONE);
                                    }
                                });
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        ivLock.startAnimation(anim);
                    }
                });

            }
        }

    }

    public void onViewClicked(View view) {

        // The click sound plays for every bound view, while only iv_back acts.
        FiftyGameMediaManager.getInstance().play(3, 2, false, 1.0);
        switch (view.getId()) {
            case R.id.iv_back:
                close();
                break;
            default:
                break;
        }

    }

    @Override
    public void showLegionError(String msg) {
        showToast(msg);
    }

    @Override
    public void refreshLegions(List<FiftyLegionBean.DataBean> legionsBeans) {
        // A null or empty list leaves the current grid in place and saves nothing.
        if (legionsBeans != null && legionsBeans.size() > 0) {
            legionAdapter.setNewData(legionsBeans);
        }
        // saveLegions runs whether FiftyGameLegionUtils.count succeeds or fails.
        FiftyGameLegionUtils.count(activityInstance).as(RxLife.as(this)).subscribe(i -> {
            //删除成功
            LogUtil.d(className, "删除成功");
            if (legionsBeans != null && legionsBeans.size() > 0) {
                saveLegions(legionsBeans);
            }
        }, e -> {
            //删除错误
            LogUtil.d(className, "删除失败");
            if (legionsBeans != null && legionsBeans.size() > 0) {
                saveLegions(legionsBeans);
            }
        });
    }

    @Override
    public void refreshLevels(List<FiftyLegionListBean.DataBean> levelsBeans) {
        // A null or empty list does nothing, so any cached levels stay shown.
        if (levelsBeans != null && levelsBeans.size() > 0) {
            // Every stored level row is deleted, then FiftyGameLegionUtils.count runs, then
            // showLegionList. showLegionList runs after the delete whether it succeeds or fails,
            // but not if count fails.
            AppDatabase.getInstance(getActivity()).getFiftyGameLegionLevelDao().deleteAll().subscribeOn
                    (Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(RxLife.as(this)).subscribe(i -> {
                        //删除成功
                        LogUtil.d(className, "删除成功");
                        FiftyGameLegionUtils.count(getActivity()).as(RxLife.as(this)).subscribe(dd ->
                        {
                            LogUtil.d(className, "删除单音成功");
                            showLegionList(levelsBeans);
                        }, ee -> {
                            //删除错误
                            LogUtil.d(className, "删除单音失败");
                        });
                    }, e -> {
                        //删除错误
                        LogUtil.d(className, "删除失败");
                        FiftyGameLegionUtils.count(getActivity()).as(RxLife.as(this)).subscribe(dd ->
                        {
                            LogUtil.d(className, "删除单音成功");
                            showLegionList(levelsBeans);
                        }, ee -> {
                            //删除错误
                            LogUtil.d(className, "删除单音失败");
                        });
                    });
        }
    }

    /**
     * Example: level A has 3 legions, B has 5, and C has none. A gets leftIndex 0 plus 2 padding
     * items, so the grid has 5 items. B gets leftIndex 5 and no padding, so the grid has 10. C
     * gets leftIndex 10 and adds nothing, so its index is one past the last grid item.
     */
    public final void showLegionList(List<FiftyLegionListBean.DataBean> levels) {
        levelList.clear();
        legionList.clear();
        int position = 0;
        int legionPosition = 0;
        for (int i = 0; i < levels.size(); i++) {
            FiftyLegionListBean.DataBean mDatum = levels.get(i);
            //获取有效的每行开始的位置数据
            mDatum.setLeftIndex(legionList.size());
            if (!TextUtils.isEmpty(gcId)) {
                if (gcId.equals(mDatum.getGcId())) {
                    position = i;
                    legionPosition = legionList.size();
                    gcId = "";
                }
            }
            FiftyGameLegionLevelRecord record = new FiftyGameLegionLevelRecord();
            record.gcId = mDatum.getGcId();
            record.leftIndex = mDatum.getLeftIndex();
            record.orderNumber = i;
            // Each level is inserted in its own io-thread task with orderNumber equal to its list
            // index; the result is only logged.
            Observable.create(sub -> FiftyGameLegionLevelUtils.insert(this, record, sub))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .as(RxLife.as(this)).subscribe(i12 -> LogUtil.d(className, "存储成功" +
                            "hierarchyId" + ":" + record.gcId));
            LogUtil.e(className, "mDatum.getLegions().size()1:"
                    + (mDatum.getLegions() == null ? 0 : mDatum.getLegions().size()));
            if (mDatum.getLegions() == null) {
                continue;
            }
            // Padding items are added to the level's own legions list, so the caller's list is
            // changed as well.
            if (mDatum.getLegions().size() % 5 != 0) {
                int k = 5 - mDatum.getLegions().size() % 5;
                for (int j = 0; j < k; j++) {
                    LogUtil.e(className, "k:" + j);
                    FiftyLegionBean.DataBean childDatum = new FiftyLegionBean.DataBean();
                    childDatum.setGcId(mDatum.getGcId());
                    childDatum.setItemType(1);
                    mDatum.getLegions().add(childDatum);
                }
            }

            LogUtil.e(className, "mDatum.getLegions().size()2:" + mDatum.getLegions().size());
            legionList.addAll(mDatum.getLegions());
        }
        LogUtil.e(className, "mChildData.size()2:" + legionList.size());
        levelList.addAll(levels);
        levelAdapter.setNewData(levelList);
        legionAdapter.setNewData(legionList);
        // Both go to the level matched by gcId, or to level 0 and grid index 0 when none matched.
        levelAdapter.setSelectedPosition(position);
        scrollLegionTo(legionPosition);
        // The whole flattened list is stored, padding items included, each with its grid index as
        // orderNumber.
        saveLegions(legionList);
    }

    /**
     * Each item becomes a separate database insert on the io thread, numbered by its index in the
     * given list. Inserts are not awaited, and results are only logged.
     */
    public final void saveLegions(List<FiftyLegionBean.DataBean> legionList) {
        for (int i = 0; i < legionList.size(); i++) {
            FiftyLegionBean.DataBean dataBean = legionList.get(i);
            FiftyGameLegionRecord record = new FiftyGameLegionRecord();
            record.legionId = dataBean.getId();
            record.backImg = dataBean.getBackImg();
            record.exerciseType = dataBean.getExerciseType();
            record.gcId = dataBean.getGcId();
            record.ikon = dataBean.getIkon();
            record.unIkon = dataBean.getUnIkon();
            record.isLock = dataBean.getIsLock();
            record.name = dataBean.getName();
            record.status = dataBean.getStatus();
            record.orderNumber = i;
            Observable.create(sub -> FiftyGameLegionUtils.insert(this, record, sub))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .as(RxLife.as(this)).subscribe(i1 -> LogUtil.d(className, "saveLegion成功"
                    + ":" + record.legionId));
        }
    }

    @Override
    public void close() {
        finish();
    }
}
