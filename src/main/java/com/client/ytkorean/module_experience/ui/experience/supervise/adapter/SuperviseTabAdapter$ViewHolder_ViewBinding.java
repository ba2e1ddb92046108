package com.client.ytkorean.module_experience.ui.experience.supervise.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.widgets.StrokeTextView;
import com.velridex.client.module_experience.R;

/**
 * Binds the views of SuperviseTabAdapter.ViewHolder by id; a lookup throws if the layout lacks the view or it has another
 * type.
 */
public class SuperviseTabAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SuperviseTabAdapter.ViewHolder target;

    @UiThread
    public SuperviseTabAdapter$ViewHolder_ViewBinding(SuperviseTabAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvTabStep = Utils.findRequiredViewAsType(source, R.id.tv_tab_step, "field 'tvTabStep'", StrokeTextView.class);
        target.ivAlpaca = Utils.findRequiredViewAsType(source, R.id.iv_alpaca, "field 'ivAlpaca'", ImageView.class);
        target.rlChange = Utils.findRequiredViewAsType(source, R.id.rl_change, "field 'rlChange'", RelativeLayout.class);
        target.ivZhankai = Utils.findRequiredViewAsType(source, R.id.iv_zhankai, "field 'ivZhankai'", ImageView.class);
        target.tvTabTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTabTitle'", TextView.class);
        target.rvZhankai = Utils.findRequiredViewAsType(source, R.id.rv_zhankai, "field 'rvZhankai'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuperviseTabAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTabStep = null;
        target.ivAlpaca = null;
        target.rlChange = null;
        target.ivZhankai = null;
        target.tvTabTitle = null;
        target.rvZhankai = null;
    }
}
