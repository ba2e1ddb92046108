/*
 * Binding class that connects ForeignLoginActivity's public view fields to views in a layout. The
 * constructor looks up five views in source by id and assigns them to the target activity. unbind
 * sets those fields back to null and can run only once. ButterKnife.bind in the activity's
 * onCreate is what fills the fields, and unbind is what clears them.
 */
package com.client.ytkorean.foreignlogin.ui.foreign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.foreignlogin.R;
import com.client.ytkorean.library_base.widgets.CustomViewPager;

public class ForeignLoginActivity_ViewBinding implements Unbinder {
    public ForeignLoginActivity target;

    @UiThread
    public ForeignLoginActivity_ViewBinding(ForeignLoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the quoted field when the id is
        // missing or the view is not of the given class.
        target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
        target.mImage1 = Utils.findRequiredViewAsType(source, R.id.mImage1, "field 'mImage1'", ImageView.class);
        target.mImage2 = Utils.findRequiredViewAsType(source, R.id.mImage2, "field 'mImage2'", ImageView.class);
        target.mClose = Utils.findRequiredViewAsType(source, R.id.mClose, "field 'mClose'", ImageView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForeignLoginActivity target = this.target;
        // The target is cleared first, so a second unbind finds null and throws instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null removes the activity's references to these views.
        target.mName = null;
        target.mImage1 = null;
        target.mImage2 = null;
        target.mClose = null;
        target.mViewPager = null;
    }
}
