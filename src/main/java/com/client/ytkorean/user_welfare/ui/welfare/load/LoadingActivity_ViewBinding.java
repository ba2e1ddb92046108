package com.client.ytkorean.user_welfare.ui.welfare.load;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;
import com.client.ytkorean.user_welfare.R;

/**
 * Binds the views of LoadingActivity by id; a lookup throws if the layout lacks the view or it has another
 * type.
 */
public class LoadingActivity_ViewBinding implements Unbinder {
    public LoadingActivity target;

    @UiThread
    public LoadingActivity_ViewBinding(LoadingActivity target, View source) {
        this.target = target;

        target.mCl1 = Utils.findRequiredViewAsType(source, R.id.mCl1, "field 'mCl1'", TextView.class);
        target.mRight = Utils.findRequiredViewAsType(source, R.id.mRight, "field 'mRight'", ImageView.class);
        target.mBottom = Utils.findRequiredViewAsType(source, R.id.mBottom, "field 'mBottom'", ShadowRelativeLayout.class);
        target.mPercentage = Utils.findRequiredViewAsType(source, R.id.mPercentage, "field 'mPercentage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCl1 = null;
        target.mRight = null;
        target.mBottom = null;
        target.mPercentage = null;
    }
}
