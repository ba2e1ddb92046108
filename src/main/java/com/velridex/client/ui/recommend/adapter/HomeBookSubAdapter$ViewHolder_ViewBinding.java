/*
 * Connects a HomeBookSubAdapter.ViewHolder to the views of its book row. The constructor looks up
 * three views by id in the source view and stores them in the holder's fields, and unbind later
 * sets those fields back to null. Binding must happen before the holder shows data, and unbind may
 * run only once.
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

public class HomeBookSubAdapter$ViewHolder_ViewBinding implements Unbinder {
    public HomeBookSubAdapter.ViewHolder target;

    @UiThread
    public HomeBookSubAdapter$ViewHolder_ViewBinding(HomeBookSubAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_top_ik_content_title = Utils.findRequiredViewAsType(source, R.id.tv_top_ik_content_title, "field 'tv_top_ik_content_title'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.iv_top_ik = Utils.findRequiredViewAsType(source, R.id.iv_top_ik, "field 'iv_top_ik'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeBookSubAdapter.ViewHolder target = this.target;
        // A cleared target marks a second unbind call, which throws here instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_top_ik_content_title = null;
        target.tv_desc = null;
        target.iv_top_ik = null;
    }
}
