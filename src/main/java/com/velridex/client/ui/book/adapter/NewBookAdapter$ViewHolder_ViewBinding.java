/*
 * Fills the six row views of a NewBookAdapter.ViewHolder (title, synopsis, learn count, course
 * count, level, cover) from the inflated item view, and nulls them again on unbind.
 * ButterKnife.bind in the holder's constructor runs this binding.
 */
package com.velridex.client.ui.book.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class NewBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  public NewBookAdapter.ViewHolder target;

  /**
   * Every lookup is required, so the item layout must contain all six ids with matching widget
   * types. If one is missing or mistyped, holder creation fails instead of the holder being left
   * with a null field.
   */
  @UiThread
  public NewBookAdapter$ViewHolder_ViewBinding(NewBookAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_synopsis = Utils.findRequiredViewAsType(source, R.id.tv_synopsis, "field 'tv_synopsis'", TextView.class);
    target.tv_learn_count = Utils.findRequiredViewAsType(source, R.id.tv_learn_count, "field 'tv_learn_count'", TextView.class);
    target.tv_course_count = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tv_course_count'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBookAdapter.ViewHolder target = this.target;
    // The holder reference is cleared before the fields, so a repeated unbind throws instead of
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_synopsis = null;
    target.tv_learn_count = null;
    target.tv_course_count = null;
    target.tv_level = null;
    target.iv_cover = null;
  }
}
