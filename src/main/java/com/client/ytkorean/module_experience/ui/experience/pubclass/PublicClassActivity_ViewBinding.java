package com.client.ytkorean.module_experience.ui.experience.pubclass;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.velridex.client.module_experience.R;

/**
 * Binds the views of PublicClassActivity by id; a lookup throws if the layout lacks the view or it has another
 * type.
 */
public class PublicClassActivity_ViewBinding implements Unbinder {
    public PublicClassActivity target;

    @UiThread
    public PublicClassActivity_ViewBinding(PublicClassActivity target, View source) {
        this.target = target;

        target.rvPublic = Utils.findRequiredViewAsType(source, R.id.rv_public, "field 'rvPublic'", RecyclerView.class);
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
        target.mCustomSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mCustomSlidingTabLayout, "field 'mCustomSlidingTabLayout'", TextView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", FrameLayout.class);
        target.tvInfoAsk = Utils.findRequiredViewAsType(source, R.id.tv_info_ask, "field 'tvInfoAsk'", TextView.class);
        target.tvInfoShare = Utils.findRequiredViewAsType(source, R.id.tv_info_share, "field 'tvInfoShare'", TextView.class);
        target.tvInfoBuy = Utils.findRequiredViewAsType(source, R.id.tv_info_buy, "field 'tvInfoBuy'", TextView.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", NormalGSYVideoPlayer.class);
        target.rvVideoTag = Utils.findRequiredViewAsType(source, R.id.rv_video_tag, "field 'rvVideoTag'", RecyclerView.class);
        target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvAdTitle'", TextView.class);
        target.tvBuyTag = Utils.findRequiredViewAsType(source, R.id.tv_buy_tag, "field 'tvBuyTag'", TextView.class);
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        target.gifVideoPlay = Utils.findRequiredViewAsType(source, R.id.gif_video_play, "field 'gifVideoPlay'", ImageView.class);
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
        target.tvInfoLine = Utils.findRequiredViewAsType(source, R.id.tv_info_line, "field 'tvInfoLine'", TextView.class);
        target.mTopView = Utils.findRequiredViewAsType(source, R.id.mTopView, "field 'mTopView'", View.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublicClassActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPublic = null;
        target.ivCancel = null;
        target.ivShare = null;
        target.tvTitle = null;
        target.rlTitle = null;
        target.mStickyNestedScrollLayout = null;
        target.mCustomSlidingTabLayout = null;
        target.llTitle = null;
        target.tvInfoAsk = null;
        target.tvInfoShare = null;
        target.tvInfoBuy = null;
        target.videoPlayer = null;
        target.rvVideoTag = null;
        target.tvAdTitle = null;
        target.tvBuyTag = null;
        target.tvVideoTitle = null;
        target.gifVideoPlay = null;
        target.ivAd = null;
        target.tvInfoLine = null;
        target.mTopView = null;
    }
}
