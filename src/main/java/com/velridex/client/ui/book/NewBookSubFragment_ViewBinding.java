/*
 * Copies the book RecyclerView and the pull-to-refresh layout from a NewBookSubFragment's view
 * into the fragment's fields, then clears them on unbind. Each lookup fails at bind time if its id
 * is missing from the view or has the wrong type.
 */
package com.velridex.client.ui.book;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class NewBookSubFragment_ViewBinding implements Unbinder {
  public NewBookSubFragment fragment;

  @UiThread
  public NewBookSubFragment_ViewBinding(NewBookSubFragment target, View source) {
    this.fragment = target;

    target.rv_book = Utils.findRequiredViewAsType(source, R.id.rv_book, "field 'rv_book'", RecyclerView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBookSubFragment target = this.fragment;
    // Clearing this.fragment below makes unbind work only once. A second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.rv_book = null;
    target.mPtrClassicFrameLayout = null;
  }
}
