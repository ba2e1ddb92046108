/*
 * Connects FiftyReviewActivity to its inflated layout through the ButterKnife Unbinder contract.
 * The constructor looks up each view by id, stores it in the activity's public fields, and sends
 * clicks on four of those views to onViewClicked. unbind undoes this: it clears every field,
 * detaches the four click listeners and drops its own references. Because the views must already
 * exist under source, the constructor can only run after the layout has been inflated.
 */
package com.velridex.client.ui.fiftytones.fiftyReview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.velridex.client.R;

public class FiftyReviewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    public FiftyReviewActivity target;

    /**
     * The clickable views are also kept here, so their listeners can still be removed after the
     * activity's fields have been nulled.
     */
    public View ivLeftView;
    public View tvRightView;

    public View tvChangeReviewView;
    public View tvChangeErrorView;

    @UiThread
    public FiftyReviewActivity_ViewBinding(FiftyReviewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the description string goes into that
        // error message.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // DebouncingOnClickListener ignores a click that closely follows an earlier one, so a fast
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the cast together, for views that need no
        // click handling.
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
        target.vpReview = Utils.findRequiredViewAsType(source, R.id.vp_review, "field 'vpReview'", CustomViewPager.class);
        target.rvRightTop = Utils.findRequiredViewAsType(source, R.id.rv_right_top, "field 'rvRightTop'", RecyclerView.class);
        target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both page switch views are bound the same way, each routed to onViewClicked, which tells
        // them apart by id.
        view = Utils.findRequiredView(source, R.id.tv_change_review, "field 'tvChangeReview' and method 'onViewClicked'");
        target.tvChangeReview = Utils.castView(view, R.id.tv_change_review, "field 'tvChangeReview'", TextView.class);
        tvChangeReviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_error, "field 'tvChangeError' and method 'onViewClicked'");
        target.tvChangeError = Utils.castView(view, R.id.tv_change_error, "field 'tvChangeError'", TextView.class);
        tvChangeErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FiftyReviewActivity target = this.target;
        // A second call to unbind fails here instead of touching views that have already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvHeadback = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.headAll = null;
        target.vpReview = null;
        target.rvRightTop = null;
        target.leftLayout = null;
        target.drawerLayout = null;
        target.tvRight = null;
        target.tvChangeReview = null;
        target.tvChangeError = null;

        // The listeners are removed through the saved references because the activity's fields
        // were nulled just above.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvChangeReviewView.setOnClickListener(null);
        tvChangeReviewView = null;
        tvChangeErrorView.setOnClickListener(null);
        tvChangeErrorView = null;
    }
}
