/*
 * Connects NewBookDetailActivity to its layout. The constructor finds seven views by id, stores
 * them in the activity's fields, and makes the back icon call onViewClicked through a debouncing
 * listener; stickyLayout is not among them. unbind runs at most once, then nulls those fields and
 * removes the listener.
 */
package com.velridex.client.ui.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class NewBookDetailActivity_ViewBinding implements Unbinder {
   public NewBookDetailActivity target;

   public View ivLeftView;

   @UiThread
   public NewBookDetailActivity_ViewBinding(final NewBookDetailActivity target, View source) {
      this.target = target;

      View view;
      // The back icon is both a field and a click target, so it is fetched once as a plain View
      // and then cast.
      view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
      // castView throws if the view is not an ImageView.
      target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
      ivLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
      target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
      target.rvUnits = Utils.findRequiredViewAsType(source, R.id.rv_units, "field 'rvUnits'", RecyclerView.class);
      // The activity's refresh setup uses this frame, and a required lookup throws if the layout
      // lacks mPtrFrame.
      target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.mPtrFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      NewBookDetailActivity target = this.target;
      // A second call fails here rather than nulling fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.ivLeft = null;
      target.tvHeadback = null;
      target.tvTitle = null;
      target.ivRight = null;
      target.headAll = null;
      target.rvUnits = null;
      target.mPtrFrame = null;

      ivLeftView.setOnClickListener(null);
      ivLeftView = null;
   }
}
