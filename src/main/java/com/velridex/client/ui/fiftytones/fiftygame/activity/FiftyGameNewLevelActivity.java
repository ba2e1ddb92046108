/*
 * Shows a horizontally scrolling level map for the fifty-sounds game, with one tappable item per
 * level placed over a large background image. Levels come first from the local database cache in
 * initListeners, then from the presenter on every onResume through showLevels, which redraws the
 * map and writes the server list back to the cache. layoutLevels fills levelBeans and gives each
 * level map coordinates, and updateLevelViews keeps levelViews matched to it by index. Touches on
 * rlMap go through gestureDetector to PandoraView, which reports its offset back through
 * onScrolled so the items are repositioned.
 */
package com.velridex.client.ui.fiftytones.fiftygame.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.db.bean.FiftyGameLevelRecord;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.db.dbutils.FiftyGameLevelUtils;
import com.velridex.client.module.fifty.FiftyLevelBean;
import com.velridex.client.module.fifty.PrizeInfoBean;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyGameNewLevelContract;
import com.velridex.client.ui.fiftytones.fiftygame.presenter.FiftyGameNewLevelPresenter;
import com.velridex.client.ui.fiftytones.widgets.PandoraView;
import com.velridex.client.ui.fiftytones.widgets.ScrollTextView;
import com.velridex.client.ui.my.feedback.FeedBackActivity;
import com.velridex.client.utils.FiftyGameMediaManager;
import com.velridex.client.widgets.StrokeTextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FiftyGameNewLevelActivity extends BaseActivity<FiftyGameNewLevelPresenter> implements FiftyGameNewLevelContract.View,
        PandoraView.ScrollListener, GestureDetector.OnGestureListener, View.OnTouchListener {
    /**
     * Horizontal map offset last reported by PandoraView, in the same pixel units as the level
     * coordinates; it is 0 until the first scroll, and bindLevelView subtracts it from each
     * level's x coordinate.
     */
    public int currentIndex;
    public PandoraView pandoraView;
    public RelativeLayout rlLevel;
    /**
     * Level list currently on screen; layoutLevels replaces its contents, and while it is empty
     * the database cache may still fill it.
     */
    public List<FiftyLevelBean.DataBean> levelBeans = new ArrayList<>();
    /**
     * Inflated item views, paired with levelBeans by index and hosted in rlLevel.
     */
    public List<View> levelViews = new ArrayList<>();
    public ImageView btRight;
    public LinearLayout llNotify;
    public ScrollTextView tvNotify;
    public RelativeLayout rlMap;
    public GestureDetector gestureDetector;
    public ImageView bt_feedback;

    /**
     * Opens the screen only when DoubleClickUtils.isFastClick() returns true and BaseApplication
     * allows the action for this context; otherwise the call does nothing.
     */
    public static void start(Activity context){
        if (DoubleClickUtils.isFastClick()) {
            if (!BaseApplication.isActionAllowed(context)) {
                return;
            }
            Intent intent = new Intent(context, FiftyGameNewLevelActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void initListeners() {
        // Prizes arrive later in showPrizes or showPrizesError; the presenter is null-checked
        // before use.
        if (presenter != null)
            presenter.loadPrizes();

        // Shows cached levels from the database straight away. Null records are skipped, an empty
        // result leaves the map untouched and errors are ignored; a cache read that comes after the
        // server's levels does not replace them.
        FiftyGameLevelUtils.getAll2(getActivity())
                .as(RxLife.as(this))
                .subscribe(fiftyGameLevelRecords -> {
                    if (fiftyGameLevelRecords != null && fiftyGameLevelRecords.size() > 0 && levelBeans.isEmpty()) {
                        List<FiftyLevelBean.DataBean> dataBeans = new ArrayList<>();
                        // Cached records carry no numeral or coordinates, so layoutLevels assigns
                        // them by list position, the same way it does for server data.
                        for (int i = 0; i < fiftyGameLevelRecords.size(); i++) {
                            FiftyLevelBean.DataBean dataBean = new FiftyLevelBean.DataBean();
                            FiftyGameLevelRecord record = fiftyGameLevelRecords.get(i);
                            if (record != null) {
                                dataBean.setId(record.levelId);
                                dataBean.setStatus(record.status);
                                dataBean.setTitle(record.title);
                                dataBean.setSubTitle(record.subTitle);
                                dataBean.setType(record.type);
                                dataBean.setIsLock(record.isLock);
                                dataBeans.add(dataBean);

                                if (dataBean.isLock())
                                    continue;
                            }
                        }
                        layoutLevels(dataBeans);
                    }

                }, throwable -> {

                });
    }

    /**
     * Replaces the shown levels with list, assigns each one a label and map position by index,
     * then rebinds all items at the current scroll offset.
     */
    public final void layoutLevels(List<FiftyLevelBean.DataBean> list) {
        levelBeans.clear();

        // Every position is a fraction of the screen height; for a height of 1080 the base is
        // 2880, xUnit is 374 and yUnit is 518, so the first level sits 374 px from the map's left
        // and 518 px above its bottom.
        int screenWidth = DensityUtil.getScreenHeight(FiftyGameNewLevelActivity.this) * 8 / 3;
        int xUnit = screenWidth * 13 / 100;
        int yUnit = screenWidth * 9 / 50;

        levelBeans.addAll(list);

        // The last-index check comes first, so the final level always takes the closing slot: with
        // three levels, index 2 gets x = 25*374/4 = 2337 and y = 13*518/100 = 67 rather than the
        // third slot. Indices 5 and above that are not last get no label or coordinates here and
        // keep whatever the bean already held.
        for (int i = 0; i < levelBeans.size(); i++) {
            FiftyLevelBean.DataBean dataBean = levelBeans.get(i);
            if (i == levelBeans.size() - 1) {
                dataBean.setNum("陆");
                dataBean.setTitle("攻城之战");
                dataBean.setXcoordinate(25 * xUnit / 4);
                dataBean.setYcoordinate(13 * yUnit / 100);
            } else if (i == 0) {
                dataBean.setNum("壹");
                dataBean.setXcoordinate(1 * xUnit);
                dataBean.setYcoordinate(1 * yUnit);
            } else if (i == 1) {
                dataBean.setNum("贰");
                dataBean.setXcoordinate(50 * xUnit / 19);
                dataBean.setYcoordinate(1 * yUnit);
            } else if (i == 2) {
                dataBean.setNum("叁");
                dataBean.setXcoordinate(100 * xUnit / 53);
                dataBean.setYcoordinate(23 * yUnit / 50);
            } else if (i == 3) {
                dataBean.setNum("肆");
                dataBean.setXcoordinate(4 * xUnit);
                dataBean.setYcoordinate(37 * yUnit / 100);
            } else if (i == 4) {
                dataBean.setNum("伍");
                dataBean.setXcoordinate(20 * xUnit / 3);
                dataBean.setYcoordinate(19 * yUnit / 20);
            }
        }
        // Passes 0 as the extra offset, so items are placed only from currentIndex.
        updateLevelViews(currentIndex, 0);
    }

    @Override
    public FiftyGameNewLevelPresenter createPresenter() {
        return new FiftyGameNewLevelPresenter(this);
    }

    @Override
    public void initData() {
        // Fed only by touches on rlMap through onTouch; its scroll and fling callbacks drive
        // PandoraView.
        gestureDetector = new GestureDetector(getActivity(), this);
        Scroller scroller = new Scroller(getActivity());
        StatusBarUtil.setMode(this, false, Color.parseColor("#00000000"));
        InputStream open = null;
        try {
            // The map image is read from assets and handed to PandoraView together with this
            // activity as its scroll listener; the stream is closed in finally whether or not
            // setImage throws, and a read failure is only logged, leaving the map without its
            // image.
            open = getResources().getAssets().open("bg_fifty_game_map.png");
            pandoraView.setImage(open, this);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (open != null)
                    open.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The prize notice stays hidden until showPrizes receives a non-empty list.
        llNotify.setVisibility(View.GONE);

        rlMap.setOnTouchListener(this);

        // The feedback button is shown unless the application is flagged as a review version and
        // the channel code matches the one checked here.
        if (BaseApplication.isReviewVersion && MateDataUtils.getChannelCode(getActivity()).equals("huawei")){

        }else {
            bt_feedback.setVisibility(View.VISIBLE);
        }


    }


    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showPrizesError(String message) {
        showToast(message);
    }

    @Override
    public void showLevelsError(String message) {
        showToast(message);
        // A failed level load also hides the prize notice.
        llNotify.setVisibility(View.GONE);
    }

    @Override
    public boolean isLandscape() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fifty_game_new_level;
    }

    @Override
    public void onScrolled(int position, float positionOffset, boolean hasRightPull) {
        // Repeated reports of the same offset are dropped, so neither the items nor btRight are
        // touched until the offset changes.
        if (currentIndex == position)
            return;

        currentIndex = position;

        updateLevelViews(position, positionOffset);

        // The right button is shown while PandoraView reports there is more map to the right;
        // tapping it calls scrollToEnd.
        if (hasRightPull) {
            btRight.setVisibility(View.VISIBLE);
        } else {
            btRight.setVisibility(View.GONE);
        }
    }

    /**
     * 更新关卡item，使view复用
     *
     * @param position 视图左上角角标
     */
    public final void updateLevelViews(int position, float positionOffset) {
        // Views are inflated on the first call that has data, and afresh when a later list is
        // longer (the cached levels can be fewer than the server's). Other calls rebind the
        // existing views by index; if a list is shorter, the surplus views keep their old binding.
        if (levelViews.size() < levelBeans.size()) {
            rlLevel.removeAllViews();
            levelViews.clear();
            for (int i = 0; i < levelBeans.size(); i++) {
                FiftyLevelBean.DataBean dataBean = levelBeans.get(i);
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_fifty_game_new_level, null);
                bindLevelView(view, dataBean, position, positionOffset);
                rlLevel.addView(view);
                levelViews.add(view);
            }
        } else {
            for (int i = 0; i < levelViews.size(); i++) {
                if (i < levelBeans.size()) {
                    View view = levelViews.get(i);
                    FiftyLevelBean.DataBean levelBean = levelBeans.get(i);
                    bindLevelView(view, levelBean, position, positionOffset);
                }
            }
        }
    }

    @Override
    public void showLevels(List<FiftyLevelBean.DataBean> list) {
        // A null or empty server list keeps whatever is already shown, such as the cached levels.
        if (list != null && list.size() > 0) {
            layoutLevels(list);
        }

        // Records are written only after FiftyGameLevelUtils.count completes, and its success and
        // error paths both save, so the write does not depend on that call's outcome.
        FiftyGameLevelUtils.count(activityInstance)
                .as(RxLife.as(this))
                .subscribe(o -> {
                    LogUtil.d(className, "删除成功");

                    if (list != null && list.size() > 0) {
                        saveLevelRecords(list);
                    }

                }, throwable -> {
                    LogUtil.d(className, "删除失败");
                    if (list != null && list.size() > 0) {
                        saveLevelRecords(list);
                    }
                });
    }

    /**
     * Starts one asynchronous insert per non-null bean, each tied to this activity's lifecycle;
     * failures are only logged. orderNumber is the list index, counting null slots, so [A, null,
     * B] stores orders 0 and 2.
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
                record.orderNumber = i;
                FiftyGameLevelUtils.insert(this, record)
                        .as(RxLife.as(FiftyGameNewLevelActivity.this))
                        .subscribe(aLong -> {
                            LogUtil.d(className, "成功");
                        }, throwable -> {
                            LogUtil.d(className, "失败");
                        });

                if (dataBean.isLock())
                    continue;
            }
        }
    }

    /**
     * @param view    item的view
     * @param dataBean 数据
     * @param postion 视图左上角角标
     */
    public final void bindLevelView(View view, final FiftyLevelBean.DataBean dataBean, int postion, float positionOffset) {
        // A null view or bean leaves that item exactly as it was.
        if (view == null || dataBean == null)
            return;

        TextView tv_num = view.findViewById(R.id.tv_num);
        StrokeTextView tv_name = view.findViewById(R.id.tv_name);
        ImageView iv_lock = view.findViewById(R.id.iv_lock);
        ImageView iv_hand = view.findViewById(R.id.iv_hand_anim);
        // Views are rebound as the list changes, so the hand hint is reset here and turned on
        // again only for the item labelled with the first numeral.
        iv_hand.setVisibility(View.GONE);

        tv_num.setTypeface(typeface);
        tv_name.setTypeface(typeface);

        RelativeLayout ll_root = view.findViewById(R.id.ll_root);
        RelativeLayout rl_bg = view.findViewById(R.id.rl_bg);

        // The click listener reads the bean from the tag, so rebinding a view also changes what
        // its click opens.
        ll_root.setTag(dataBean);

        ll_root.setOnClickListener(view1 -> {
            FiftyLevelBean.DataBean tag = (FiftyLevelBean.DataBean) view1.getTag();
            if (tag == null)
                return;
            MobclickAgent.onEvent(getActivity(), "fifty_game_level_click", tag.getId());

            // A locked level only shows a toast; otherwise the type picks the screen: 0 the gate,
            // 1 the legion, 2 the download screen, 3 the main game with a resource. Any other type
            // does nothing.
            if (tag.isLock()) {
                showToast(getString(R.string.fifty_game_toast_3));
            } else if (tag.getType() == 0) {
                FiftyGameGateActivity.start(getActivity(), tag.getBackImgUrl());
            } else if (tag.getType() == 1) {
                FiftyLegionActivity.launch(activityInstance, tag.getId(), tag.getBackImgUrl());
            } else if (tag.getType() == 2) {
                FiftyGameDownLoadFileActivity.startWithId(activityInstance, tag.getId(), tag.getBackImgUrl());
            }else if (tag.getType() == 3) {
                FiftyGameMainActivity.launchResource(activityInstance, tag.getId(), tag.getBackImgUrl());
            }
        });

        // An empty title leaves the name text from any earlier binding.
        if (!TextUtils.isEmpty(dataBean.getTitle())) {
            tv_name.setText(dataBean.getTitle());
        }

        // A finished level (status 3) shows the finished mark and its own colours even if it has a
        // numeral; when neither case applies, the number text, colours and background are left as
        // they were.
        if (dataBean.getStatus() == 3) {//完成
            tv_num.setText("完");
            tv_num.setTextColor(Color.parseColor("#e44660"));
            tv_name.setStrokeColor(Color.parseColor("#ca5438"));
            rl_bg.setBackgroundResource(R.drawable.png_level2);

        } else if (!TextUtils.isEmpty(dataBean.getNum())) {
            tv_num.setText(dataBean.getNum());
            tv_num.setTextColor(Color.parseColor("#7730d2"));
            tv_name.setStrokeColor(Color.parseColor("#9838ca"));
            rl_bg.setBackgroundResource(R.drawable.png_level);

            if (dataBean.getNum().equals("壹")){
                iv_hand.setVisibility(View.VISIBLE);
                ImageLoaderManager.loadGifImage(this, R.drawable.anim_dianji, iv_hand);
            }
        }

        RelativeLayout.LayoutParams tvLayoutParams = (RelativeLayout.LayoutParams) tv_name.getLayoutParams();
        // A locked item swaps the number for the lock icon and pushes the name down by 3/125 of
        // the screen height, for example 25 px at a height of 1080.
        if (dataBean.isLock()) {
            tv_num.setVisibility(View.GONE);
            iv_lock.setVisibility(View.VISIBLE);

            tvLayoutParams.topMargin = DensityUtil.getScreenHeight(FiftyGameNewLevelActivity.this) * 3 / 125;
        } else {
            tv_num.setVisibility(View.VISIBLE);
            iv_lock.setVisibility(View.GONE);

            tvLayoutParams.topMargin = 0;
        }

        // Items are anchored to the bottom of rlLevel, with their x shifted left by the scroll
        // offset; at offset 500 a level at x 984 is placed 484 px from the left.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = dataBean.getXcoordinate() - postion;
        params.bottomMargin = dataBean.getYcoordinate();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        view.setLayoutParams(params);
        // The extra offset is applied after the new layout params are set.
        view.offsetLeftAndRight((int) positionOffset);

        // Items whose left edge falls past the screen width minus their measured width are hidden;
        // with a width of 1920, an item 200 px wide at x 2337 and offset 0 gives 2337 ≥ 1720, so
        // it is invisible. Before the first layout the measured width is 0.
        if (dataBean.getXcoordinate() - postion >= DensityUtil.getScreenWidth(getActivity()) - view.getMeasuredWidth()) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    public void close() {
        // finish pauses all game sounds before the three game screens below are popped through
        // MyActivityManager.
        finish();
        MyActivityManager.instance.popActivity(FiftyGameSplashActivity.class);
        MyActivityManager.instance.popActivity(FiftyGamePreviousInformationActivity.class);
        MyActivityManager.instance.popActivity(FiftyGameGateActivity.class);
    }

    @Override
    public void finish() {
        LogUtil.d(className, "finish");
        // Sounds are paused before the activity is finished, so nothing keeps playing after the
        // screen closes.
        FiftyGameMediaManager.getInstance().onPauseAll();

        super.finish();
    }

    public void onViewClicked(View view) {
        // Every click plays the button sound first, whichever view was tapped.
        FiftyGameMediaManager.getInstance().play(3, 2, false, 1);

        switch (view.getId()) {
            case R.id.iv_back:
                close();
                break;
            case R.id.bt_right:
                pandoraView.scrollToEnd();
                break;
            case R.id.bt_feedback:
                String url = "https://support.qq.com/embed/phone/YOUR_PRODUCT_ID/new-post/";
                FeedBackActivity.start(getActivity(), url);
                break;
            case R.id.bt_magic_king:
                FiftyGameMagicKingActivity.start((Activity) getActivity());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resumes the looping background track and refreshes the levels each time the screen
        // returns, so level status from a finished level appears on the map.
        FiftyGameMediaManager.getInstance().play(1, 4, true, 0.3f);

        FiftyGameMediaManager.getInstance().onResume();

        if (presenter != null) {
            presenter.loadLevels();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtil.d(className, "onDestroy");

        // All game sounds are released when the screen is destroyed.
        FiftyGameMediaManager.getInstance().releaseAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        FiftyGameMediaManager.getInstance().onPause();
    }


    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // PandoraView moves the map and reports the new offset back through onScrolled.
        pandoraView.onScroll(distanceX,distanceY);

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        pandoraView.onFling(velocityX,velocityY);

        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        System.gc();

    }

    @Override
    public void showPrizes(List<PrizeInfoBean.DataBean> list) {
        // A non-empty prize list shows the notice bar and starts its scrolling text; null or empty
        // hides the bar.
        if (list != null && list.size() > 0) {
            llNotify.setVisibility(View.VISIBLE);
            tvNotify.setList(list);

            tvNotify.startScroll();
        }else {
            llNotify.setVisibility(View.GONE);
        }
    }
}
