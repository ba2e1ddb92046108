package com.client.ytkorean.netschool.ui.my.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.netschool.R;

/**
 * Binds the views of ClassesCourseActivity by id; a lookup throws if the layout lacks the view or it has another
 * type.
 */
public class ClassesCourseActivity_ViewBinding implements Unbinder {
    public ClassesCourseActivity target;

    @UiThread
    public ClassesCourseActivity_ViewBinding(ClassesCourseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassesCourseActivity_ViewBinding(ClassesCourseActivity target, View source) {
        this.target = target;

        target.bt_hide = Utils.findRequiredViewAsType(source, R.id.bt_hide, "field 'bt_hide'", ImageView.class);
        target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", ImageView.class);
        target.tv_live_tip = Utils.findRequiredViewAsType(source, R.id.tv_live_tip, "field 'tv_live_tip'", TextView.class);
        target.tv_apply_count = Utils.findRequiredViewAsType(source, R.id.tv_apply_count, "field 'tv_apply_count'", TextView.class);
        target.tv_lessens_index = Utils.findRequiredViewAsType(source, R.id.tv_lessens_index, "field 'tv_lessens_index'", TextView.class);
        target.tv_tip_record = Utils.findRequiredViewAsType(source, R.id.tv_tip_record, "field 'tv_tip_record'", TextView.class);
        target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
        target.ll_tip_bottom = Utils.findRequiredViewAsType(source, R.id.ll_tip_bottom, "field 'll_tip_bottom'", FrameLayout.class);
        target.bt_go_last = Utils.findRequiredViewAsType(source, R.id.bt_go_last, "field 'bt_go_last'", TextView.class);
        target.tv_online_count = Utils.findRequiredViewAsType(source, R.id.tv_online_count, "field 'tv_online_count'", TextView.class);
        target.vp_classes = Utils.findRequiredViewAsType(source, R.id.vp_classes, "field 'vp_classes'", CustomViewPager.class);
        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", CustomSlidingTabLayout.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", NormalGSYVideoPlayer.class);
        target.ll_audition = Utils.findRequiredViewAsType(source, R.id.ll_audition, "field 'll_audition'", LinearLayout.class);
        target.tv_classes_audition = Utils.findRequiredViewAsType(source, R.id.tv_classes_audition, "field 'tv_classes_audition'", TextView.class);
        target.bt_feedback = Utils.findRequiredViewAsType(source, R.id.bt_feedback, "field 'bt_feedback'", LinearLayout.class);
        target.bn_live = Utils.findRequiredViewAsType(source, R.id.bn_live, "field 'bn_live'", TextView.class);
        target.bt_collection = Utils.findRequiredViewAsType(source, R.id.bt_collection, "field 'bt_collection'", TextView.class);
        target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
        target.rl_video_bottom_sign_up = Utils.findRequiredViewAsType(source, R.id.rl_video_bottom_sign_up, "field 'rl_video_bottom_sign_up'", LinearLayout.class);
        target.tv_video_title_sign_up = Utils.findRequiredViewAsType(source, R.id.tv_video_title_sign_up, "field 'tv_video_title_sign_up'", TextView.class);
        target.btBuyNow = Utils.findRequiredViewAsType(source, R.id.bt_buy_now, "field 'btBuyNow'", TextView.class);
        target.rl_video_bottom = Utils.findRequiredViewAsType(source, R.id.rl_video_bottom, "field 'rl_video_bottom'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassesCourseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bt_hide = null;
        target.bt_back = null;
        target.tv_live_tip = null;
        target.tv_apply_count = null;
        target.tv_lessens_index = null;
        target.tv_tip_record = null;
        target.ll_tip = null;
        target.ll_tip_bottom = null;
        target.bt_go_last = null;
        target.tv_online_count = null;
        target.vp_classes = null;
        target.tab_layout = null;
        target.videoPlayer = null;
        target.ll_audition = null;
        target.tv_classes_audition = null;
        target.bt_feedback = null;
        target.bn_live = null;
        target.bt_collection = null;
        target.tv_video_title = null;
        target.rl_video_bottom_sign_up = null;
        target.tv_video_title_sign_up = null;
        target.btBuyNow = null;
        target.rl_video_bottom = null;
    }
}
