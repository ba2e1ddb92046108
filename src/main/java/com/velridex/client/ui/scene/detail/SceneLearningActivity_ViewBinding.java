/*
 * Fills the learning screen's view fields from the given root view and clears them all on unbind.
 * Only rlContainer is required: findRequiredViewAsType throws when that view is absent. Every
 * other field uses findViewById with castView, and casting a null view yields null, so a field
 * stays null when its id is not in the inflated layout. Code using those fields must therefore
 * null-check them. A view of the wrong type still makes castView throw, naming the field in the
 * message.
 */
package com.velridex.client.ui.scene.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class SceneLearningActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that the same instance can clear the fields; it is null afterwards.
   */
  public SceneLearningActivity target;

  @UiThread
  public SceneLearningActivity_ViewBinding(SceneLearningActivity target, View source) {
    this.target = target;

    // The view must exist and be a FrameLayout, or binding fails with a message naming
    // 'rlContainer'.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", FrameLayout.class);
    // From here on, a missing id gives a null field instead of an error.
    target.flContainer = Utils.castView(source.findViewById(R.id.fl_container), R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    // rl_bg_all must be a FrameLayout if it is present.
    target.rlBgAll = Utils.castView(source.findViewById(R.id.rl_bg_all), R.id.rl_bg_all, "field 'rlBgAll'", FrameLayout.class);
    target.ivBack = Utils.castView(source.findViewById(R.id.iv_back), R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvChoose = Utils.castView(source.findViewById(R.id.tv_choose), R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.tvChapterTitle = Utils.castView(source.findViewById(R.id.tv_chapter_title), R.id.tv_chapter_title, "field 'tvChapterTitle'", TextView.class);
    target.tvSectionTitle = Utils.castView(source.findViewById(R.id.tv_section_title), R.id.tv_section_title, "field 'tvSectionTitle'", TextView.class);
    target.ivSectionContinue = Utils.castView(source.findViewById(R.id.iv_section_continue), R.id.iv_section_continue, "field 'ivSectionContinue'", ImageView.class);
    target.ivSectionOver = Utils.castView(source.findViewById(R.id.iv_section_over), R.id.iv_section_over, "field 'ivSectionOver'", ImageView.class);
    target.ivChapterContinue = Utils.castView(source.findViewById(R.id.iv_chapter_continue), R.id.iv_chapter_continue, "field 'ivChapterContinue'", ImageView.class);
    target.flDialogNpc = Utils.castView(source.findViewById(R.id.fl_dialog_npc), R.id.fl_dialog_npc, "field 'flDialogNpc'", FrameLayout.class);
    target.flDialogZhujue = Utils.castView(source.findViewById(R.id.fl_dialog_zhujue), R.id.fl_dialog_zhujue, "field 'flDialogZhujue'", FrameLayout.class);
    // The dialog container is cast to LinearLayout, so a layout that uses another type for it
    // throws here.
    target.llDialogContainer = Utils.castView(source.findViewById(R.id.ll_dialog_container), R.id.ll_dialog_container, "field 'llDialogContainer'", LinearLayout.class);
    target.tvHint = Utils.castView(source.findViewById(R.id.tv_hint), R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvHintType = Utils.castView(source.findViewById(R.id.tv_hint_type), R.id.tv_hint_type, "field 'tvHintType'", TextView.class);
    target.layoutHint = Utils.castView(source.findViewById(R.id.layout_hint), R.id.layout_hint, "field 'layoutHint'", LinearLayout.class);
    target.ivUserIcon = Utils.castView(source.findViewById(R.id.iv_user_icon), R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.flTipsNext = Utils.castView(source.findViewById(R.id.fl_tips_next), R.id.fl_tips_next, "field 'flTipsNext'", FrameLayout.class);
    target.ivRecord = Utils.castView(source.findViewById(R.id.iv_record), R.id.iv_record, "field 'ivRecord'", ImageView.class);
    target.ivNext = Utils.castView(source.findViewById(R.id.iv_next), R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.layoutRecord = Utils.castView(source.findViewById(R.id.layout_record), R.id.layout_record, "field 'layoutRecord'", LinearLayout.class);
    target.tvSpeed = Utils.castView(source.findViewById(R.id.tv_speed), R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.ivBgm = Utils.castView(source.findViewById(R.id.iv_bgm), R.id.iv_bgm, "field 'ivBgm'", ImageView.class);
    target.ivRecordPlay = Utils.castView(source.findViewById(R.id.iv_record_play), R.id.iv_record_play, "field 'ivRecordPlay'", ImageView.class);
    // rl_user_record is the only field bound as a RelativeLayout.
    target.rlUserRecord = Utils.castView(source.findViewById(R.id.rl_user_record), R.id.rl_user_record, "field 'rlUserRecord'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneLearningActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any repeated call.
    this.target = null;

    // Every field bound in the constructor is nulled here, so the activity keeps no view
    // references after unbind and must not touch them without a null check.
    target.rlContainer = null;
    target.flContainer = null;
    target.rlBgAll = null;
    target.ivBack = null;
    target.tvChoose = null;
    target.tvChapterTitle = null;
    target.tvSectionTitle = null;
    target.ivSectionContinue = null;
    target.ivSectionOver = null;
    target.ivChapterContinue = null;
    target.flDialogNpc = null;
    target.flDialogZhujue = null;
    target.llDialogContainer = null;
    target.tvHint = null;
    target.tvHintType = null;
    target.layoutHint = null;
    target.ivUserIcon = null;
    target.flTipsNext = null;
    target.ivRecord = null;
    target.ivNext = null;
    target.layoutRecord = null;
    target.tvSpeed = null;
    target.ivBgm = null;
    target.ivRecordPlay = null;
    target.rlUserRecord = null;
  }
}
