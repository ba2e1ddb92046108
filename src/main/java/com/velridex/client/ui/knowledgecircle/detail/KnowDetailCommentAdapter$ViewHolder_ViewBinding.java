/*
 * Connects a comment row holder to its avatar, name, ivUserVip image and content text views, and
 * releases them on unbind. Each view is found by resource id and type-checked by
 * findRequiredViewAsType, which throws when the view is absent or of another class. unbind throws
 * IllegalStateException if the target was already cleared; otherwise it nulls the target first and
 * then all four fields.
 */
package com.velridex.client.ui.knowledgecircle.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velridex.client.R;

public class KnowDetailCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  public KnowDetailCommentAdapter.ViewHolder target;

  @UiThread
  public KnowDetailCommentAdapter$ViewHolder_ViewBinding(KnowDetailCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCommentIcon = Utils.findRequiredViewAsType(source, R.id.iv_comment_icon, "field 'ivCommentIcon'", RoundedImageView.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
    target.ivUserVip = Utils.findRequiredViewAsType(source, R.id.iv_user_vip, "field 'ivUserVip'", ImageView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowDetailCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes any later unbind fail at once.
    this.target = null;

    target.ivCommentIcon = null;
    target.tvCommentName = null;
    target.ivUserVip = null;
    target.tvCommentContent = null;
  }
}
