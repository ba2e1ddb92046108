/*
 * Connects the header row holder of the comment list to the nine views of its inflated layout, and
 * releases them again. The constructor looks up each view by resource id with
 * Utils.findRequiredViewAsType, which throws if a view is missing or has another type, and stores
 * it in the holder's public fields. unbind nulls every field and the stored target, so a second
 * unbind meets a null target and throws IllegalStateException.
 */
package com.velridex.client.ui.knowledgecircle.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.R;

public class KnowDetailCommentAdapter$TopViewHolder_ViewBinding implements Unbinder {
  public KnowDetailCommentAdapter.TopViewHolder target;

  @UiThread
  public KnowDetailCommentAdapter$TopViewHolder_ViewBinding(KnowDetailCommentAdapter.TopViewHolder target,
      View source) {
    // The target is kept so that unbind can clear the same holder later.
    this.target = target;

    target.tvPostTeacher1 = Utils.findRequiredViewAsType(source, R.id.tv_post_teacher1, "field 'tvPostTeacher1'", TextView.class);
    target.tvCopyLink = Utils.findRequiredViewAsType(source, R.id.tv_copy_link, "field 'tvCopyLink'", TextView.class);
    target.tvCopyLink1 = Utils.findRequiredViewAsType(source, R.id.tv_copy_link1, "field 'tvCopyLink1'", TextView.class);
    target.tvPostTeacher = Utils.findRequiredViewAsType(source, R.id.tv_post_teacher, "field 'tvPostTeacher'", TextView.class);
    target.rlCopyLink = Utils.findRequiredViewAsType(source, R.id.rl_copy_link, "field 'rlCopyLink'", LinearLayout.class);
    target.tvIntr = Utils.findRequiredViewAsType(source, R.id.tv_intr, "field 'tvIntr'", TextView.class);
    target.rvContentDisplay = Utils.findRequiredViewAsType(source, R.id.rv_content_display, "field 'rvContentDisplay'", RecyclerView.class);
    target.tvPostComment = Utils.findRequiredViewAsType(source, R.id.tv_post_comment, "field 'tvPostComment'", TextView.class);
    target.tvContentDisplay = Utils.findRequiredViewAsType(source, R.id.tv_content_display, "field 'tvContentDisplay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowDetailCommentAdapter.TopViewHolder target = this.target;
    // A null target marks bindings that were already released, which is how a repeated unbind is
    // detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the holder drop its view references; any use of them after this
    // sees null.
    target.tvPostTeacher1 = null;
    target.tvCopyLink = null;
    target.tvCopyLink1 = null;
    target.tvPostTeacher = null;
    target.rlCopyLink = null;
    target.tvIntr = null;
    target.rvContentDisplay = null;
    target.tvPostComment = null;
    target.tvContentDisplay = null;
  }
}
