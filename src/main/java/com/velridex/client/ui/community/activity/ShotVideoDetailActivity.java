/*
 * Plays a vertically swiped feed of community videos, one per page, starting with the item passed
 * in the launch intent and then appending pages the presenter loads. Page changes, taps, seek-bar
 * drags and progress events all lead to playVideoAt or pauseVideoAt, which find the visible page's
 * view holder and drive the shared GSYVideoManager player. The fields currentPos, position,
 * progress and savedVideoId are shared state: progress events write them, saveProgress reads them
 * before the player leaves a video, and playVideoAt resets them. Closing sets finishPending, so
 * finishing waits until any progress save is acknowledged. Presenter results about comments and
 * replies are passed on to the comment dialog.
 */
package com.velridex.client.ui.community.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.VideoProgressEvent;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.widgets.NormalVideoInitHelper;
import com.client.ytkorean.library_base.widgets.SoicalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.videoview.JZUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.module.community.CommentReplyBean;
import com.velridex.client.module.community.CommunityBean;
import com.velridex.client.module.community.CommunityCommentBean;
import com.velridex.client.ui.community.adapter.ShotVideoDetailAdapter;
import com.velridex.client.ui.community.adapter.ShotVideoDetailViewHolder;
import com.velridex.client.ui.community.contract.ShotVideoDetailContract;
import com.velridex.client.ui.community.presenter.ShotVideoDetailPresenter;
import com.velridex.client.ui.community.widgets.CommentDialog;
import com.velridex.client.ui.community.widgets.RecyclerViewOnTouchListener;
import com.velridex.client.ui.my.userinfo.PersonalHomepageActivity;
import com.velridex.client.utils.ShowPopWinowUtil;
import com.velridex.client.utils.cache.PreloadManager;
import com.velridex.client.widgets.VerticalViewPager;
import com.velridex.client.widgets.like.LikeButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShotVideoDetailActivity extends BaseActivity<ShotVideoDetailPresenter> implements
        ShotVideoDetailContract.View, ShotVideoDetailAdapter.OnShotVideoAdapterListener {
    public VerticalViewPager viewPager;
    public ShotVideoDetailAdapter adapter;

    public PreloadManager preloadManager;
    public ImageView startImage;
    public RelativeLayout rootLayout;

    /**
     * Page number for loadVideos; page 1 is requested in initData and it grows in playVideoAt.
     */
    public int pageIndex = 1;

    /**
     * Feed items in pager order: index 0 is the launched item and loaded pages are appended after
     * it, so pager positions index straight into this list.
     */
    public List<CommunityBean> beanList;

    /**
     * Key of the intent extra that carries the launched item, built as the class name with "list"
     * appended; start writes it and initViews reads it.
     */
    public static final String EXTRA_COMMUNITY_BEAN = ShotVideoDetailActivity.class.getName().concat("list");

    /**
     * Heart image for each double-tap animation; its intrinsic size sets the size and placement of
     * the heart view.
     */
    public Drawable heartDrawable = BaseApplication.getInstance().getDrawable(R.drawable.icon_dt);
    /**
     * Index of the page being played; -1 until a page is chosen, and getViewHolder returns null
     * for -1, so handlers that use it do nothing yet.
     */
    public int currentPos = -1;

    //进度
    public int progress;

    /**
     * Playback position from the latest VideoProgressEvent; saveProgress compares it with 3000,
     * and playVideoAt resets it to 0 when a video is set up afresh.
     */
    public long position;
    /**
     * Id of the last video whose progress was sent, so further saveProgress calls for the same
     * video send nothing; -1 before any save.
     */
    public int savedVideoId = -1;

    /**
     * Set by close(); tells saveProgress and onVideoProgressSaved to finish the activity.
     */
    public boolean finishPending;
    public FrameLayout titleBar;
    /**
     * Created by onLikeClick; the comment and reply callbacks further down call into it and so
     * rely on it already existing.
     */
    public CommentDialog commentDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shot_video_detail;
    }

    @Override
    public void initViews() {
        // A missing bean leaves the list empty until the first loadVideos result arrives through
        // showDynamics.
        CommunityBean bean = (CommunityBean) getIntent().getExtras().getSerializable(EXTRA_COMMUNITY_BEAN);
        beanList = new ArrayList<>();
        if (bean != null) {
            beanList.add(bean);
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initData() {
        preloadManager = PreloadManager.getInstance(this);
        StatusBarUtil.setImmersionMode(activityInstance);
        titleBar = findViewById(R.id.fl_title_bar);
        viewPager = findViewById(R.id.vp);
        viewPager.setCurrentItem(0);
        startImage = findViewById(R.id.start);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);

        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activityInstance);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        // The title bar is the status bar height plus 40dp tall, with top padding of the status
        // bar height plus 5dp, so under immersion mode its content sits below the status bar.
        layoutParams.height = statusBarHeight + DensityUtil.dip2px(getActivity(), 40f);
        titleBar.setLayoutParams(layoutParams);
        titleBar.setPadding(0, statusBarHeight + DensityUtil.dip2px(getActivity(), 5f), 0, 0);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        // Counts a play for the launched item before the first page of the feed is requested.
        if (presenter != null && beanList.size() > 0) {
            presenter.addPlayNum(beanList.get(0).getId());
        }
        presenter.loadVideos(pageIndex);

        // A single tap switches between paused, with the start icon shown, and playing. A double
        // tap sends a like through the presenter only when the item is not liked yet, but plays
        // the heart animation at the touch point on every double tap.
        viewPager.setOnTouchListener(new RecyclerViewOnTouchListener(getActivity(),
                new RecyclerViewOnTouchListener.OnClickListener() {
                    @Override
                    public void onTap(int x, int y) {
                        LogUtil.d(className, "onSingleClick");
                        //恢复播放
                        if (startImage.getVisibility() == View.VISIBLE) {
                            playVideoAt(currentPos, true);
                        } else {
                            startImage.setVisibility(View.VISIBLE);
                            pauseVideoAt(currentPos, true);
                        }
                    }

                    @Override
                    public void onDoubleClick(MotionEvent event) {
                        LogUtil.d(className, "onDoubleClick");
                        if (currentPos >= 0 && currentPos < beanList.size()) {
                            final CommunityBean bean = beanList.get(currentPos);
                            if (!bean.isZan()) {
                                if (presenter != null) {
                                    presenter.updateState(bean.getId(), true);
                                }
                            }
                            float x = event.getX();
                            float y = event.getY();
                            showLikeAnimation(x, y);
                        }
                    }
                }));

        // Posted so it runs after the adapter set below is attached and the pages are laid out;
        // before that no child carries a holder for position 0, and playVideoAt would return
        // without playing.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                playVideoAt(0, false);
            }
        });

        // Keeps up to four pages on each side attached, so their holders stay among the pager's
        // children where getViewHolder looks.
        viewPager.setOffscreenPageLimit(4);
        adapter = new ShotVideoDetailAdapter(beanList);
        adapter.setListener(this);
        viewPager.setAdapter(adapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            private int lastPageIndex;
            private boolean scrollingBackward;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position is the leftmost visible page. Dragging back from page 5 reports 4 and
                // sets scrollingBackward to true; dragging forward reports 5 until the next page
                // settles, and the early return skips those calls.
                if (position == lastPageIndex) {
                    return;
                }
                //Check if user is scrolling up or down
                scrollingBackward = position < lastPageIndex;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    //Save the current page index when user starts to scroll
                    lastPageIndex = viewPager.getCurrentItem();
                }
                // Preloading around currentPos is paused while the pager moves and resumed once it
                // settles; the scroll direction is passed on both times.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    preloadManager.resumePreload(currentPos, scrollingBackward);
                } else {
                    preloadManager.pausePreload(currentPos, scrollingBackward);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Reselecting the page that is playing does nothing. Otherwise the outgoing
                // video's progress is saved while position and progress still hold its values, and
                // then the new page is played, which resets them.
                if (position == currentPos) {
                    return;
                }
                saveProgress();
                playVideoAt(position, false);
            }
        });

    }

    /**
     * The 3000 threshold uses position, but the value sent is the percentage in progress. Example:
     * position 2500 sends nothing and finishes at once if a close is pending; position 4000 for a
     * video not yet saved sends its progress and records its id in savedVideoId.
     */
    public final void saveProgress() {
        LogUtil.d(className, "mCurPos:" + currentPos);
        LogUtil.d(className, "mCurTime:" + position);
        LogUtil.d(className, "mCurSaveId:" + savedVideoId);
        // Reports progress only after more than 3000 of playback (3 seconds, as the event position
        // is taken) and only once per video id. While a save is sent, finishing waits for
        // onVideoProgressSaved, which finishes if finishPending is set; otherwise a pending close finishes
        // here at once.
        if (presenter != null && position > 3000 && currentPos >= 0 && currentPos < beanList.size() && savedVideoId != beanList.get(currentPos).getId()) {
            //播放超过3秒且未保存过时保存进度
            savedVideoId = beanList.get(currentPos).getId();
            presenter.saveVideoProgress(beanList.get(currentPos).getId(), progress);
        } else {
            if (finishPending) {
                finish();
            }
        }
    }

    @Override
    public void close() {
        // Set before saveProgress so that either the else branch or the later onVideoProgressSaved callback
        // finishes the activity.
        finishPending = true;
        saveProgress();
    }

    /**
     * Runs on the main thread as the Subscribe annotation asks. It stores the percentage and
     * position, moves the current page's seek bar, and at 100 reports the finished video, saves
     * progress and calls playVideoAt with resume false, which sets the same video up again and
     * plays it from the start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoProgressEvent event) {
        progress = event.getProgress();
        position = event.getPosition();
        ShotVideoDetailViewHolder viewHolder = getViewHolder(currentPos);
        if (viewHolder == null) {
            return;
        }

        if (viewHolder.getProgressSeekBar() != null) {
            viewHolder.getProgressSeekBar().setProgress(event.getProgress());
        }
        if (event.getProgress() == 100) {
            if (presenter != null) {
                presenter.finishVideo(beanList.get(currentPos).getId());
            }
            saveProgress();
            playVideoAt(currentPos, false);
        }
    }

    /**
     * Returns the shared player's duration, or 0 if the call throws, so the time labels and seeks
     * built from it fall back to 0.
     */
    public long getVideoDuration() {
        long currentPosition = 0;

        try {
            currentPosition = GSYVideoManager.instance().getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentPosition;
    }


    /**
     * Scans the pager's attached child views for the one whose tag holds a holder with the
     * requested position, rather than using the child index. Positions outside the list, and pages
     * not attached, give null, and every caller treats that as nothing to do.
     */
    public final ShotVideoDetailViewHolder getViewHolder(int currentPosition) {
        if (currentPosition >= beanList.size()) {
            return null;
        }
        if (currentPosition < 0) {
            return null;
        }
        int childCount = viewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = viewPager.getChildAt(i);
            if (view == null) {
                continue;
            }
            ShotVideoDetailViewHolder holder = (ShotVideoDetailViewHolder) view.getTag();
            if (holder != null && holder.position == currentPosition) {
                return holder;
            }
        }
        return null;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player when the activity leaves the foreground; onResume later sets
        // the current video up again.
        GSYVideoManager.onPause();
    }

    /**
     * With resume true, the shared player simply continues from where it paused; with false, the
     * page's video is set up afresh. currentPos is updated even when no holder is found for the
     * page.
     */
    public void playVideoAt(int position, boolean resume) {
        LogUtil.d(className, "onListPlay");
        currentPos = position;
        final ShotVideoDetailViewHolder holder = getViewHolder(position);
        if (holder == null) {
            return;
        }


        // Hides the start icon, shows both overlay layouts and hides the progress layout, which
        // undoes pauseVideoAt with important false.
        startImage.setVisibility(View.GONE);
        SoicalGSYVideoPlayer videoView = holder.getVideoPlayer();
        if (holder.getBottomLayout() != null) {
            holder.getBottomLayout().setVisibility(View.VISIBLE);
        }
        if (holder.getRightLayout() != null) {
            holder.getRightLayout().setVisibility(View.VISIBLE);
        }
        if (holder.getProgressLayout() != null) {
            holder.getProgressLayout().setVisibility(View.GONE);
        }

        if (resume) {
            GSYVideoManager.instance().start();
        } else if (!beanList.isEmpty() && videoView != null) {
            // A video set up afresh starts from 0, so saveProgress does not credit it with the last one's.
            this.position = 0;
            progress = 0;
            videoView.setLooping(false);
            // Requests the next page when the third-last item is set up. For example, with 10
            // items loaded, setting up index 7 increments pageIndex and loads that page.
            if (position == beanList.size() - 3) {
                pageIndex++;
                //加载更多
                if (presenter != null) {
                    presenter.loadVideos(pageIndex);
                }
            }
            //视频
            if (beanList.get(position).getVideo() != null) {
                String mLastVideoUrl = beanList.get(position).getVideo().getUrl();
                if (!TextUtils.isEmpty(mLastVideoUrl)) {
                    LogUtil.d(className, "mLastVideoUrl:" + mLastVideoUrl);
                    //从预加载器中获取实际播放地址
                    String playUrl = PreloadManager.getInstance(ShotVideoDetailActivity.this)
                            .getPlayUrl(beanList.get(position).getVideo().getUrl());
                    LogUtil.d(className, "mLastVideoUrl:" + playUrl);

                    NormalVideoInitHelper normalVideoInitHelper = new NormalVideoInitHelper();
                    // Portrait or square videos, where height is at least width, pass 4 to
                    // initPlayer, and landscape videos pass 0.
                    if (beanList.get(position).getVideo().getHeight() >= beanList.get(position).getVideo().getWith()) {
                        normalVideoInitHelper.initPlayer(videoView, getActivity(), false, 4);
                    } else {
                        normalVideoInitHelper.initPlayer(videoView, getActivity(), false, 0);
                    }
                    videoView.initFullLayout(getActivity());
                    videoView.setUp(playUrl, true, "");
                    videoView.startPlayLogic();

                }
            }
        }
    }

    /**
     * important true is the tap-to-pause case: both overlays stay visible and the progress layout
     * stays hidden. false is the seek-bar drag case, which hides the overlays and shows the
     * progress layout. The shared player is paused in both cases.
     */
    public void pauseVideoAt(int position, boolean important) {
        LogUtil.d(className, "onListPause");

        ShotVideoDetailViewHolder holder = getViewHolder(position);
        if (holder == null) {
            return;
        }

        if (holder.getBottomLayout() != null) {
            if (important) {
                holder.getBottomLayout().setVisibility(View.VISIBLE);
            } else {
                holder.getBottomLayout().setVisibility(View.GONE);
            }
        }

        if (holder.getRightLayout() != null) {
            if (important) {
                holder.getRightLayout().setVisibility(View.VISIBLE);
            } else {
                holder.getRightLayout().setVisibility(View.GONE);
            }
        }
        if (holder.getProgressLayout() != null) {

            if (important) {
                holder.getProgressLayout().setVisibility(View.GONE);
            } else {
                holder.getProgressLayout().setVisibility(View.VISIBLE);
            }
        }

        GSYVideoManager.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the current video up again from 0 instead of continuing it. On the first resume
        // currentPos is still -1, so nothing plays until the posted call in initData runs.
        playVideoAt(currentPos, false);
    }

    @Override
    public void onBackPressed() {
        // Back goes through close, so progress is saved and finishing waits for the save when one
        // is sent.
        close();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onShareClick(CommunityBean bean) {
        if (bean == null) {
            return;
        }
        CommunityDynamicDetailActivity.start(getActivity(), bean.getId());
    }

    @Override
    public void onCommentClick(CommunityBean bean) {
        if (bean == null) {
            return;
        }
        PersonalHomepageActivity.start(getActivity(), bean.getUid());
    }

    @Override
    public void onFollowClick(CommunityBean bean) {
        if (bean == null) {
            return;
        }
        TopicDetailActivity.launch(getActivity(), bean.getTid());
    }

    @Override
    public void onAvatarClick(final CommunityBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.isFollow()) {
            ShowPopWinowUtil.showAlrtPopup(getActivity(), rootLayout,
                    getString(R.string.follow_dialog_title),
                    getString(R.string.follow_dialog_tip),
                    getString(R.string.follow_dialog_bt_1),
                    getString(R.string.follow_dialog_bt_2),
                    new ShowPopWinowUtil.OnDialogButtonClickListener() {
                        @Override
                        public void onCommitButtonClick() {

                        }

                        @Override
                        public void onCancelButtonClick() {
                            if (presenter != null) {
                                presenter.followUser(bean.getUid());
                            }
                        }
                    });
        } else {
            if (presenter != null) {
                presenter.followUser(bean.getUid());
            }
        }
    }

    @Override
    public void onLikeClick(CommunityBean bean) {
        if (bean == null) {
            return;
        }
        trackEventWithValue("Community_video_review", "视频id：" + bean.getId());
        if (commentDialog == null || presenter == null) {
            commentDialog = new CommentDialog(this);
        }

        commentDialog.show(getSupportFragmentManager(), "");
        commentDialog.bindCommunity(bean, presenter);
        commentDialog.setShown(true);

    }

    @Override
    public void onMoreClick(CommunityBean bean) {
        if (bean == null) {
            return;
        }
        trackEventWithValue("Community_video_sharing", "视频id：" + bean.getId());
        String shareUrl = Constants.COMMUNITY_SHARE_URL + bean.getId();
        String name = "";
        if (!TextUtils.isEmpty(bean.getNikeName())) {
            name = bean.getNikeName();
        } else if (!TextUtils.isEmpty(bean.getUid())) {
            name = bean.getUid();
        }
        String title = getString(R.string.community_topic_detail_share, name);
        String desc = "";
        if (!TextUtils.isEmpty(bean.getContent())) {
            desc = bean.getContent();
        }
        String icon = "";
        if (bean.getListPic() != null && bean.getListPic().size() > 0) {
            icon = bean.getListPic().get(0).getImageUrl();
        } else if (bean.getVideo() != null && !TextUtils.isEmpty(bean.getVideo().getUrl())) {
            icon = bean.getVideo().getUrl().concat("?vframe/jpg/offset/1");
        } else {
            icon = "http://res.host.example/jp/1572318478372/1572318478372.png";
        }

        ShowPopWinowUtil.showShareLink(this, shareUrl, title, desc, icon);
    }

    @Override
    public void onDownloadClick(CommunityBean bean) {
        if (bean == null) {
            return;
        }
        if (presenter != null) {
            presenter.updateState(bean.getId(), false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels preload work and releases the shared player as the activity goes away, unless
        // the screen shown again has already started its own video on it.
        preloadManager.removeAllPreloadTask();
        if (GSYVideoManager.instance().listener() instanceof View
                && CommonUtil.scanForActivity(((View) GSYVideoManager.instance().listener()).getContext()) == this) {
            GSYVideoManager.releaseAllVideos();
        }

        if (commentDialog != null) {
            commentDialog.clearViewCache();
        }
    }

    /**
     * 拖动进度条时更新时间显示
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        LogUtil.d(className, "onProgressChanged");
        if (fromUser) {
            ShotVideoDetailViewHolder shotVideoDetailViewHolder = getViewHolder(currentPos);
            if (shotVideoDetailViewHolder == null) {
                return;
            }

            if (shotVideoDetailViewHolder.getCurrentText() != null) {
                long duration = getVideoDuration();
                shotVideoDetailViewHolder.getCurrentText().setText(JZUtils.stringForTime(duration * progress / 100));
            }
            if (shotVideoDetailViewHolder.getTotalText() != null) {
                shotVideoDetailViewHolder.getTotalText().setText(JZUtils.stringForTime(getVideoDuration()));
            }
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        LogUtil.d(className, "onStartTrackingTouch");
        // Starting a drag pauses with important false, which hides the overlays and shows the
        // progress layout.
        pauseVideoAt(currentPos, false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        LogUtil.d(className, "onStopTrackingTouch");
        // Converts the percentage into a time, so progress 40 of a 90000 duration seeks to 36000.
        // It then continues the shared player rather than setting the video up again, which would
        // lose the seek.
        long progress = seekBar.getProgress();
        long videoTime = (progress * getVideoDuration()) / 100;
        GSYVideoManager.instance().seekTo(videoTime);
        playVideoAt(currentPos, true);
    }


    @Override
    public ShotVideoDetailPresenter createPresenter() {
        return new ShotVideoDetailPresenter(this);
    }

    /**
     * Acts on the item at currentPos. The toast is chosen by the flag's old state, and the holder
     * is bound again so its page shows the new state.
     */
    @Override
    public void onFollowToggled() {
        if (currentPos >= 0 && currentPos < beanList.size()) {
            CommunityBean bean = beanList.get(currentPos);
            if (bean.isFollow()) {
                // Flips the follow flag of the current item and redraws its page.
                bean.setIsFollow(0);
                showToast(getString(R.string.follow_un_success_toast));
            } else {
                bean.setIsFollow(1);
                showToast(getString(R.string.follow_success_toast));
            }
            ShotVideoDetailViewHolder holder = getViewHolder(currentPos);
            if (holder != null) holder.bind(bean, this);
        }
    }

    /**
     * These callbacks pass presenter results on to commentDialog and assume onLikeClick has
     * already created it; the position argument here and in onReplyLikeUpdated is not passed on.
     */
    @Override
    public void updateLikeCount(int position) {
        commentDialog.onLikeUpdated();
    }

    @Override
    public void removeReplyAt(int position) {
        commentDialog.removeReplyAt(position);
    }

    @Override
    public void removeCommentAt(int position) {
        commentDialog.removeCommentAt(position);
    }

    @Override
    public void onReplyLikeUpdated(int position) {
        commentDialog.onReplyLikeUpdated();
    }

    @Override
    public void setLikeState(boolean zan) {
        if (!zan) {
            return;
        }
        ShotVideoDetailViewHolder holder = getViewHolder(currentPos);
        if (holder == null) {
            return;
        }
        CommunityBean bean = beanList.get(currentPos);
        if (bean.isZan()) {
            bean.setIsZan(0);
            bean.setZanCount(bean.getZanCount() - 1L);
        } else {
            bean.setIsZan(1);
            bean.setZanCount(bean.getZanCount() + 1L);
        }
        TextView textView = holder.getZanCountText();
        if (textView != null) {
            if (bean.getZanCount() <= 0) {
                textView.setText(R.string.community_comment_details_zan);
            } else {
                textView.setText(StringUtils.getSimpleCount(bean.getZanCount()));
            }
        }
        LikeButton likeButton = holder.getLikeButton();
        if (likeButton != null) {
            likeButton.setLiked(bean.isZan());
            likeButton.playLikeAnimation();
        }
    }

    @Override
    public void showDynamics(List<CommunityBean> beans) {
        if (beanList == null) {
            beanList = new ArrayList<>();
        }
        beanList.addAll(beans);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showComments(List<CommunityCommentBean> communityBeans) {
        commentDialog.onCommentsLoaded(communityBeans);
    }

    @Override
    public void addComment(CommunityCommentBean result) {
        commentDialog.addComment(result);
    }

    @Override
    public void updateReplyAt(CommentReplyBean result, int index) {
        commentDialog.addReplyToComment(result, index);
    }

    @Override
    public void showReplies(List<CommentReplyBean> replyBeans) {
        commentDialog.onRepliesLoaded(replyBeans);
    }

    @Override
    public void addReply(CommentReplyBean result) {
        commentDialog.addReplyToDetail(result);
    }

    @Override
    public void onVideoProgressSaved() {
        if (finishPending) {
            finish();
        }
    }

    @Override
    public void showEmptyMessage(String message) {
        showToast(message);
    }

    @Override
    public void showFollowError(String error) {
        commentDialog.showMessageToast(error);
    }

    @Override
    public void showLikeError(String message) {
        commentDialog.showToastMessage(message);
    }

    @Override
    public void showReportError(String error) {
        showToast(error);
    }

    @Override
    public void showDynamicsError(String msg) {
        showToast(msg);
    }

    @Override
    public void showPostReplyError(String message) {
        commentDialog.showReplyToast(message);
    }

    @Override
    public void showLoadError(String message) {
        commentDialog.showLoadError(message);
    }

    @Override
    public void showRefreshError(String message) {
        commentDialog.showNoticeToast(message);
    }

    @Override
    public void showDeleteError(String error) {
        commentDialog.showCommunityToast(error);
    }

    @Override
    public void showSendError(String sendError) {
        commentDialog.onCommentLoadFailed(sendError);
    }

    @Override
    public void showCommitError(String errorTip) {
        commentDialog.showHintToast(errorTip);
    }


    @Override
    public void showNetworkError(String networkError) {
        commentDialog.onReplyLoadFailed(networkError);
    }

    /**
     * Logs an analytics event with the item id, then launches the screen with the item serialized
     * under EXTRA_COMMUNITY_BEAN for initViews to read back.
     */
    public static void start(Context packageContext, CommunityBean bean) {
        MobclickAgent.onEvent(BaseApplication.getInstance(), "Community_Video_ID", "视频id：" + bean.getId());
        Intent intent = new Intent(packageContext, ShotVideoDetailActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable(EXTRA_COMMUNITY_BEAN, bean);
        intent.putExtras(extras);
        packageContext.startActivity(intent);
    }

    /**
     * Places a heart centred horizontally on the tap with its bottom edge at the tap's y. Example:
     * a 100 by 90 heart tapped at (300, 500) gets a left margin of 250 and a top margin of 410.
     * The random tilt is between -10 and 9 degrees.
     */
    public final void showLikeAnimation(float x, float y) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(heartDrawable.getIntrinsicWidth(), heartDrawable.getIntrinsicHeight());
        params.leftMargin = (int) (x - heartDrawable.getIntrinsicWidth() / 2);
        params.topMargin = (int) (y - heartDrawable.getIntrinsicHeight());
        //将点击时的位置设置为距离左边x的像素，距离顶部y的像素
        ImageView imageView = new ImageView(getActivity());
        //初始化ImageView对象
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix = new Matrix();
        matrix.postRotate(new Random().nextInt(20) - 10);
        imageView.setImageMatrix(matrix);
        //设置ImageView的旋转角度
        imageView.setImageDrawable(heartDrawable);
        imageView.setLayoutParams(params);
        rootLayout.addView(imageView);
        //将imageView添加至布局中
        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.2f, 1f);
        // First phase: a 100ms settle from 1.2 times scale down to full size.
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.2f, 1f);
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.playTogether(scaleX1, scaleY1);//同时执行scaleX scaleY属性动画
        animatorSet1.setDuration(100);//执行时间100ms


        // Second phase, 500ms: fades to 0.1 alpha, doubles in size and rises 150 pixels.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0.1f);
        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 2f);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 2f);
        ObjectAnimator translation = ObjectAnimator.ofFloat(imageView, "translationY", 0, -150);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(alpha, scaleX2, scaleY2, translation);
        animatorSet2.setDuration(500);

        animatorSet1.start();

        final AnimatorSet finalAnimatorSet2 = animatorSet2;
        // The listener is added after start, but the set cannot end before this code on the main
        // thread returns, so the chaining still takes effect.
        animatorSet1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                finalAnimatorSet2.start();
            }
        });

        final ImageView finalImageView = imageView;
        animatorSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removes the heart once it has faded, so repeated double taps do not leave image
                // views in the root layout.
                rootLayout.removeView(finalImageView);
            }
        });
    }
}
