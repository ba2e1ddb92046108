/*
 * Shows a public-class screen with a video player at the top, tag chips and share, buy and consult
 * actions, and below them a list of class videos with an online-status banner as its header. On
 * start it asks the presenter for the whole video list and, when the intent carries an id, for
 * that video's detail. The presenter answers through showVideoList, showVideoDetail,
 * onOrderSuccess or showError. Tapping a list item loads that video's detail again, and each
 * showVideoDetail call rebuilds the tags, the player source and the layout heights. Player pause,
 * resume and release follow the activity lifecycle through the static GSYVideoManager.
 */
package com.client.ytkorean.module_experience.ui.experience.pubclass;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.MateDataUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.client.ytkorean.library_base.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.module_experience.event.ChangeOnlineEvent;
import com.client.ytkorean.module_experience.module.PublicVideoDetailBean;
import com.client.ytkorean.module_experience.module.VideoListInfoBean;
import com.client.ytkorean.module_experience.module.VideoTagBean;
import com.client.ytkorean.module_experience.ui.experience.adapter.TagVideoAdapter;
import com.client.ytkorean.module_experience.ui.experience.adapter.VideoListAdapter;
import com.client.ytkorean.module_experience.ui.web.MvpWebViewActivity;
import com.client.ytkorean.module_experience.utils.ViewUtils;
import com.client.ytkorean.module_experience.widgets.OnlineBannerView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.velridex.client.module_experience.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

import unnamed.FinishActivityClickListener;
import unnamed.NormalVideoFullscreenClickListener;

/**
 * Shared state: videoDetail feeds the share and buy handlers, videoId holds the requested id until
 * the list load uses it, and targetPosition with scrollPending carries a deferred scroll into the
 * list's scroll listener.
 */
public class PublicClassActivity extends BaseActivity<PublicClassPresenter> implements PublicClassConstract.View {

    public RecyclerView rvPublic;
    public ImageView ivCancel;
    public ImageView ivShare;
    public TextView tvTitle;
    public RelativeLayout rlTitle;
    public StickyNestedScrollLayout mStickyNestedScrollLayout;
    public TextView mCustomSlidingTabLayout;
    public FrameLayout llTitle; //悬停title
    public TextView tvInfoAsk;
    public TextView tvInfoShare;
    public TextView tvInfoBuy;
    public NormalGSYVideoPlayer videoPlayer;
    public RecyclerView rvVideoTag;
    public TextView tvAdTitle;
    public TextView tvBuyTag;
    public TextView tvVideoTitle;
    public ImageView gifVideoPlay;
    public ImageView ivAd;
    public TextView tvInfoLine;
    /**
     * Spacer whose height showVideoDetail sets from the title bar height plus 65dp or 25dp.
     */
    public View mTopView;
    /**
     * Last sticky state seen, so repeated callbacks with the same value are ignored.
     */
    public Boolean isSticky = false;
    public VideoListAdapter videoListAdapter;
    /**
     * -1 means no video was requested; showVideoList resets it to -1 once the requested item has
     * been scrolled to.
     */
    public int videoId;
    /**
     * Null until the first detail response arrives; the share and buy handlers check it before
     * use.
     */
    public PublicVideoDetailBean videoDetail;
    /**
     * Created once and reused, so refreshing it updates the list header in place.
     */
    public OnlineBannerView onlineBannerView;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeOnlineStatus(ChangeOnlineEvent changeOnlineEvent){
        getOnlineBanner();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_class_new;
    }

    @Override
    public void initListeners() {
        // The default -1 marks a launch without a specific video.
        videoId = getIntent().getIntExtra("id", -1);
        if (videoId != -1) {
            presenter.loadVideoDetailById(videoId);
        }
        // The list request is made in every case and is independent of the detail request, so the
        // two responses can arrive in either order.
        presenter.loadVideoDetail();
    }

    @Override
    public void initData() {
        // The flag is kept in non-clearing preferences and defaults to true, so the event is
        // posted only while the flag has not yet been set to false.
        boolean isFrist = (boolean) SharedPreferenceUtil.getInstance().getNotClear("IS_FIRST_OPEN_CLASS", true);
        if (isFrist) {
            EventBus.getDefault().post(new SaveUserOperationEvent("openClass"));
            SharedPreferenceUtil.getInstance().putNotClear("IS_FIRST_OPEN_CLASS", false);
        }
        StatusBarUtil.setImmersionMode(getActivity());
        int type = getIntent().getIntExtra("type", 0);
        rvPublic.setLayoutManager(new LinearLayoutManager(getActivity()));
        ivCancel.setOnClickListener(view -> finish());
        ivShare.setOnClickListener(view -> {
            trackEvent("Classroom_Home_Public_share");
            // Taps before a detail with a non-empty share URL has loaded do nothing.
            if (videoDetail != null && videoDetail.getData() != null && !TextUtils.isEmpty(videoDetail.getData().getShareUrl())) {
                ShowPopWinowUtil.showShareLink(getActivity(), videoDetail.getData().getShareUrl(), "我正在参加示例学堂的免费公开课，满满全是干货！", "三分钟开口说日语，快来参加去为日语小讲堂吧~", R.mipmap.ic_launcher_share);
            }
        });
        //分享
        tvInfoShare.setOnClickListener(view -> {
            trackEvent("Classroom_Home_Public_share");
            if (videoDetail != null && videoDetail.getData() != null && !TextUtils.isEmpty(videoDetail.getData().getShareUrl())) {
                ShowPopWinowUtil.showShareLink(getActivity(), videoDetail.getData().getShareUrl(), "我正在参加示例学堂的免费公开课，满满全是干货！", "三分钟开口说日语，快来参加去为日语小讲堂吧~", R.mipmap.ic_launcher_share);
            }
        });
        //购买
        tvInfoBuy.setOnClickListener(view -> {
            trackEvent("Classroom_Home_Public_pay");
            // Opens the buy URL in the in-app web activity once a detail has loaded.
            if (videoDetail != null && videoDetail.getData() != null) {
                MvpWebViewActivity.start(getActivity(), videoDetail.getData().getBuyUrl(), "", false, false, "", "");
            }
        });
        //咨询
        tvInfoAsk.setOnClickListener(view -> {
            trackEvent("Classroom_Home_Public_Advisory");
            handleBackFlow();
        });

        //标题返回顶部
        tvTitle.setOnClickListener(view -> mStickyNestedScrollLayout.scrollToTop());
        ImageLoader.getInstance().loadImage(gifVideoPlay,
                "http://cdn.example/image/activity/20200518/b70e0685c9b649dd8617d23610514ccf.gif");

        NormalGSYVideoPlayer videoPlayer1 = videoPlayer;
        BaseActivity baseActivity = getActivity();
        // The player and cache factories are process-wide static settings, so they affect every
        // GSY player, and they are set here before showVideoDetail calls setUp.
        Debuger.disable();
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        IjkPlayerManager.setLogLevel(8);
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
        VideoOptionModel videoOptionModel =
                new VideoOptionModel(4, "enable-accurate-seek", 1);
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);
        GSYVideoManager.instance().setOptionModelList(list);
        videoPlayer1.setShowPauseCover(true);
        videoPlayer1.setEnlargeImageRes(com.client.ytkorean.library_base.R.drawable.max_190805);
        videoPlayer1.setShrinkImageRes(com.client.ytkorean.library_base.R.drawable.min_190805);
        // Player controls hide 2000 ms after the last interaction.
        videoPlayer1.setDismissControlTime(2000);
        videoPlayer1.findViewById(com.client.ytkorean.library_base.R.id.back).setOnClickListener(new FinishActivityClickListener(baseActivity));
        videoPlayer1.getFullscreenButton().setOnClickListener(new NormalVideoFullscreenClickListener(videoPlayer1, baseActivity));
        videoPlayer1.setIsTouchWiget(false);
        videoPlayer1.setRotateViewAuto(true);
        videoPlayer1.setLockLand(true);
        videoPlayer1.setAutoFullWithSize(true);
        videoPlayer1.setShowFullAnimation(false);
        videoPlayer1.setNeedLockFull(true);
        // Finishes the out-of-view case of scrollToItem: scrollToPosition only brings the target
        // on screen, so the next scroll callback moves it up until its top lines up with the top
        // of the list.
        rvPublic.addOnScrollListener(new RecyclerView.OnScrollListener() {
                          @Override
                          public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                              if (scrollPending) {
                                  // Cleared before the checks so an early return does not retry on
                                  // later scrolls.
                                  scrollPending = false;
                                  RecyclerView.LayoutManager layoutManager = rvPublic.getLayoutManager();
                                  if (layoutManager instanceof LinearLayoutManager) {
                                      LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                                      // Turns the adapter position into a child index: for a
                                      // target of 8 with first visible item 5, n is 3.
                                      int n = targetPosition - linearLayoutManager.findFirstVisibleItemPosition();
                                      // The target is not among the laid-out children, so the
                                      // alignment is dropped.
                                      if (n < 0 || n >= recyclerView.getChildCount()) {
                                          return;
                                      }
                                      int top = recyclerView.getChildAt(n).getTop();
                                      recyclerView.scrollBy(0, top);
                                  }
                              }
                          }

                          @Override
                          public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                          }
                      }
        );
    }

    @Override
    public void showError(String errorMsg) {
        showToast(errorMsg);
    }

    public int targetPosition;
    public boolean scrollPending;

    //滑动到list中的某一个位置
    public void scrollToItem(final int position) {
        if (rvPublic == null) {
            return;
        }
        targetPosition = position;
        RecyclerView.LayoutManager layoutManager = rvPublic.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
            int lastItem = linearLayoutManager.findLastVisibleItemPosition();

            // At or above the first visible item, scrollToPosition alone brings the target to the
            // top.
            if (position <= firstItem) {
                rvPublic.scrollToPosition(position);
            } else if (position <= lastItem) {
                int top = rvPublic.getChildAt(position - firstItem).getTop();
                rvPublic.scrollBy(0, top);
            } else {
                //先滚动到目标位置，滚动回调里再把它对齐到顶部
                rvPublic.scrollToPosition(targetPosition);
                scrollPending = true;
            }
        }
    }

    /**
     * Maps getOnlineStatus2 to a banner status: 0 gives 1, 1 gives 2 and any other value gives 0,
     * e.g. a status of 5 shows status 0.
     */
    public final View getOnlineBanner() {
        if (onlineBannerView == null) {
            onlineBannerView = new OnlineBannerView(getActivity());
        }
        if (getOnlineStatus2() == 0) {
            onlineBannerView.setStatus(1, onlineBannerClickListener);
        } else if (getOnlineStatus2() == 1) {
            onlineBannerView.setStatus(2, onlineBannerClickListener);
        } else {
            onlineBannerView.setStatus(0, onlineBannerClickListener);
        }
        return onlineBannerView;
    }

    public OnlineBannerView.OnClickListen onlineBannerClickListener = new OnlineBannerView.OnClickListen() {
        @Override
        public void onClick(View v) {
            // The whole-banner view opens the web page, and every other clickable view in the
            // banner makes a booking request.
            if (v.getId() == R.id.rl_all) {//直播去看看
                trackEventWithValue("Classroom_Home_tag_index", "直播状态");
                // An empty link stops here with a toast instead of opening a blank page.
                if (TextUtils.isEmpty(getJumpLink2())) {
                    showToast("未获得直播间地址");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("webUrl", getJumpLink2());
                bundle.putString("webTitle", getPopupTitle());  //直播间名称
                bundle.putBoolean("showTitle", true);
                bundle.putBoolean("showShareBtn", true);
                navigateWithBundle(MvpWebViewActivity.class, bundle);
            } else {
                trackEvent("Classroom_Home_reserve");
                //预约直播
                if (BaseApplication.checkLogin(getActivity())) {
                    presenter.requestOrder();
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // When the player is in full screen this leaves full screen and consumes the press without
        // finishing the activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the players held by the shared manager once the activity is gone.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

    @Override
    public PublicClassPresenter createPresenter() {
        return new PublicClassPresenter(this);
    }

    @Override
    public void showVideoDetail(PublicVideoDetailBean videoDetailBean) {
        // Kept for the share and buy handlers, replacing any earlier detail.
        videoDetail = videoDetailBean;
        if (tvVideoTitle != null) {
            tvVideoTitle.setText(videoDetailBean.getData().getTitle());
        }
        // Tags come as one comma-separated string: "a,b,c" gives three beans, and only the last is
        // marked as last.
        if (!TextUtils.isEmpty(videoDetailBean.getData().getTags())) {
            List items = Arrays.asList(videoDetailBean.getData().getTags().split(","));
            List<VideoTagBean> videoTags = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                VideoTagBean tagBean = new VideoTagBean((String) items.get(i));
                if (i == items.size() - 1) {
                    tagBean.setLast(true);
                }
                videoTags.add(tagBean);
            }
            // A tag string such as "," splits into no elements, so a single empty placeholder tag
            // is used instead.
            if (videoTags.size() == 0) {
                videoTags.add(new VideoTagBean(""));
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            // Orientation 0 is horizontal, so the tags lay out in one row.
            linearLayoutManager.setOrientation(0);
            rvVideoTag.setLayoutManager(linearLayoutManager);
            // A new adapter is built on every detail load and replaces the old one.
            TagVideoAdapter adapter = new TagVideoAdapter(videoTags);
            rvVideoTag.setAdapter(adapter);
        }
        //视频地址存在
        if (videoDetailBean.getData().getVideoUrl() != null) {
            // Only a null URL skips this block; the second argument turns on caching while
            // playing.
            videoPlayer.setUp(videoDetailBean.getData().getVideoUrl(), true, "");
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Without a cover URL the thumbnail falls back to the video URL plus a frame-grab
            // query.
            ImageLoader.getInstance().loadImage(imageView, TextUtils.isEmpty(videoDetailBean.getData().getCoverUrl()) ? videoDetailBean.getData().getVideoUrl() + "?vframe/jpg/offset/1" : videoDetailBean.getData().getCoverUrl());
            //增加封面
            videoPlayer.setThumbImageView(imageView);
            //设置自动播放
            videoPlayer.startPlayLogic();
            //埋点
            trackEventWithValue("VideoPlay", videoDetailBean.getData().getTitle());
            videoPlayer.showAd(videoDetailBean.getData().getAdImage(), videoDetailBean.getData().getAdContent(), videoDetailBean.getData().getBuyUrl());
            // Scrolls back up so the newly started player is in view.
            mStickyNestedScrollLayout.scrollToTop();
        }
        //购买连接存在
        if (!TextUtils.isEmpty(videoDetailBean.getData().getAdTitle()) && !TextUtils.isEmpty(videoDetailBean.getData().getBuyUrl())) {
            tvBuyTag.setVisibility(View.VISIBLE);
            tvAdTitle.setVisibility(View.VISIBLE);
            if (tvInfoBuy != null) {
                //华为的渠道情况特殊处理
                if (BaseApplication.isReviewVersion && MateDataUtils.getChannelCode(getActivity()).equals("huawei")) {
                    tvInfoBuy.setVisibility(View.INVISIBLE);
                } else {
                    tvInfoBuy.setVisibility(View.VISIBLE);
                }
            }
            if (tvAdTitle != null) {
                tvAdTitle.setText(videoDetailBean.getData().getAdTitle());
            }
            ViewGroup.LayoutParams params = mTopView.getLayoutParams();
            // e.g. at density 2 with a 96px title bar, the spacer becomes 130 + 96 = 226px.
            params.height = DensityUtil.dip2px(getActivity(), 65) + ViewUtils.getViewHeight(rlTitle);
            ViewGroup.LayoutParams paramsInfo = tvInfoLine.getLayoutParams();
            paramsInfo.height = DensityUtil.dip2px(getActivity(), 105);
        } else {
            tvBuyTag.setVisibility(View.GONE);
            tvAdTitle.setVisibility(View.GONE);
            tvInfoBuy.setVisibility(View.INVISIBLE);
            ViewGroup.LayoutParams params = mTopView.getLayoutParams();
            params.height = DensityUtil.dip2px(getActivity(), 25) + ViewUtils.getViewHeight(rlTitle);
            ViewGroup.LayoutParams paramsInfo = tvInfoLine.getLayoutParams();
            paramsInfo.height = DensityUtil.dip2px(getActivity(), 75);
        }
    }

    @Override
    public void onOrderSuccess(BaseDataT baseDataT) {
        // After marking the booking, posts ChangeOnlineEvent so every subscriber, this activity
        // included, refreshes its banner.
        setAppointment(true);
        ShowFlowDialogUtils.showOrderDialog(getActivity(), false, "", null);
        ChangeOnlineEvent changeOnlineEvent = new ChangeOnlineEvent();
        EventBus.getDefault().post(changeOnlineEvent);
    }

    @Override
    public void showVideoList(VideoListInfoBean videoListInfoBean) {
        // Flattens the grouped response into one list in group order.
        List<VideoListInfoBean.DataBean.VideoViewListBean> videoList = new ArrayList<>();
        for (int i = 0; i < videoListInfoBean.getData().size(); i++) {
            for (int j = 0; j < videoListInfoBean.getData().get(i).getVideoViewList().size(); j++) {
                videoListInfoBean.getData().get(i).getVideoViewList().get(0).setFirst(true);
            }
            videoList.addAll(videoListInfoBean.getData().get(i).getVideoViewList());
        }
        videoListAdapter = new VideoListAdapter(videoList);
        rvPublic.setAdapter(videoListAdapter);
        // The banner header takes adapter position 0, so data index k shows at position k + 1;
        // that is why the click handler and the delayed scroll add 1.
        videoListAdapter.addHeaderView(getOnlineBanner());
        mStickyNestedScrollLayout.setOnStickyChangeListener((isSticky) -> {
            // Skips the update when the sticky state has not changed.
            if (this.isSticky == isSticky) {
                return null;
            }
            this.isSticky = isSticky;
            // Sticky mode gives the title bar a solid color and turns the title into a back-to-top
            // label with an icon; leaving it clears both.
            llTitle.setBackgroundColor(Color.parseColor(isSticky ? "#fd5681" : "#00000000"));
            if (isSticky) {
                StatusBarUtil.setMode(this, false, Color.parseColor("#fd5681"));
                tvTitle.setText("回到顶部");
                Drawable leftDrawable = getResources().getDrawable(R.drawable.ic_top_0310);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                tvTitle.setCompoundDrawables(leftDrawable, null, null, null);
            } else {
                StatusBarUtil.setMode(this, false, getResources().getColor(R.color.transparent));
                tvTitle.setText("");
                tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
            return null;
        });

        videoListAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter1, view1, potion) -> {
            // potion is a data index, so 1 is added to match the adapter position behind the
            // header.
            videoListAdapter.setPlayingPosition(potion + 1);
            presenter.loadVideoDetailById(videoList.get(potion).getId());
        });
        
        // Without a requested id the list keeps its default playing mark and scroll.
        if (videoId == -1) {
            return;
        }
        for (int k = 0; k < videoList.size(); k++) {
            if (videoId == videoList.get(k).getId()) {
                final int position = k;
                // Waits 300 ms before marking and scrolling to the requested video, so the new
                // adapter can lay out its rows first.
                tvTitle.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Index 0 is left unmarked and unscrolled.
                                            if (position != 0) {
                                                videoListAdapter.setPlayingPosition(position + 1);
                                                scrollToItem(position + 1);
                                            }
                                            // Clears the request so it is used only once.
                                            videoId = -1;
                                        }
                                    }
                        , 300);
                break;
            }
        }
    }
}
