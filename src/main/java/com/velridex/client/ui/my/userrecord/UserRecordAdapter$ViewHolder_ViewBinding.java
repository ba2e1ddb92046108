/*
 * Copies views out of one inflated item_myrecord row into the fields of a
 * UserRecordAdapter.ViewHolder, and clears them again later. The constructor runs from
 * ButterKnife.bind inside the holder's constructor, so the fields are filled before the holder
 * wires up its click listeners. A binding can be released only once.
 */
package com.velridex.client.ui.my.userrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velridex.client.R;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class UserRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the binding as released.
   */
  public UserRecordAdapter.ViewHolder target;

  @UiThread
  public UserRecordAdapter$ViewHolder_ViewBinding(UserRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so a layout without any of these ten ids cannot produce a half-bound holder.
    target.srl_my_user_work = Utils.findRequiredViewAsType(source, R.id.srl_my_user_work, "field 'srl_my_user_work'", ShadowRelativeLayout.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserRight = Utils.findRequiredViewAsType(source, R.id.tv_user_right, "field 'tvUserRight'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivRecordCover = Utils.findRequiredViewAsType(source, R.id.iv_record_cover, "field 'ivRecordCover'", ImageView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRecordAdapter.ViewHolder target = this.target;
    // A second unbind call throws here instead of quietly doing nothing, and the reference is
    // dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_my_user_work = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserRight = null;
    target.tvTime = null;
    target.ivShare = null;
    target.tvContent = null;
    target.ivRecordCover = null;
    target.tvPlayCount = null;
    target.tvCommentNum = null;
  }
}
