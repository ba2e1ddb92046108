/*
 * Looks up each required view of FiftyStudyListActivity by id and stores it in the activity's
 * public fields. It also wires the back-arrow view to call onViewClicked through a debouncing
 * click listener. unbind reverses this: it clears the target, nulls every field and detaches the
 * listener from the saved view. It must run at most once, because a second call finds the target
 * already cleared and throws.
 */
package com.velridex.client.ui.fiftytones.fiftyStudyList;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public class FiftyStudyListActivity_ViewBinding implements Unbinder {
    public FiftyStudyListActivity target;

    public View sourceView;

    @UiThread
    public FiftyStudyListActivity_ViewBinding(final FiftyStudyListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field and method in that message.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        // The view is kept so unbind can remove its click listener later.
        sourceView = view;
        // The debouncing listener ignores rapid repeat taps, so onViewClicked, which finishes the
        // activity, runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.headContainer = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'headContainer'", FrameLayout.class);
        target.rvStudyList = Utils.findRequiredViewAsType(source, R.id.rv_study_list, "field 'rvStudyList'", RecyclerView.class);
        target.rbSquare = Utils.findRequiredViewAsType(source, R.id.rb_square, "field 'rbSquare'", RadioButton.class);
        target.rbVibrant = Utils.findRequiredViewAsType(source, R.id.rb_vibrant, "field 'rbVibrant'", RadioButton.class);
        target.rbBend = Utils.findRequiredViewAsType(source, R.id.rb_bend, "field 'rbBend'", RadioButton.class);
        target.rgListType = Utils.findRequiredViewAsType(source, R.id.rg_list_type, "field 'rgListType'", RadioGroup.class);
        target.rlRb = Utils.findRequiredViewAsType(source, R.id.rl_rb, "field 'rlRb'", ShadowLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FiftyStudyListActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.headContainer = null;
        target.rvStudyList = null;
        target.rbSquare = null;
        target.rbVibrant = null;
        target.rbBend = null;
        target.rgListType = null;
        target.rlRb = null;

        // Detaches the back-arrow listener, whose callback holds the activity, then drops the
        // saved view.
        sourceView.setOnClickListener(null);
        sourceView = null;
    }
}
