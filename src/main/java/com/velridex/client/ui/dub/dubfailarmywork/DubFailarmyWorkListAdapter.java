/*
 * Binds each dub work to a row holding a video player, user and title text, a ranking strip of
 * three top works and a strip of newest works. The row whose layout position equals
 * currentPosition is the playing one: it is undimmed, shows the back button, is stored in
 * currentHolder, and gets a delayed start posted on handler through PlayRunnable. Every other row
 * is dimmed and has a clickable dark layer. The caller moves playback with setPlayPosition and
 * then has rows rebound, while refreshPlayItem redraws only the like and comment state of the
 * playing row. Avatar taps go to the single OnUserHeadClikListener, and other taps go to the
 * library's child click listener.
 */
package com.velridex.client.ui.dub.dubfailarmywork;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.velridex.client.R;
import com.velridex.client.module.recommend.PopularVideoBean;
import com.velridex.client.ui.dub.DubWorkVideoInitHelper;
import com.velridex.client.widgets.CustomDubWorkListGSYVideoPlayer;

import java.util.List;

public class DubFailarmyWorkListAdapter extends BaseQuickAdapter<PopularVideoBean.DataBean.VideoUserWorksBean, BaseViewHolder> {

    /**
     * One helper serves every row; each bind passes it that row's player, activity, video URL and
     * cover.
     */
    public DubWorkVideoInitHelper videoInitHelper = new DubWorkVideoInitHelper();
    /**
     * The no-arg Handler binds to the Looper of the thread that builds the adapter, so the delayed
     * start runs on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Layout position of the playing row, compared with helper.getLayoutPosition() in convert.
     */
    public int currentPosition;
    // 当前播放条目的holder
    public BaseViewHolder currentHolder;
    /**
     * The one delayed start still pending, kept so the next bind of the playing row can remove it
     * before posting another.
     */
    public PlayRunnable playRunnable;
    //点击头像回调监听
    public OnUserHeadClikListener headClickListener;

    public int getPlayPosition() {
        return currentPosition;
    }

    /**
     * currentPosition is the row that starts out as the playing one.
     */
    public DubFailarmyWorkListAdapter(List<PopularVideoBean.DataBean.VideoUserWorksBean> data, int currentPosition) {
        super(R.layout.item_dub_failarmy_work_list, data);
        this.currentPosition = currentPosition;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PopularVideoBean.DataBean.VideoUserWorksBean item) {
        // Captured as final for the avatar click lambdas, which report the row position as it was
        // at bind time.
        final int i = helper.getLayoutPosition();
        final Context mContext = helper.itemView.getContext();
        final CustomDubWorkListGSYVideoPlayer videoPlayer = helper.getView(R.id.mGSYVideoPlayer);
        String videoCover = item.getVideoCoverImageUrl();
        // Without a cover URL, the video URL with a fixed query suffix is used as the cover.
        if (TextUtils.isEmpty(videoCover)) {
            videoCover = item.getUserVideoUrl() + "?vframe/jpg/offset/1";
        }
        // The cast requires the row's context to be an Activity.
        videoInitHelper.init(videoPlayer, (Activity) mContext, item.getUserVideoUrl(), videoCover);
        videoPlayer.setLooping(true);
        if (i == currentPosition) {
            currentHolder = helper;
            // Any pending start is removed first, and one delayed start is posted for this bind,
            // since init above has set the player up again.
            if (playRunnable != null) {
                handler.removeCallbacks(playRunnable);
            }
            playRunnable = new PlayRunnable(videoPlayer);
            handler.postDelayed(playRunnable, 200);
            // View.setForeground exists only from API 23, so older devices show no dimming; the
            // fully transparent layer leaves the playing row unchanged.
            if (Build.VERSION.SDK_INT >= 23) {
                helper.getView(R.id.view_black_layer).setForeground(new ColorDrawable(Color.parseColor("#00000000")));
            }
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                // An alpha of 0x99 lays roughly 60 percent black over every row that is not
                // playing.
                helper.getView(R.id.view_black_layer).setForeground(new ColorDrawable(Color.parseColor("#99000000")));
            }
        }

        // Only non-playing rows get a clickable layer, so a tap on a dimmed row reaches the
        // view_black_layer child click registered below.
        helper.getView(R.id.view_black_layer).setClickable(!(i == currentPosition));

        if (i == currentPosition) {
            helper.setVisible(R.id.iv_back, true);
        } else {
            helper.setVisible(R.id.iv_back, false);
        }

        String roleName = "";
        // Only the first role's name is shown; a null or empty role list leaves the text blank.
        if (item.getVideoRoles() != null && item.getVideoRoles().size() > 0) {
            roleName = item.getVideoRoles().get(0).getRoleName();
        }

        String failarmyTitle = item.getVideoFailarmy() == null ? "" : item.getVideoFailarmy().getTitle();

        PopularVideoBean.DataBean.VideoUserWorksBean.UserBean userBean = item.getUser();
        // A missing user is replaced by an empty bean, so the getters below run on an object
        // instead of null.
        if (userBean == null) {
            userBean = new PopularVideoBean.DataBean.VideoUserWorksBean.UserBean();
        }

        ImageLoader.getInstance()
                .loadImageWithPlaceholder((ImageView) helper.getView(R.id.iv_headimg), userBean.getIcon(), R.drawable.default_headimg, R.drawable.default_headimg);

        helper.setText(R.id.tv_user_name, userBean.getNickName())
                .setText(R.id.tv_role_name, roleName)
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_play_count, FormatUtils.numFormatToWan(item.getPlayNum()))
                .setText(R.id.tv_creat_time, TimeUtil.friendlyTime(item.getCreateTime()))
                .setText(R.id.tv_failarmy_name, failarmyTitle);

        List<PopularVideoBean.DataBean.VideoUserWorksBean.HotUserWorks> hotUserWorksList = item.getHotUserWorks();

        LinearLayout topContainer = (LinearLayout) helper.getView(R.id.ll_top_container);

        // The ranking strip needs at least three entries: with two, it is hidden and the empty
        // image is shown instead; with five, only the first three are used, as gold, silver and
        // bronze.
        if (hotUserWorksList == null || hotUserWorksList.size() < 3) {
            helper.setGone(R.id.ll_top_container, false);
            helper.setGone(R.id.view_line, false);
            helper.setGone(R.id.ll_top, false);
            helper.setGone(R.id.iv_top_empty, true);
            helper.setGone(R.id.view_empty_space, true);
        } else {
            helper.setGone(R.id.ll_top, true);
            helper.setGone(R.id.ll_top_container, true);
            helper.setGone(R.id.view_line, true);
            helper.setGone(R.id.iv_top_empty, false);
            helper.setGone(R.id.view_empty_space, false);
            for (int j = 0; j < 3; j++) {
                View head;
                // Head views stay in the container across binds of a recycled holder, so only a
                // missing slot is inflated.
                if (topContainer.getChildAt(j) != null) {
                    head = topContainer.getChildAt(j);
                } else {
                    head = View.inflate(mContext, R.layout.item_dub_failarmy_work_list_head, null);
                    topContainer.addView(head);
                    // Inflated with a null parent, the view gets default LinearLayout.LayoutParams
                    // from addView, which makes this cast valid; each head is 42 dp wide with an 8
                    // dp gap before it, except the first.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) head.getLayoutParams();
                    layoutParams.width = DensityUtil.dip2px(mContext, 42f);
                    if (j != 0) {
                        layoutParams.leftMargin = DensityUtil.dip2px(mContext, 8f);
                    } else {
                        layoutParams.leftMargin = DensityUtil.dip2px(mContext, 0f);
                    }

                    head.setLayoutParams(layoutParams);
                }
                ImageView iv_head_bg = head.findViewById(R.id.iv_head_bg);
                TextView tv_user_name = head.findViewById(R.id.tv_user_name);
                if (j == 0) {
                    iv_head_bg.setImageResource(R.drawable.gold2_191013);
                }
                if (j == 1) {
                    iv_head_bg.setImageResource(R.drawable.silver2_191013);
                }
                if (j == 2) {
                    iv_head_bg.setImageResource(R.drawable.bronze2_191013);
                }
                tv_user_name.setText(hotUserWorksList.get(j).getNickName());

                ImageLoader.getInstance()
                        .loadImageWithPlaceholder((ImageView) head.findViewById(R.id.iv_headimg), hotUserWorksList.get(j).getUserIcon(), R.drawable.default_headimg, R.drawable.default_headimg);
                final int index = j;
                // The listener is replaced on every bind, and index and i fix which entry and
                // which row it reports.
                head.setOnClickListener(v -> {
                    if (headClickListener != null) {
                        headClickListener.onUserHeadClick(hotUserWorksList.get(index).getId(), i);
                    }
                });
            }
        }

        List<PopularVideoBean.DataBean.VideoUserWorksBean.NewUserWorks> newUserWorksList = item.getNewUserWorks();

        LinearLayout newContainer = (LinearLayout) helper.getView(R.id.ll_new_container);

        if (newUserWorksList != null) {
            // Drops surplus heads left over from a longer earlier list: with 5 children and 2 new
            // works, 3 views are removed starting at index 2. A null list leaves the container as
            // it was.
            if (newContainer.getChildCount() > newUserWorksList.size()) {
                newContainer.removeViews(newUserWorksList.size(), newContainer.getChildCount() - newUserWorksList.size());
            }
            for (int j = 0; j < newUserWorksList.size(); j++) {
                View head;
                if (newContainer.getChildAt(j) != null) {
                    head = newContainer.getChildAt(j);
                } else {
                    head = View.inflate(mContext, R.layout.item_dub_failarmy_work_list_head, null);
                    newContainer.addView(head);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) head.getLayoutParams();
                    layoutParams.width = DensityUtil.dip2px(mContext, 42f);
                    if (j != 0) {
                        layoutParams.leftMargin = DensityUtil.dip2px(mContext, 8f);
                    } else {
                        layoutParams.leftMargin = DensityUtil.dip2px(mContext, 0f);
                    }

                    head.setLayoutParams(layoutParams);
                }
                ImageView iv_head_bg = head.findViewById(R.id.iv_head_bg);
                TextView tv_user_name = head.findViewById(R.id.tv_user_name);

                // New works all share one plain frame, unlike the ranked medals above.
                iv_head_bg.setImageResource(R.drawable.pure_bg_191013);
                tv_user_name.setText(newUserWorksList.get(j).getNickName());

                ImageLoader.getInstance()
                        .loadImageWithPlaceholder((ImageView) head.findViewById(R.id.iv_headimg), newUserWorksList.get(j).getUserIcon(), R.drawable.default_headimg, R.drawable.default_headimg);
                final int index = j;
                head.setOnClickListener(v -> {
                    if (headClickListener != null) {
                        headClickListener.onUserHeadClick(newUserWorksList.get(index).getId(), i);
                    }
                });
            }
        }

        // This is the same routine refreshPlayItem calls, so like and comment state look the same
        // either way.
        bindInteractionState(helper, item);
        // These ids go to the adapter's item-child click listener, not to headClickListener.
        helper.addOnClickListener(R.id.iv_back, R.id.iv_more, R.id.tv_failarmy_name, R.id.view_black_layer);
        helper.addOnClickListener(R.id.ll_comment, R.id.ll_like, R.id.ll_share, R.id.ll_dub);

    }

    /**
     * The comment label shows the bare text at zero and adds the count otherwise, so 4 gives the
     * label followed by (4). The like text shows its label only when the work is not liked and the
     * count is zero or less; a liked work with count 0 shows 0. Both convert and refreshPlayItem
     * use this method.
     */
    public final void bindInteractionState(@NonNull BaseViewHolder helper, PopularVideoBean.DataBean.VideoUserWorksBean item) {
        helper.setText(R.id.tv_comment_num, item.getCommentCount() == 0 ? "花式点评" : "花式点评(" + item.getCommentCount() + ")");
        helper.setImageResource(R.id.iv_like, item.isLike() ? R.drawable.big_like_red191013 : R.drawable.big_like_white191013)
                .setText(R.id.tv_like_num,
                        !item.isLike() && item.getLikeNum() <= 0 ? "点赞" : String.valueOf(item.getLikeNum()));

    }

    /**
     * Only stores the index; rows change state only when convert runs for them again.
     */
    public void setPlayPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Holds the player of the row bound as current; run starts it unless the player is null.
     */
    public class PlayRunnable implements Runnable {
        public GSYBaseVideoPlayer player;

        public PlayRunnable(GSYBaseVideoPlayer player) {
            this.player = player;
        }

        @Override
        public void run() {
            if (player != null) {
                player.startPlayLogic();
            }
        }
    }

    public void refreshPlayItem() {
        // getItem gives null for an index outside the data, and currentHolder is null until the
        // playing row has been bound; either case skips the refresh.
        PopularVideoBean.DataBean.VideoUserWorksBean item = getItem(currentPosition);
        if (currentHolder != null && item != null) {
            // Updates only the text and like icon and leaves the player alone, so playback is not
            // restarted.
            bindInteractionState(currentHolder, item);
        }
    }

    /**
     * Receives getId() of the tapped hot or new work entry and the layout position the row had
     * when it was bound.
     */
    public interface OnUserHeadClikListener {
        void onUserHeadClick(int userId, int position);
    }

    /**
     * Holds one listener: a later call replaces it, and null makes avatar taps do nothing.
     */
    public void setOnUserWorkListener(OnUserHeadClikListener OnUserHeadClikListener) {
        this.headClickListener = OnUserHeadClikListener;
    }
}
