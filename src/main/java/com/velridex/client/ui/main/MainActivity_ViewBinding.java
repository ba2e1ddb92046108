package com.velridex.client.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.velridex.client.R;

/**
 * Butter Knife binding. Each required view is looked up by id and cast, and the lookup throws if a
 * view is missing or of another type.
 */
public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
        target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
        target.rbRecommend = Utils.findRequiredViewAsType(source, R.id.rb_recommend, "field 'rbRecommend'", RadioButton.class);
        target.rbFiftyTones = Utils.findRequiredViewAsType(source, R.id.rb_fifty_tones, "field 'rbFiftyTones'", RadioButton.class);
        target.rbDub = Utils.findRequiredViewAsType(source, R.id.rb_dub, "field 'rbDub'", RadioButton.class);
        target.onlineIv = Utils.findRequiredViewAsType(source, R.id.online_iv, "field 'onlineIv'", ImageView.class);
        target.onlineLl = Utils.findRequiredViewAsType(source, R.id.online_ll, "field 'onlineLl'", RelativeLayout.class);
        target.rbCourse = Utils.findRequiredViewAsType(source, R.id.rb_course, "field 'rbCourse'", RadioButton.class);
        target.rbMy = Utils.findRequiredViewAsType(source, R.id.rb_my, "field 'rbMy'", RadioButton.class);
        target.ivDub = Utils.findRequiredViewAsType(source, R.id.iv_dub, "field 'ivDub'", ImageView.class);
        target.btCircle = Utils.findRequiredViewAsType(source, R.id.bt_circle, "field 'btCircle'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // Allowed once only. target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity stops holding the view tree.
        target.mViewPager = null;
        target.rg_group = null;
        target.rbRecommend = null;
        target.rbFiftyTones = null;
        target.rbDub = null;
        target.onlineIv = null;
        target.onlineLl = null;
        target.rbCourse = null;
        target.rbMy = null;
        target.ivDub = null;
        target.btCircle = null;
    }
}
