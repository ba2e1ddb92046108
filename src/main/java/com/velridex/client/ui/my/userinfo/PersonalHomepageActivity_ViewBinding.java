/*
 * Binds the personal homepage layout to PersonalHomepageActivity. The constructor looks up each
 * required view in source and stores sixteen of them on the activity's fields. It also attaches a
 * debounced click listener to eight views, and every one of those listeners forwards to
 * activity.onViewClicked. Views that only take clicks are kept in this object's own fields so that
 * unbind can detach their listeners later. unbind undoes the bindings exactly once, and a second
 * call throws. Every lookup is required, so the layout must already contain each id when the
 * binding is built.
 */
package com.velridex.client.ui.my.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velridex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class PersonalHomepageActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    public PersonalHomepageActivity target;
    /**
     * Each View field here holds a clicked view so that unbind can clear its listener. The views
     * for tv_desc, bt_follow, tv_follow_count and tv_fens_count are also assigned to activity
     * fields; the other four views are not.
     */
    public View descView;
    public View followButtonView;
    public View followCountView;
    public View fensCountView;
    public View backView;
    public View moreView;
    public View followCountButton;
    public View fensCountButton;

    @UiThread
    public PersonalHomepageActivity_ViewBinding(final PersonalHomepageActivity activity, View source) {
        this.target = activity;
        activity.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        // A view that is both a field and a click target is fetched once as a plain View and then
        // cast for the field, so the same instance receives the listener.
        View view = Utils.findRequiredView(source, R.id.tv_desc, "field 'tv_desc' and method 'onViewClicked'");
        activity.tv_desc = Utils.castView(view, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        this.descView = view;
        // All eight listeners call the same activity.onViewClicked, which must tell them apart by
        // the clicked view's id. ButterKnife's DebouncingOnClickListener drops rapid repeat taps.
        // The anonymous listener captures activity, so the view keeps the activity reachable until
        // unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        activity.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        activity.tv_ranking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
        activity.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.bt_follow, "field 'bt_follow' and method 'onViewClicked'");
        activity.bt_follow = Utils.castView(view2, R.id.bt_follow, "field 'bt_follow'", TextView.class);
        this.followButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        activity.tv_zan_count = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tv_zan_count'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.tv_follow_count, "field 'tv_follow_count' and method 'onViewClicked'");
        activity.tv_follow_count = Utils.castView(view3, R.id.tv_follow_count, "field 'tv_follow_count'", TextView.class);
        this.followCountView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_fens_count, "field 'tv_fens_count' and method 'onViewClicked'");
        activity.tv_fens_count = Utils.castView(view4, R.id.tv_fens_count, "field 'tv_fens_count'", TextView.class);
        this.fensCountView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        activity.tv_works_count = Utils.findRequiredViewAsType(source, R.id.tv_works_count, "field 'tv_works_count'", TextView.class);
        activity.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", CustomSlidingTabLayout.class);
        activity.vp_bottom = Utils.findRequiredViewAsType(source, R.id.vp_bottom, "field 'vp_bottom'", CustomViewPager.class);
        activity.head_container = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'head_container'", RelativeLayout.class);
        activity.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
        activity.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
        activity.vip_iv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'vip_iv'", ImageView.class);
        // iv_left, bt_more, bt_follow_count and bt_fens_count have no activity field, so only this
        // binding holds them, for use by unbind.
        View view5 = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        this.backView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.bt_more, "method 'onViewClicked'");
        this.moreView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.bt_follow_count, "method 'onViewClicked'");
        this.followCountButton = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.bt_fens_count, "method 'onViewClicked'");
        this.fensCountButton = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalHomepageActivity personalHomepageActivity = this.target;
        if (personalHomepageActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else means any later unbind hits the null check above
        // and throws instead of running twice.
        this.target = null;
        // After this, the activity's view fields are null, so activity code that runs after unbind
        // must not read them.
        personalHomepageActivity.tv_name = null;
        personalHomepageActivity.tv_desc = null;
        personalHomepageActivity.tv_sex = null;
        personalHomepageActivity.tv_ranking = null;
        personalHomepageActivity.iv_avatar = null;
        personalHomepageActivity.bt_follow = null;
        personalHomepageActivity.tv_zan_count = null;
        personalHomepageActivity.tv_follow_count = null;
        personalHomepageActivity.tv_fens_count = null;
        personalHomepageActivity.tv_works_count = null;
        personalHomepageActivity.tab_layout = null;
        personalHomepageActivity.vp_bottom = null;
        personalHomepageActivity.head_container = null;
        personalHomepageActivity.mStickyNestedScrollLayout = null;
        personalHomepageActivity.mPtrClassicFrameLayout = null;
        personalHomepageActivity.vip_iv = null;
        // Each listener is detached before its reference is dropped, so the view no longer holds
        // the activity through the captured reference.
        this.descView.setOnClickListener(null);
        this.descView = null;
        this.followButtonView.setOnClickListener(null);
        this.followButtonView = null;
        this.followCountView.setOnClickListener(null);
        this.followCountView = null;
        this.fensCountView.setOnClickListener(null);
        this.fensCountView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.moreView.setOnClickListener(null);
        this.moreView = null;
        this.followCountButton.setOnClickListener(null);
        this.followCountButton = null;
        this.fensCountButton.setOnClickListener(null);
        this.fensCountButton = null;
    }
}
