/*
 * Connects DubFinalPreviewActivity's view fields to views found in a source layout, and forwards
 * taps on btn_upload_work and ll_save_local to the activity's onClick. The constructor looks up
 * each required view, checks its type and assigns it to the target. The two clickable views are
 * also kept here so that unbind can detach their listeners. unbind may run once; a second call
 * throws.
 */
package com.velridex.client.ui.dub.dubfinalpreview;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velridex.client.R;
import com.velridex.client.widgets.CustomDubGSYVideoPlayer;

public class DubFinalPreviewActivity_ViewBinding implements Unbinder {
  public DubFinalPreviewActivity target;

  /**
   * Held only so that unbind can remove the click listener; each is set from the same view as the
   * matching target field.
   */
  public View btnUploadWorkView;
  public View llSaveLocalView;

  @UiThread
  public DubFinalPreviewActivity_ViewBinding(final DubFinalPreviewActivity target, View source) {
    this.target = target;

    target.tab_dub_finalpreview_adjust = Utils.findRequiredViewAsType(source, R.id.tab_dub_finalpreview_adjust, "field 'tab_dub_finalpreview_adjust'", TabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_upload_work, "field 'btn_upload_work' and method 'onClick'");
    target.btn_upload_work = Utils.castView(view, R.id.btn_upload_work, "field 'btn_upload_work'", Button.class);
    btnUploadWorkView = view;
    // The debouncing listener ignores repeated taps in quick succession, then calls target.onClick
    // with the tapped view; because it captures target, it keeps the activity reachable until it
    // is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vp_dub_finalpreview_adjust = Utils.findRequiredViewAsType(source, R.id.vp_dub_finalpreview_adjust, "field 'vp_dub_finalpreview_adjust'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_save_local, "field 'll_save_local' and method 'onClick'");
    target.ll_save_local = Utils.castView(view, R.id.ll_save_local, "field 'll_save_local'", LinearLayout.class);
    llSaveLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivvDubVideo = Utils.findRequiredViewAsType(source, R.id.ivv_dub_video, "field 'ivvDubVideo'", CustomDubGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DubFinalPreviewActivity target = this.target;
    // Because target is cleared right after this check, a repeated call fails here instead of
    // touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_dub_finalpreview_adjust = null;
    target.btn_upload_work = null;
    target.vp_dub_finalpreview_adjust = null;
    target.ll_save_local = null;
    target.ivvDubVideo = null;

    // Removing the listeners drops the views' references to the anonymous listeners that hold the
    // activity.
    btnUploadWorkView.setOnClickListener(null);
    btnUploadWorkView = null;
    llSaveLocalView.setOnClickListener(null);
    llSaveLocalView = null;
  }
}
