/*
 * Wires NewBookFragment to its inflated layout. The constructor looks up four views into the
 * fragment's fields and attaches debounced click listeners that forward to onViewClicked. unbind
 * reverses this and may be called once.
 */
package com.velridex.client.ui.book;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.EnhanceTabLayout;
import com.velridex.client.R;

public class NewBookFragment_ViewBinding implements Unbinder {

    public NewBookFragment target;

    public View ivLeft;
    public View gotoTeacherView;

    @UiThread
    public NewBookFragment_ViewBinding(final NewBookFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted string names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", EnhanceTabLayout.class);
        target.mVpBottom = Utils.findRequiredViewAsType(source, R.id.vp_bottom, "field 'mVpBottom'", ViewPager.class);
        target.inviteHead = Utils.findRequiredViewAsType(source, R.id.invite_head, "field 'inviteHead'", RelativeLayout.class);

        ivLeft = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so quick double taps run onViewClicked once.
        ivLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        gotoTeacherView= Utils.findRequiredView(source, R.id.bt_goto_teacher, "method 'onViewClicked'");
        gotoTeacherView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewBookFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvTitle = null;
        target.mTabLayout = null;
        target.mVpBottom = null;
        target.inviteHead = null;

        // Removing the listeners drops the anonymous classes that hold a reference to the
        // fragment.
        ivLeft.setOnClickListener(null);
        ivLeft = null;
        gotoTeacherView.setOnClickListener(null);
        gotoTeacherView = null;
    }
}
