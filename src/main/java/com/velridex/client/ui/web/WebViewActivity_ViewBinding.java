/*
 * Binds the views of a WebViewActivity from a source view tree into the activity's fields, and
 * wires clicks on two of them to the activity, using ButterKnife. The constructor looks up each
 * required view by id, casts it to its widget type and stores it on the target. For ivLeft and
 * tvPostWechat it also installs a debouncing click listener and keeps the view in a field of its
 * own. unbind then nulls every target field and removes both listeners, and it may succeed only
 * once per binding.
 */
package com.velridex.client.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  public WebViewActivity target;

  /**
   * Kept apart from target.ivLeft so that unbind can still reach the view to remove its listener
   * after the target's fields are nulled.
   */
  public View viewIvLeft;

  public View viewTvPostWechat;

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the source tree, and the quoted description
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // Both clickable views forward to the same onViewClicked and pass the clicked view along, so
    // one handler serves both.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_Bar, "field 'progressBar'", ProgressBar.class);
    target.wvM = Utils.findRequiredViewAsType(source, R.id.wv_m, "field 'wvM'", WebView.class);
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_post_wechat, "field 'tvPostWechat' and method 'onViewClicked'");
    target.tvPostWechat = Utils.castView(view, R.id.tv_post_wechat, "field 'tvPostWechat'", TextView.class);
    viewTvPostWechat = view;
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
    WebViewActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here with a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headAll = null;
    target.progressBar = null;
    target.wvM = null;
    target.ivLeft2 = null;
    target.tvPostWechat = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvPostWechat.setOnClickListener(null);
    viewTvPostWechat = null;
  }
}
