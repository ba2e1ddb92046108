/*
 * Binds six views of DubPreviewActivity by id, each looked up as a required view of the expected
 * type, and unbind later clears them. Unbind also drops the target, so a second call throws
 * IllegalStateException.
 */
package com.velridex.client.ui.dub.dubpreview;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;
import com.velridex.client.widgets.CustomDubGSYVideoPlayer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DubPreviewActivity_ViewBinding implements Unbinder {
  public DubPreviewActivity target;

  @UiThread
  public DubPreviewActivity_ViewBinding(DubPreviewActivity target, View source) {
    this.target = target;

    // Every lookup is required, so a layout missing one of these ids fails here rather than
    // leaving a field null.
    target.btn_dub_bottom_box_dub = Utils.findRequiredViewAsType(source, R.id.btn_dub_bottom_box_dub, "field 'btn_dub_bottom_box_dub'", Button.class);
    target.ivv_dub_video = Utils.findRequiredViewAsType(source, R.id.ivv_dub_video, "field 'ivv_dub_video'", CustomDubGSYVideoPlayer.class);
    target.tvDubPreviewComment = Utils.findRequiredViewAsType(source, R.id.tv_dub_preview_comment, "field 'tvDubPreviewComment'", TextView.class);
    target.tvDubPreviewShare = Utils.findRequiredViewAsType(source, R.id.tv_dub_preview_share, "field 'tvDubPreviewShare'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DubPreviewActivity target = this.target;
    // The target is cleared first, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field stops the activity holding views after unbinding.
    target.btn_dub_bottom_box_dub = null;
    target.ivv_dub_video = null;
    target.tvDubPreviewComment = null;
    target.tvDubPreviewShare = null;
    target.mRecyclerView = null;
    target.ptrframe = null;
  }
}
