/*
 * Shows a course's video list under a sticky header video player, with a row of filter radio
 * buttons that narrow the list by question subtype. initData wires the views, sets the player
 * globally, builds the adapter and paging helper, and asks the presenter for the first page; the
 * presenter answers through renderVideoList and showAd. Each filter choice resets paging to page 1
 * and reloads through requestVideos with the current typeFilter. The subtype groups from the
 * latest response, kept in videoListData, drive both the filter popup and which filter button
 * shows. The popup pop22Rv is shared state that list taps, back presses and onPause all close
 * first.
 */
package com.client.ytkorean.module_experience.ui.experience.self;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.module_experience.module.FrequencyVideoBean;
import com.client.ytkorean.module_experience.module.VideoListData;
import com.client.ytkorean.module_experience.ui.web.MvpWebViewActivity;
import com.client.ytkorean.module_experience.utils.ViewUtils;
import com.client.ytkorean.module_experience.widgets.WarpLinearLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.velridex.client.module_experience.R;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

import unnamed.FinishActivityClickListener;
import unnamed.NormalVideoFullscreenClickListener;
import unnamed.StringHelper;

public class SelfClassActivity extends BaseActivity<SelfClassPresenter> implements SelfClassConstract.View {

    /**
     * Radio group holding the five filter buttons: btn1 means all videos, and btn2 to btn5 open
     * the subtype popup for the "口语", "听力", "写作" and "阅读" groups, in the order onClick and
     * renderVideoList map them.
     */
    public RadioGroup mTabLayout;

    public RadioButton filterBtn1;
    public RadioButton filterBtn2;
    public RadioButton filterBtn3;
    public RadioButton filterBtn4;
    public RadioButton filterBtn5;
    public ImageView ivCancel;
    public ImageView ivShare;
    public ImageView ivSelfAd;
    public TextView tvSelfBuy;
    public TextView tvSelfAsk;
    public StickyNestedScrollLayout mStickyNestedScrollLayout;
    public RecyclerView mRecycle;
    public FrameLayout llTitle;
    public TextView tvTitle;
    public View mTopView;
    public WarpLinearLayout pop22Rv;
    public FrameLayout rlMenu;
    public RelativeLayout rlTitle;
    public NormalGSYVideoPlayer videoPlayer;
    public ImageView ivAd;

    /**
     * Subtype name sent as the list filter; null or empty asks for the unfiltered list. It starts
     * from the "type" intent extra and is then replaced by popup picks or cleared by filterBtn1.
     */
    public String typeFilter = null;
    /**
     * When true, showFilterPopup refills the popup without changing its visibility; a popup pick
     * sets it back to false.
     */
    public boolean keepPopupOpen = false;
    public SelfVideoListAdapter videoAdapter;
    /**
     * Latest response from the presenter, read by getTypesByName to find the subtype groups for
     * the filter buttons.
     */
    public VideoListData videoListData;
    public LoadMoreHelp loadMoreHelper;
    /**
     * Course id from the "id" extra, or -1 when absent; -1 turns off the ad request and lets
     * renderVideoList autoplay the first video.
     */
    public int classId;
    public FrequencyVideoBean adBean;
    /**
     * Set by any filter button click so later responses stop re-selecting the button that matches
     * the intent's type filter.
     */
    public boolean filterClicked;

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_class;
    }

    /**
     * Requests the ad bundle only when a course id was passed; its answer arrives through showAd.
     */
    @Override
    public void onViewReady() {
        classId = getIntent().getIntExtra("id", -1);
        //获取广告
        if (classId != -1) {
            presenter.loadFrequencyVideo(classId);
        }
    }

    @Override
    public void initData() {
        StatusBarUtil.setImmersionMode(getActivity());
        typeFilter = getIntent().getStringExtra("type");
        ivCancel.setOnClickListener(v -> finish());
        ivShare.setVisibility(View.INVISIBLE);
        // The share icon is hidden, yet its listener still only records a tracking event.
        ivShare.setOnClickListener(v -> trackEvent("Classroom_Home_Signup_Advisory"));
        // Both the banner and the buy button open the ad's link, and do nothing until showAd has
        // stored adBean.
        ivSelfAd.setOnClickListener(v -> {
            trackEvent("Classroom_Home_Signup_banner");
            if (adBean != null && adBean.getData() != null) {
                MvpWebViewActivity.start(getActivity(), adBean.getData().getLinkUrl(), "", false, false, "", "");
            }
        });
        tvSelfBuy.setOnClickListener(v -> {
            trackEvent("Classroom_Home_Signup_pay");
            if (adBean != null && adBean.getData() != null) {
                MvpWebViewActivity.start(getActivity(), adBean.getData().getLinkUrl(), "", false, false, "", "");
            }
        });
        tvSelfAsk.setOnClickListener(v -> handleBackFlow());
        // Tapping the title scrolls back to the top, which only makes sense once the sticky header
        // has given the title its text and icon.
        tvTitle.setOnClickListener(v -> mStickyNestedScrollLayout.scrollToTop());
        final BaseActivity activity = getActivity();
        // These player settings go through static factories and the GSYVideoManager singleton, so
        // they apply to every GSY player in the process, not just this page's one.
        Debuger.disable();
        GSYVideoType.setShowType(0);
        IjkPlayerManager.setLogLevel(8);
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);
        VideoOptionModel model = new VideoOptionModel(4, "enable-accurate-seek", 1);
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(model);
        GSYVideoManager.instance().setOptionModelList(list);

        videoPlayer.setShowPauseCover(true);
        videoPlayer.setEnlargeImageRes(com.client.ytkorean.library_base.R.drawable.max_190805);
        videoPlayer.setShrinkImageRes(com.client.ytkorean.library_base.R.drawable.min_190805);

        videoPlayer.setDismissControlTime(2000);
        videoPlayer.findViewById(com.client.ytkorean.library_base.R.id.back).setOnClickListener(new FinishActivityClickListener(activity));
        videoPlayer.getFullscreenButton().setOnClickListener(new NormalVideoFullscreenClickListener(videoPlayer, activity));

        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setRotateViewAuto(true);
        videoPlayer.setLockLand(true);
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setNeedLockFull(true);

        // Switches the title bar between a pink bar with a back-to-top label and icon when the
        // header is stuck, and a transparent empty bar when it is not.
        mStickyNestedScrollLayout.setOnStickyChangeListener(isSticky -> {
            // Skips repeat callbacks for the same state, so colours and drawables are only rebuilt
            // when the sticky state flips.
            if (stickyOn==isSticky) return null;
            stickyOn = isSticky;
            llTitle.setBackgroundColor(Color.parseColor(isSticky ? "#fd5681" : "#00000000"));
            if (isSticky) {
                StatusBarUtil.setMode(this, false, Color.parseColor("#fd5681"));
                tvTitle.setText("回到顶部");
                Drawable top = getResources().getDrawable(R.drawable.ic_top_0310);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                tvTitle.setCompoundDrawables(top, null, null, null);
            } else {
                StatusBarUtil.setMode(this, false, getResources().getColor(R.color.transparent));
                tvTitle.setText("");
                tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
            return null;
        });

        // Pages hold 20 items; requestVideos reads the page index and size from this helper, so it
        // must exist before the first request.
        this.loadMoreHelper = new LoadMoreHelp();
        loadMoreHelper.setPageSize(20);

        filterBtn5.setVisibility(View.VISIBLE);

        mRecycle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        videoAdapter = new SelfVideoListAdapter(new ArrayList<>());
        // Handles taps on child views of a list row; a tap while the subtype popup is open only
        // closes the popup.
        videoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (pop22Rv.getVisibility() == View.VISIBLE) {
                pop22Rv.setVisibility(View.GONE);
                return;
            }
            VideoListData.DataBean.VideosBean resultBean = videoAdapter.getItem(position);
            // The practice button sends the video id as a string and its question type code, with
            // one route path per known code; an unknown code does nothing.
            if (view.getId() == R.id.tv_go_practice) {
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + resultBean.getId());
                bundle.putString("questionsTypeCode", resultBean.getQuestionsTypeCode());
                switch (resultBean.getQuestionsTypeCode()) {
                    case "readAloud":
                        StringHelper.putStringAndNavigate(bundle, "videoIntentTag", "readAloud", "/practice/RAAAActivity", bundle);
                        break;
                    case "repeatSentence":
                        StringHelper.putStringAndNavigate(bundle, "videoIntentTag", "repeatSentence", "/practice/RSSActivity", bundle);
                        break;
                    case "describeImage":
                        StringHelper.putStringAndNavigate(bundle, "videoIntentTag", "describeImage", "/practice/DIIActivity", bundle);
                        break;
                    case "retellLecture":
                        StringHelper.putStringAndNavigate(bundle, "videoIntentTag", "retellLecture", "/practice/RLLActivity", bundle);
                        break;
                    case "answerShortQuestion":
                        StringHelper.putStringAndNavigate(bundle, "videoIntentTag", "answerShortQuestion", "/practice/ASQQActivity", bundle);
                        break;
                    case "rFillInTheBlanks":
                        StringHelper.putStringAndNavigate(bundle, "videoIntentTag", "rFillInTheBlanks", "/practice/RFIBActivity", bundle);
                        break;
                    case "rwFillInTheBlanks":
                        StringHelper.putStringAndNavigate(bundle, "videoIntentTag", "rwFillInTheBlanks", "/practice/RWFIBActivity", bundle);
                        break;
                    case "reOrderParagraphs":
                        StringHelper.putStringAndNavigate(bundle, "videoIntentTag", "reOrderParagraphs", "/practice/ROPActivity", bundle);
                        break;
                    case "readingSingleChose":
                        StringHelper.putStringAndNavigate(bundle, "videoIntentTag", "readingSingleChose", "/practice/CSAActivity", bundle);
                        break;
                    case "readingMultipleChose":
                        StringHelper.putStringAndNavigate(bundle, "videoIntentTag", "readingMultipleChose", "/practice/CMAActivity", bundle);
                        break;
                    case "summarizeSpokenText":
                        StringHelper.putStringAndNavigate(bundle, "videoIntentTag", "summarizeSpokenText", "/practice/SSTActivity", bundle);
                        break;
                    case "highlightIncorrectWords":
                        StringHelper.putStringAndNavigate(bundle, "videoIntentTag", "highlightIncorrectWords", "/practice/HIWActivity", bundle);
                        break;
                    case "writeFromDictation":
                        StringHelper.putStringAndNavigate(bundle, "videoIntentTag", "writeFromDictation", "/practice/WFDActivity", bundle);
                        break;
                    case "lFillInTheBlanks":
                        StringHelper.putStringAndNavigate(bundle, "videoIntentTag", "lFillInTheBlanks", "/practice/FIBActivity", bundle);
                        break;
                    case "listeningMultipleChoose":
                        StringHelper.putStringAndNavigate(bundle, "videoIntentTag", "listeningMultipleChoose", "/practice/MCMActivity", bundle);
                        break;
                    case "highlightCorrectSummary":
                        StringHelper.putStringAndNavigate(bundle, "videoIntentTag", "highlightCorrectSummary", "/practice/HCSActivity", bundle);
                        break;
                    case "listeningSingleChose":
                        StringHelper.putStringAndNavigate(bundle, "videoIntentTag", "listeningSingleChose", "/practice/MCSActivity", bundle);
                        break;
                    case "selectMissingWords":
                        StringHelper.putStringAndNavigate(bundle, "videoIntentTag", "selectMissingWords", "/practice/SMWActivity", bundle);
                        break;
                    case "writeEssay":
                        StringHelper.putStringAndNavigate(bundle, "videoIntentTag", "writeEssay", "/practice/WEActivity", bundle);
                        break;
                    case "summarizeWrittenText":
                        StringHelper.putStringAndNavigate(bundle, "videoIntentTag", "summarizeWrittenText", "/practice/SWTActivity", bundle);
                        break;
                    default:
                }
            } else if (resultBean.getStatus() == 0) {
                if (resultBean.getVideoUrl() != null){
                    videoPlayer.setUp(resultBean.getVideoUrl(), true, "");
                    ImageView thumbView = new ImageView(getActivity());
                    thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Uses the cover URL if present, otherwise the video URL with
                    // "?vframe/jpg/offset/1" appended as the thumbnail source.
                    ImageLoader.getInstance().loadImage(thumbView, TextUtils.isEmpty(resultBean.getCoverUrl()) ? resultBean.getVideoUrl() + "?vframe/jpg/offset/1" : resultBean.getCoverUrl());

                    videoPlayer.setThumbImageView(thumbView);
                    videoPlayer.startPlayLogic();
                    trackEventWithValue("VideoPlay", resultBean.getTitle());

                    ViewGroup.LayoutParams params1 = mTopView.getLayoutParams();
                    int top = DensityUtil.dip2px(getActivity(), 30f);
                    // Sizes the top spacer to the title bar height plus 30dp converted to pixels,
                    // e.g. a 150px bar at density 3 gives 150 + 90 = 240px.
                    params1.height = ViewUtils.getViewHeight(rlTitle) + top;
                }
            } else {
                SelfClassActivity.this.handleBackFlow();
            }
        });
        mRecycle.setAdapter(videoAdapter);
        // The popup lays its cells out full width; fillFilterPopup pads its last row to four cells
        // to match.
        pop22Rv.setGrivate(1);
        pop22Rv.setIsFull(true);

        // Starts with the all-videos button checked; renderVideoList may later move the check to
        // the intent's filter.
        filterBtn1.setChecked(true);

        // The load-more callback and the direct call both go through requestVideos, so each
        // request uses the helper's current page index and typeFilter.
        loadMoreHelper.init(mRecycle, videoAdapter, () -> {
            requestVideos();
            return null;
        });
        requestVideos();
    }

    /**
     * Last sticky state applied to the title bar, compared with the listener's argument to skip
     * duplicate updates.
     */
    public Boolean stickyOn = false;

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Handles each page of results: autoplay on an unfiltered first page, list update, the writing
     * button's visibility, then a one-time selection of the button for the intent's filter.
     */
    @Override
    public void renderVideoList(VideoListData videoListData) {
        // Autoplays the first video only with no filter, no course id (a course's video comes from
        // showAd instead), on page 1, and when that video has a URL.
        if (TextUtils.isEmpty(typeFilter) && classId == -1 && loadMoreHelper.getPageIndex() == 1
        && videoListData != null && videoListData.getData()!= null
                && videoListData.getData().getVideos() != null && videoListData.getData().getVideos().size()>0
                && videoListData.getData().getVideos().get(0).getVideoUrl() != null){
            videoPlayer.setUp(videoListData.getData().getVideos().get(0).getVideoUrl(), true, "");
            ImageView thumbView = new ImageView(getActivity());
            thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().loadImage(thumbView, TextUtils.isEmpty(videoListData.getData().getVideos().get(0).getCoverUrl()) ? videoListData.getData().getVideos().get(0).getVideoUrl() + "?vframe/jpg/offset/1" : videoListData.getData().getVideos().get(0).getCoverUrl());

            videoPlayer.setThumbImageView(thumbView);
            videoPlayer.startPlayLogic();
            trackEventWithValue("VideoPlay", videoListData.getData().getVideos().get(0).getTitle());
            ViewGroup.LayoutParams params1 = mTopView.getLayoutParams();
            int top = DensityUtil.dip2px(getActivity(), 30f);
            params1.height = ViewUtils.getViewHeight(rlTitle) + top;
        }
        // Stored before the button logic below so getTypesByName reads this response's groups.
        this.videoListData = videoListData;
        // A null response or missing list is treated as an empty page, so the paging helper still
        // gets a count of 0.
        List<VideoListData.DataBean.VideosBean> videos = videoListData != null && videoListData.getData() != null
                && videoListData.getData().getVideos() != null ? videoListData.getData().getVideos() : new ArrayList<>();
        // The helper gets the item count plus both a replace callback and an append callback for
        // the adapter.
        loadMoreHelper.onRequestComplete(videos.size(), () -> {
            videoAdapter.setNewData(videos);
            return null;
        }, () -> {
            videoAdapter.addData(videos);
            return null;
        });
        // The writing filter button is shown only when the response has a "写作" group with at least
        // one subtype.
        if (getTypesByName("写作").size() > 0) {
            filterBtn4.setVisibility(View.VISIBLE);
        } else {
            filterBtn4.setVisibility(View.GONE);
        }
        // Once the user has touched a filter, responses no longer override the button selection.
        if (filterClicked) {
            return;
        }
        if (!TextUtils.isEmpty(typeFilter)) {
            // Finds the first group whose subtypes contain the intent's filter, checks that
            // group's button and labels it with the subtype; groups with other names match no
            // button but still stop the search.
            for (int i = 0; videoListData != null && videoListData.getData() != null
                    && videoListData.getData().getTypes() != null && i < videoListData.getData().getTypes().size(); i++) {
                if (videoListData.getData().getTypes().get(i).getSubTypes().contains(typeFilter)) {
                    if ("口语".equals(videoListData.getData().getTypes().get(i).getName())) {
                        filterBtn2.setChecked(true);
                        filterBtn2.setText(typeFilter);

                    } else if ("阅读".equals(videoListData.getData().getTypes().get(i).getName())) {
                        filterBtn5.setChecked(true);
                        filterBtn5.setText(typeFilter);

                    } else if ("听力".equals(videoListData.getData().getTypes().get(i).getName())) {
                        filterBtn3.setChecked(true);
                        filterBtn3.setText(typeFilter);

                    } else if ("写作".equals(videoListData.getData().getTypes().get(i).getName())) {
                        filterBtn4.setChecked(true);
                        filterBtn4.setText(typeFilter);

                    }
                    return;
                }
            }
        } else {
            filterBtn1.setChecked(true);
        }
    }

    /**
     * Returns the subtypes of the group whose name equals title; when several match, the last one
     * wins, and with no data or no match the result is a new empty list.
     */
    public final List<String> getTypesByName(String title) {
        List<String> ql = new ArrayList<>();
        if (this.videoListData != null && this.videoListData.getData() != null && this.videoListData.getData().getTypes() != null && this.videoListData.getData().getTypes().size() > 0) {
            for (int i4 = 0; i4 < this.videoListData.getData().getTypes().size(); i4++) {
                if (this.videoListData.getData().getTypes().get(i4).getName().equals(title)) {
                    ql = this.videoListData.getData().getTypes().get(i4).getSubTypes();
                }
            }
        }
        return ql;
    }


    /**
     * Sends the current page index, page size and typeFilter to the presenter; the result returns
     * through renderVideoList.
     */
    public final void requestVideos() {
        presenter.loadVideoList(loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize(), typeFilter);
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        if (pop22Rv.getVisibility() == View.VISIBLE) {
            pop22Rv.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Click handler for the filter buttons: btn1 clears the filter and reloads from page 1, and
     * the others open that group's subtype popup or show a toast when the group has none.
     */
    public void onClick(View v) {
        filterClicked = true;
        int id = v.getId();
        if (id == R.id.filter_btn1) {
            typeFilter = null;
            loadMoreHelper.setPageIndex(1);
            requestVideos();
            pop22Rv.setVisibility(View.GONE);
        } else if (id == R.id.filter_btn3) {
            if (getTypesByName("听力").size() > 0) {
                showFilterPopup(getTypesByName("听力"), "hearing");
            } else {
                pop22Rv.setVisibility(View.GONE);
                showToast("暂无对应题型");
            }
        } else if (id == R.id.filter_btn2) {
            if (getTypesByName("口语").size() > 0) {
                showFilterPopup(getTypesByName("口语"), "speak");
            } else {
                pop22Rv.setVisibility(View.GONE);
                showToast("暂无对应题型");
            }
        } else if (id == R.id.filter_btn5) {
            if (getTypesByName("阅读").size() > 0) {
                showFilterPopup(getTypesByName("阅读"), "read");
            } else {
                pop22Rv.setVisibility(View.GONE);
                showToast("暂无对应题型");
            }
        } else if (id == R.id.filter_btn4) {
            if (getTypesByName("写作").size() > 0) {
                showFilterPopup(getTypesByName("写作"), "writing");
            } else {
                pop22Rv.setVisibility(View.GONE);
                showToast("暂无对应题型");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the popup so it is not left open when the page comes back.
        pop22Rv.setVisibility(View.GONE);
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

    @Override
    public SelfClassPresenter createPresenter() {
        return new SelfClassPresenter(this);
    }

    @Override
    public void showAd(FrequencyVideoBean bean) {
        adBean = bean;
        ImageLoader.getInstance().loadImage(ivSelfAd, bean.getData().getImageUrl());
        videoPlayer.showAd(bean.getData().getAdImageUrl(), bean.getData().getAdTitle(), bean.getData().getLinkUrl());
        if (bean.getData().getVideo().getVideoUrl() != null) {
            videoPlayer.setUp(bean.getData().getVideo().getVideoUrl(), true, "");

            ImageView thumbView = new ImageView(getActivity());
            thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Always uses a frame grabbed from the video URL as the thumbnail, with no cover URL
            // check.
            ImageLoader.getInstance().loadImage(thumbView, bean.getData().getVideo().getVideoUrl() + "?vframe/jpg/offset/1");

            videoPlayer.setThumbImageView(thumbView);
            videoPlayer.startPlayLogic();
            trackEventWithValue("VideoPlay", bean.getData().getVideo().getTitle());
        }

        ViewGroup.LayoutParams params1 = mTopView.getLayoutParams();
        int top = DensityUtil.dip2px(getActivity(), 30f);
        params1.height = ViewUtils.getViewHeight(rlTitle) + top;
    }

    /**
     * Makes the popup visible unless keepPopupOpen is set, then fills it with the given subtypes;
     * typeName picks which button a choice updates.
     */
    public final void showFilterPopup(List<String> types, String typeName) {
        if (keepPopupOpen) {
            this.fillFilterPopup(getActivity(), types, pop22Rv, typeName);
        } else {
            pop22Rv.setVisibility(View.VISIBLE);
            this.fillFilterPopup(getActivity(), types, pop22Rv, typeName);
        }
    }

    /**
     * Rebuilds the popup from scratch: one clickable cell per subtype, then invisible filler
     * cells.
     */
    public void fillFilterPopup(Context context, List<String> ql, WarpLinearLayout willTypeLls, String typeName) {
        willTypeLls.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        // A null or empty list adds no real cells, leaving an empty popup.
        if ((ql != null) && (ql.size() != 0)) {
            for (int i = 0; i < ql.size(); i++) {
                View view = inflater.inflate(R.layout.item_self_type_rv, willTypeLls, false);
                TextView item = view.findViewById(R.id.item_tv);
                TextView item_num = view.findViewById(R.id.item_num);
                RelativeLayout item_all = view.findViewById(R.id.pop22_all);
                item.setText(ql.get(i));

                final int finalI = i;
                item_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The chosen subtype becomes the label of its group's button, and the
                        // other three go back to their default group labels, so only one button
                        // shows a subtype at a time.
                        if ("speak".equals(typeName)) {
                            filterBtn2.setText(ql.get(finalI));
                            filterBtn3.setText(R.string.hearing);
                            filterBtn4.setText(R.string.written);
                            filterBtn5.setText(R.string.read);
                        } else if ("hearing".equals(typeName)) {
                            filterBtn3.setText(ql.get(finalI));
                            filterBtn2.setText(R.string.oral);
                            filterBtn4.setText(R.string.written);
                            filterBtn5.setText(R.string.read);
                        } else if ("writing".equals(typeName)) {
                            filterBtn4.setText(ql.get(finalI));
                            filterBtn2.setText(R.string.oral);
                            filterBtn3.setText(R.string.hearing);
                            filterBtn5.setText(R.string.read);
                        } else if ("read".equals(typeName)) {
                            filterBtn5.setText(ql.get(finalI));
                            filterBtn2.setText(R.string.oral);
                            filterBtn3.setText(R.string.hearing);
                            filterBtn4.setText(R.string.written);
                        }
                        // Resets to page 1 before setting the filter and reloading, so the new
                        // result replaces the list rather than appending.
                        loadMoreHelper.setPageIndex(1);
                        typeFilter = ql.get(finalI);
                        requestVideos();
                        pop22Rv.setVisibility(View.GONE);
                        keepPopupOpen = false;
                    }
                });
                willTypeLls.addView(view);
            }
        }
        // pad the last row with invisible placeholders so it holds four cells
        if ((ql != null) && (ql.size() % 4 != 0)) {
            // Adds 4 minus size mod 4 fillers, e.g. 6 subtypes gives 6 % 4 = 2, so 2 fillers make
            // 8 cells; a size that divides by 4, including 0, adds none.
            for (int i = 0; i < 4 - (ql.size() % 4); i++) {
                View view = inflater.inflate(R.layout.item_self_type_rv, willTypeLls, false);
                TextView item = view.findViewById(R.id.item_tv);
                TextView item_num = view.findViewById(R.id.item_num);
                RelativeLayout item_all = view.findViewById(R.id.pop22_all);
                item.setVisibility(View.INVISIBLE);
                item_num.setVisibility(View.INVISIBLE);
                // Filler cells get an empty click listener, so tapping one does nothing.
                item_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                willTypeLls.addView(view);
            }

        }
    }
}
