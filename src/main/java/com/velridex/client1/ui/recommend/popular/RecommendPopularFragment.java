/*
 * Builds a home feed screen: a two-column grid of mixed items that the presenter builds, a footer
 * with song, course and hot-material rows, and a floating festival image. initView wires the grid,
 * the footer lists and the pull-to-refresh header, then posts an autoRefresh. RefreshHandler then
 * asks the presenter for videos, books, courses, songs, dubs and scene data. The presenter's
 * answers come back through the show* callbacks, which rebuild items and replace the adapter
 * contents. The refreshing and pullRefreshing flags keep a per-column refresh tap and a pull
 * refresh from overlapping. Static nested listeners hold the fragment and read its public fields,
 * and @Subscribe methods react to banner clicks, logout and progress events.
 */
package com.velridex.client1.ui.recommend.popular;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.AnimationUtil;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.MajiaUtils;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.library_base.widgets.DragToActionLayout;
import com.client.ytkorean.module_experience.ui.experience.pubclass.PublicClassActivity;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.event.ClickBannerEvent;
import com.velridex.client.event.DubWorkListDataEvent;
import com.velridex.client.event.ExitLoginEvent;
import com.velridex.client.event.FiftyTonesProgressEvent;
import com.velridex.client.module.course.MidBannerData;
import com.velridex.client.module.dub.DubFailarmysBean;
import com.velridex.client.module.recommend.HomeBookBean;
import com.velridex.client.module.recommend.HomeCourseBean;
import com.velridex.client.module.recommend.HomeSongBean;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.module.recommend.PopularVideoNextBean;
import com.velridex.client.module.scene.SceneBannerConfigBean;
import com.velridex.client.ui.book.NewBookActivity;
import com.velridex.client.ui.dialogue.DialogueIndexActivity;
import com.velridex.client.ui.dub.DubActivity;
import com.velridex.client.ui.dub.dubfailarmy.DubFailarmyDetailActivity;
import com.velridex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.velridex.client.ui.dub.dubuserwork.DubUserWorkActivity;
import com.velridex.client.ui.login.onekey.OneLoginActivity;
import com.velridex.client.ui.login.sexchoose.SexChooseActivity;
import com.velridex.client.ui.recommend.adapter.HomeCourseAdapter;
import com.velridex.client.ui.recommend.adapter.HomeHotMaterialAdapter;
import com.velridex.client.ui.recommend.adapter.HomeSongAdapter;
import com.velridex.client.ui.recommend.popular.RecommendPopularConstract;
import com.velridex.client.ui.song.SingSongActivity;
import com.velridex.client.utils.SimpleUtils;
import com.velridex.client.widgets.CircularProgressView;
import com.velridex.client.widgets.MyCustomHeader;
import com.velridex.client1.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广场（特色模块）列表界面
 */
public class RecommendPopularFragment extends BaseFragment<RecommendPopularPresenter> implements RecommendPopularConstract.View,
        View.OnClickListener {

    /**
     * Bundle key under which newInstance stores the column type that initView reads back into
     * type.
     */
    public static final String TYPE_KEY = "type";

    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout mPtrFrame;
    /**
     * Floating festival image; initView sets its visibility, and FestivalImageScrollListener only
     * animates it while it is visible.
     */
    public ImageView homeHappy;

    /**
     * Last list produced by buildItems, attachBooks or refreshItems and handed to the adapter;
     * MarginDecoration indexes into it, so it must stay the same list the adapter shows.
     */
    public List<MultiItemEntity> items;
    public RecommendPopularRvAdapter adapter;
    /**
     * Read from the arguments in initView and passed to loadPopularVideos on every pull refresh.
     */
    public int type;

    /**
     * Footer section containers; showSongs and showCourses hide a section when its data is null or
     * empty.
     */
    public RelativeLayout songLayout, hotMaterialLayout, courseLayout;
    public RecyclerView songRecyclerView, courseRecyclerView, hotMaterialRecyclerView;

    public HomeSongAdapter songAdapter;
    public HomeCourseAdapter courseAdapter;
    public HomeHotMaterialAdapter hotMaterialAdapter;
    /**
     * Latest books response, kept and passed to attachBooks when items are rebuilt.
     */
    public HomeBookBean bookBean;

    public RecommendPopularFragment() {

    }

    /**
     * Static helper so DubDragListener can start an activity through the fragment's openActivity.
     */
    public static void launchActivity(RecommendPopularFragment fragment, Class c) {
        fragment.openActivity(c);
    }

    /**
     * Creating the fragment any other way leaves getArguments() null, and initView's getInt call
     * on it would then throw.
     */
    public static RecommendPopularFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE_KEY, type);
        RecommendPopularFragment fragment = new RecommendPopularFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend_popular;
    }

    @Override
    public void initData() {

    }

    @Override
    public RecommendPopularPresenter createPresenter() {
        return new RecommendPopularPresenter(this);
    }

    /**
     * Refresh id of the last accepted ll_refresh tap; -1 means no tap yet, and the next-videos
     * callbacks only stop refreshIcon's animation when it is not -1.
     */
    public int refreshId = -1;
    //为了设置动画时，当前的itemView
    public View refreshIcon;
    /**
     * The tapped refresh row, passed back to refreshItems together with the adapter data and the
     * new batch.
     */
    public PopularVideoBean.TypeRefresh typeRefresh;

    //是否正在刷新
    public boolean refreshing = false;
    //是否正在下拉刷新
    public boolean pullRefreshing = false;

    @Override
    public void initView(View view) {
        // Must run before any pull refresh, because RefreshHandler passes type to
        // loadPopularVideos.
        type = getArguments().getInt(TYPE_KEY);

        adapter = new RecommendPopularRvAdapter(new ArrayList<>());
        // Two columns; the span lookup below decides which item types fill the full width.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.addItemDecoration(new MarginDecoration());
        // Item type 1 takes one column, so two such items sit side by side, while types 0, 2, 3, 4
        // and 5 take both columns.
        adapter.setSpanSizeLookup((GridLayoutManager gridManager, int position) -> {
            int customSpanSize = 0;
            switch (adapter.getData().get(position).getItemType()) {
                case 0:
                case 2:
                case 3:
                case 4:
                case 5:
                    customSpanSize = 2;
                    break;
                case 1:
                    customSpanSize = 1;
                    break;
            }
            return customSpanSize;
        });

        // Child clicks are dispatched by view id, and each branch casts the item at position to
        // the bean type its layout belongs to, so an id paired with the wrong item type throws
        // ClassCastException.
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View clickView, int position) -> {
            switch (clickView.getId()) {
                case R.id.rl_home_book:
                    if (BaseApplication.checkLogin(getContext())) {
                        openActivity(NewBookActivity.class);
                    }
                    break;
                case R.id.ll_all_dub:
                    List<MultiItemEntity> data2 = adapter.getData();
                    PopularVideoBean.TypeTitle title = (PopularVideoBean.TypeTitle) data2.get(position);
                    // The section title is sent as the analytics value before the user works
                    // screen opens.
                    MobclickAgent.onEvent(getContext(), "home_alldub_module", title.getTitle());
                    int typeId = title.getColumnType();
                    String dubType = title.getTitle();
                    openActivity(DubUserWorkActivity.class);
                    break;
                case R.id.ll_content:
                    //进入当前模块下的配音详情界面
                    MobclickAgent.onEvent(getContext(), "home_click_module");
                    List<MultiItemEntity> data = adapter.getData();
                    PopularVideoBean.DataBean.VideoUserWorksBean bean = (PopularVideoBean.DataBean.VideoUserWorksBean) data.get(position);
                    int currentCategory = bean.getCustomParentDataIndex();

                    // The full work list comes from the presenter's current data rather than the
                    // adapter items; the event carries it with the tapped bean's current index and
                    // is built before openActivity runs.
                    List<PopularVideoBean.DataBean.VideoUserWorksBean> beans = ((RecommendPopularPresenter) presenter).getData()
                            .getVideoUserWorks();

                    EventBus.getDefault().b(new DubWorkListDataEvent(bean.getCustomCurrentIndex(), beans));
                    openActivity(DubFailarmyWorkListActivity.class);
                    break;
                case R.id.ll_refresh:
                    List<MultiItemEntity> data1 = adapter.getData();
                    // Taps are ignored while either kind of refresh runs; refreshing is cleared
                    // only in showNextVideos or showNextVideoError.
                    if (!refreshing && !pullRefreshing) {
                        refreshing = true;
                        refreshIcon = clickView.findViewById(R.id.iv_recommend_fifty_refresh);
                        // Spins the icon around its own center, one turn per 500 ms, repeating
                        // until a next-videos callback clears the animation.
                        RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        animation.setDuration(500);
                        animation.setRepeatCount(Animation.INFINITE);
                        refreshIcon.startAnimation(animation);
                        //根据typeid刷新
                        typeRefresh = (PopularVideoBean.TypeRefresh) data1.get(position);
                        refreshId = typeRefresh.getRefreshId();
                        MobclickAgent.onEvent(getContext(), "home_newcontent", refreshId + "");

                        int columnType = refreshId;
                        // The refresh id is used as the column type; showNextVideos and
                        // showNextVideoError are the places that reset refreshing and stop the
                        // icon.
                        presenter.loadUserWorks(columnType);
                    }
                    break;
                case R.id.fl_dub:
                    openActivity(DubActivity.class);
                    break;
                case R.id.fl_japan:
                    //日语广场功能
                    MobclickAgent.onEvent(getContext(), "home_scene_on");
                    // Checks run in order: not logged in opens login; logged in with sex 0 opens
                    // sex choice plus a toast; otherwise the dialogue index opens.
                    if (!BaseApplication.isLogin()) {
                        openActivity(OneLoginActivity.class);
                        break;
                    }
                    if (Constants.User.sex == 0) {
                        openActivity(SexChooseActivity.class);
                        showToast("您还未选择性别，请先选择性别");
                    } else {
                        openActivity(DialogueIndexActivity.class);
                    }
                    break;
            }
        });

        //加载脚布局数据
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.item_recommend_popular_footer, null, false);

        // The footer is inflated without a parent and passed to adapter.a only after all three of
        // its sections are set up.
        songLayout = footer.findViewById(R.id.rl_home_song);
        songLayout.setOnClickListener(this);
        songRecyclerView = footer.findViewById(R.id.rv_sing_songs);
        songAdapter = new HomeSongAdapter(new SongClickListener(this));
        // setScrollEnabled(false) is set on the song list's manager because that list sits inside
        // the outer grid.
        CustomLinearLayoutManager songLayoutManager = new CustomLinearLayoutManager(mActivity);
        songLayoutManager.setScrollEnabled(false);
        songRecyclerView.setLayoutManager(songLayoutManager);
        songRecyclerView.setAdapter(songAdapter);
        footer.findViewById(R.id.bt_see_all_song).setOnClickListener(this);
        // Despite sitting in the song part of the footer, finishing a drag on this widget opens
        // the first course (FirstCourseDragListener).
        DragToActionLayout dragToActionLayout = footer.findViewById(R.id.refresh_widget);
        dragToActionLayout.setStyle(Color.parseColor("#f4f4f4"));
        dragToActionLayout.setOnDragListener(new FirstCourseDragListener(this));

        courseLayout = footer.findViewById(R.id.rl_home_course);
        courseLayout.setOnClickListener(this);
        courseRecyclerView = footer.findViewById(R.id.rv_interest_teaching);
        courseAdapter = new HomeCourseAdapter(new CourseClickListener(this));
        // The course and hot-material lists scroll horizontally, and each gets a head view from
        // item_left_more styled the same way.
        LinearLayoutManager courseLayoutManager = new CustomLinearLayoutManager(mActivity);
        courseLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        courseRecyclerView.setLayoutManager(courseLayoutManager);
        courseRecyclerView.setAdapter(courseAdapter);
        //加载左更多部分
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_left_more, null, false);
        LinearLayout headContainer = (LinearLayout) headView.findViewById(R.id.head_container);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 30 dp converted to pixels for the screen density, about 90 px on a 3x screen.
        params.topMargin = DensityUtil.dip2px(mContext, 30);
        headContainer.setLayoutParams(params);
        headContainer.setBackgroundResource(R.drawable.bg_left_more_1);
        ((TextView) headView.findViewById(R.id.text_view)).setTextColor(Color.parseColor("#aeaeae"));
        // The hot-material list below inflates its own copy of this head view, because one View
        // cannot be added to two parents.
        courseAdapter.a(headView);

        DragToActionLayout dragToActionLayout1 = footer.findViewById(R.id.refresh_widget_hot_material);
        dragToActionLayout1.setStyle(Color.parseColor("#f4f4f4"));
        // Finishing a drag on this widget opens DubActivity, but only after the login check in
        // DubDragListener.
        dragToActionLayout1.setOnDragListener(new DubDragListener(this));

        hotMaterialLayout = footer.findViewById(R.id.rl_hot_material);
        hotMaterialLayout.setOnClickListener(this);
        hotMaterialLayout.setVisibility(View.GONE);
        hotMaterialRecyclerView = footer.findViewById(R.id.rv_hot_material);
        hotMaterialAdapter = new HomeHotMaterialAdapter(new HotMaterialClickListener(this));
        LinearLayoutManager hotMaterialLayoutManager = new CustomLinearLayoutManager(mActivity);
        hotMaterialLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotMaterialRecyclerView.setLayoutManager(hotMaterialLayoutManager);
        hotMaterialRecyclerView.setAdapter(hotMaterialAdapter);
        //加载左更多部分
        View hotMaterialHeadView = LayoutInflater.from(getContext()).inflate(R.layout.item_left_more, null, false);
        LinearLayout hotMaterialHeadContainer = (LinearLayout) hotMaterialHeadView.findViewById(R.id.head_container);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.topMargin = DensityUtil.dip2px(mContext, 30);
        hotMaterialHeadContainer.setLayoutParams(params1);
        hotMaterialHeadContainer.setBackgroundResource(R.drawable.bg_left_more_1);
        ((TextView) hotMaterialHeadView.findViewById(R.id.text_view)).setTextColor(Color.parseColor("#aeaeae"));

        hotMaterialAdapter.a(hotMaterialHeadView);

        // The adapter is attached to mRecyclerView only after the footer and its nested lists are
        // ready.
        adapter.a(footer);

        mRecyclerView.setAdapter(adapter);
        // Slides the festival image in and out according to how far the grid has scrolled.
        mRecyclerView.addOnScrollListener(new FestivalImageScrollListener(this));

        MyCustomHeader recommendPopularHeader = new MyCustomHeader(getContext());
        // Header colours depend on isMajiabao(): a white background with black text when true, a
        // dark background with white text otherwise.
        recommendPopularHeader.findViewById(R.id.ll_head)
                .setBackgroundColor(MajiaUtils.isMajiabao() ? Color.parseColor("#ffffff") : Color.parseColor("#301925"));
        ((TextView) recommendPopularHeader.findViewById(R.id.tv_load))
                .setTextColor(MajiaUtils.isMajiabao() ? Color.BLACK : Color.parseColor("#ffffff"));
        mPtrFrame.setHeaderView(recommendPopularHeader);
        // Added both as the header view and as a UI handler so the header receives pull-progress
        // callbacks.
        mPtrFrame.addPtrUIHandler(recommendPopularHeader);
        mPtrFrame.setPtrHandler(new RefreshHandler(this));
        // Posted so the refresh starts after layout; the null check covers mPtrFrame being null by
        // the time the message runs.
        mPtrFrame.post(() -> {
            if (mPtrFrame != null) {
                mPtrFrame.autoRefresh();
            }
        });

        // Shows the scene banner cached on disk right away; fresh banners are requested later by
        // the pull refresh.
        loadSceneBanner(true);

        // The image shows only when show equals 1, and an empty imageUrl falls back to a fixed
        // default image address.
        if (Constants.FestivalAD.show == 1) {
            homeHappy.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(homeHappy, TextUtils.isEmpty(Constants.FestivalAD.imageUrl) ? "https://res.app.example/image/activity/20200929/2934ade0fe9447bb92dba00e48e8ac67.gif" : Constants.FestivalAD.imageUrl);
        } else {
            homeHappy.setVisibility(View.GONE);
        }
        homeHappy.setOnClickListener((v) -> {
            // The SaveUserOperationEvent for "float" is built and handed to the event bus before
            // the login check, so this happens even when checkLogin fails.
            EventBus.getDefault().a(new SaveUserOperationEvent("float", Constants.FestivalAD.id));
            if (BaseApplication.checkLogin(getContext())) {
                String jumpUrl = "";

                if (!TextUtils.isEmpty(Constants.FestivalAD.jumpUrl)) {
                    // A jump URL containing open/information routes to /Welfare/Receive and
                    // returns; any other non-empty URL is passed on, and an empty one reaches the
                    // analytics event and onAvClick as "".
                    if (Constants.FestivalAD.jumpUrl.contains("open/information")) {
                        ARouter.getInstance().build("/Welfare/Receive").navigation();
                        return;
                    } else {
                        jumpUrl = Constants.FestivalAD.jumpUrl;
                    }
                }

                {
                    //友盟统计
                    MobclickAgent.onEvent(getContext(), "home_happy_click",jumpUrl);
                    SimpleUtils.onAvClick(getContext(), "活动详情",  jumpUrl, "学员专属福利", "-", true,
                            Constants.FestivalAD.name,  "", Constants.FestivalAD.type,  Constants.FestivalAD.id);
                }
            }
        });
    }

    /**
     * Each entry's image goes into one role view of the layout from adapter.l(), chosen by type:
     * "1" left, "2" right, "3" bottom. Other types are ignored, and no image loads when
     * isMajiabao() is true.
     */
    public final void showSceneBanners(SceneBannerConfigBean bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }
        for (SceneBannerConfigBean.DataBean dbean : bean.getData()) {
            String bodyUrl = dbean.getImgUrl();
            LinearLayout headView = adapter.l();
            // The same layout is fetched for every entry, so once it is null none of the remaining
            // entries could be shown either.
            if (headView == null) {
                return;
            }
            switch (dbean.getType()) {
                case "1":
                    ImageView imageView1 = headView.findViewById(R.id.iv_role_left);
                    if (imageView1 != null && !MajiaUtils.isMajiabao()) {
                        ImageLoader.getInstance().loadImage(imageView1, bodyUrl);
                    }
                    break;
                case "2":
                    ImageView imageView2 = headView.findViewById(R.id.iv_role_right);
                    if (imageView2 != null && !MajiaUtils.isMajiabao()) {
                        ImageLoader.getInstance().loadImage(imageView2, bodyUrl);
                    }
                    break;
                case "3":
                    ImageView imageView3 = headView.findViewById(R.id.iv_role_bottom);
                    if (imageView3 != null && !MajiaUtils.isMajiabao()) {
                        ImageLoader.getInstance().loadImage(imageView3, bodyUrl);
                    }
                    break;
            }
        }
    }

    /**
     * isInit true reads the JSON that showSceneBanner caches and shows it directly; false asks the
     * presenter through loadSceneBanners.
     */
    public final void loadSceneBanner(boolean isInit) {
        if (isInit) {
            // The path matches the one showSceneBanner writes; the bean is shown only when parsing
            // gives a non-null result.
            SceneBannerConfigBean bean = GsonUtil.fromJson(FileUtils.readFile(new File(getActivity().getCacheDir().getPath() + "/banner/scene_banner_info")), SceneBannerConfigBean.class);
            if (bean != null) {
                showSceneBanners(bean);
            }
        } else {
            presenter.loadSceneBanners();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickBanner(ClickBannerEvent event) {
        // Banner clicks load the video page only for logged-in users; otherwise the event is
        // dropped.
        if (BaseApplication.isLogin()) {
            presenter.loadVideoPage(event.getBannerId(), event.getBannerType());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitLogin(ExitLoginEvent event) {
        // On logout, guarded by adapter.m() > 0, the progress widgets in the adapter.l() layout
        // are reset to zero, and then autoRefresh reloads the feed.
        if (adapter != null && adapter.m() > 0) {
            LinearLayout headView = adapter.l();
            TextView fiftyTotalNum = headView.findViewById(R.id.tv_fifty_total_num);
            fiftyTotalNum.setText(String.valueOf(0));
            TextView fiftyTitle = headView.findViewById(R.id.tv_fifty_title);
            fiftyTitle.setText("あ行");
            TextView fiftyTypeText = headView.findViewById(R.id.tv_fifty_type);
            fiftyTypeText.setText("清音");
            CircularProgressView progressView = headView.findViewById(R.id.pb_fifty_tones_proogress);
            progressView.setProgress(0);
            TextView fiftyPersent = headView.findViewById(R.id.tv_fifty_persent);
            fiftyPersent.setText("0%");
        }
        if (mPtrFrame != null) {
            mPtrFrame.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fiftyTonesProgressEvent(FiftyTonesProgressEvent event) {
        if (adapter != null && adapter.m() > 0) {
            LinearLayout headView = adapter.l();
            // Example: 26 learned gives "26/104", progress (int)(26 / 104f * 100) = 25 and "25%";
            // the float division keeps the result from truncating to 0.
            int totalNum = event.getLearnedCount();
            TextView fiftyTotalNum = headView.findViewById(R.id.tv_fifty_total_num);
            fiftyTotalNum.setText(event.getLearnedCount() + "/" + 104);
            TextView fiftyTitle = headView.findViewById(R.id.tv_fifty_title);
            fiftyTitle.setText(event.getTitle());
            TextView fiftyTypeText = headView.findViewById(R.id.tv_fifty_type);
            fiftyTypeText.setText(event.getType() + " - ");
            CircularProgressView progressView = headView.findViewById(R.id.pb_fifty_tones_proogress);
            int progress = (int) (totalNum / 104f * 100);
            progressView.setProgress(progress);
            TextView fiftyPersent = headView.findViewById(R.id.tv_fifty_persent);
            fiftyPersent.setText(progress + "%");
        }
    }


    @Override
    public void showBanner(MidBannerData midBannerData) {
    }

    @Override
    public void showVideos(PopularVideoBean data) {
        // Stops the pull animation, replaces the adapter items with the freshly built list, and
        // clears pullRefreshing so column refresh taps work again.
        mPtrFrame.refreshComplete();

        items = ((RecommendPopularPresenter) presenter).buildItems(data);
        adapter.b(items);
        pullRefreshing = false;
    }

    @Override
    public void showVideoError(String message) {
        mPtrFrame.refreshComplete();
        showToast(message);
        pullRefreshing = false;
    }

    @Override
    public void showSongs(List<HomeSongBean> songs) {
        // A non-empty list shows the section and is passed to songAdapter.a after songAdapter.g()
        // runs; a null or empty list hides the whole section.
        songAdapter.g();
        if (songs != null && songs.size() > 0) {
            songLayout.setVisibility(View.VISIBLE);
            if (songAdapter != null) {
                songAdapter.a(songs);
            }
        } else {
            songLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSongError(String message) {
        showToast(message);
    }

    @Override
    public void showDubs(List<DubFailarmysBean.DataBean> data) {
        hotMaterialAdapter.g();
        if (data != null && data.size() > 0) {
            hotMaterialLayout.setVisibility(View.GONE);
            if (hotMaterialAdapter != null) {
                hotMaterialAdapter.a(data);
            }
        } else {
            hotMaterialLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDubError(String message) {
        showToast(message);
    }

    @Override
    public void showCourses(List<HomeCourseBean> courseInfos) {
        // The same pattern as showSongs: a non-empty list shows the course section, and a null or
        // empty list hides it.
        courseAdapter.g();
        if (courseInfos != null && courseInfos.size() > 0) {
            courseLayout.setVisibility(View.VISIBLE);
            if (courseAdapter != null) {
                courseAdapter.a(courseInfos);
            }
        } else {
            courseLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCourseError(String message) {
        showToast(message);
    }

    @Override
    public void showBooks(HomeBookBean books) {
        // Items are rebuilt through attachBooks and replace the adapter contents, the same way
        // showVideos does.
        this.bookBean = books;
        items = ((RecommendPopularPresenter) presenter).attachBooks(bookBean);
        adapter.b(items);
    }

    @Override
    public void showBookError(String message) {
        showToast(message);
    }

    @Override
    public void showNextVideos(PopularVideoNextBean nextBean) {
        // refreshItems combines the adapter's current data, the new batch and the tapped row;
        // afterwards the icon stops and refreshing is cleared so the next tap is accepted.
        items = ((RecommendPopularPresenter) presenter).refreshItems(adapter.getData(), nextBean, typeRefresh);
        adapter.b(items);
        if (refreshId != -1) {
            refreshIcon.clearAnimation();
        }
        refreshing = false;
    }

    /**
     * 更新舞台剧小人的展示
     */

    @Override
    public void showSceneBanner(SceneBannerConfigBean banner) {
        if (banner == null) {
            return;
        }
        // The banner is cached as JSON under the path that loadSceneBanner(true) reads, and the
        // write is skipped when the activity is gone or finishing; the banners are shown either
        // way.
        String settingsJson = GsonUtil.toJson(banner);
        if (TextUtils.isEmpty(settingsJson)) {
            return;
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            FileUtils.write(getActivity().getCacheDir().getPath() + "/banner/scene_banner_info", settingsJson);
        }
        showSceneBanners(banner);
    }

    @Override
    public void showNextVideoError(String msg) {
        // Mirrors showNextVideos without changing items, so a failed column refresh still stops
        // the icon and unblocks taps.
        showToast(msg);
        if (refreshId != -1) {
            refreshIcon.clearAnimation();
        }
        refreshing = false;
    }

    /**
     * True at start; the scroll listener flips it each time it runs an animation, so each
     * threshold fires only once per crossing.
     */
    public boolean homeHappyShown = true;

    @Override
    public void onClick(View v) {
        // Footer section taps: the song header and "see all" open the song list after the login
        // check; the course header opens the first course with type 1.
        switch (v.getId()) {
            case R.id.rl_home_song:
            case R.id.bt_see_all_song:
                //进入所有演唱歌曲界面
                MobclickAgent.onEvent(getContext(), "home_music");
                if (BaseApplication.checkLogin(getContext())) {
                    openActivity(SingSongActivity.class);
                }
                break;
            case R.id.rl_home_course:
                MobclickAgent.onEvent(getContext(), "home_Class");
                // Runs only when the course list is non-empty; the bundle uses the same id and
                // type keys as CourseClickListener.
                if (courseAdapter.i().size() > 0) {
                    //直接跳转到课程详情界面
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", courseAdapter.g(0).getId());
                    bundle.putInt("type", 1);
                    openActivity(PublicClassActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * Pads single-column video items: location type 1 gets 16 dp on the left and 7 dp on the
     * right, type 2 the mirror, both with 10 dp top and bottom. View padding is set here and
     * outRect is left untouched.
     */
    public class MarginDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (items == null || items.isEmpty()) {
                return;
            }
            // The adapter position is shifted by adapter.m() and adapter.k() before indexing
            // items; with values 1 and 0, adapter position 3 maps to items index 2. Results
            // outside items are skipped.
            int position = parent.f(view) - adapter.m() - adapter.k();
            if (position < 0 || position >= items.size()) {
                return;
            }
            MultiItemEntity item = items.get(position);
            if (item instanceof PopularVideoBean.DataBean.VideoUserWorksBean && item.getItemType() == 1) {
                PopularVideoBean.DataBean.VideoUserWorksBean customSpanSizeBean = (PopularVideoBean.DataBean.VideoUserWorksBean) item;
                int locationType = customSpanSizeBean.getCustomLocationType();
                int padding16 = DensityUtil.dip2px(getContext(), 16);
                int padding7 = DensityUtil.dip2px(getContext(), 7);
                int padding10 = DensityUtil.dip2px(getContext(), 10);
                switch (locationType) {
                    case 1:
                        view.setPadding(padding16, padding10, padding7, padding10);
                        break;
                    case 2:
                        view.setPadding(padding7, padding10, padding16, padding10);
                        break;
                }
            }
        }
    }

    /**
     * Refresh is refused while the adapter auto-scrolls or a column refresh runs; otherwise
     * PtrDefaultHandler.a(mRecyclerView) decides.
     */
    static class RefreshHandler implements PtrHandler {
        public final RecommendPopularFragment fragment;

        public RefreshHandler(RecommendPopularFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            if (fragment.adapter != null && fragment.adapter.isAutoScrolling()) {
                return false;
            }
            return !fragment.refreshing
                    && PtrDefaultHandler.a(fragment.mRecyclerView);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            //获取视频数据
            MobclickAgent.onEvent(fragment.getContext(), "home_down_refresh");
            // Setting pullRefreshing first blocks column refresh taps until showVideos or
            // showVideoError clears it; all section loads then start together.
            fragment.pullRefreshing = true;
            fragment.presenter.loadPopularVideos(fragment.type);
            fragment.presenter.loadBooks();
            fragment.presenter.loadCourses();
            fragment.presenter.loadSongs();
            fragment.presenter.loadDubs();
            fragment.loadSceneBanner(false);
            fragment.presenter.loadSceneById(3);
        }
    }

    /**
     * The two thresholds form a gap: past 800 px of offset moveToViewRightIn runs, and below 150
     * px moveToViewRightOut runs. Scrolling to 900 runs the first animation; going back to 400
     * does nothing; going to 100 runs the second.
     */
    static class FestivalImageScrollListener extends RecyclerView.OnScrollListener {
        public final RecommendPopularFragment fragment;

        public FestivalImageScrollListener(RecommendPopularFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (fragment.homeHappy.getVisibility() == View.VISIBLE) {
                if (fragment.homeHappyShown) {
                    if (recyclerView.computeVerticalScrollOffset() > 800) {
                        fragment.homeHappy.startAnimation(AnimationUtil.moveToViewRightIn());
                        fragment.homeHappyShown = false;
                    }
                } else {
                    if (recyclerView.computeVerticalScrollOffset() < 150) {
                        fragment.homeHappy.startAnimation(AnimationUtil.moveToViewRightOut());
                        fragment.homeHappyShown = true;
                    }
                }
            }
        }
    }

    /**
     * Opens the singing screen for the tapped song with its section id and name; the analytics
     * event fires even when the login check fails.
     */
    static class SongClickListener implements ItemClickListener {
        public final RecommendPopularFragment fragment;

        public SongClickListener(RecommendPopularFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void a(View view, int position) {
            //页面跳转
            MobclickAgent.onEvent(fragment.getContext(), "home_music");
            if (BaseApplication.checkLogin(fragment.getContext())) {
                HomeSongBean bean = fragment.songAdapter.g(position);
                Bundle bundle = new Bundle();
                bundle.putInt(Constants.KEY_SECTION_ID, bean.getSectionId());
                bundle.putString(Constants.KEY_SECTION_NAME, bean.getName());
                fragment.openActivity(SingSongActivity.class, bundle);
            }
        }
    }

    static class FirstCourseDragListener implements DragToActionLayout.OnDragListener {
        public final RecommendPopularFragment fragment;

        public FirstCourseDragListener(RecommendPopularFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onFinish() {
            MobclickAgent.onEvent(fragment.getContext(), "home_Class");
            // Needs both login and a non-empty course list, and then opens course index 0 with
            // type 1, like the course header tap.
            if (BaseApplication.checkLogin(fragment.getContext()) && fragment.courseAdapter.i().size() > 0) {
                //直接跳转到课程详情界面
                Bundle bundle = new Bundle();
                bundle.putInt("id", ((HomeCourseBean) fragment.courseAdapter.g(0)).getId());
                bundle.putInt("type", 1);
                fragment.openActivity(PublicClassActivity.class, bundle);
            }
        }

        @Override
        public void onDrag(float offset, float percent, float total) {

        }
    }

    static class CourseClickListener implements ItemClickListener {
        public final RecommendPopularFragment fragment;

        public CourseClickListener(RecommendPopularFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void a(View view, int position) {
            //打开当前课程信息
            MobclickAgent.onEvent(fragment.getContext(), "home_Class", fragment.courseAdapter.g(position).getId() + "");
            if (BaseApplication.checkLogin(fragment.getContext())) {
                HomeCourseBean bean = fragment.courseAdapter.g(position);
                Bundle bundle = new Bundle();
                bundle.putInt("id", bean.getId());
                bundle.putInt("type", 1);
                fragment.openActivity(PublicClassActivity.class, bundle);
            }
        }
    }

    static class DubDragListener implements DragToActionLayout.OnDragListener {
        public final RecommendPopularFragment fragment;

        public DubDragListener(RecommendPopularFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onFinish() {
            if (BaseApplication.checkLogin(fragment.getContext())) {
                RecommendPopularFragment.launchActivity(fragment, DubActivity.class);
            }
        }

        @Override
        public void onDrag(float offset, float percent, float total) {

        }
    }

    static class HotMaterialClickListener implements ItemClickListener {
        public final RecommendPopularFragment fragment;

        public HotMaterialClickListener(RecommendPopularFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void a(View view, int position) {
            //进入当前 热门素材的详情界面
            DubFailarmysBean.DataBean dataBean = fragment.hotMaterialAdapter.i().get(position);
            DubFailarmyDetailActivity.start(fragment.getActivity(), dataBean.getId());
        }
    }
}
