/*
 * Copies view references from an inflated list row into the matching fields of
 * FiftyStudyListAdapter.ViewHolder, then clears them again on unbind. The constructor fills each
 * field by looking up its view id in the source view. With ButterKnife's findRequired helpers, a
 * missing or wrongly typed view throws, and the message names the field. The holder stays
 * reachable through target until unbind() nulls both target and every field. A second unbind()
 * call therefore finds target already null and throws. ViewHolder calls ButterKnife.bind in its
 * constructor, and that creates this binding.
 */
package com.velridex.client.ui.fiftytones.fiftyStudyList;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class FiftyStudyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public FiftyStudyListAdapter.ViewHolder target;

  @UiThread
  public FiftyStudyListAdapter$ViewHolder_ViewBinding(FiftyStudyListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvWordsDetail = Utils.findRequiredViewAsType(source, R.id.tv_words_detail, "field 'tvWordsDetail'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.tvGoLearn = Utils.findRequiredViewAsType(source, R.id.tv_go_learn, "field 'tvGoLearn'", TextView.class);
    target.tvGoPractice = Utils.findRequiredViewAsType(source, R.id.tv_go_practice, "field 'tvGoPractice'", TextView.class);
    target.rlItemAll = Utils.findRequiredViewAsType(source, R.id.rl_item_all, "field 'rlItemAll'", ShadowRelativeLayout.class);
    // viewEmpty is only needed as a plain View, so it is looked up without a type check.
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FiftyStudyListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran once, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWord = null;
    target.tvWordsDetail = null;
    target.ratingBar = null;
    target.ivPlay = null;
    target.tvGoLearn = null;
    target.tvGoPractice = null;
    target.rlItemAll = null;
    target.viewEmpty = null;
  }
}
