/*
 * Copies a unit row's seven views from the inflated item view into a WordUnitAdapter.ViewHolder:
 * position number, unit label, unit title, progress circle, expand arrow, nested section list and
 * the clickable header. unbind nulls them again. ButterKnife.bind in the holder's constructor runs
 * this binding.
 */
package com.velridex.client.ui.book.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;
import com.velridex.client.widgets.CircleProgressView;

public class WordUnitAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WordUnitAdapter.ViewHolder holder;

  /**
   * Each lookup is required and type-checked, so the layout must declare all seven ids. rl_change
   * must be a LinearLayout and circle_pro must be a CircleProgressView, or holder creation fails.
   */
  @UiThread
  public WordUnitAdapter$ViewHolder_ViewBinding(WordUnitAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // The holder constructor changes rvZhankai right after binding, so these fields must be set
    // before the constructor returns.
    holder.tvUnitPos = Utils.findRequiredViewAsType(source, R.id.tv_unit_pos, "field 'tvUnitPos'", TextView.class);
    holder.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    holder.tvUnitTitle = Utils.findRequiredViewAsType(source, R.id.tv_unit_title, "field 'tvUnitTitle'", TextView.class);
    holder.circle_pro = Utils.findRequiredViewAsType(source, R.id.circle_pro, "field 'circle_pro'", CircleProgressView.class);
    holder.ivZhankai = Utils.findRequiredViewAsType(source, R.id.iv_zhankai, "field 'ivZhankai'", ImageView.class);
    holder.rvZhankai = Utils.findRequiredViewAsType(source, R.id.rv_zhankai, "field 'rvZhankai'", RecyclerView.class);
    holder.rlChange = Utils.findRequiredViewAsType(source, R.id.rl_change, "field 'rlChange'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordUnitAdapter.ViewHolder holder = this.holder;
    // The holder reference is nulled first, so calling unbind again throws IllegalStateException.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvUnitPos = null;
    holder.tvUnit = null;
    holder.tvUnitTitle = null;
    holder.circle_pro = null;
    holder.ivZhankai = null;
    holder.rvZhankai = null;
    holder.rlChange = null;
  }
}
