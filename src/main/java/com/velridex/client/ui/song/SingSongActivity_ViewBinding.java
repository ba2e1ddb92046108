/*
 * Connects SingSongActivity to its layout. The constructor looks up each required view in source,
 * casts the typed ones into the activity's fields, and gives four views a debounced click listener
 * that forwards to target.onViewClicked. Those four clickable views are also kept here so unbind
 * can detach their listeners later. unbind nulls the activity fields and clears target, so each
 * binding can be unbound once.
 */
package com.velridex.client.ui.song;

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

public class SingSongActivity_ViewBinding implements Unbinder {
  public SingSongActivity target;

  /**
   * Clickable views are held here, not only on target, so unbind can remove their listeners even
   * for views that have no activity field.
   */
  public View btBackView;

  public View btSearchSongView;

  public View btContinueTopView;

  public View btPositionView;

  @UiThread
  public SingSongActivity_ViewBinding(SingSongActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the quoted text only names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'bt_back' and method 'onViewClicked'");
    target.bt_back = Utils.castView(view, R.id.bt_back, "field 'bt_back'", ImageView.class);
    btBackView = view;
    // All four listeners call the same onViewClicked, so the activity must tell the buttons apart
    // by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_search_song, "field 'bt_search_song' and method 'onViewClicked'");
    target.bt_search_song = Utils.castView(view, R.id.bt_search_song, "field 'bt_search_song'", LinearLayout.class);
    btSearchSongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_song = Utils.findRequiredViewAsType(source, R.id.rv_song, "field 'rv_song'", RecyclerView.class);
    target.ll_tip_top = Utils.findRequiredViewAsType(source, R.id.ll_tip_top, "field 'll_tip_top'", LinearLayout.class);
    target.tv_tip_top = Utils.findRequiredViewAsType(source, R.id.tv_tip_top, "field 'tv_tip_top'", TextView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    // bt_continue_top and bt_position have a handler but no activity field, so only this binding
    // keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.bt_continue_top, "method 'onViewClicked'");
    btContinueTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_position, "method 'onViewClicked'");
    btPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingSongActivity target = this.target;
    // Checked before anything is cleared, so a repeated unbind fails here instead of reaching the
    // already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_back = null;
    target.bt_search_song = null;
    target.tv_title = null;
    target.rv_song = null;
    target.ll_tip_top = null;
    target.tv_tip_top = null;
    target.mPtrClassicFrameLayout = null;

    // Clearing each listener drops the anonymous listener's reference to the activity, which it
    // holds through target.
    btBackView.setOnClickListener(null);
    btBackView = null;
    btSearchSongView.setOnClickListener(null);
    btSearchSongView = null;
    btContinueTopView.setOnClickListener(null);
    btContinueTopView = null;
    btPositionView.setOnClickListener(null);
    btPositionView = null;
  }
}
