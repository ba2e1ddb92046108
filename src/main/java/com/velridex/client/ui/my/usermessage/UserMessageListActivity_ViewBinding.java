/*
 * Connects the views of the user message list layout to the fields of UserMessageListActivity,
 * which initData and the refresh and paging code then use. The constructor looks up eight required
 * ids under the source view. Only the back arrow gets a click listener, which routes to
 * onViewClicked. unbind clears those fields and the listener, and it may run only once.
 */
package com.velridex.client.ui.my.usermessage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class UserMessageListActivity_ViewBinding implements Unbinder {
    public UserMessageListActivity target;
    public View ivLeftView;

    @UiThread
    public UserMessageListActivity_ViewBinding(UserMessageListActivity target, View source) {
        this.target = target;

        // Fetched as a plain View so the same instance can be cast into ivLeft and also carry the
        // debouncing click listener that calls onViewClicked.
        View ivLeftView = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(ivLeftView, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        this.ivLeftView = ivLeftView;
        ivLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
        // A missing id or a wrong view type here throws while binding, naming the field in the
        // message.
        target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling the target first makes a repeated unbind throw. Once cleared,
        // AutoRefreshRunnable sees a null ptrframe and skips the refresh.
        UserMessageListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivLeft = null;
        target.tvHeadback = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.headAll = null;
        target.rvMessage = null;
        target.ivEmpty = null;
        target.ptrframe = null;

        // The listener holds the activity, so it is removed before the view reference is dropped.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
    }
}
