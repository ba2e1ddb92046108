/*
 * Connects the views of a UserMessageActivity layout to that activity's fields and click handling.
 * The constructor looks up each required id under the source view and stores twenty of them in the
 * target's fields. It gives six views a debouncing click listener, and every one of those
 * listeners calls target.onViewClicked with the clicked view. The six clickable views are also
 * kept in this object's fields so unbind can detach their listeners later. The constructor runs
 * once and unbind may follow only once, since a second unbind throws.
 */
package com.velridex.client.ui.my.usermessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class UserMessageActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here is how unbind detects that the
     * bindings were already cleared.
     */
    public UserMessageActivity target;
    /**
     * These six fields exist only so unbind can remove the click listeners; the activity itself
     * keeps no field for the ll_comment, ll_sys and ll_like views.
     */
    public View ivLeftView;
    public View ivSignCloseView;
    public View tvOpenView;
    public View llCommentView;
    public View llSysView;
    public View llLikeView;

    /**
     * Must run on the UI thread. A missing id or a view of the wrong type makes the lookup throw,
     * with the quoted field or method description in the message. A layout change that drops or
     * retypes any of these ids therefore fails here, when binding, rather than later with a null
     * field.
     */
    @UiThread
    public UserMessageActivity_ViewBinding(UserMessageActivity target, View source) {
        this.target = target;

        // Click-bound views are looked up as a plain View first, so the same instance can be cast
        // into the activity field and also receive the listener.
        View ivLeftView = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(ivLeftView, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        this.ivLeftView = ivLeftView;
        // Debouncing filters rapid repeated clicks, so a fast double tap does not reach
        // onViewClicked twice. The clicked view is passed through so one handler can serve all six
        // views.
        ivLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
        target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
        target.tvCommentCl = Utils.findRequiredViewAsType(source, R.id.tv_comment_cl, "field 'tvCommentCl'", TextView.class);
        View ivSignCloseView = Utils.findRequiredView(source, R.id.iv_sign_close, "field 'ivSignClose' and method 'onViewClicked'");
        target.ivSignClose = Utils.castView(ivSignCloseView, R.id.iv_sign_close, "field 'ivSignClose'", ImageView.class);
        this.ivSignCloseView = ivSignCloseView;
        ivSignCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View tvOpenView = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
        target.tvOpen = Utils.castView(tvOpenView, R.id.tv_open, "field 'tvOpen'", TextView.class);
        this.tvOpenView = tvOpenView;
        tvOpenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlSign = Utils.findRequiredViewAsType(source, R.id.rl_sign, "field 'rlSign'", RelativeLayout.class);
        target.tvSysNum = Utils.findRequiredViewAsType(source, R.id.tv_sys_num, "field 'tvSysNum'", TextView.class);
        target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
        target.headContainer = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'headContainer'", RelativeLayout.class);
        target.tvCommentUnread = Utils.findRequiredViewAsType(source, R.id.tv_comment_unread, "field 'tvCommentUnread'", TextView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        target.tvLikeUnread = Utils.findRequiredViewAsType(source, R.id.tv_like_unread, "field 'tvLikeUnread'", TextView.class);
        target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
        target.tvSysUnread = Utils.findRequiredViewAsType(source, R.id.tv_sys_unread, "field 'tvSysUnread'", TextView.class);
        target.rv_dynamic_notify = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_notify, "field 'rv_dynamic_notify'", RecyclerView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);

        // These three rows get only a listener and no activity field, so the local is kept here
        // purely for unbind.
        View llCommentView = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
        this.llCommentView = llCommentView;
        llCommentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View llSysView = Utils.findRequiredView(source, R.id.ll_sys, "method 'onViewClicked'");
        this.llSysView = llSysView;
        llSysView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View llLikeView = Utils.findRequiredView(source, R.id.ll_like, "method 'onViewClicked'");
        this.llLikeView = llLikeView;
        llLikeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading the target into a local and nulling the field before any other work makes a
        // second unbind throw instead of clearing again.
        UserMessageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping every view field lets the view tree be released even while the activity object
        // stays alive.
        target.ivLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.headAll = null;
        target.ivComment = null;
        target.tvCommentCl = null;
        target.ivSignClose = null;
        target.tvOpen = null;
        target.rlSign = null;
        target.tvSysNum = null;
        target.tvUnread = null;
        target.headContainer = null;
        target.tvCommentUnread = null;
        target.ivLike = null;
        target.tvLikeUnread = null;
        target.tvLikeNum = null;
        target.tvSysUnread = null;
        target.rv_dynamic_notify = null;
        target.ivEmpty = null;
        target.mPtrClassicFrameLayout = null;

        // Each listener holds the target, so listeners are removed before the references are
        // dropped; otherwise the views would keep the activity reachable.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivSignCloseView.setOnClickListener(null);
        ivSignCloseView = null;
        tvOpenView.setOnClickListener(null);
        tvOpenView = null;
        llCommentView.setOnClickListener(null);
        llCommentView = null;
        llSysView.setOnClickListener(null);
        llSysView = null;
        llLikeView.setOnClickListener(null);
        llLikeView = null;
    }
}
