/*
 * Binds each community post to an item_community row: author avatar and name, follow button, time,
 * expandable text, topic, latest comment, counts, and either an inline video player or a picture
 * grid. convert first hides the media sections, then reopens them for a video (checked first) or
 * for pictures, so a recycled row never keeps an earlier post's media. Taps on the avatar, share,
 * topic and video area all reach this adapter's own onClick, which finds the post through the
 * CommunityBean stored as the view's tag. Like toggles update the bean and the count text in place
 * and report to an optional OnCommunityLikeListener.
 */
package com.velridex.client.ui.community.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.library_base.widgets.SoicalGSYVideoPlayer;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.velridex.client.R;
import com.velridex.client.module.community.CommunityBean;
import com.velridex.client.ui.community.activity.CommunityDynamicDetailActivity;
import com.velridex.client.ui.community.activity.ShotVideoDetailActivity;
import com.velridex.client.ui.community.activity.TopicDetailActivity;
import com.velridex.client.ui.community.presenter.CommunityListPresenter;
import com.velridex.client.ui.my.userinfo.PersonalHomepageActivity;
import com.velridex.client.utils.ShowPopWinowUtil;
import com.velridex.client.widgets.expandtextview.SeeMoreTextView;
import com.velridex.client.widgets.like.LikeButton;
import com.velridex.client.widgets.like.OnLikeListener;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

import unnamed.StandardVideoFullscreenClickListener;

public class CommunityListAdapter extends BaseQuickAdapter<CommunityBean, BaseViewHolder> implements View.OnClickListener {

    /**
     * Text to highlight in names, post content and topics. Null or empty turns highlighting off.
     * It is read during binding, so rows already on screen change only when they are bound again.
     */
    public String searchKeyword;
    /**
     * Optional. When it is null, like toggles still update the bean and the count text, but
     * nothing is reported.
     */
    public OnCommunityLikeListener likeListener;
    /**
     * Used only to report a view count when a picture in the grid opens its detail. It may be
     * null, and the call is then skipped.
     */
    public CommunityListPresenter presenter;

    public CommunityListAdapter(List<CommunityBean> data, CommunityListPresenter presenter) {
        super(R.layout.item_community, data);
        this.presenter = presenter;
    }

    /**
     * Runs each time a recycled row is bound, so any view whose state depends on the item is set
     * on every branch. Otherwise a row would keep visibility, colours or text from the post it
     * showed before.
     */
    @Override
    public void convert(@NonNull final BaseViewHolder holder, final CommunityBean item) {
        //初始化控件
        RoundedImageView ivAvatar = holder.getView(R.id.iv_avatar);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvFollow = holder.getView(R.id.bt_follow);
        SeeMoreTextView tvContent = holder.getView(R.id.tv_content);
        TextView tvTopic = holder.getView(R.id.tv_topic);
        NestedRecyclerView rvPic = holder.getView(R.id.rv_pic);
        TextView tvCommentContent = holder.getView(R.id.tv_comment);
        TextView tvCommentCount = holder.getView(R.id.tv_comment_count);
        TextView tvZanCount = holder.getView(R.id.tv_zan_count);
        RelativeLayout rlMedia = holder.getView(R.id.rl_media);
        LinearLayout ll_qw = holder.getView(R.id.ll_qw);

        View rlVideo = holder.getView(R.id.rl_video);
        SoicalGSYVideoPlayer detailPlayer = holder.getView(R.id.mVideoPlayer);
        TextView tvHot = holder.getView(R.id.tv_hot);
        ImageView ivHot = holder.getView(R.id.iv_hot);
        LikeButton ivZan = holder.getView(R.id.iv_zan);
        ImageView ivShare = holder.getView(R.id.iv_share);
        TextView tvShareCount = holder.getView(R.id.tv_share_count);
        ImageView vipIv = holder.getView(R.id.vip_iv);

        View llBottom = holder.getView(R.id.ll_bottom);
        // Always made visible, so a recycled row never keeps a hidden bottom bar.
        llBottom.setVisibility(View.VISIBLE);
        // Only isMembers == 1 gets the VIP badge and the orange name. Every other value gets a
        // black name and no badge.
        if(item.getIsMembers() == 1){//1：vip
            vipIv.setVisibility(View.VISIBLE);
            tvName.setTextColor(Color.parseColor("#F5A228"));
        }else{
            vipIv.setVisibility(View.GONE);
            tvName.setTextColor(Color.parseColor("#000000"));
        }
        // The expandable text is measured against the screen width minus 32dp and capped at three
        // lines.
        tvContent.setLayoutWidth(DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 32f));
        tvContent.setMaxLines(3);
        //初始化显示和默认值
        rlMedia.setVisibility(View.GONE);
        rvPic.setVisibility(View.GONE);
        rlVideo.setVisibility(View.GONE);

        //设置头像
        ImageLoader.getInstance().loadCircleImageWithPlaceholder(ivAvatar
                , item.getIcon(), R.drawable.default_headimg, R.drawable.default_headimg);
        //设置昵称
        if (!TextUtils.isEmpty(item.getNikeName())) {
            // Highlighting needs a non-empty keyword that String.contains finds in the nickname.
            // That test is case-sensitive, so "Ann" does not match "ann".
            if(!TextUtils.isEmpty(searchKeyword) && item.getNikeName().contains(searchKeyword)){
                tvName.setText(StringUtils.getColorStr(item.getNikeName(),searchKeyword, Color.parseColor("#fc4e91")));
            }else{
                tvName.setText(item.getNikeName());
            }
        } else {
            tvName.setText("");
        }
        // The follow button is hidden on the signed-in user's own posts. When no user id is
        // stored, the button is shown on every post.
        if(!TextUtils.isEmpty(Constants.User.userId) && Constants.User.userId.equals(item.getUid())){
            tvFollow.setVisibility(View.GONE);
        }else{
            tvFollow.setVisibility(View.VISIBLE);
            //关注
            if (item.isFollow()) {
                tvFollow.setBackgroundResource(R.drawable.bg_community_10);
                tvFollow.setText(R.string.follow_ing);
                tvFollow.setTextColor(Color.parseColor("#909092"));
            } else {
                tvFollow.setBackgroundResource(R.drawable.bg_community_2);
                tvFollow.setTextColor(Color.parseColor("#fc458e"));
                tvFollow.setText(R.string.follow_bt);
            }
        }

        if (item.isQW()) {
            ll_qw.setVisibility(View.VISIBLE);
        } else {
            ll_qw.setVisibility(View.GONE);
        }
        //发布时间
        tvTime.setText(TimeUtil.friendlyTime(item.getTime()));
        //设置内容
        if (!TextUtils.isEmpty(item.getContent())) {
            tvContent.setVisibility(View.VISIBLE);
            // The keyword may be null here. Tapping the text opens the post's detail screen by its
            // id.
            tvContent.setTextHighlighted(item.getContent(), searchKeyword);
            tvContent.setOnExpandTextViewClick(new SeeMoreTextView.onExpandTextViewClick() {

                @Override
                public void onTextClick(View textView, String text) {
                    CommunityDynamicDetailActivity.start(mContext, item.getId());
                }
            });
        } else {
            tvContent.setText("");
            tvContent.setVisibility(View.GONE);
        }
        //话题
        if (!TextUtils.isEmpty(item.gettTitle())) {
            tvTopic.setVisibility(View.VISIBLE);
            // The topic is shown wrapped in hashes, so a title of "travel" becomes "#travel#". The
            // keyword test runs on this wrapped string, so a keyword of "#" matches every topic.
            String topic= "#";
            topic += item.gettTitle();
            topic+= "#";
            if(!TextUtils.isEmpty(searchKeyword) && topic.contains(searchKeyword)){
                tvTopic.setText(StringUtils.getColorStr(topic,searchKeyword, Color.parseColor("#fc4e91")));
            }else{
                tvTopic.setText(topic);
            }
        } else {
            tvTopic.setText("");
            tvTopic.setVisibility(View.GONE);
        }
        //设置评论数量
        if (item.getCommentCount() <= 0) {
            tvCommentCount.setText(R.string.community_comment_details_title);
        } else {
            tvCommentCount.setText(StringUtils.getSimpleCount(item.getCommentCount()));
        }
        //设置视频或者图片
        if (item.getVideo() != null && !TextUtils.isEmpty(item.getVideo().getUrl())) {
            rlMedia.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.VISIBLE);
            // The play-count text and its icon both appear only when the count is above zero.
            if(item.getVideo().getPlayNum() > 0){
                tvHot.setVisibility(View.VISIBLE);
                ivHot.setVisibility(View.VISIBLE);
                tvHot.setText(StringUtils.getSimpleCount(item.getVideo().getPlayNum()));
            }else {
                tvHot.setVisibility(View.GONE);
                ivHot.setVisibility(View.GONE);
            }

            /*******播放器配置属性********/
            final Context context = this.mContext;
            // These calls set static player factories and options on the GSYVideoManager
            // singleton. They are repeated on every bind of a video row and apply to all players,
            // not only this one.
            Debuger.disable();
            GSYVideoType.setShowType(4);
            //EXOPlayer内核
            IjkPlayerManager.setLogLevel(8);
            PlayerFactory.setPlayManager(Exo2PlayerManager.class);
            CacheFactory.setCacheManager(ExoPlayerCacheManager.class);

            VideoOptionModel videoOptionModel =
                    new VideoOptionModel(4, "enable-accurate-seek", 1);
            List<VideoOptionModel> list = new ArrayList<>();
            list.add(videoOptionModel);

            GSYVideoManager.instance().setOptionModelList(list);

            if(detailPlayer instanceof  SoicalGSYVideoPlayer){
                SoicalGSYVideoPlayer socialViodeo = (SoicalGSYVideoPlayer)detailPlayer;
                socialViodeo.setShowSocial(true);
            }
            // Muting is also set on the shared manager, so it applies to all players.
            GSYVideoManager.instance().setNeedMute(true);
            detailPlayer.setShowPauseCover(true);
            //全屏放大和缩小的UI
            detailPlayer.setEnlargeImageRes(com.client.ytkorean.library_base.R.drawable.max_190805);
            detailPlayer.setShrinkImageRes(com.client.ytkorean.library_base.R.drawable.min_190805);
            //设置自动隐藏控制面板显示时间
            detailPlayer.setDismissControlTime(2000);
            detailPlayer.getFullscreenButton().setOnClickListener(
                    new StandardVideoFullscreenClickListener(detailPlayer, context)
            );

            detailPlayer.setIsTouchWiget(false);
            detailPlayer.setRotateViewAuto(true);
            detailPlayer.setLockLand(true);
            //根据视频尺寸，自动选择竖屏全屏或者横屏全屏
            detailPlayer.setAutoFullWithSize(true);
            detailPlayer.setShowFullAnimation(false);
            detailPlayer.setNeedLockFull(false);
            // Videos that are square or taller than wide get the vertical layout. For example,
            // 720x1280 and 720x720 are vertical, and 1280x720 is horizontal.
            if (item.getVideo().getHeight() >= item.getVideo().getWith()) {
                detailPlayer.initVericalLayout(mContext);
            } else {
                detailPlayer.initHorizontalLayout(mContext);
            }
            detailPlayer.setUp(item.getVideo().getUrl(), true, "");
            // A new cover ImageView is built on each bind. Its image URL is the video URL plus the
            // same frame query that the share action uses, with a transparent placeholder.
            ImageView imageview = new ImageView(mContext);
            imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageview.setAdjustViewBounds(true);
            ImageLoader.getInstance().loadImageWithPlaceholder(imageview
                    , item.getVideo().getUrl() + "?vframe/jpg/offset/1", R.drawable.transparant_0402, R.drawable.transparant_0402);
            detailPlayer.setThumbImageView(imageview);
        } else if (item.getListPic() != null && item.getListPic().size() > 0) {
            // With four pictures, an empty PicBean at index 2 makes the three-column grid show two
            // rows of two: 0, 1, blank, then 3, 4. This changes the bean's own list, which then
            // holds five entries, so later binds do not insert again.
            if (item.getListPic().size() == 4) {
                //四张图时添加一条空item，用于填补空缺
                item.getListPic().add(2, new CommunityBean.PicBean());
            }
            // A new grid adapter is created on each bind. When a picture opens its detail, its
            // dynamic id is sent to the presenter if one exists.
            DynamicPicAdapter mAdapter = new DynamicPicAdapter(item.getListPic());
            mAdapter.setOnGoDetailListener(new DynamicPicAdapter.OnGoDetailListener() {
                @Override
                public void onGoDetail(CommunityBean.PicBean pic) {
                    if (presenter != null) {
                        presenter.addViewCount(pic.getDynamicId());
                    }
                }
            });
            rvPic.setAdapter(mAdapter);
            // A single picture takes one full-width column. Two or more pictures use three
            // columns.
            rvPic.setLayoutManager(new GridLayoutManager(mContext, item.getListPic().size() > 1 ? 3 : 1));
            rlMedia.setVisibility(View.VISIBLE);
            rvPic.setVisibility(View.VISIBLE);
        }
        //设置评论
        if (item.getCommentLast() != null && !TextUtils.isEmpty(item.getCommentLast().getContent())) {
            // The commenter label falls back from the user name to the user id. If both are empty,
            // the comment is shown with no prefix.
            String userName = "";
            if(!TextUtils.isEmpty(item.getCommentLast().getUserName())){
                userName = item.getCommentLast().getUserName();
            }else if(!TextUtils.isEmpty(item.getCommentLast().getUserId())){
                userName = item.getCommentLast().getUserId();
            }
            if(!TextUtils.isEmpty(userName)){
                // The "name:" prefix is rendered through getClickStr in black. Tapping it opens
                // the commenter's homepage only when the comment has a user id, so a name without
                // an id is not clickable in effect.
                userName += ":";
                tvCommentContent.setText(
                        StringUtils.getClickStr(userName + item.getCommentLast().getContent()
                                , userName, Color.parseColor("#000000"), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!TextUtils.isEmpty(item.getCommentLast().getUserId())){
                                    PersonalHomepageActivity.start(mContext, item.getCommentLast().getUserId());
                                }
                            }
                        })
                );
            }else{
                tvCommentContent.setText(item.getCommentLast().getContent());
            }

            tvCommentContent.setVisibility(View.VISIBLE);
        } else {
            tvCommentContent.setVisibility(View.GONE);
        }
        //设置点赞数量
        if (item.getZanCount() <= 0) {
            tvZanCount.setText(R.string.community_comment_details_zan);
        } else {
            tvZanCount.setText(StringUtils.getSimpleCount(item.getZanCount()));
        }
        //设置是否点赞
        ivZan.setLiked(item.isZan());

        final TextView finalTvZanCount = tvZanCount;
        // The listener is called before the bean changes, so it sees the old isZan and count.
        // Liking at 5 reports 5 and then shows 6. Unliking at 1 drops the count to 0, which shows
        // the placeholder. The position is read when the tap happens.
        ivZan.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                if(likeListener != null){
                    likeListener.onLikeChanged(item ,holder.getLayoutPosition());
                }
                item.setIsZan(1);
                item.setZanCount(item.getZanCount() + 1);
                finalTvZanCount.setText(StringUtils.getSimpleCount(item.getZanCount()));

            }

            @Override
            public void unLiked(LikeButton likeButton) {
                if(likeListener != null){
                    likeListener.onLikeChanged(item ,holder.getLayoutPosition());
                }
                item.setIsZan(0);
                item.setZanCount(item.getZanCount() - 1);
                if (item.getZanCount() <= 0) {
                    finalTvZanCount.setText(R.string.community_comment_details_zan);
                } else {
                    finalTvZanCount.setText(StringUtils.getSimpleCount(item.getZanCount()));
                }
            }
        });
        //对View注册点击事件
        holder.addOnClickListener(new int[]{R.id.bt_follow, R.id.tv_zan_count, R.id.bt_more, R.id.tv_topic});
        //对控件设置数据
        ivAvatar.setTag(item);
        ivShare.setTag(item);
        tvShareCount.setTag(item);
        tvTopic.setTag(item);
        rlVideo.setTag(item);
        //设置监听
        ivAvatar.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvShareCount.setOnClickListener(this);
        tvTopic.setOnClickListener(this);
        rlVideo.setOnClickListener(this);


    }


    /**
     * Views without a CommunityBean tag are ignored. The action then depends on which view was
     * tapped.
     */
    @Override
    public void onClick(View v) {
        CommunityBean item = (CommunityBean) v.getTag();
        if (item == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_avatar:
                // An empty uid makes an avatar tap do nothing.
                if (!TextUtils.isEmpty(item.getUid())) {
                    PersonalHomepageActivity.start(mContext, item.getUid());
                }
                break;
            case R.id.tv_share_count:
            case R.id.iv_share:
               //分享
                String dynamicNickName = "";
                if (!TextUtils.isEmpty(item.getNikeName())) {
                    dynamicNickName = item.getNikeName();
                } else if (!TextUtils.isEmpty(item.getUid())) {
                    dynamicNickName = item.getUid();
                }
                // A fixed image is used when there are no pictures and no video. Pictures are
                // checked before video here, the opposite of the order in convert.
                String imgUrl = "http://res.assets.example/jp/1572318478372/1572318478372.png";
                if(item.getListPic() != null && item.getListPic().size() > 0){
                    //动态取第一张
                    imgUrl = item.getListPic().get(0).getImageUrl();
                }else if(item.getVideo() != null && !TextUtils.isEmpty(item.getVideo().getUrl())){
                    //视频，取网络视频第一帧
                    imgUrl = item.getVideo().getUrl() + "?vframe/jpg/offset/1";
                }
                // The context is cast to MvpBaseActivity, so sharing needs the adapter to be
                // created with such an activity. The link is SHARE_BASE_URL plus the post id, and
                // the description is the content or an empty string.
                ShowPopWinowUtil.showShareLink((MvpBaseActivity) mContext
                        , Constants.SHARE_BASE_URL + item.getId()
                        , mContext.getString(R.string.community_topic_detail_share, dynamicNickName)
                        , !TextUtils.isEmpty(item.getContent()) ? item.getContent() : ""
                        , imgUrl);
                break;
            case R.id.tv_topic:
                //进入话题详情
                TopicDetailActivity.launch(mContext, item.getTid());
                break;
            case R.id.rl_video:
                //进入视频播放页面
                ShotVideoDetailActivity.start(mContext, item);
                break;
            default:
        }
    }

    public void release() {

    }

    /**
     * Replaces any earlier listener. Passing null stops reporting.
     */
    public void setOnCommunityLikeListener(OnCommunityLikeListener l) {
        likeListener = l;
    }

    /**
     * Called on every like and unlike with the bean and the row's layout position, before the
     * bean's isZan and count are updated.
     */
    public interface OnCommunityLikeListener {
        /**
         * 点赞改变
         *
         */
        void onLikeChanged(CommunityBean dataBean, int position);
    }
}
