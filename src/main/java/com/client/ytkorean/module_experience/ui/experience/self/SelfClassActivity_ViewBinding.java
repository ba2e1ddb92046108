package com.client.ytkorean.module_experience.ui.experience.self;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.module_experience.widgets.WarpLinearLayout;
import com.velridex.client.module_experience.R;

/**
 * Binds the views of SelfClassActivity by id; a lookup throws if the layout lacks the view or it has another
 * type.
 */
public class SelfClassActivity_ViewBinding implements Unbinder {
    public SelfClassActivity target;

    @UiThread
    public SelfClassActivity_ViewBinding(SelfClassActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", RadioGroup.class);
        target.filterBtn1 = Utils.findRequiredViewAsType(source, R.id.filter_btn1, "field 'filterBtn1'", RadioButton.class);
        target.filterBtn2 = Utils.findRequiredViewAsType(source, R.id.filter_btn2, "field 'filterBtn2'", RadioButton.class);
        target.filterBtn3 = Utils.findRequiredViewAsType(source, R.id.filter_btn3, "field 'filterBtn3'", RadioButton.class);
        target.filterBtn4 = Utils.findRequiredViewAsType(source, R.id.filter_btn4, "field 'filterBtn4'", RadioButton.class);
        target.filterBtn5 = Utils.findRequiredViewAsType(source, R.id.filter_btn5, "field 'filterBtn5'", RadioButton.class);
        // The tab buttons go to the screen's onClick (its @OnClick handler).
        DebouncingOnClickListener tabClick = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        };
        target.filterBtn1.setOnClickListener(tabClick);
        target.filterBtn2.setOnClickListener(tabClick);
        target.filterBtn3.setOnClickListener(tabClick);
        target.filterBtn4.setOnClickListener(tabClick);
        target.filterBtn5.setOnClickListener(tabClick);
        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.ivSelfAd = Utils.findRequiredViewAsType(source, R.id.iv_self_ad, "field 'ivSelfAd'", ImageView.class);
        target.tvSelfBuy = Utils.findRequiredViewAsType(source, R.id.tv_self_buy, "field 'tvSelfBuy'", TextView.class);
        target.tvSelfAsk = Utils.findRequiredViewAsType(source, R.id.tv_self_ask, "field 'tvSelfAsk'", TextView.class);
        target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.mRecycle, "field 'mRecycle'", RecyclerView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", FrameLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mTopView = Utils.findRequiredViewAsType(source, R.id.mTopView, "field 'mTopView'", View.class);
        target.pop22Rv = Utils.findRequiredViewAsType(source, R.id.pop22_rv, "field 'pop22Rv'", WarpLinearLayout.class);
        target.rlMenu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'rlMenu'", FrameLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", NormalGSYVideoPlayer.class);
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelfClassActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.filterBtn1 = null;
        target.filterBtn2 = null;
        target.filterBtn3 = null;
        target.filterBtn4 = null;
        target.filterBtn5 = null;
        target.ivCancel = null;
        target.ivShare = null;
        target.ivSelfAd = null;
        target.tvSelfBuy = null;
        target.tvSelfAsk = null;
        target.mStickyNestedScrollLayout = null;
        target.mRecycle = null;
        target.llTitle = null;
        target.tvTitle = null;
        target.mTopView = null;
        target.pop22Rv = null;
        target.rlMenu = null;
        target.rlTitle = null;
        target.videoPlayer = null;
        target.ivAd = null;
    }
}
