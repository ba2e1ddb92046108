/*
 * Binds the profile edit layout to UserInfoEditActivity. Eight views are looked up and stored on
 * the activity's fields, and six views get a debounced click listener that forwards to
 * activity.onViewClicked. bt_desc and edit_user_age are both fields and click targets, while
 * edit_user_sex, iv_left, edit_user_icon and edit_user_name only take clicks. unbind clears the
 * activity fields and every listener, and may run only once; a second call throws.
 */
package com.velridex.client.ui.my.userinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velridex.client.R;

public class UserInfoEditActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    public UserInfoEditActivity target;
    /**
     * These six references exist so that unbind can remove each listener; four of these views have
     * no activity field at all.
     */
    public View descView;
    public View editAgeView;
    public View editSexView;
    public View backView;
    public View editIconView;
    public View editNameView;

    @UiThread
    public UserInfoEditActivity_ViewBinding(final UserInfoEditActivity activity, View source) {
        this.target = activity;
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        activity.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        activity.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
        activity.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", RoundedImageView.class);
        activity.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", TextView.class);
        activity.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        // Fetched once as a View and then cast, so the LinearLayout field and the click target are
        // the same object.
        View view = Utils.findRequiredView(source, R.id.bt_desc, "field 'btDesc' and method 'onViewClicked'");
        activity.btDesc = Utils.castView(view, R.id.bt_desc, "field 'btDesc'", LinearLayout.class);
        this.descView = view;
        // The listener captures activity, so each view references the activity until unbind
        // removes the listener. Every handler calls the same onViewClicked, which switches on the
        // clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.edit_user_age, "field 'editUserAge' and method 'onViewClicked'");
        activity.editUserAge = Utils.castView(view2, R.id.edit_user_age, "field 'editUserAge'", RelativeLayout.class);
        this.editAgeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        // From here on, the views have no activity field, and only this binding keeps them.
        View view3 = Utils.findRequiredView(source, R.id.edit_user_sex, "method 'onViewClicked'");
        this.editSexView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        this.backView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.edit_user_icon, "method 'onViewClicked'");
        this.editIconView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.edit_user_name, "method 'onViewClicked'");
        this.editNameView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoEditActivity userInfoEditActivity = this.target;
        if (userInfoEditActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first so that the null check above rejects any repeated call.
        this.target = null;
        // After this, the activity's view fields are null, so activity code that runs after unbind
        // must not read them.
        userInfoEditActivity.tvTitle = null;
        userInfoEditActivity.tvSex = null;
        userInfoEditActivity.username = null;
        userInfoEditActivity.usericon = null;
        userInfoEditActivity.et_desc = null;
        userInfoEditActivity.tv_age = null;
        userInfoEditActivity.btDesc = null;
        userInfoEditActivity.editUserAge = null;
        // Each listener is cleared before its reference is dropped, which releases the captured
        // activity from the views.
        this.descView.setOnClickListener(null);
        this.descView = null;
        this.editAgeView.setOnClickListener(null);
        this.editAgeView = null;
        this.editSexView.setOnClickListener(null);
        this.editSexView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.editIconView.setOnClickListener(null);
        this.editIconView = null;
        this.editNameView.setOnClickListener(null);
        this.editNameView = null;
    }
}
