/*
 * Connects RecommendFragment to its inflated layout. It looks up eight views into the fragment's
 * fields and gives each of ll_message, study_box and fifty_map a debounced click listener that
 * forwards to onViewClicked. The three clickable views are also kept here, so unbind can detach
 * their listeners after the fragment's fields are cleared. A binding is single-use: a second
 * unbind throws.
 */
package com.velridex.client.ui.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  public RecommendFragment target;

  /**
   * Kept only so unbind can remove the listener; the fragment's own llMessage field is cleared
   * separately.
   */
  public View llMessageView;

  public View studyBoxView;

  public View fiftyMapView;

  @UiThread
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    target.vp_recommend_content = Utils.findRequiredViewAsType(source, R.id.vp_recommend_content, "field 'vp_recommend_content'", ViewPager.class);
    // tvMessage is declared as a plain View in the fragment, so no typed lookup is needed.
    target.tvMessage = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.userMsg = Utils.findRequiredViewAsType(source, R.id.user_msg, "field 'userMsg'", ImageView.class);
    View view;
    // One findRequiredView call serves both the field and the listener. The description names both
    // uses, so a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClicked'");
    target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", RelativeLayout.class);
    llMessageView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows a handled click too
    // closely. Its guard is shared by all instances, so near-simultaneous taps on two of these
    // views reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_box, "field 'studyBox' and method 'onViewClicked'");
    target.studyBox = Utils.castView(view, R.id.study_box, "field 'studyBox'", LinearLayout.class);
    studyBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fifty_map, "field 'fiftyMap' and method 'onViewClicked'");
    target.fiftyMap = Utils.castView(view, R.id.fifty_map, "field 'fiftyMap'", LinearLayout.class);
    fiftyMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStudy = Utils.findRequiredViewAsType(source, R.id.tv_study, "field 'tvStudy'", TextView.class);
    // llTop must be bound here because initView changes its layout params when
    // MajiaUtils.isMajiabao() is true.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_recommend_content = null;
    target.tvMessage = null;
    target.userMsg = null;
    target.llMessage = null;
    target.studyBox = null;
    target.fiftyMap = null;
    target.tvStudy = null;
    target.llTop = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that capture target.
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    studyBoxView.setOnClickListener(null);
    studyBoxView = null;
    fiftyMapView.setOnClickListener(null);
    fiftyMapView = null;
  }
}
