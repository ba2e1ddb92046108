/*
 * Binds the practice-home fragment's views to its fields and routes taps on eight views to the
 * fragment's single onViewClicked method. The constructor looks up every view in source by id and
 * assigns it to the fragment. For the eight clickable views it also keeps its own reference, so
 * unbind can detach their listeners later. unbind nulls the fragment's fields, removes all eight
 * listeners and drops the target, so a binding can be cleared only once.
 */
package com.velridex.client.ui.fiftytones;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class FiftyTonesFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards is the marker that bindings were already cleared.
   */
  public FiftyTonesFragment target;

  /**
   * This and the seven fields below hold only the clickable views, so unbind can remove their
   * listeners without looking them up again.
   */
  public View viewFiftyKnowCircle;

  public View viewFiftyMap;

  public View viewStudy;

  public View viewReview;

  public View viewHelp;

  public View viewTranslate;

  public View viewWordTool;

  public View viewGame;

  @UiThread
  public FiftyTonesFragment_ViewBinding(final FiftyTonesFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field if the layout has no view
    // with this id or it is of another type, so the fragment's layout must contain every id bound
    // here.
    target.tvFiftyTitle = Utils.findRequiredViewAsType(source, R.id.tv_fifty_title, "field 'tvFiftyTitle'", TextView.class);
    target.tvFiftyIntr = Utils.findRequiredViewAsType(source, R.id.tv_fifty_intr, "field 'tvFiftyIntr'", TextView.class);
    target.tvLearnNum = Utils.findRequiredViewAsType(source, R.id.tv_learn_num, "field 'tvLearnNum'", TextView.class);
    target.tvLearnedNum = Utils.findRequiredViewAsType(source, R.id.tv_learned_num, "field 'tvLearnedNum'", TextView.class);
    target.tvRemianNum = Utils.findRequiredViewAsType(source, R.id.tv_remian_num, "field 'tvRemianNum'", TextView.class);
    target.rlLearnState = Utils.findRequiredViewAsType(source, R.id.rl_learn_state, "field 'rlLearnState'", LinearLayout.class);
    target.rlLearnSign = Utils.findRequiredViewAsType(source, R.id.rl_learn_sign, "field 'rlLearnSign'", LinearLayout.class);
    target.tvLearnCurrent = Utils.findRequiredViewAsType(source, R.id.tv_learn_current, "field 'tvLearnCurrent'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the same instance gets the field, the stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.ll_fifty_know_circle, "field 'llFiftyKnowCircle' and method 'onViewClicked'");
    target.llFiftyKnowCircle = Utils.castView(view, R.id.ll_fifty_know_circle, "field 'llFiftyKnowCircle'", LinearLayout.class);
    viewFiftyKnowCircle = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap fires once; every listener here calls the same
    // method, which has to tell the views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.icYintuHei = Utils.findRequiredViewAsType(source, R.id.ic_yintu_hei, "field 'icYintuHei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fifty_map, "field 'llFiftyMap' and method 'onViewClicked'");
    target.llFiftyMap = Utils.castView(view, R.id.ll_fifty_map, "field 'llFiftyMap'", LinearLayout.class);
    viewFiftyMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'tvGuide'", TextView.class);
    target.ivTranslate = Utils.findRequiredViewAsType(source, R.id.iv_translate, "field 'ivTranslate'", ImageView.class);
    target.tvTranslate = Utils.findRequiredViewAsType(source, R.id.tv_translate, "field 'tvTranslate'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    // Views bound only for their click method are not stored on the fragment; this class's field
    // is their only reference.
    view = Utils.findRequiredView(source, R.id.rl_study, "method 'onViewClicked'");
    viewStudy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_review, "method 'onViewClicked'");
    viewReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onViewClicked'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_translate, "method 'onViewClicked'");
    viewTranslate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_word_tool, "method 'onViewClicked'");
    viewWordTool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_game, "method 'onViewClicked'");
    viewGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and nulls the field before the cleanup, so a second unbind
    // reaches the null check and throws instead of clearing twice.
    FiftyTonesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFiftyTitle = null;
    target.tvFiftyIntr = null;
    target.tvLearnNum = null;
    target.tvLearnedNum = null;
    target.tvRemianNum = null;
    target.rlLearnState = null;
    target.rlLearnSign = null;
    target.tvLearnCurrent = null;
    target.llFiftyKnowCircle = null;
    target.icYintuHei = null;
    target.llFiftyMap = null;
    target.ivGuide = null;
    target.tvGuide = null;
    target.ivTranslate = null;
    target.tvTranslate = null;
    target.mScrollView = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the fragment and would otherwise keep it reachable from its view.
    viewFiftyKnowCircle.setOnClickListener(null);
    viewFiftyKnowCircle = null;
    viewFiftyMap.setOnClickListener(null);
    viewFiftyMap = null;
    viewStudy.setOnClickListener(null);
    viewStudy = null;
    viewReview.setOnClickListener(null);
    viewReview = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewTranslate.setOnClickListener(null);
    viewTranslate = null;
    viewWordTool.setOnClickListener(null);
    viewWordTool = null;
    viewGame.setOnClickListener(null);
    viewGame = null;
  }
}
