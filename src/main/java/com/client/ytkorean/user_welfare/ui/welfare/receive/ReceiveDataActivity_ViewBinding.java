/*
 * Connects ReceiveDataActivity's public view fields to the views of an inflated layout and later
 * releases them. The constructor looks up each field's view by its resource id and casts it to the
 * field's type, and unbind clears those same fields so the activity no longer holds the views.
 * Every field set in the constructor is nulled in unbind, so adding a view to the activity means
 * adding a line to both.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.widgets.avatarview.DiscussionAvatarView;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Implements Unbinder so the holder of this object can release the view references through a
 * single unbind call.
 */
public class ReceiveDataActivity_ViewBinding implements Unbinder {
  /**
   * Remains set until unbind runs; afterwards it is null, which is what makes a second unbind
   * detectable.
   */
  public ReceiveDataActivity target;

  @UiThread
  public ReceiveDataActivity_ViewBinding(ReceiveDataActivity target, View source) {
    this.target = target;

    // Header views: back icon, back text, title and right icon, used by the activity for the title
    // text and the back handler.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.mCl1 = Utils.findRequiredViewAsType(source, R.id.mCl1, "field 'mCl1'", TextView.class);
    target.mCl2 = Utils.findRequiredViewAsType(source, R.id.mCl2, "field 'mCl2'", TextView.class);
    target.mCl3 = Utils.findRequiredViewAsType(source, R.id.mCl3, "field 'mCl3'", TextView.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.mScore, "field 'mScore'", TextView.class);
    target.mCl4 = Utils.findRequiredViewAsType(source, R.id.mCl4, "field 'mCl4'", ImageView.class);
    target.mCl5 = Utils.findRequiredViewAsType(source, R.id.mCl5, "field 'mCl5'", TextView.class);
    // Both ShadowRelativeLayout fields come from a third-party shadow library and must match that
    // class in the layout.
    target.mRl1 = Utils.findRequiredViewAsType(source, R.id.mRl1, "field 'mRl1'", ShadowRelativeLayout.class);
    target.mCl6 = Utils.findRequiredViewAsType(source, R.id.mCl6, "field 'mCl6'", ImageView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mRl2 = Utils.findRequiredViewAsType(source, R.id.mRl2, "field 'mRl2'", ShadowRelativeLayout.class);
    // The avatar row is a custom view that receives the avatar list in showReceiveData.
    target.headContainer = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'headContainer'", DiscussionAvatarView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.mText, "field 'mText'", TextView.class);
    target.rlLine = Utils.findRequiredViewAsType(source, R.id.rl_line, "field 'rlLine'", RelativeLayout.class);
    target.mCl7 = Utils.findRequiredViewAsType(source, R.id.mCl7, "field 'mCl7'", TextView.class);
    // The FrameLayout receives the claim click listener, so its id must point to the tappable
    // area.
    target.mGet = Utils.findRequiredViewAsType(source, R.id.mGet, "field 'mGet'", FrameLayout.class);
    target.mPeople = Utils.findRequiredViewAsType(source, R.id.mPeople, "field 'mPeople'", TextView.class);
    // The hour, minute and second fields hold the countdown text written on each tick of message
    // 98.
    target.mHour = Utils.findRequiredViewAsType(source, R.id.mHour, "field 'mHour'", TextView.class);
    target.mMin = Utils.findRequiredViewAsType(source, R.id.mMin, "field 'mMin'", TextView.class);
    target.mSecond = Utils.findRequiredViewAsType(source, R.id.mSecond, "field 'mSecond'", TextView.class);
    target.mFinger = Utils.findRequiredViewAsType(source, R.id.mFinger, "field 'mFinger'", ImageView.class);
    target.mTarget = Utils.findRequiredViewAsType(source, R.id.mTarget, "field 'mTarget'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works on a local copy so the field can be cleared before the view references are nulled.
    ReceiveDataActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any countdown tick or server response
    // handled later would fail on them.
    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headAll = null;
    target.mCl1 = null;
    target.mCl2 = null;
    target.mCl3 = null;
    target.mScore = null;
    target.mCl4 = null;
    target.mCl5 = null;
    target.mRl1 = null;
    target.mCl6 = null;
    target.mRecycleView = null;
    target.mRl2 = null;
    target.headContainer = null;
    target.mText = null;
    target.rlLine = null;
    target.mCl7 = null;
    target.mGet = null;
    target.mPeople = null;
    target.mHour = null;
    target.mMin = null;
    target.mSecond = null;
    target.mFinger = null;
    target.mTarget = null;
  }
}
