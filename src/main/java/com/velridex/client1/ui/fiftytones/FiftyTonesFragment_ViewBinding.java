/*
 * Connects a FiftyTonesFragment to its inflated layout: every lookup is by id, and a missing view
 * makes the lookup throw. Some views are stored in the fragment's fields and others are held only
 * for the length of the constructor. Three views get click listeners that skip rapid repeat taps
 * and send the tap to onViewClicked; the binding keeps these views itself. unbind reverses the
 * work by clearing the fragment fields and removing those listeners.
 */
package com.velridex.client1.ui.fiftytones;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client1.R;

public class FiftyTonesFragment_ViewBinding implements Unbinder {
  public FiftyTonesFragment target;

  public View tvFiftyTuView;

  public View llTranslateView;

  public View llWordToolView;

  /**
   * Must run on the UI thread. It assigns fields in the same order the views appear in the layout
   * ids, and each required lookup throws at once if an id is missing.
   */
  @UiThread
  public FiftyTonesFragment_ViewBinding(final FiftyTonesFragment target, View source) {
    this.target = target;

    // The name strings passed to each lookup serve only to make the exception message say which
    // field or method failed.
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.mTopTitle, "field 'mTopTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_fifty_tu, "field 'tvFiftyTu' and method 'onViewClicked'");
    TextView tvFiftyTu = Utils.castView(view, R.id.tv_fifty_tu, "field 'tvFiftyTu'", TextView.class);
    tvFiftyTuView = view;
    // The debouncing listener drops a tap that arrives before it re-enables, so a fast double tap
    // opens a target screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // These lookups still require the views to exist, even though the results are not kept past
    // the constructor.
    FrameLayout flTopTool = Utils.findRequiredViewAsType(source, R.id.fl_top_tool, "field 'flTopTool'", FrameLayout.class);
    TextView tvStudyPlan = Utils.findRequiredViewAsType(source, R.id.tv_study_plan, "field 'tvStudyPlan'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    LinearLayout llToday = Utils.findRequiredViewAsType(source, R.id.ll_today, "field 'llToday'", LinearLayout.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    LinearLayout llNone = Utils.findRequiredViewAsType(source, R.id.ll_none, "field 'llNone'", LinearLayout.class);
    target.tvDone = Utils.findRequiredViewAsType(source, R.id.tv_done, "field 'tvDone'", TextView.class);
    LinearLayout llDone = Utils.findRequiredViewAsType(source, R.id.ll_done, "field 'llDone'", LinearLayout.class);
    TextView tvStudyTool = Utils.findRequiredViewAsType(source, R.id.tv_study_tool, "field 'tvStudyTool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_translate, "field 'llTranslate' and method 'onViewClicked'");
    LinearLayout llTranslate = Utils.castView(view, R.id.ll_translate, "field 'llTranslate'", LinearLayout.class);
    llTranslateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_word_tool, "field 'llWordTool' and method 'onViewClicked'");
    LinearLayout llWordTool = Utils.castView(view, R.id.ll_word_tool, "field 'llWordTool'", LinearLayout.class);
    llWordToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FiftyTonesFragment target = this.target;
    // A second unbind call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopTitle = null;
    target.mRecyclerView = null;
    target.tvToday = null;
    target.tvNone = null;
    target.tvDone = null;

    // Removing the listeners stops them from holding the fragment once the binding is released.
    tvFiftyTuView.setOnClickListener(null);
    tvFiftyTuView = null;
    llTranslateView.setOnClickListener(null);
    llTranslateView = null;
    llWordToolView.setOnClickListener(null);
    llWordToolView = null;
  }
}
