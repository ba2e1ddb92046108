/*
 * Binds one CommunityBean video post to an item layout. The init block looks up the child views
 * once, and bind fills in the text, counts, follow state, member styling and the player's cover
 * from the bean. Call bind before any clicks are handled: onClick and the like callbacks read the
 * communityBean field that bind sets, and they return early while it is null. Taps, like toggles
 * and seek bar events go to the adapter's OnShotVideoAdapterListener. That listener may be null,
 * and then the events are dropped. The like callbacks also update the bean's zan flag and count
 * themselves and redraw the count text.
 */
package com.velridex.client.ui.community.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.client.ytkorean.library_base.base.BaseApplication
import com.client.ytkorean.library_base.constants.Constants
import com.client.ytkorean.library_base.manager.ImageLoader
import com.client.ytkorean.library_base.rv.BaseViewHolder
import com.client.ytkorean.library_base.utils.LogUtil
import com.client.ytkorean.library_base.utils.StringUtils
import com.client.ytkorean.library_base.widgets.SoicalGSYVideoPlayer
import com.makeramen.roundedimageview.RoundedImageView
import com.velridex.client.R
import com.velridex.client.module.community.CommunityBean
import com.velridex.client.ui.community.adapter.ShotVideoDetailAdapter.OnShotVideoAdapterListener
import com.velridex.client.widgets.like.LikeButton
import com.velridex.client.widgets.like.OnLikeListener

class ShotVideoDetailViewHolder(view: View, listener: OnShotVideoAdapterListener?) : BaseViewHolder<CommunityBean>(view), View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Set once from the constructor argument; every callback checks it for null before forwarding.
     */
    var adapterListener: OnShotVideoAdapterListener? = null
    /**
     * The bean from the latest bind call. The click and like handlers read this field when they
     * fire, so after a rebind they act on the new bean.
     */
    var communityBean: CommunityBean? = null
    var videoPlayer: SoicalGSYVideoPlayer
    var portrait: RoundedImageView
    var likeButton: LikeButton
    var zanCountText: TextView
    var shareButton: ImageView
    var nameText: TextView
    var descText: TextView
    var progressSeekBar: SeekBar
    var bottomLayout: LinearLayout
    var rightLayout: RelativeLayout
    var progressLayout: LinearLayout
    var currentText: TextView
    var totalText: TextView
    var followButton: ImageView
    var playNumText: TextView
    var titleTagText: TextView
    var commentText: TextView
    var commentButton: ImageView
    var vipIcon: ImageView
    @JvmField var position = 0

    init {
        videoPlayer = itemView!!.findViewById<SoicalGSYVideoPlayer>(R.id.video_player)
        portrait = itemView.findViewById<RoundedImageView>(R.id.iv_portrait)
        likeButton = itemView.findViewById<LikeButton>(R.id.iv_zan)
        zanCountText = itemView.findViewById<TextView>(R.id.tv_zan)
        shareButton = itemView.findViewById<ImageView>(R.id.bt_share)
        nameText = itemView.findViewById<TextView>(R.id.tv_name)
        descText = itemView.findViewById<TextView>(R.id.tv_desc)
        progressSeekBar = itemView.findViewById<SeekBar>(R.id.bottom_seek_progress_2)
        bottomLayout = itemView.findViewById<LinearLayout>(R.id.ll_bottom)
        rightLayout = itemView.findViewById<RelativeLayout>(R.id.ll_right)
        progressLayout = itemView.findViewById<LinearLayout>(R.id.ll_progress_tx)
        currentText = itemView.findViewById<TextView>(R.id.current_2)
        totalText = itemView.findViewById<TextView>(R.id.total_2)
        followButton = itemView.findViewById<ImageView>(R.id.bt_follow)
        playNumText = itemView.findViewById<TextView>(R.id.tv_play_num)
        titleTagText = itemView.findViewById<TextView>(R.id.v_bottom)
        commentText = itemView.findViewById<TextView>(R.id.tv_comment)
        commentButton = itemView.findViewById<ImageView>(R.id.iv_comment)
        itemView.findViewById<ImageView>(R.id.iv_cover)
        vipIcon = itemView.findViewById<ImageView>(R.id.vip_iv)
        adapterListener = listener
    }

    fun bind(bean: CommunityBean?, context: Context) {
        // Tagging the item view with this holder lets code that holds only the view get back to
        // its holder.
        this.itemView.tag = this
        communityBean = bean
        shareButton.setOnClickListener(this)
        // A new like listener is installed on every bind. Before forwarding and updating the
        // count, it checks communityBean, not a captured bean.
        likeButton.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton?) {
                if (communityBean == null) {
                    return
                }
                if (adapterListener != null) {
                    // Liking forwards the bean through onDownloadClick, as the un-like path also
                    // does.
                    adapterListener!!.onDownloadClick(communityBean!!)
                }
                communityBean!!.setIsZan(1)
                // The count is changed in place on the shared bean, so later binds of the same
                // bean show the new value without a reload.
                communityBean!!.zanCount = communityBean!!.zanCount + 1
                zanCountText.text = StringUtils.getSimpleCount(communityBean!!.zanCount)
            }

            override fun unLiked(likeButton: LikeButton?) {
                if (communityBean == null) {
                    return
                }
                if (adapterListener != null) {
                    adapterListener!!.onDownloadClick(communityBean!!)
                }
                communityBean!!.setIsZan(0)
                // The count can reach zero or drop below it. For example, if it is 1, an un-like
                // makes it 0, and the label falls back to the zan string resource instead of
                // showing a number.
                communityBean!!.zanCount = communityBean!!.zanCount - 1
                if (communityBean!!.zanCount <= 0) {
                    zanCountText.setText(R.string.community_comment_details_zan)
                } else {
                    zanCountText.text = StringUtils.getSimpleCount(communityBean!!.zanCount)
                }
            }

        })
        // All clickable views share this holder as their listener. onClick tells them apart by
        // view id.
        commentButton.setOnClickListener(this)
        followButton.setOnClickListener(this)
        portrait.setOnClickListener(this)
        titleTagText.setOnClickListener(this)
        nameText.setOnClickListener(this)
        descText.setOnClickListener(this)

        if (communityBean != null) {
            // Only posts with a video get their views filled. With a null bean or a null video,
            // the views keep whatever text and images an earlier bind left.
            if (communityBean!!.video != null) {
                if (!TextUtils.isEmpty(communityBean!!.content)) {
                    descText.text = communityBean!!.content
                } else {
                    descText.text = ""
                }
                if (!TextUtils.isEmpty(communityBean!!.nikeName)) {
                    // The name is prefixed with "@" only when one exists. Otherwise it is cleared,
                    // so no text from an earlier bean remains.
                    nameText.text = "@" + communityBean!!.nikeName
                } else {
                    nameText.text = ""
                }
                // A value of exactly 1 marks a member, who gets the icon and colored name. Any
                // other value hides the icon and resets the color to black.
                if (communityBean!!.isMembers == 1) {
                    vipIcon.visibility = View.VISIBLE
                    nameText.setTextColor(Color.parseColor("#F5A228"))
                } else {
                    vipIcon.visibility = View.GONE
                    nameText.setTextColor(Color.parseColor("#000000"))
                }
                likeButton.isLiked = communityBean!!.isZan()
                // Counts of zero or below show the zan string resource. Higher counts are
                // shortened by StringUtils.getSimpleCount.
                if (communityBean!!.zanCount <= 0) {
                    zanCountText.setText(R.string.community_comment_details_zan)
                } else {
                    zanCountText.text = StringUtils.getSimpleCount(communityBean!!.zanCount)
                }

                progressSeekBar.setOnSeekBarChangeListener(this)
                ImageLoader.getInstance().loadCircleImage(portrait, communityBean!!.icon)

                // When the logged-in user's id matches the post's uid, the follow button is
                // hidden. With an empty user id the button always shows, in the followed or
                // not-followed image.
                if (!TextUtils.isEmpty(Constants.User.userId)
                    && Constants.User.userId == communityBean!!.uid
                ) {
                    followButton.visibility = View.GONE
                } else {
                    followButton.visibility = View.VISIBLE
                    if (communityBean!!.isFollow()) {
                        followButton.setImageResource(R.drawable.icon1)
                    } else {
                        followButton.setImageResource(R.drawable.icon2)
                    }
                }
                // The play count is shortened and then placed into a formatted string resource.
                playNumText.text = BaseApplication.getContext().getString(
                    R.string.community_dynamic_video_tip,
                    StringUtils.getSimpleCount(communityBean!!.video.playNum)
                )

                // A non-empty title is shown with a leading "#". Otherwise the tag text is
                // cleared.
                if (!TextUtils.isEmpty(communityBean!!.gettTitle())) {
                    titleTagText.text = "#" + communityBean!!.gettTitle()
                } else {
                    titleTagText.text = ""
                }

                if (communityBean!!.commentCount <= 0) {
                    commentText.setText(R.string.community_comment_details_title)
                } else {
                    commentText.text = StringUtils.getSimpleCount(communityBean!!.commentCount)
                }

                if (communityBean!!.video != null && !TextUtils.isEmpty(communityBean!!.video.url)) {
                    // A new cover ImageView is built on each bind and handed to the player as its
                    // thumbnail, so no earlier cover is reused.
                    val coverImageView = ImageView(context)
                    // Tall or square videos crop to fill. For example, height 1920 with getWith
                    // 1080 gives CENTER_CROP, while 720 against 1280 gives FIT_CENTER with
                    // adjusted bounds, so the whole frame shows.
                    if (communityBean!!.video.getHeight() >= communityBean!!.video.getWith()) {
                        coverImageView.scaleType = ImageView.ScaleType.CENTER_CROP
                        LogUtil.d(
                            TAG,
                            communityBean!!.nikeName + "CENTER_CROP"
                        )
                    } else {
                        coverImageView.scaleType = ImageView.ScaleType.FIT_CENTER
                        coverImageView.adjustViewBounds = true
                        LogUtil.d(TAG, communityBean!!.nikeName + "FIT_CENTER")
                    }

                    // The cover image is loaded from the video URL with a fixed query suffix
                    // appended. The same transparent drawable is passed for both drawable
                    // arguments.
                    ImageLoader.getInstance().loadImageWithPlaceholder(
                        coverImageView,
                        communityBean!!.video.url + "?vframe/jpg/offset/1",
                        R.drawable.transparant_0402,
                        R.drawable.transparant_0402
                    )

                    videoPlayer.setThumbImageView(coverImageView)
                }
            }
        }
    }

    override fun onClick(v: View) {
        if (communityBean == null) {
            return
        }
        // Each view id forwards the bean to one listener callback. The portrait and the name both
        // go to onCommentClick, and ids not listed here are ignored.
        when (v.id) {
            R.id.iv_portrait -> {
                if (adapterListener != null) {
                    adapterListener!!.onCommentClick(communityBean!!)
                }
            }

            R.id.bt_follow -> {
                if (adapterListener != null) {
                    adapterListener!!.onAvatarClick(communityBean!!)
                }
            }

            R.id.bt_share -> {
                if (adapterListener != null) {
                    adapterListener!!.onMoreClick(communityBean!!)
                }
            }

            R.id.iv_comment -> {
                if (adapterListener != null) {
                    adapterListener!!.onLikeClick(communityBean!!)
                }
            }

            R.id.tv_name -> {
                if (adapterListener != null) {
                    adapterListener!!.onCommentClick(communityBean!!)
                }
            }

            R.id.v_bottom -> {
                if (adapterListener != null) {
                    adapterListener!!.onFollowClick(communityBean!!)
                }
            }

            R.id.tv_desc -> {
                if (adapterListener != null) {
                    adapterListener!!.onShareClick(communityBean!!)
                }
            }

            else -> {}
        }
    }

    /**
     * The seek bar events below are passed to the adapter listener unchanged, so it handles
     * seeking.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (adapterListener != null) {
            adapterListener!!.onProgressChanged(seekBar, progress, fromUser)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        if (adapterListener != null) {
            adapterListener!!.onStartTrackingTouch(seekBar)
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (adapterListener != null) {
            adapterListener!!.onStopTrackingTouch(seekBar)
        }
    }

    companion object {
        /**
         * The log tag is the simple class name, used by the scale-type debug logs in bind.
         */
        val TAG: String = ShotVideoDetailViewHolder::class.java.getSimpleName()
    }
}
