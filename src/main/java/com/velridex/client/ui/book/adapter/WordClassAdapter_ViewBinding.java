/*
 * Looks up three section text views by id in a given view and stores them on a WordClassAdapter,
 * then nulls those fields on unbind.
 */
package com.velridex.client.ui.book.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class WordClassAdapter_ViewBinding implements Unbinder {
  public WordClassAdapter adapter;

  @UiThread
  public WordClassAdapter_ViewBinding(WordClassAdapter adapter, View source) {
    this.adapter = adapter;

    // The views come from whatever single view is passed in, so only one row's views are held at a
    // time.
    adapter.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    adapter.tvClassNum = Utils.findRequiredViewAsType(source, R.id.tv_class_num, "field 'tvClassNum'", TextView.class);
    adapter.tvClassStatus = Utils.findRequiredViewAsType(source, R.id.tv_class_status, "field 'tvClassStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordClassAdapter adapter = this.adapter;
    // A second unbind throws because the adapter reference was already cleared.
    if (adapter == null) throw new IllegalStateException("Bindings already cleared.");
    this.adapter = null;

    adapter.tvClassName = null;
    adapter.tvClassNum = null;
    adapter.tvClassStatus = null;
  }
}
