/*
 * Connects FiftyWordStudyActivity's view fields to the views with matching ids under the given
 * root. It attaches click listeners to iv_left, iv_share and tv_back, each forwarding the clicked
 * view to the activity's onViewClicked(View). The activity fields are assigned directly, so they
 * must stay non-private and keep the exact types given here. The three clickable views are also
 * kept in this object's own fields, so unbind can detach their listeners after the activity's
 * fields are cleared. The constructor must finish before the activity uses any bound field, and
 * unbind may be called at most once.
 */
package com.velridex.client.ui.fiftytones.fiftyWordStudy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.github.rubensousa.floatingtoolbar.FloatingToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.velridex.client.R;
import com.velridex.client.widgets.AttachButton;

import me.codeboy.android.aligntextview.AlignTextView;

public class FiftyWordStudyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, which is how a second unbind is detected.
   */
  public FiftyWordStudyActivity target;

  /**
   * ivLeftView, ivShareView and tvBackView hold the clickable views themselves, since unbind nulls
   * the activity's fields before it removes the listeners.
   */
  public View ivLeftView;

  public View ivShareView;

  public View tvBackView;

  /**
   * Lookups run in the order below, and the first missing id or mismatched class throws and leaves
   * the remaining fields unset.
   */
  @UiThread
  public FiftyWordStudyActivity_ViewBinding(final FiftyWordStudyActivity target, View source) {
    this.target = target;

    View view;
    target.rgSelectorWord = Utils.findRequiredViewAsType(source, R.id.rg_selector_word, "field 'rgSelectorWord'", RadioGroup.class);
    // iv_left, iv_share and tv_back are fetched with findRequiredView, so the same View serves
    // both as the typed field and as the listener owner.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener ignores further clicks until it resets, so a fast double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // vp_input must be a CustomViewPager and nice_pllayer a NormalGSYVideoPlayer, so a plain
    // ViewPager or a different player class in the layout fails the type check.
    target.vpInput = Utils.findRequiredViewAsType(source, R.id.vp_input, "field 'vpInput'", CustomViewPager.class);
    target.rbHiragana = Utils.findRequiredViewAsType(source, R.id.rb_hiragana, "field 'rbHiragana'", RadioButton.class);
    target.rbKatakana = Utils.findRequiredViewAsType(source, R.id.rb_katakana, "field 'rbKatakana'", RadioButton.class);
    target.rgChangeName = Utils.findRequiredViewAsType(source, R.id.rg_change_name, "field 'rgChangeName'", RadioGroup.class);
    // The five word radio buttons are bound one by one as rbWord1 to rbWord5; adding a sixth needs
    // a matching field, a lookup here and a null-out in unbind.
    target.rbWord1 = Utils.findRequiredViewAsType(source, R.id.rb_word1, "field 'rbWord1'", RadioButton.class);
    target.rbWord2 = Utils.findRequiredViewAsType(source, R.id.rb_word2, "field 'rbWord2'", RadioButton.class);
    target.rbWord3 = Utils.findRequiredViewAsType(source, R.id.rb_word3, "field 'rbWord3'", RadioButton.class);
    target.rbWord4 = Utils.findRequiredViewAsType(source, R.id.rb_word4, "field 'rbWord4'", RadioButton.class);
    target.rbWord5 = Utils.findRequiredViewAsType(source, R.id.rb_word5, "field 'rbWord5'", RadioButton.class);
    // fb_toolbar and fb_btn use the FloatingToolbar and AttachButton widget classes, and the cast
    // checks them the same way as the platform views.
    target.fbToolbar = Utils.findRequiredViewAsType(source, R.id.fb_toolbar, "field 'fbToolbar'", FloatingToolbar.class);
    target.fbBtn = Utils.findRequiredViewAsType(source, R.id.fb_btn, "field 'fbBtn'", AttachButton.class);
    target.ivMemory = Utils.findRequiredViewAsType(source, R.id.iv_memory, "field 'ivMemory'", ImageView.class);
    // tv_memory is bound as an AlignTextView, not a plain TextView, while the neighbouring text
    // fields are TextViews.
    target.tvMemory = Utils.findRequiredViewAsType(source, R.id.tv_memory, "field 'tvMemory'", AlignTextView.class);
    target.tvReadSkill = Utils.findRequiredViewAsType(source, R.id.tv_read_skill, "field 'tvReadSkill'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // Same forwarding as iv_left and iv_share, so the activity's handler receives all three
    // clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining fields have no listeners and are only stored on the activity.
    target.nicePllayer = Utils.findRequiredViewAsType(source, R.id.nice_pllayer, "field 'nicePllayer'", NormalGSYVideoPlayer.class);
    target.cooView = Utils.findRequiredViewAsType(source, R.id.coo_view, "field 'cooView'", CoordinatorLayout.class);
    target.tvMemoryCl = Utils.findRequiredViewAsType(source, R.id.tv_memory_cl, "field 'tvMemoryCl'", TextView.class);
    target.rlMemory = Utils.findRequiredViewAsType(source, R.id.rl_memory, "field 'rlMemory'", LinearLayout.class);
    target.lineMemory = Utils.findRequiredViewAsType(source, R.id.line_memory, "field 'lineMemory'", TextView.class);
    target.tvReadSkillCl = Utils.findRequiredViewAsType(source, R.id.tv_read_skill_cl, "field 'tvReadSkillCl'", TextView.class);
    target.lineSkill = Utils.findRequiredViewAsType(source, R.id.line_skill, "field 'lineSkill'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiftyWordStudyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgSelectorWord = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.ivBg = null;
    target.vpInput = null;
    target.rbHiragana = null;
    target.rbKatakana = null;
    target.rgChangeName = null;
    target.rbWord1 = null;
    target.rbWord2 = null;
    target.rbWord3 = null;
    target.rbWord4 = null;
    target.rbWord5 = null;
    target.fbToolbar = null;
    target.fbBtn = null;
    target.ivMemory = null;
    target.tvMemory = null;
    target.tvReadSkill = null;
    target.tvBack = null;
    target.nicePllayer = null;
    target.cooView = null;
    target.tvMemoryCl = null;
    target.rlMemory = null;
    target.lineMemory = null;
    target.tvReadSkillCl = null;
    target.lineSkill = null;

    // Listeners are removed through the stored views because target.ivLeft, target.ivShare and
    // target.tvBack are already null at this point.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
