/*
 * Builds the course home screen and keeps a live-class card in step with the clock. initView wires
 * the views, tap handlers and pull-to-refresh, draws any cached online status, then asks the
 * presenter for the class list; results come back through showClassList, updateOnlineStatus,
 * showMessage and onOrderResult. showClassList reads fixed positions of the list: entry 0 fills
 * the basics and live cards, entry 1 the self-study grid, entry 2 the supervise banner and its
 * paged fragments, and entry 3 the free grid. updateOnlineStatus stores the status in
 * Constants.User.onlineStatusBean and posts ChangeOnlineEvent. updateOnlineView turns start and
 * end times into minute counts that dispatchMessage lowers by one message per minute.
 */
package com.client.ytkorean.module_experience.ui.experience;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.module.OnlineStatusBean;
import com.client.ytkorean.library_base.utils.MajiaUtils;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.module_experience.event.ChangeOnlineEvent;
import com.client.ytkorean.module_experience.module.ClassListInfoBean;
import com.client.ytkorean.module_experience.ui.experience.adapter.BottomBannerAdapter;
import com.client.ytkorean.module_experience.ui.experience.adapter.FreeClassAdapter;
import com.client.ytkorean.module_experience.ui.experience.adapter.SelfClassAdapter;
import com.client.ytkorean.module_experience.ui.experience.pubclass.PublicClassActivity;
import com.client.ytkorean.module_experience.ui.experience.self.SelfClassActivity;
import com.client.ytkorean.module_experience.ui.experience.supervise.SuperviseActivity;
import com.client.ytkorean.module_experience.widgets.MyCustomRefHeadView;
import com.client.ytkorean.module_experience.widgets.recyclerbanner.BannerLayout;
import com.client.ytkorean.module_experience.widgets.recyclerbanner.BannerLayout2;
import com.dreamliner.ptrlib.PtrClassicFrameLayout;
import com.dreamliner.ptrlib.PtrDefaultHandler;
import com.dreamliner.ptrlib.PtrFrameLayout;
import com.dreamliner.ptrlib.PtrHandler;
import com.velridex.client.module_experience.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringHelper;

public class ExperienceFragment extends BaseFragment<ExperiencePresenter> implements ExperienceConstract.View {

    /**
     * What codes of the two self-repeating one-minute timers: the first counts down to the live
     * class start, the second to its end.
     */
    private static final int ONLINE_START_MESSAGE = 1526;
    private static final int ONLINE_END_MESSAGE = 1527;

    public TextView tvClassTitle;
    public PtrClassicFrameLayout ptrframe;
    public ImageView ivOnline;
    public LinearLayout rlTimer;
    public NestedScrollView nsView;
    public RecyclerView rvSelf, rvFree;
    public CustomViewPager vpClassThree;
    public BannerLayout2 headBanner;
    public RelativeLayout rlBasic, rlOnline, rlFree;
    public TextView tvWithPractice, tvBasicsTitle, tvBasicsContent, tvTime, tvOrder, tvOnlineTitle, tvOnlineContent, tvOnlineTime, tvAllCourse;
    public FreeClassAdapter freeAdapter;
    public SelfClassAdapter selfAdapter;
    public ClassListInfoBean classListInfo;
    /**
     * Minutes left before the live class starts (and, next field, before it ends); -1 until
     * updateOnlineView sets them, after which dispatchMessage lowers them once per minute.
     */
    public int minutesToStart = -1;
    public int minutesToEnd = -1;
    /**
     * Filled once with one SuperviseFragment per supervise item; showClassList returns early while
     * the list is non-empty, so later refreshes keep the first set of pages.
     */
    public List<MvpBaseFragment> fragments = new ArrayList<>();
    public MyPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_experience_module;
    }

    /**
     * Ends any pending pull-to-refresh before showing the text, so the header closes even when no
     * class list arrives.
     */
    @Override
    public void showMessage(String message) {
        ptrframe.refreshComplete();
        showToast(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeOnlineStatus(ChangeOnlineEvent event) {
        // Both pending timer messages are removed first because updateOnlineView posts a fresh
        // delayed message whenever the class is upcoming or live; keeping the old ones would run
        // two chains of the same timer.
        handler.removeMessages(ONLINE_END_MESSAGE);
        handler.removeMessages(ONLINE_START_MESSAGE);
        updateOnlineView(getOnlineData());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public ExperiencePresenter createPresenter() {
        return new ExperiencePresenter(this);
    }

    /**
     * Each tick lowers its counter and posts itself again a minute later; the tick that finds the
     * counter at zero or below, including the initial -1, ends the chain instead. Example:
     * minutesToStart 65 becomes 64 and shows 1 hour 4 minutes; with 1 left the tick shows 0
     * minutes and reschedules, and only the next tick switches to the live state.
     */
    @Override
    public void dispatchMessage(Message msg) {
        if (msg.what == ONLINE_START_MESSAGE) {
            if (minutesToStart > 0) {
                minutesToStart--;
                if (tvOnlineTime != null) {
                    int hour = minutesToStart / 60;
                    int minutes = minutesToStart % 60;
                    tvOnlineTime.setText(hour > 0 ? hour + "h" + minutes + "m   后直播" : minutes + "m   后直播");
                }
                handler.sendEmptyMessageDelayed(ONLINE_START_MESSAGE, 1000 * 60);
            } else {
                // Start reached: mark the class live, redraw from the global status and notify
                // subscribers; this requires Constants.User.onlineStatusBean to be set, since
                // getData() is called on it.
                setOnlineStatus(1);
                updateOnlineView(Constants.User.onlineStatusBean.getData());
                EventBus.getDefault().post(new ChangeOnlineEvent());

                // The order dialog below is shown only when notifications are enabled for the app
                // and isAppointment() is true.
                Context context = this.getContext().getApplicationContext();
                NotificationManagerCompat notification = NotificationManagerCompat.from(context);
                /****
                 * 查询通知权限是否打开。
                 */
                if (notification.areNotificationsEnabled() && isAppointment()) {
                    ShowFlowDialogUtils.showOrderDialog(this, true, getOrderContent(), null);
                }
            }
        } else if (msg.what == ONLINE_END_MESSAGE) {
            // The end countdown only counts and updates no text. When it runs out,
            // updateOnlineView is called again, and if the stored end time has passed by then it
            // hides the order button, timer row and start time.
            if (minutesToEnd > 0) {
                minutesToEnd--;
                handler.sendEmptyMessageDelayed(ONLINE_END_MESSAGE, 1000 * 60);
            } else {
                updateOnlineView(Constants.User.onlineStatusBean.getData());
                EventBus.getDefault().post(new ChangeOnlineEvent());
            }
        }
    }

    @Override
    public void onOrderResult(BaseDataT baseDataT) {
        // Only a message of exactly "success" counts as booked. Setting tvOrder's text here also
        // blocks further booking taps, because the tvOrder handler acts only on the bookable text.
        if ("success".equals(baseDataT.getMsg())) {
            setAppointment(true);
            tvOrder.setText("已预约");

            ShowFlowDialogUtils.showOrderDialog(this, false, "", null);

            EventBus.getDefault().post(new ChangeOnlineEvent());
        }
    }

    @Override
    public void initView(View view) {
        // When MajiaUtils.isMajiabao() is true the scroll view is pushed down by the status bar
        // height; the cast requires nsView's layout params to be PtrFrameLayout's, or this line
        // throws.
        if (MajiaUtils.isMajiabao()) {
            ViewGroup.MarginLayoutParams layoutParams =
                    (PtrFrameLayout.LayoutParams) nsView.getLayoutParams();
            layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getContext());
            nsView.setLayoutParams(layoutParams);
        }

        headBanner.setShowIndicator(false);
        headBanner.setAutoPlaying(false);

        tvClassTitle.setText(MajiaUtils.isMajiabao() ? "日语课堂" : "羊驼课堂");

        // Draws from the cached global status at once, so the live card is filled before any fresh
        // status arrives.
        if (Constants.User.onlineStatusBean != null && Constants.User.onlineStatusBean.getData() != null) {
            updateOnlineView(Constants.User.onlineStatusBean.getData());
        }

        // When not live, the live card opens the first curriculum item of entry 0 as type 1, the
        // same target as the basics card; before the class list has loaded, the tap only records
        // the event.
        rlOnline.setOnClickListener(v -> {
            if (getOnlineStatus() == 1) {
                trackEvent("直播状态");
                openOnline();
            } else {
                trackEvent("非直播状态");
                if (classListInfo != null && classListInfo.getData().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", classListInfo.getData().get(0).getCurriculumViews().get(0).getId());
                    bundle.putInt("type", 1);
                    openActivity(PublicClassActivity.class, bundle);

                    showToast("最近一节播放课还未开始，已为您播放最近一节回放");
                }
            }
        });
        // The timer row reacts only while the class is live.
        rlTimer.setOnClickListener(v -> {
            if (getOnlineStatus() == 1) {
                openOnline();
            }
        });
        rlBasic.setOnClickListener(v -> {
            trackEvent("新手入门");
            if (classListInfo != null && classListInfo.getData().size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", classListInfo.getData().get(0).getCurriculumViews().get(0).getId());
                bundle.putInt("type", 1);
                openActivity(PublicClassActivity.class, bundle);
            }
        });
        // Booking needs a logged-in user and the exact tvOrder text that updateOnlineView sets for
        // an upcoming, unbooked class; the booked, live and ended texts make the tap do nothing
        // beyond the feedback.
        tvOrder.setOnClickListener(v -> {
            performClickFeedback();
            if (BaseApplication.isLogin(getContext()) && "可预约".equals(tvOrder.getText().toString())) {
                presenter.loadExperience();
            }
        });
        // Refresh starts on release once the header is pulled its full height, horizontal drags
        // are left to the banner and pager, and the header stays visible until refreshComplete in
        // showClassList or showMessage.
        ptrframe.setRatioOfHeaderHeightToRefresh(1.0f);
        ptrframe.disableWhenHorizontalMove(true);
        MyCustomRefHeadView headView = new MyCustomRefHeadView(getContext());
        ptrframe.setHeaderView(headView);
        ptrframe.addPtrUIHandler(headView);
        ptrframe.setPtrHandler(new ClassListRefreshHandler(this));
        ptrframe.setLastUpdateTimeRelateObject(this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);
        // First load; later loads come from ClassListRefreshHandler.onRefreshBegin.
        presenter.loadClassList();
    }

    /**
     * Picks one of three states from the clock: ended (end time past) hides the order button,
     * timer row and start time; live (start past, end not) shows the live image and sets
     * minutesToEnd; upcoming shows the booked or bookable text and sets minutesToStart. Null data
     * leaves every view unchanged. Both timed states post a new one-minute message without
     * removing older ones; changeOnlineStatus clears them before calling here.
     */
    public final void updateOnlineView(OnlineStatusBean.DataBean data) {
        if (data == null) return;
        if (data.getEndTime() < System.currentTimeMillis()) {
            tvOrder.setVisibility(View.GONE);
            rlTimer.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            tvOrder.setText("已结束");
        } else {
            tvOrder.setVisibility(View.VISIBLE);
            rlTimer.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            if (data.getStartTime() < System.currentTimeMillis()) {
                ImageLoader.getInstance().loadImage(ivOnline, "http://images.example/image/activity/20200518/32b6382d038a4ff8a2ee2fcf96b4bb3b.gif");
                tvOrder.setText("直播中");
                SimpleDateFormat sdfs = new SimpleDateFormat("HH:mm");
                tvTime.setText(sdfs.format(new Date(data.getStartTime())));
                tvOnlineTime.setText("正在直播中");

                SimpleDateFormat day = new SimpleDateFormat("dd");
                SimpleDateFormat hour = new SimpleDateFormat("HH");
                Date date = new Date(data.getEndTime() - System.currentTimeMillis());

                // Whole hours and minutes of the millisecond gap (in any time zone). Example: 2h30m
                // gives 2 hours.
                int hourInt = (int) (date.getTime() / 3600000);

                hourInt = hourInt < 0 ? 0 : hourInt;
                // Total whole minutes to the end: a gap of 9,000,000 ms is 2 hours and 30 minutes,
                // so minutesToEnd becomes 150.
                minutesToEnd = hourInt * 60 + (int) (date.getTime() / 60000 % 60);

                // First end tick one minute from now; dispatchMessage keeps the chain going.
                handler.sendEmptyMessageDelayed(ONLINE_END_MESSAGE, 1000 * 60);
            } else {
                // 加载gif
                ImageLoader.getInstance().loadImage(ivOnline, "http://images.example/image/activity/20200518/da0b28d36a184edda9ae5563a922250d.gif");
                // The appointment flag picks between the booked and bookable texts, and only the
                // bookable one lets a tap on tvOrder book.
                if (data.isIsAppointment()) {
                    tvOrder.setText("已预约");
                } else {
                    tvOrder.setText("可预约");
                }

                SimpleDateFormat sdfs = new SimpleDateFormat("HH:mm");
                tvTime.setText(sdfs.format(new Date(data.getStartTime())));

                SimpleDateFormat day = new SimpleDateFormat("dd");
                SimpleDateFormat hour = new SimpleDateFormat("HH");
                Date date = new Date(data.getStartTime() - System.currentTimeMillis());

                // Same conversion as the live branch: 1h05m before start gives 1 hour, 5 minutes,
                // so minutesToStart = 65.
                int hourInt = (int) (date.getTime() / 3600000);
                int minute = (int) (date.getTime() / 60000 % 60);
                hourInt = hourInt < 0 ? 0 : hourInt;

                // Seeds the countdown that dispatchMessage lowers and redraws each minute; a gap
                // of 59m59s gives hourInt 0 and minute 59, so only minutes are shown.
                minutesToStart = hourInt * 60 + minute;
                if (hourInt > 0) {
                    tvOnlineTime.setText(hourInt + "h" + minute + "m  后直播");
                } else {
                    tvOnlineTime.setText(minute + "m  后直播");
                }
                handler.sendEmptyMessageDelayed(ONLINE_START_MESSAGE, 1000 * 60);
            }
        }
    }

    /**
     * Requires at least two entries, with at least two curriculum views in entry 0 and colors,
     * when non-empty, that Color.parseColor accepts; otherwise the indexing or parsing throws.
     * Entries 2 and 3 are optional and switch their sections on or off.
     */
    @Override
    public void showClassList(ClassListInfoBean bean) {
        classListInfo = bean;
        ptrframe.refreshComplete();

        tvBasicsTitle.setText(bean.getData().get(0).getCurriculumViews().get(0).getTitle());
        if (!TextUtils.isEmpty(bean.getData().get(0).getCurriculumViews().get(0).getColor())) {
            // mutate() gives this view its own drawable state, so the new color does not spread to
            // other views loaded from the same background; the cast requires a GradientDrawable
            // background.
            GradientDrawable drawable = (GradientDrawable) rlBasic.getBackground().mutate();
            drawable.setColor(Color.parseColor(bean.getData().get(0).getCurriculumViews().get(0).getColor()));
        }

        tvOnlineTitle.setText(bean.getData().get(0).getCurriculumViews().get(1).getTitle());
        if (!TextUtils.isEmpty(bean.getData().get(0).getCurriculumViews().get(1).getColor())) {
            GradientDrawable drawable = (GradientDrawable) rlOnline.getBackground().mutate();
            drawable.setColor(Color.parseColor(bean.getData().get(0).getCurriculumViews().get(1).getColor()));
        }

        // Each content line gets a bullet prefix; the basics card shows content and sub-content on
        // two bulleted lines.
        tvOnlineContent.setText(StringHelper.newBuilder("· ").append(bean.getData().get(0).getCurriculumViews().get(1).getContent()).toString());
        tvBasicsContent.setText(StringHelper.newBuilder("· ").append(bean.getData().get(0).getCurriculumViews().get(0).getContent()).append("\n· ").append(bean.getData().get(0).getCurriculumViews().get(0).getSubContent()).toString());


        // 自学课堂
        List<ClassListInfoBean.DataBean.CurriculumViewsBean> selfList = bean.getData().get(1).getCurriculumViews();
        // Three columns per row; each item tap opens PublicClassActivity with that item's own id
        // and type rather than a fixed type.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        rvSelf.setLayoutManager(manager);
        selfAdapter = new SelfClassAdapter(selfList);
        rvSelf.setAdapter(selfAdapter);
        selfAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            trackEvent("自学课" + position);
            Bundle bundle = new Bundle();
            bundle.putInt("id", selfAdapter.getItem(position).getId());
            bundle.putInt("type", selfAdapter.getItem(position).getType());
            openActivity(PublicClassActivity.class, bundle);
        });

        // The practice link is made invisible yet keeps its listener, so the SelfClassActivity
        // entry returns only if the view is shown again.
        tvWithPractice.setVisibility(View.INVISIBLE);
        tvWithPractice.setOnClickListener(v -> {
            performClickFeedback();
            // 课程配套练习
            openActivity(SelfClassActivity.class);
        });

        // 免费课程
        if (bean.getData().size() > 3) {
            // The free section appears only when a fourth entry exists; otherwise it is removed
            // from layout.
            rlFree.setVisibility(View.VISIBLE);
            List<ClassListInfoBean.DataBean.CurriculumViewsBean> freeList = bean.getData().get(3).getCurriculumViews();
            GridLayoutManager freeManager = new GridLayoutManager(getContext(), 3);
            rvFree.setLayoutManager(freeManager);
            freeAdapter = new FreeClassAdapter(freeList);
            rvFree.setAdapter(freeAdapter);
            freeAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
                trackEvent("免费课" + position);
                Bundle bundle = new Bundle();
                bundle.putInt("id", freeAdapter.getItem(position).getId());
                bundle.putInt("type", freeAdapter.getItem(position).getType());
                openActivity(PublicClassActivity.class, bundle);
            });
        } else {
            rlFree.setVisibility(View.GONE);
        }


        // 督学课
        if (bean.getData().size() > 2) {
            // The banner adapter and its click listener are rebuilt on every load, while the pager
            // below is built only on the first load that has this entry.
            List<ClassListInfoBean.DataBean.CurriculumViewsBean> bottomList = bean.getData().get(2).getCurriculumViews();
            BottomBannerAdapter baseAdapter = new BottomBannerAdapter(getContext(), bottomList);
            headBanner.setAdapter(baseAdapter);
            baseAdapter.setOnBannerItemClickListener(new SuperviseBannerClickListener(this, bottomList));

            // Returning here also skips the showSupervise calls at the end, so later detail is not
            // handed to the pages already built.
            if (fragments.size() > 0) {
                return;
            }
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < bottomList.size(); i++) {
                titles.add(bottomList.get(i).getTitle());
                fragments.add(SuperviseFragment.newInstance(bottomList.get(i).getSuperviseId()));
            }
            // The cast needs fragments to remain the ArrayList it was created as.
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), (ArrayList<MvpBaseFragment>) fragments, titles);
            vpClassThree.setAdapter(pagerAdapter);
            // Swiping the pager is off, so pages change only through BannerPageSyncCallback; an
            // offscreen limit equal to the item count keeps every supervise page alive.
            vpClassThree.setPagingEnabled(false);
            vpClassThree.setOffscreenPageLimit(bottomList.size());

            headBanner.setCallback(new BannerPageSyncCallback(this));

            // Each page gets its detail right after the adapter is set; items with null detail
            // leave their page untouched.
            for (int i = 0; i < fragments.size(); i++) {
                if (bottomList.get(i).getDetail() != null) {
                    SuperviseFragment superviseFragment = (SuperviseFragment) fragments.get(i);
                    superviseFragment.showSupervise(bottomList.get(i).getDetail());  // 调用Fragment中的方法 setData
                }
            }
        }
    }

    /**
     * Derives a status code before storing it: an end time of 0 or already past gives 2, start
     * past but end not gives 1, otherwise 0. Example: start 10:00, end 11:00, now 10:30 gives 1.
     * Null input or null data is ignored, so the cached status and views stay as they were.
     */
    @Override
    public void updateOnlineStatus(OnlineStatusBean data) {
        if (data != null && data.getData() != null) {
            // 直播状态
            if (data.getData().getEndTime() != 0) {
                if (System.currentTimeMillis() > data.getData().getEndTime()) {
                    data.getData().setOnlineStatus(2);
                } else if (System.currentTimeMillis() > data.getData().getStartTime()) {
                    data.getData().setOnlineStatus(1);
                } else {
                    data.getData().setOnlineStatus(0);
                }
            } else {
                data.getData().setOnlineStatus(2);
            }
            // Shared global state read later by initView and dispatchMessage; the event that
            // follows is the one changeOnlineStatus subscribes to, which redraws the card.
            Constants.User.onlineStatusBean = data;
            EventBus.getDefault().post(new ChangeOnlineEvent());
        }
    }

    /**
     * Pull-to-refresh handler: the check form defers to
     * PtrDefaultHandler.checkContentCanBePulledDown on the scroll view; the refresh form reloads
     * classes and online status.
     */
    static class ClassListRefreshHandler implements PtrHandler {
        /**
         * Gives the handler access to nsView for the pull check and to the presenter for
         * reloading.
         */
        public final ExperienceFragment fragment;

        public ClassListRefreshHandler(ExperienceFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.fragment.nsView, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            this.fragment.presenter.loadClassList();
            this.fragment.presenter.loadOnlineStatus();
        }
    }

    /**
     * Moves vpClassThree, with a smooth scroll, to the page matching the banner's current
     * position; since pager swiping is disabled, this keeps the two in step.
     */
    static class BannerPageSyncCallback implements BannerLayout2.scrollChangeCallback {
        public final ExperienceFragment fragment;

        public BannerPageSyncCallback(ExperienceFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrollChange(int position) {
            this.fragment.vpClassThree.setCurrentItem(position, true);
        }
    }

    static class SuperviseBannerClickListener implements BannerLayout.OnBannerItemClickListener {
        public final ExperienceFragment fragment;
        /**
         * Raw list of entry 2's curriculum items; each click casts the item at the clicked
         * position and sends its superviseId as "id" to SuperviseActivity.
         */
        public final List bottomList;

        public SuperviseBannerClickListener(ExperienceFragment fragment, List bottomList) {
            this.fragment = fragment;
            this.bottomList = bottomList;
        }

        @Override
        public void onItemClick(int position) {
            this.fragment.trackEvent("督学课" + position);
            Bundle bundle = new Bundle();
            bundle.putInt("id", ((ClassListInfoBean.DataBean.CurriculumViewsBean) this.bottomList.get(position)).getSuperviseId());
            this.fragment.openActivity(SuperviseActivity.class, bundle);
        }
    }
}
