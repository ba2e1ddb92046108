/*
 * Connects SceneListActivity to its inflated layout: the constructor finds each required view by
 * id in source, stores it in the activity's public fields, and routes iv_cancel clicks to the
 * activity's onClick. unbind reverses this by nulling each bound field and removing the cancel
 * listener, and may be called once.
 */
package com.velridex.client.ui.scene.scenelist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.velridex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SceneListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  public SceneListActivity target;

  /**
   * Kept separately so unbind can remove the click listener after the activity's ivCancel field is
   * cleared.
   */
  public View cancelView;

  @UiThread
  public SceneListActivity_ViewBinding(final SceneListActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // the layout must contain all of these ids.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    cancelView = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap closes
    // the screen through one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.mTopView = Utils.findRequiredView(source, R.id.mTopView, "field 'mTopView'");
    target.mNavView = Utils.findRequiredView(source, R.id.mNavView, "field 'mNavView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneListActivity target = this.target;
    // Clearing target first makes a repeated unbind fail instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what the activity's posted header-sizing callback checks for.
    target.ivCover = null;
    target.tvDesc = null;
    target.rlTitle = null;
    target.tvTitle = null;
    target.ivCancel = null;
    target.llTitle = null;
    target.mTopView = null;
    target.mNavView = null;
    target.mRecyclerView = null;
    target.mStickyNestedScrollLayout = null;
    target.mPtrClassicFrameLayout = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
