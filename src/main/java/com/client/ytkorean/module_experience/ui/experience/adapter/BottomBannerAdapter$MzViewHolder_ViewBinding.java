package com.client.ytkorean.module_experience.ui.experience.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.module_experience.R;

/**
 * Binds the views of BottomBannerAdapter.MzViewHolder by id; a lookup throws if the layout lacks the view or it has another
 * type.
 */
public class BottomBannerAdapter$MzViewHolder_ViewBinding implements Unbinder {
    public BottomBannerAdapter.MzViewHolder target;

    @UiThread
    public BottomBannerAdapter$MzViewHolder_ViewBinding(BottomBannerAdapter.MzViewHolder target, View source) {
        this.target = target;

        target.ivTopbanner = Utils.findRequiredViewAsType(source, R.id.iv_topbanner, "field 'ivTopbanner'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomBannerAdapter.MzViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTopbanner = null;
    }
}
