/*
 * Connects a HomeHotMaterialAdapter.ViewHolder to its material row by looking up the title
 * TextView and the cover ImageView in the source view and storing them in the holder. unbind nulls
 * both fields so the holder drops its view references. A missing id or a wrong view type makes the
 * constructor throw.
 */
package com.velridex.client.ui.recommend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class HomeHotMaterialAdapter$ViewHolder_ViewBinding implements Unbinder {
    public HomeHotMaterialAdapter.ViewHolder target;

    @UiThread
    public HomeHotMaterialAdapter$ViewHolder_ViewBinding(HomeHotMaterialAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeHotMaterialAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_cover = null;
    }
}
