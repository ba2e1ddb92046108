/*
 * Connects DubWishPoolActivity to its layout. The constructor looks up each view by id, casts it
 * to the field's type and stores it on the activity. It also attaches a debouncing click listener
 * to four views, the back arrow, submit button, copy icon and back-home button, and each listener
 * forwards the clicked view to the activity's onClick. Those four views are also kept in this
 * object so that unbind can detach their listeners. unbind clears every field that was set and may
 * run only once.
 */
package com.velridex.client.ui.dub.dubwishpool;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class DubWishPoolActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  public DubWishPoolActivity target;

  public View ivLeftView;

  public View tvGoWishView;

  public View ivCopyWxView;

  public View tvBackHomeView;

  @UiThread
  public DubWishPoolActivity_ViewBinding(final DubWishPoolActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is missing from the layout; the description string
    // names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener drops rapid repeat taps, which keeps a double tap on submit from
    // sending the wish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in one step, and are not kept in this
    // object.
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etRole = Utils.findRequiredViewAsType(source, R.id.et_role, "field 'etRole'", EditText.class);
    target.etScene = Utils.findRequiredViewAsType(source, R.id.et_scene, "field 'etScene'", EditText.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_go_wish, "field 'tvGoWish' and method 'onClick'");
    target.tvGoWish = Utils.castView(view, R.id.tv_go_wish, "field 'tvGoWish'", TextView.class);
    tvGoWishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", NestedScrollView.class);
    target.tvWxNum = Utils.findRequiredViewAsType(source, R.id.tv_wx_num, "field 'tvWxNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_copy_wx, "field 'ivCopyWx' and method 'onClick'");
    target.ivCopyWx = Utils.castView(view, R.id.iv_copy_wx, "field 'ivCopyWx'", ImageView.class);
    ivCopyWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_home, "field 'tvBackHome' and method 'onClick'");
    target.tvBackHome = Utils.castView(view, R.id.tv_back_home, "field 'tvBackHome'", TextView.class);
    tvBackHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutCommitSucc = Utils.findRequiredViewAsType(source, R.id.layout_commit_succ, "field 'layoutCommitSucc'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DubWishPoolActivity target = this.target;
    // A second call finds target already null and throws, so the cleanup below runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views after unbinding.
    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headAll = null;
    target.llContainer = null;
    target.etName = null;
    target.etRole = null;
    target.etScene = null;
    target.etOther = null;
    target.tvGoWish = null;
    target.layoutEdit = null;
    target.tvWxNum = null;
    target.ivCopyWx = null;
    target.tvBackHome = null;
    target.layoutCommitSucc = null;

    // Removing each listener ends the link from the view to the anonymous listener, which holds
    // the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvGoWishView.setOnClickListener(null);
    tvGoWishView = null;
    ivCopyWxView.setOnClickListener(null);
    ivCopyWxView = null;
    tvBackHomeView.setOnClickListener(null);
    tvBackHomeView = null;
  }
}
