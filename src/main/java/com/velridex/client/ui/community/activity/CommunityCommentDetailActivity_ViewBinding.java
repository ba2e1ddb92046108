/*
 * Connects CommunityCommentDetailActivity to its inflated layout. The constructor finds each view
 * by id under the given root and stores it in the activity's matching field. It also gives five
 * clickable views a listener that forwards to the activity's onViewClicked. Those five views are
 * kept in this object's fields so unbind can detach their listeners later. The constructor needs
 * the layout to exist already, and unbind undoes everything once; a second unbind throws.
 */
package com.velridex.client.ui.community.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velridex.client.R;
import com.velridex.client.widgets.like.LikeButton;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CommunityCommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public CommunityCommentDetailActivity target;

  /**
   * Clickable views are remembered here because unbind must remove their listeners, even for views
   * such as iv_left that have no activity field.
   */
  public View ivAvatarView;

  public View btByTimeOrZanView;

  public View ivLeftView;

  public View btAnswerView;

  public View rlTopView;

  @UiThread
  public CommunityCommentDetailActivity_ViewBinding(CommunityCommentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the message names both the field
    // and the method, so a missing view points to what needed it.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onViewClicked'");
    // castView checks that the found view is a RoundedImageView before assigning it, and fails
    // with the field name otherwise.
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
    ivAvatarView = view;
    // Each listener is a debouncing wrapper, so rapid repeated taps are collapsed before reaching
    // onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fields without click handling use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", LikeButton.class);
    target.tv_zan_count = Utils.findRequiredViewAsType(source, R.id.tv_zan_count, "field 'tv_zan_count'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_by_time_or_zan, "field 'bt_by_time_or_zan' and method 'onViewClicked'");
    target.bt_by_time_or_zan = Utils.castView(view, R.id.bt_by_time_or_zan, "field 'bt_by_time_or_zan'", TextView.class);
    btByTimeOrZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vip_iv = Utils.findRequiredViewAsType(source, R.id.vip_iv, "field 'vip_iv'", ImageView.class);
    // iv_left, bt_answer and rl_top are click targets only: the activity has no field for them, so
    // only this object's view fields keep them.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_answer, "method 'onViewClicked'");
    btAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top, "method 'onViewClicked'");
    rlTopView = view;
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
    // this.target is read into a local and cleared before anything else, so a second call hits the
    // null check and throws instead of touching released views.
    CommunityCommentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to views from the old layout.
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_time = null;
    target.iv_zan = null;
    target.tv_zan_count = null;
    target.tv_content = null;
    target.rv = null;
    target.mPtrClassicFrameLayout = null;
    target.ll_empty = null;
    target.et = null;
    target.bt_by_time_or_zan = null;
    target.vip_iv = null;

    // Listeners are removed because each anonymous listener captures the activity; left in place,
    // they would keep the activity reachable from the views.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    btByTimeOrZanView.setOnClickListener(null);
    btByTimeOrZanView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btAnswerView.setOnClickListener(null);
    btAnswerView = null;
    rlTopView.setOnClickListener(null);
    rlTopView = null;
  }
}
