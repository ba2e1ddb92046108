/*
 * Connects the inflated layout to DialogueIndexActivity. The constructor looks up each view by id,
 * stores it in the matching activity field and installs debouncing click listeners that forward
 * four views to onViewClicked. The binding also keeps its own references to those clickable views.
 * unbind reverses this: it clears the activity's fields, detaches the listeners and drops the
 * references. It may be called only once per binding.
 */
package com.velridex.client.ui.dialogue;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.user_welfare.widgets.avatarview.DiscussionAvatarView;
import com.velridex.client.R;

public class DialogueIndexActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind sets it to null, and a second unbind then throws.
   */
  public DialogueIndexActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  public View rlItemBookView;

  public View rlItem1View;

  public View ivLeftView;

  public View rlItemSongView;

  @UiThread
  public DialogueIndexActivity_ViewBinding(final DialogueIndexActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn.
    View view;
    // ButterKnife's required lookups throw with the quoted field description if the id is missing
    // or the view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_1_type_name = Utils.findRequiredViewAsType(source, R.id.tv_1_type_name, "field 'tv_1_type_name'", TextView.class);
    target.tv_1_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_1_sub_title, "field 'tv_1_sub_title'", TextView.class);
    target.rv_1 = Utils.findRequiredViewAsType(source, R.id.rv_1, "field 'rv_1'", RecyclerView.class);
    target.tv_song_type_name = Utils.findRequiredViewAsType(source, R.id.tv_song_type_name, "field 'tv_song_type_name'", TextView.class);
    target.tv_song_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_song_sub_title, "field 'tv_song_sub_title'", TextView.class);
    target.tv_book_name = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tv_book_name'", TextView.class);
    target.tv_book_num = Utils.findRequiredViewAsType(source, R.id.tv_book_num, "field 'tv_book_num'", TextView.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    target.tv_book_title = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tv_book_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_learn_count = Utils.findRequiredViewAsType(source, R.id.tv_learn_count, "field 'tv_learn_count'", TextView.class);
    target.head_container_book = Utils.findRequiredViewAsType(source, R.id.head_container_book, "field 'head_container_book'", DiscussionAvatarView.class);
    target.vp_song = Utils.findRequiredViewAsType(source, R.id.vp_song, "field 'vp_song'", ViewPager.class);
    // rl_item_book is both stored in a field and wired for clicks, so it is found untyped and then
    // cast.
    view = Utils.findRequiredView(source, R.id.rl_item_book, "field 'rl_item_book' and method 'onViewClicked'");
    target.rl_item_book = Utils.castView(view, R.id.rl_item_book, "field 'rl_item_book'", RelativeLayout.class);
    rlItemBookView = view;
    // The debouncing listener ignores a repeat click in the same frame, so one tap cannot trigger
    // navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // iv_left has no field, so it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_1, "method 'onViewClicked'");
    rlItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_song, "method 'onViewClicked'");
    rlItemSongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally before the field is cleared so the remaining cleanup can still
    // reach the activity.
    DialogueIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.tvTitle = null;
    target.tv_1_type_name = null;
    target.tv_1_sub_title = null;
    target.rv_1 = null;
    target.tv_song_type_name = null;
    target.tv_song_sub_title = null;
    target.tv_book_name = null;
    target.tv_book_num = null;
    target.iv_cover = null;
    target.tv_book_title = null;
    target.tv_name = null;
    target.tv_learn_count = null;
    target.head_container_book = null;
    target.vp_song = null;
    target.rl_item_book = null;

    // Detaching each listener removes the path from the view back to the activity.
    rlItemBookView.setOnClickListener(null);
    rlItemBookView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    rlItem1View.setOnClickListener(null);
    rlItem1View = null;
    rlItemSongView.setOnClickListener(null);
    rlItemSongView = null;
  }
}
