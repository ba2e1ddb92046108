/*
 * Binds FiftyWordEditFragment's view fields to views found by id in the inflated layout and wires
 * click listeners for tv_center and iv_play. It keeps those two views so unbind can detach their
 * listeners. The constructor must run before the fragment's initView uses the fields, and unbind
 * clears everything and may be called only once.
 */
package com.velridex.client.ui.fiftytones.fiftyWordEdit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.SignatureView;
import com.velridex.client.R;

public class FiftyWordEditFragment_ViewBinding implements Unbinder {
  public FiftyWordEditFragment target;

  public View tvCenterView;

  public View ivPlayView;

  @UiThread
  public FiftyWordEditFragment_ViewBinding(final FiftyWordEditFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and castView throws when the
    // view is not of the given class, so a layout change that drops or retypes a view fails here
    // rather than later.
    view = Utils.findRequiredView(source, R.id.tv_center, "field 'tvCenter' and method 'onViewClicked'");
    target.tvCenter = Utils.castView(view, R.id.tv_center, "field 'tvCenter'", TextView.class);
    tvCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTriangle1 = Utils.findRequiredViewAsType(source, R.id.iv_triangle1, "field 'ivTriangle1'", ImageView.class);
    target.ivTriangle2 = Utils.findRequiredViewAsType(source, R.id.iv_triangle2, "field 'ivTriangle2'", ImageView.class);
    target.ivDisplay = Utils.findRequiredViewAsType(source, R.id.iv_display, "field 'ivDisplay'", ImageView.class);
    target.svUsersign = Utils.findRequiredViewAsType(source, R.id.sv_usersign, "field 'svUsersign'", SignatureView.class);
    target.tvShowWord = Utils.findRequiredViewAsType(source, R.id.tv_show_word, "field 'tvShowWord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay', method 'onViewClicked', and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    // One click on iv_play calls the no-argument onViewClicked first and then onViewClicked(View),
    // which starts toggleVoice; the debouncing listener drops repeat clicks that arrive before it
    // resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FiftyWordEditFragment target = this.target;
    // Throws on a second call, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCenter = null;
    target.ivTriangle1 = null;
    target.ivTriangle2 = null;
    target.ivDisplay = null;
    target.svUsersign = null;
    target.tvShowWord = null;
    target.ivPlay = null;

    tvCenterView.setOnClickListener(null);
    tvCenterView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
  }
}
