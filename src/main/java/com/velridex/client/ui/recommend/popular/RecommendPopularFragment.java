/*
 * Drives a home feed screen: a two-column RecyclerView of video works, wrapped by an inflated
 * header (scene tiles and a fifty-tones progress card) and footer (songs, books, courses and hot
 * dub material). Each section is filled by its own presenter callback. A pull-to-refresh, started
 * automatically after initView and again on logout, makes RefreshHandler fire every presenter load
 * at once. Only showVideos and showVideoError end that pull state; the other callbacks just fill
 * or hide their footer section. A per-block refresh button asks the presenter for more videos and
 * merges them into the current list, and the refreshing and pullRefreshing flags keep a tap from
 * starting during either refresh and a pull from starting during a block refresh. EventBus
 * subscribers reset or update the header card and reload the feed, and static nested listeners
 * hold a fragment reference to open follow-up screens, most of them behind a login check.
 */
package com.velridex.client.ui.recommend.popular;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import androidx.fragment.app.FragmentActivity;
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
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.MajiaUtils;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.library_base.widgets.DragToActionLayout;
import com.client.ytkorean.module_experience.ui.experience.pubclass.PublicClassActivity;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.event.ClickBannerEvent;
import com.velridex.client.event.DubWorkListDataEvent;
import com.velridex.client.event.ExitLoginEvent;
import com.velridex.client.event.FiftyTonesProgressEvent;
import com.velridex.client.module.course.MidBannerData;
import com.velridex.client.module.dub.DubFailarmysBean;
import com.velridex.client.module.recommend.HomeBookBean;
import com.velridex.client.module.recommend.HomeBookSubBean;
import com.velridex.client.module.recommend.HomeCourseBean;
import com.velridex.client.module.recommend.HomeSongBean;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.module.recommend.PopularVideoNextBean;
import com.velridex.client.module.scene.SceneBannerConfigBean;
import com.velridex.client.ui.book.NewBookActivity;
import com.velridex.client.ui.book.NewBookDetailActivity;
import com.velridex.client.ui.dialogue.DialogueIndexActivity;
import com.velridex.client.ui.dub.DubActivity;
import com.velridex.client.ui.dub.dubfailarmy.DubFailarmyDetailActivity;
import com.velridex.client.ui.dub.dubfailarmywork.DubFailarmyWorkListActivity;
import com.velridex.client.ui.dub.dubuserwork.DubUserWorkActivity;
import com.velridex.client.ui.login.onekey.OneLoginActivity;
import com.velridex.client.ui.login.sexchoose.SexChooseActivity;
import com.velridex.client.ui.main.MainActivity;
import com.velridex.client.ui.recommend.adapter.HomeBookSubAdapter;
import com.velridex.client.ui.recommend.adapter.HomeCourseAdapter;
import com.velridex.client.ui.recommend.adapter.HomeHotMaterialAdapter;
import com.velridex.client.ui.recommend.adapter.HomeSongAdapter;
import com.velridex.client.ui.song.SingSongActivity;
import com.velridex.client.utils.SimpleUtils;
import com.velridex.client.widgets.CircularProgressView;
import com.velridex.client.widgets.MyCustomHeader;

import butterknife.BindView;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringHelper;

public class RecommendPopularFragment extends BaseFragment<RecommendPopularPresenter>
        implements RecommendPopularConstract.View, View.OnClickListener {

    /**
     * The outer feed list. The header and footer views built below are attached to its adapter,
     * not placed directly in the fragment layout.
     */
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    /**
     * Footer section containers, lists and labels. All of them are looked up in getFootView, so
     * they stay null until initView has run.
     */
    public RelativeLayout songLayout;
    public RelativeLayout bookLayout;
    public RelativeLayout courseLayout;
    public RelativeLayout hotMaterialLayout;
    public RecyclerView songRecycler;
    public RecyclerView topIkRecycler;
    public RecyclerView courseRecycler;
    public RecyclerView hotMaterialRecycler;
    public TextView bookTitle;
    public TextView exerciseNum;
    public TextView bookTitleTip;
    /**
     * Floating festival image. FestivalImageScrollListener slides it in and out as the feed
     * scrolls, and its tap handler is set in initView.
     */
    @BindView(R.id.home_happy)
    public ImageView homeHappy;
    /**
     * Pull-to-refresh container. RefreshHandler decides when a pull may start and what it reloads.
     */
    @BindView(R.id.ptr_frame)
    public PtrClassicFrameLayout mPtrFrame;

    /**
     * Copied from the "type" argument in initView and passed to presenter.loadVideos on every pull
     * refresh.
     */
    public int pageType;
    /**
     * Id of the last block refresh requested; -1 means no refresh button has been tapped yet.
     * showNextVideos and showNextVideoError test it before touching refreshIcon, because
     * refreshIcon is only set in that same tap.
     */
    public int refreshId = -1;
    /**
     * Feed item whose refresh button was tapped last. It is handed to presenter.appendVideoItems
     * together with the current adapter data.
     */
    public PopularVideoBean.TypeRefresh typeRefresh;
    /**
     * Icon that spins while a block refresh is in flight. showNextVideos or showNextVideoError
     * stops it.
     */
    public View refreshIcon;
    public RecommendPopularRvAdapter popularAdapter;
    /**
     * Latest list set on popularAdapter. MarginDecoration reads it by position, so it must stay
     * the same list the adapter shows.
     */
    public List<MultiItemEntity> popularItems;
    public HomeBookSubAdapter bookAdapter;
    public HomeSongAdapter songAdapter;
    public HomeCourseAdapter courseAdapter;
    public HomeHotMaterialAdapter hotMaterialAdapter;
    /**
     * True from a block-refresh tap until its next-videos result or error arrives. While set, it
     * blocks further taps and RefreshHandler refuses to start a pull.
     */
    public boolean refreshing = false;
    /**
     * True from RefreshHandler.onRefreshBegin until showVideos or showVideoError. While set,
     * block-refresh taps are ignored.
     */
    public boolean pullRefreshing = false;

    /**
     * Last book section data. BookClickListener needs its book id and does nothing while it is
     * null.
     */
    public HomeBookBean bookBean;

    /**
     * Lets the static DubDragListener open a screen through the fragment it holds.
     */
    public static void navigateTo(RecommendPopularFragment fragment, Class cls) {
        fragment.openActivity(cls);
    }

    /**
     * Stores the page type under "type". initView reads it back with getArguments(), so the
     * fragment relies on being built through this method.
     */
    public static RecommendPopularFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        RecommendPopularFragment fragment = new RecommendPopularFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empties the song list first. It then either shows the section with the new items or hides it
     * when the list is null or empty, so no stale songs stay visible after a refresh.
     */
    @Override
    public void showSongs(List<HomeSongBean> songBeans) {
        songAdapter.clear();
        if (songBeans != null && songBeans.size() > 0) {
            songLayout.setVisibility(View.VISIBLE);
            if (songAdapter != null) {
                songAdapter.addDataList((Collection) songBeans);
            }
        } else {
            songLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same refill-or-hide pattern as showSongs, for the horizontal hot dub material row.
     */
    @Override
    public void showDubs(List<DubFailarmysBean.DataBean> beans) {
        hotMaterialAdapter.clear();
        if (beans != null && beans.size() > 0) {
            hotMaterialLayout.setVisibility(View.VISIBLE);
            if (hotMaterialAdapter != null) {
                hotMaterialAdapter.addDataList((Collection) beans);
            }
        } else {
            hotMaterialLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only shows the message. The hot material section keeps whatever it showed before.
     */
    @Override
    public void showDubError(String error) {
        showToast(error);
    }

    /**
     * The video list owns the pull-to-refresh state, so its error both closes the pull header and
     * clears pullRefreshing. Without that, every later block-refresh tap would be ignored.
     */
    @Override
    public void showVideoError(String error) {
        mPtrFrame.refreshComplete();
        showToast(error);
        pullRefreshing = false;
    }

    /**
     * Song, course and book errors only toast. They never end the pull refresh, which waits on the
     * video callback alone.
     */
    @Override
    public void showSongError(String error) {
        showToast(error);
    }

    /**
     * Refills the horizontal course row, or hides the section when nothing came back. The first
     * course kept here is what a tap on the section or a finished drag on the book widget opens.
     */
    @Override
    public void showCourses(List<HomeCourseBean> courseBeans) {
        courseAdapter.clear();
        if (courseBeans != null && courseBeans.size() > 0) {
            courseLayout.setVisibility(View.VISIBLE);
            if (courseAdapter != null) {
                courseAdapter.addDataList((Collection) courseBeans);
            }
        } else {
            courseLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCourseError(String error) {
        showToast(error);
    }

    /**
     * Every load in this fragment goes through the presenter created here.
     */
    @Override
    public RecommendPopularPresenter createPresenter() {
        return new RecommendPopularPresenter(this);
    }

    /**
     * Stores the book data for BookClickListener. It then fills the title, description, formatted
     * exercise count and book list, or hides the section when the book list is null or empty.
     */
    @Override
    public void showBooks(HomeBookBean bookBeans) {
        bookAdapter.clear();
        this.bookBean = bookBeans;
        if (bookBeans.getBookList() != null && bookBeans.getBookList().size() > 0) {
            bookLayout.setVisibility(View.VISIBLE);
            bookTitle.setText(bookBeans.getTitle());
            bookTitleTip.setText(bookBeans.getDesc());
            // An empty exercise count is treated as 0.
            long subNum = 0;
            if (!TextUtils.isEmpty(bookBeans.getExerciseNum())) {
                subNum = Long.parseLong(bookBeans.getExerciseNum());
            }
            // Picks the format by size: 25000 goes through numFormatToWan with "w", 2500 through
            // numFormatToThousand with "k", and 850 stays "850".
            String result = "";
            if (subNum >= 10000) {
                result = FormatUtils.numFormatToWan(subNum, "w");
            } else if (subNum >= 1000) {
                result = FormatUtils.numFormatToThousand(subNum, "k");
            } else {
                result = String.valueOf(subNum);
            }
            // The chosen text is inserted into a string resource template.
            exerciseNum.setText(getString(R.string.home_top_ik_title_tip_1, result));
            if (bookAdapter != null) {
                bookAdapter.addDataList((Collection) bookBeans.getBookList());
            }
        } else {
            bookLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBookError(String error) {
        showToast(error);
    }

    /**
     * Wires the feed, header, footer, pull-to-refresh and festival image, then queues the first
     * automatic refresh and applies any cached scene images.
     */
    @Override
    public void initView(View view) {
        // Requires the arguments set by newInstance.
        pageType = getArguments().getInt("type");
        popularAdapter = new RecommendPopularRvAdapter(new ArrayList<>());
        // Two columns. The span lookup below lets type 1 items take one column each, so two sit
        // side by side.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new MarginDecoration());
        // getFootView also creates every footer adapter that the show* callbacks fill, so it has
        // to run here, before the automatic refresh can deliver data.
        popularAdapter.addHeaderView(getHeadView());
        popularAdapter.addFooterView(getFootView());
        mRecyclerView.setAdapter(popularAdapter);
        mRecyclerView.addOnScrollListener(new FestivalImageScrollListener(this));
        // The measured width is 0 until the header has been laid out. post queues the resize to
        // run after that layout pass.
        View fiftyTones = popularAdapter.getHeaderLayout().findViewById(R.id.rl_fifty_tones);
        fiftyTones.post(() -> {
            int width = fiftyTones.getMeasuredWidth();
            ViewGroup.LayoutParams layoutParams = fiftyTones.getLayoutParams();
            // Height follows the width at 26:17, so a width of 340 gives 520.
            layoutParams.height = (int) (width * (26f / 17f));
            fiftyTones.setLayoutParams(layoutParams);

            View fiftySpace = popularAdapter.getHeaderLayout().findViewById(R.id.space_mid);
            ViewGroup.LayoutParams layoutParams2 = fiftySpace.getLayoutParams();
            // The spacer is 33/340 of the same width, so 340 gives 33.
            layoutParams2.height = (int) (width * (33f / 340f));
            fiftySpace.setLayoutParams(layoutParams2);
        });
        // Span size per item type in the two-column grid. Type 1 fills one column, and types 0, 2,
        // 3 and 4 fill the whole row.
        popularAdapter.setSpanSizeLookup((layoutManager, position) -> {
            switch (popularAdapter.getData().get(position).getItemType()) {
                case 1:
                    return 1;
                case 0:
                case 2:
                case 3:
                case 4:
                    return 2;
                default:
                    return 0;
            }
        });

        // One child-click handler for all feed item layouts, dispatched on the clicked child's id.
        // Each case casts the item to the type whose layout holds that child.
        popularAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, childView, position) -> {
            int id = childView.getId();
            List data = adapter.getData();
            switch (id) {
                // The all-dub entry logs its title to analytics and opens the user works list.
                case R.id.ll_all_dub:
                    PopularVideoBean.TypeTitle typeTitle = (PopularVideoBean.TypeTitle) data.get(position);
                    MobclickAgent.onEvent(getContext(), "home_alldub_module", typeTitle.getTitle());
                    typeTitle.getColumnType();
                    typeTitle.getTitle();
                    openActivity(DubUserWorkActivity.class);
                    break;
                // Posts the tapped work's index and the presenter's full work list as a sticky
                // event. Because it is sticky, DubFailarmyWorkListActivity can still receive it
                // when it subscribes after starting, even though the event is posted before the
                // activity exists.
                case R.id.ll_content:
                    MobclickAgent.onEvent(getContext(), "home_click_module");
                    PopularVideoBean.DataBean.VideoUserWorksBean sbean = (PopularVideoBean.DataBean.VideoUserWorksBean) data.get(position);
                    sbean.getCustomParentDataIndex();
                    List<PopularVideoBean.DataBean.VideoUserWorksBean> videoUserWorks = presenter.getPopularData().getVideoUserWorks();
                    EventBus.getDefault().postSticky(new DubWorkListDataEvent(sbean.getCustomCurrentIndex(), videoUserWorks));
                    openActivity(DubFailarmyWorkListActivity.class);
                    break;
                // Block refresh. It is ignored while either refresh runs; otherwise it spins the
                // icon and asks the presenter for the next videos of the tapped block.
                case R.id.ll_refresh:
                    if (refreshing || pullRefreshing)
                        return;
                    refreshing = true;
                    refreshIcon = childView.findViewById(R.id.iv_recommend_fifty_refresh);
                    RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(500);
                    // -1 is Animation.INFINITE, so the icon keeps spinning until a next-videos
                    // callback clears it.
                    rotateAnimation.setRepeatCount(-1);
                    refreshIcon.startAnimation(rotateAnimation);
                    typeRefresh = (PopularVideoBean.TypeRefresh) data.get(position);
                    // Saved so the callbacks know a spinning icon exists to stop.
                    refreshId = typeRefresh.getRefreshId();
                    MobclickAgent.onEvent(getContext(), "home_newcontent", refreshId + "");
                    // The answer comes back through showNextVideos or showNextVideoError, and both
                    // clear the refreshing flag.
                    presenter.loadNextVideos(refreshId);
                    break;
            }
        });
        // Custom pull header whose background colour depends on MajiaUtils.isMajiabao(). It is
        // registered both as the header view and as a UI handler, so it receives pull progress.
        MyCustomHeader header = new MyCustomHeader(getContext());
        header.findViewById(R.id.ll_head).setBackgroundColor(Color.parseColor(MajiaUtils.isMajiabao() ? "#1A1931" : "#301925"));
        ((TextView) header.findViewById(R.id.tv_load)).setTextColor(Color.parseColor("#ffffff"));
        mPtrFrame.setHeaderView(header);
        mPtrFrame.addPtrUIHandler(header);
        mPtrFrame.setPtrHandler(new RefreshHandler(this));
        // Posted so the automatic refresh starts after the frame is attached. The null check
        // covers the view being gone by the time the post runs.
        mPtrFrame.post(() -> {
            if (mPtrFrame != null) {
                mPtrFrame.autoRefresh();
            }
        });
        // 场景图读取缓存
        loadSceneBanner(true);

        // The floating festival image shows only when prizeOpen is 1. With an empty prizeImage, a
        // built-in fallback image is loaded.
        if (Constants.FestivalAD.prizeOpen == 1) {
            homeHappy.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(homeHappy, TextUtils.isEmpty(Constants.FestivalAD.prizeImage) ? "https://res.learnapp.example/image/activity/20200929/2934ade0fe9447bb92dba00e48e8ac67.gif" : Constants.FestivalAD.prizeImage);
        } else {
            homeHappy.setVisibility(View.GONE);
        }
        // Posts the operation event before the login check, so the tap is recorded whatever
        // checkLogin returns.
        homeHappy.setOnClickListener(v -> {
            EventBus.getDefault().post(new SaveUserOperationEvent("float", Constants.FestivalAD.adId));
            if (BaseApplication.checkLogin(getContext())) {
                String targetUrl;
                // Picks the target: a jump URL containing "open/information" routes to the welfare
                // page through ARouter and stops there. Any other jump URL gets the user id
                // appended, and an empty one falls back to a fixed activity page with the user id
                // as uid.
                if (!TextUtils.isEmpty(Constants.FestivalAD.jumpUrl)) {
                    if (Constants.FestivalAD.jumpUrl.contains("open/information")) {
                        ARouter.getInstance().build("/Welfare/Receive").navigation();
                        return;
                    } else {
                        targetUrl = Constants.FestivalAD.jumpUrl + Constants.User.userId;
                    }
                } else {
                    targetUrl = StringHelper.newBuilder("https://www.learnapp.example/appPage/activity-national-day/index.html?type=demoapp&uid=")
                            .append(Constants.User.userId).toString();
                }
                // The final URL is logged, then passed with the festival cover, report tag and ad
                // id to SimpleUtils.onAvClick.
                MobclickAgent.onEvent(getContext(), "home_happy_click", targetUrl);
                SimpleUtils.onAvClick(getContext(), "活动详情", targetUrl, "双节专属福利",
                        "开101份盲盒大礼 免费抽iPhone11", true, Constants.FestivalAD.coverUrl, "", Constants.FestivalAD.reportTag, Constants.FestivalAD.adId);
            }
        });
    }

    /**
     * Whether the festival image is slid out of view; FestivalImageScrollListener flips it on
     * scroll. It starts true.
     */
    public boolean happyHidden = true;

    // 获取头部View
    private View getHeadView() {
        // Inflated without a parent. The adapter attaches it as the header, so its measured sizes
        // only exist after layout.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.item_recommend_popular_head, null, false);
        Log.i(TAG, "getHeadView: 1");

        // Scene tile. Logged-out users go to login, and a user whose sex is still 0 is sent to
        // choose it first. Everyone else opens the dialogue index.
        headView.findViewById(R.id.rl_right).setOnClickListener(v -> {
            MobclickAgent.onEvent(getContext(), "home_scene_on");
            if (!BaseApplication.isLogin()) {
                openActivity(OneLoginActivity.class);
            } else {
                if (Constants.User.sex == 0) {
                    openActivity(SexChooseActivity.class);
                    showToast("您还未选择性别，请先选择性别");
                } else {
                    openActivity(DialogueIndexActivity.class);
                }
            }
        });
        // Acts only when hosted in MainActivity, where it switches to tab 3 instead of opening a
        // screen.
        headView.findViewById(R.id.rl_fifty_tones).setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                MobclickAgent.onEvent(getContext(), "home_fifty_sound");
                ((MainActivity) activity).switchTab(3);
            }
        });
        headView.findViewById(R.id.rl_bottom).setOnClickListener(v -> openActivity(DubActivity.class));
        // Sizes the header tiles after layout from their measured widths. With a left width of
        // 170, the left background is 260 high with a top margin of 26, and the white label sits
        // 80 down. With a right width of 160, the right background is 145 high, the right tile 171
        // and the bottom tile 70.
        headView.post(() -> {
            View leftBg = popularAdapter.getHeaderLayout().findViewById(R.id.iv_bg_left);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftBg.getLayoutParams();
            layoutParams.height = (int) (leftBg.getMeasuredWidth() * (26f / 17f));
            layoutParams.topMargin = layoutParams.height / 10;
            leftBg.setLayoutParams(layoutParams);

            View whiteTv = popularAdapter.getHeaderLayout().findViewById(R.id.tv_fifty);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) whiteTv.getLayoutParams();
            layoutParams1.topMargin = (int) (layoutParams.height / 3.25f);
            whiteTv.setLayoutParams(layoutParams1);

            View view1 = popularAdapter.getHeaderLayout().findViewById(R.id.iv_bg_right);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) view1.getLayoutParams();
            layoutParams2.height = (int) (view1.getMeasuredWidth() * 29f / 32f);
            // Reuses the left background's height, so both backgrounds share the same top offset.
            layoutParams2.topMargin = layoutParams.height / 10;
            view1.setLayoutParams(layoutParams2);

            View rlSceneTv = popularAdapter.getHeaderLayout().findViewById(R.id.ll_scene_text);
            rlSceneTv.setPadding(0, layoutParams.height / 10, 0, 0);

            View rightView = popularAdapter.getHeaderLayout().findViewById(R.id.rl_right);
            LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) rightView.getLayoutParams();
            layoutParams3.height = (int) (view1.getMeasuredWidth() * 1.06875f);
            rightView.setLayoutParams(layoutParams3);

            View bottomView = popularAdapter.getHeaderLayout().findViewById(R.id.rl_bottom);
            LinearLayout.LayoutParams layoutParams1Bottom = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
            layoutParams1Bottom.height = (int) ((view1.getMeasuredWidth() * 7f / 16f));
            bottomView.setLayoutParams(layoutParams1Bottom);
        });

        return headView;
    }

    /**
     * Builds the footer sections and every adapter the show* callbacks and footer listeners use.
     * Each section container is also a click target routed to onClick.
     */
    private View getFootView() {
        View footView = LayoutInflater.from(getContext()).inflate(R.layout.item_recommend_popular_footer, null, false);
        songLayout = footView.findViewById(R.id.rl_home_song);
        songLayout.setOnClickListener(this);
        songRecycler = footView.findViewById(R.id.rv_sing_songs);
        songAdapter = new HomeSongAdapter(new SongClickListener(this));
        CustomLinearLayoutManager songLayoutManager = new CustomLinearLayoutManager(mActivity);
        songLayoutManager.setScrollEnabled(false);
        songRecycler.setLayoutManager(songLayoutManager);
        songRecycler.setAdapter(songAdapter);

        footView.findViewById(R.id.bt_see_all_song).setOnClickListener(this);
        bookLayout = footView.findViewById(R.id.rl_home_book);
        bookLayout.setOnClickListener(this);
        bookTitle = footView.findViewById(R.id.tv_top_ik_title_2);
        exerciseNum = footView.findViewById(R.id.tv_exercise_Num);
        bookTitleTip = footView.findViewById(R.id.tv_top_ik_title_tip_2);
        topIkRecycler = footView.findViewById(R.id.rv_top_ik);
        CustomLinearLayoutManager bookLayoutManager = new CustomLinearLayoutManager(mActivity);
        bookLayoutManager.setScrollEnabled(false);
        topIkRecycler.setLayoutManager(bookLayoutManager);
        // The book adapter's item taps go to BookClickListener, which needs bookBean from
        // showBooks.
        bookAdapter = new HomeBookSubAdapter(new BookClickListener(this));
        topIkRecycler.setAdapter(bookAdapter);
        // Finishing a drag on this widget opens the first course; see FirstCourseDragListener.
        DragToActionLayout bookRefreshWidget = footView.findViewById(R.id.refresh_widget);
        bookRefreshWidget.setStyle(Color.parseColor("#f4f4f4"));
        bookRefreshWidget.setOnDragListener(new FirstCourseDragListener(this));
        courseLayout = footView.findViewById(R.id.rl_home_course);
        courseLayout.setOnClickListener(this);
        courseRecycler = footView.findViewById(R.id.rv_interest_teaching);
        courseAdapter = new HomeCourseAdapter(new CourseClickListener(this));
        LinearLayoutManager courseLayoutManager = new CustomLinearLayoutManager(mActivity);
        courseLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        courseRecycler.setLayoutManager(courseLayoutManager);
        courseRecycler.setAdapter(courseAdapter);
        // Trailing "more" item appended after the course cards, with a 30dp top margin, its own
        // background and grey text.
        View leftMore = LayoutInflater.from(getContext()).inflate(R.layout.item_left_more, null, false);
        LinearLayout head = leftMore.findViewById(R.id.head_container);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.topMargin = DensityUtil.dip2px(mContext, 30f);
        head.setLayoutParams(layoutParams);
        head.setBackgroundResource(R.drawable.bg_left_more_1);
        ((TextView) leftMore.findViewById(R.id.text_view)).setTextColor(Color.parseColor("#aeaeae"));
        courseAdapter.addFooterView(leftMore);
        // Finishing a drag on this widget opens DubActivity for logged-in users; see DubDragListener.
        DragToActionLayout courseRefreshWidget = footView.findViewById(R.id.refresh_widget_hot_material);
        courseRefreshWidget.setStyle(Color.parseColor("#f4f4f4"));
        courseRefreshWidget.setOnDragListener(new DubDragListener(this));
        hotMaterialLayout = footView.findViewById(R.id.rl_hot_material);
        hotMaterialLayout.setOnClickListener(this);
        hotMaterialRecycler = footView.findViewById(R.id.rv_hot_material);
        hotMaterialAdapter = new HomeHotMaterialAdapter(new HotMaterialClickListener(this));
        LinearLayoutManager hotMaterialLayoutManager = new CustomLinearLayoutManager(mActivity);
        hotMaterialLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        hotMaterialRecycler.setLayoutManager(hotMaterialLayoutManager);
        hotMaterialRecycler.setAdapter(hotMaterialAdapter);
        // The same trailing item for the hot material row.
        View hotMaterialLeftMore = LayoutInflater.from(getContext()).inflate(R.layout.item_left_more, null, false);
        LinearLayout hotMaterialhead = hotMaterialLeftMore.findViewById(R.id.head_container);
        LinearLayout.LayoutParams hotMateriallayoutParams = new LinearLayout.LayoutParams(-2, -2);
        hotMateriallayoutParams.topMargin = DensityUtil.dip2px(mContext, 30f);
        hotMaterialhead.setLayoutParams(hotMateriallayoutParams);
        hotMaterialhead.setBackgroundResource(R.drawable.bg_left_more_1);
        ((TextView) hotMaterialLeftMore.findViewById(R.id.text_view)).setTextColor(Color.parseColor("#aeaeae"));
        hotMaterialAdapter.addFooterView(hotMaterialLeftMore);
        return footView;
    }

    /**
     * With cache true, reads the last saved scene banner JSON from the cache directory and applies
     * it only if it parses to a non-null bean. With cache false, asks the presenter instead;
     * showSceneBanner writes that same file, so the next cached read sees the latest data.
     */
    public final void loadSceneBanner(boolean cache) {
        if (cache) {
            File file = new File(getActivity().getCacheDir().getPath() + "/banner/scene_banner_info");
            String cacheStr = FileUtils.readFile(file);
            SceneBannerConfigBean cache_bean = GsonUtil.fromJson(cacheStr, SceneBannerConfigBean.class);
            if (cache_bean != null) {
                setSceneBannerImages(cache_bean);
            }
        } else {
            presenter.loadSceneBanner();
        }
    }

    /**
     * Reloads the video page for the clicked banner's id and type, but only for logged-in users.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickBanner(ClickBannerEvent event) {
        if (BaseApplication.isLogin()) {
            presenter.loadVideoPage(event.getBannerId(), event.getBannerType());
        }
    }

    /**
     * On logout, resets the header's fifty-tones card to its starting values when a header exists.
     * It then starts a pull refresh so every section reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitLogin(ExitLoginEvent event) {
        if (null != popularAdapter && popularAdapter.getHeaderLayoutCount() > 0) {
            LinearLayout headView = popularAdapter.getHeaderLayout();
            // 进度初始化
            ((TextView) headView.findViewById(R.id.tv_fifty_total_num)).setText(String.valueOf(0));
            ((TextView) headView.findViewById(R.id.tv_fifty_title)).setText("あ行");
            ((TextView) headView.findViewById(R.id.tv_fifty_type)).setText("清音");
            ((CircularProgressView) headView.findViewById(R.id.pb_fifty_tones_proogress)).setProgress(0);
            ((TextView) headView.findViewById(R.id.tv_fifty_persent)).setText("0%");
        }
        if (null != mPtrFrame) {
            mPtrFrame.autoRefresh();
        }
    }

    /**
     * Updates the fifty-tones card as a count out of 104. The percentage is truncated, so 26
     * learned gives 25% and 1 learned gives 0%.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fiftyTonesProgressEvent(FiftyTonesProgressEvent event) {
        if (null == popularAdapter || popularAdapter.getHeaderLayoutCount() <= 0) {
            return;
        }
        LinearLayout headView = popularAdapter.getHeaderLayout();
        // 进度设置
        ((TextView) headView.findViewById(R.id.tv_fifty_total_num)).setText(event.getLearnedCount() + "/104");
        ((TextView) headView.findViewById(R.id.tv_fifty_title)).setText(event.getTitle());
        ((TextView) headView.findViewById(R.id.tv_fifty_type)).setText(event.getType() + " - ");
        int process = (int) (event.getLearnedCount() / 104f * 100);
        ((CircularProgressView) headView.findViewById(R.id.pb_fifty_tones_proogress)).setProgress(process);
        ((TextView) headView.findViewById(R.id.tv_fifty_persent)).setText(process + "%");
    }

    /**
     * Loads each scene image into the header slot its type names: "1" left, "2" right and "3"
     * bottom. Other types are ignored, and nothing loads while MajiaUtils.isMajiabao() is true. It
     * returns early when there is no header layout.
     */
    public final void setSceneBannerImages(SceneBannerConfigBean bean) {
        if (bean == null || bean.getData() == null)
            return;
        for (SceneBannerConfigBean.DataBean sceneBean : bean.getData()) {
            String imgUrl = sceneBean.getImgUrl();
            LinearLayout headView = popularAdapter.getHeaderLayout();
            if (headView == null)
                return;
            ImageView imageView;
            switch (sceneBean.getType()) {
                case "1":
                    if ((imageView = headView.findViewById(R.id.iv_role_left)) != null) {
                        if (!MajiaUtils.isMajiabao()) {
                            ImageLoader.getInstance().loadImage(imageView, imgUrl);
                        }
                    }
                    break;
                case "2":
                    if ((imageView = headView.findViewById(R.id.iv_role_right)) != null) {
                        if (!MajiaUtils.isMajiabao()) {
                            ImageLoader.getInstance().loadImage(imageView, imgUrl);
                        }
                    }
                    break;
                case "3":
                    if ((imageView = headView.findViewById(R.id.iv_role_bottom)) != null) {
                        if (!MajiaUtils.isMajiabao()) {
                            ImageLoader.getInstance().loadImage(imageView, imgUrl);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Rebuilds the whole feed from a fresh video response, closes the pull header and ends the
     * pull state.
     */
    @Override
    public void showVideos(PopularVideoBean bean) {
        mPtrFrame.refreshComplete();
        popularItems = presenter.buildVideoItems(bean);
        popularAdapter.setNewData(popularItems);
        pullRefreshing = false;
    }

    /**
     * Merges a block refresh into the feed. The presenter combines the current adapter data with
     * the new videos for typeRefresh, the adapter data is replaced and the spinner stops.
     */
    @Override
    public void showNextVideos(PopularVideoNextBean bean) {
        popularItems = presenter.appendVideoItems(popularAdapter.getData(), bean, typeRefresh);
        popularAdapter.setNewData(popularItems);
        if (refreshId != -1) {
            refreshIcon.clearAnimation();
        }
        refreshing = false;
    }

    /**
     * Failure ends the block refresh the same way, so the refresh button responds again.
     */
    @Override
    public void showNextVideoError(String error) {
        showToast(error);
        if (refreshId != -1) {
            refreshIcon.clearAnimation();
        }
        refreshing = false;
    }

    @Override
    public void showBanner(MidBannerData data) {

    }

    /**
     * Skips null data or data that serialises to empty JSON. It writes the JSON to the cache only
     * while the activity is alive, then applies the images either way.
     */
    @Override
    public void showSceneBanner(SceneBannerConfigBean bean) {
        if (bean == null) return;
        String json = GsonUtil.toJson(bean);
        if (TextUtils.isEmpty(json)) return;
        if (getActivity() != null && !getActivity().isFinishing()) {
            FileUtils.write(getActivity().getCacheDir().getPath() + "/banner/scene_banner_info", json);
        }
        setSceneBannerImages(bean);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recommend_popular;
    }

    /**
     * Section taps: songs and books require login, while the course section opens the first loaded
     * course with type 1 and has no login check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_see_all_song:
            case R.id.rl_home_song:
                MobclickAgent.onEvent(getContext(), "home_music");
                if (BaseApplication.checkLogin(getContext())) {
                    openActivity(SingSongActivity.class);
                }
                break;
            case R.id.rl_home_book:
                MobclickAgent.onEvent(getContext(), "home_learn");
                if (BaseApplication.checkLogin(getContext())) {
                    openActivity(NewBookActivity.class);
                }
                break;
            case R.id.rl_home_course:
                MobclickAgent.onEvent(getContext(), "home_Class");
                if (courseAdapter.getDataList().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", ((HomeCourseBean) courseAdapter.getItem(0)).getId());
                    bundle.putInt("type", 1);
                    openActivity(PublicClassActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * Spacing for two-column video cards, applied by setting each card's own padding while outRect
     * is left untouched. A card gets 16dp on its outer side, 7dp toward the middle and 10dp top
     * and bottom.
     */
    public class MarginDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (null != popularItems && !popularItems.isEmpty()) {
                int index = parent.getChildAdapterPosition(view);
                // Adapter positions count the header and empty view, so they are shifted back to
                // popularItems indexes; with one header, adapter position 3 is item 2. Footer
                // positions fall outside the range check.
                index = index - popularAdapter.getHeaderLayoutCount() - popularAdapter.getEmptyViewCount();
                if (index >= 0 && index < popularItems.size()) {
                    MultiItemEntity multiItemEntity = popularItems.get(index);
                    if (multiItemEntity instanceof PopularVideoBean.DataBean.VideoUserWorksBean) {
                        switch (multiItemEntity.getItemType()) {
                            case 1:
                                int locationType = ((PopularVideoBean.DataBean.VideoUserWorksBean) multiItemEntity).getCustomLocationType();
                                int normalMargin = DensityUtil.dip2px(getContext(), 16);
                                int middleMargin = DensityUtil.dip2px(getContext(), 7);
                                int bottomMargin = DensityUtil.dip2px(getContext(), 10);
                                // 1 为左列，2 为右列
                                switch (locationType) {
                                    case 1:
                                        view.setPadding(normalMargin, bottomMargin, middleMargin, bottomMargin);
                                        break;
                                    case 2:
                                        view.setPadding(middleMargin, bottomMargin, normalMargin, bottomMargin);
                                        break;
                                }
                                break;
                            default:
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds an explicit fragment reference and decides when a pull may start and what it loads.
     */
    static class RefreshHandler implements PtrHandler {
        public final RecommendPopularFragment fragment;

        public RefreshHandler(RecommendPopularFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // A pull starts only when the adapter isn't auto-scrolling, no block refresh is
            // running and the list can be pulled down from its top.
            return (fragment.popularAdapter == null || !fragment.popularAdapter.isAutoScrolling()) && !fragment.refreshing && PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.mRecyclerView, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            MobclickAgent.onEvent(this.fragment.getContext(), "home_down_refresh");
            this.fragment.pullRefreshing = true;
            this.fragment.presenter.loadVideos(this.fragment.pageType);
            this.fragment.presenter.loadBooks();
            this.fragment.presenter.loadCourses();
            this.fragment.presenter.loadSongs();
            this.fragment.presenter.loadDubs();
            this.fragment.loadSceneBanner(false);
            this.fragment.presenter.loadSceneBannerConfig(3);
        }
    }

    /**
     * Slides the festival image in once the scroll offset passes 800 and back out below 150. The
     * gap keeps it from flickering around one threshold, and happyHidden keeps each animation from
     * repeating.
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
                if (fragment.happyHidden) {
                    if (recyclerView.computeVerticalScrollOffset() > 800) {
                        fragment.homeHappy.startAnimation(AnimationUtil.moveToViewRightIn());
                        fragment.happyHidden = false;
                    }
                } else {
                    if (recyclerView.computeVerticalScrollOffset() < 150) {
                        fragment.homeHappy.startAnimation(AnimationUtil.moveToViewRightOut());
                        fragment.happyHidden = true;
                    }
                }
            }
        }
    }

    /**
     * Opens the singing screen with the tapped song's section id and name after a login check.
     */
    static class SongClickListener implements ItemClickListener {
        public final RecommendPopularFragment fragment;

        public SongClickListener(RecommendPopularFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(View v, int position) {
            MobclickAgent.onEvent(fragment.getContext(), "home_music");
            if (BaseApplication.checkLogin(fragment.getContext())) {
                HomeSongBean homeSongBean = (HomeSongBean) fragment.songAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt(Constants.SECTION_ID, homeSongBean.getSectionId());
                bundle.putString(Constants.SECTION_NAME, homeSongBean.getName());
                fragment.openActivity(SingSongActivity.class, bundle);
            }
        }
    }

    /**
     * Opens book detail with bookBean's book id plus the tapped section's id and name. It does
     * nothing before showBooks has stored a bookBean.
     */
    static class BookClickListener implements ItemClickListener {
        public final RecommendPopularFragment fragment;

        public BookClickListener(RecommendPopularFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(View v, int position) {
            MobclickAgent.onEvent(fragment.getContext(), "home_learn");
            if (BaseApplication.checkLogin(fragment.getContext())) {
                if (fragment.bookBean == null) {
                    return;
                }
                HomeBookSubBean homeBookSubBean = (HomeBookSubBean) fragment.bookAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt(NewBookDetailActivity.BOOK_ID, fragment.bookBean.getBookId());
                bundle.putInt(Constants.SECTION_ID, homeBookSubBean.getSectionId());
                bundle.putString(NewBookDetailActivity.BOOK_NAME, homeBookSubBean.getName());
                fragment.openActivity(NewBookDetailActivity.class, bundle);
            }
        }
    }

    /**
     * A finished drag on the book section's widget opens the first loaded course, if any, after a
     * login check. Drag progress callbacks are ignored.
     */
    static class FirstCourseDragListener implements DragToActionLayout.OnDragListener {
        public final RecommendPopularFragment fragment;

        public FirstCourseDragListener(RecommendPopularFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onDrag(float per, float distanceY, float newDistance) {

        }

        @Override
        public void onFinish() {
            MobclickAgent.onEvent(fragment.getContext(), "home_Class");
            if (BaseApplication.checkLogin(fragment.getContext())) {
                if (fragment.courseAdapter.getDataList().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", ((HomeCourseBean) fragment.courseAdapter.getItem(0)).getId());
                    bundle.putInt("type", 1);
                    fragment.openActivity(PublicClassActivity.class, bundle);
                }
            }
        }
    }

    /**
     * Logs the tapped course id before the login check, then opens that public class with type 1.
     */
    static class CourseClickListener implements ItemClickListener {
        public final RecommendPopularFragment fragment;

        public CourseClickListener(RecommendPopularFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(View v, int position) {
            MobclickAgent.onEvent(fragment.getContext(), "home_Class",String.valueOf((((HomeCourseBean) fragment.courseAdapter.getItem(position)).getId())));
            if (BaseApplication.checkLogin(fragment.getContext())) {
                HomeCourseBean homeCourseBean = (HomeCourseBean) fragment.courseAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("id", homeCourseBean.getId());
                bundle.putInt("type", 1);
                fragment.openActivity(PublicClassActivity.class, bundle);
            }
        }
    }

    /**
     * Progress callbacks are ignored; only the finished drag acts.
     */
    static class DubDragListener implements DragToActionLayout.OnDragListener {
        public final RecommendPopularFragment fragment;

        public DubDragListener(RecommendPopularFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onDrag(float per, float distanceY, float newDistance) {

        }

        @Override
        public void onFinish() {
            if (BaseApplication.checkLogin(fragment.getContext())) {
                RecommendPopularFragment.navigateTo(fragment, DubActivity.class);
            }
        }
    }

    /**
     * Opens the dub detail for the tapped item's id. Unlike the other listeners, it makes no login
     * check.
     */
    static class HotMaterialClickListener implements ItemClickListener {
        public final RecommendPopularFragment fragment;

        public HotMaterialClickListener(RecommendPopularFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(View v, int position) {
            DubFailarmysBean.DataBean bean = (DubFailarmysBean.DataBean) fragment.hotMaterialAdapter.getDataList().get(position);
            DubFailarmyDetailActivity.start(fragment.getActivity(), bean.getId());
        }
    }
}
