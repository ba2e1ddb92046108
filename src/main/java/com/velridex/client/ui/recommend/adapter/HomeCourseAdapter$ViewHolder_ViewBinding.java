/*
 * Connects a HomeCourseAdapter.ViewHolder to its course row. The constructor finds five views by
 * id in the source view, and each lookup fails if the id is missing or the view has another type.
 * unbind later nulls all five fields.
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

public class HomeCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
    public HomeCourseAdapter.ViewHolder target;

    @UiThread
    public HomeCourseAdapter$ViewHolder_ViewBinding(HomeCourseAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_lab = Utils.findRequiredViewAsType(source, R.id.tv_lab, "field 'tv_lab'", TextView.class);
        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
        // iv_gif must be an ImageView in the layout, because bindItem loads an animated drawable
        // into it.
        target.iv_gif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'iv_gif'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCourseAdapter.ViewHolder target = this.target;
        // unbind works only once: after target is cleared, a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_count = null;
        target.tv_title = null;
        target.tv_lab = null;
        target.iv_cover = null;
        target.iv_gif = null;
    }
}
