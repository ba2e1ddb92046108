/*
 * Binds the nine view fields of BookCourseActivity by id from a root view, and clears them again
 * on unbind. Utils.findRequiredViewAsType throws, naming the field in its message, when an id is
 * missing or the view has another type, so a layout mismatch fails at bind time rather than at
 * first use.
 */
package com.velridex.client.ui.courserefuel;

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

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class BookCourseActivity_ViewBinding implements Unbinder {
  public BookCourseActivity target;

  @UiThread
  public BookCourseActivity_ViewBinding(BookCourseActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvBookFree = Utils.findRequiredViewAsType(source, R.id.tv_book_free, "field 'tvBookFree'", TextView.class);
    target.tvBookAdvance = Utils.findRequiredViewAsType(source, R.id.tv_book_advance, "field 'tvBookAdvance'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCourseActivity target = this.target;
    // unbind may run only once, because a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared before the fields, so any later unbind fails fast.
    this.target = null;

    // Every bound view field is nulled so the activity no longer holds its layout, and any use
    // after unbind meets null.
    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.mRecyclerView = null;
    target.tvBookFree = null;
    target.tvBookAdvance = null;
    target.llEmpty = null;
    target.ptrframe = null;
  }
}
