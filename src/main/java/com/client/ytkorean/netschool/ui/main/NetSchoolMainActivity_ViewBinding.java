package com.client.ytkorean.netschool.ui.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;

/**
 * Binds the views of NetSchoolMainActivity by id; a lookup throws if the layout lacks the view or it has another
 * type.
 */
public class NetSchoolMainActivity_ViewBinding implements Unbinder {
    public NetSchoolMainActivity target;

    @UiThread
    public NetSchoolMainActivity_ViewBinding(NetSchoolMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NetSchoolMainActivity_ViewBinding(NetSchoolMainActivity target, View source) {
        this.target = target;

        target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
        target.rb_my_course = Utils.findRequiredViewAsType(source, R.id.rb_my_course, "field 'rb_my_course'", RadioButton.class);
        target.rb_my_1v1 = Utils.findRequiredViewAsType(source, R.id.rb_my_1v1, "field 'rb_my_1v1'", RadioButton.class);
        target.rb_curriculum_center = Utils.findRequiredViewAsType(source, R.id.rb_curriculum_center, "field 'rb_curriculum_center'", RadioButton.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NetSchoolMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rg_group = null;
        target.rb_my_course = null;
        target.rb_my_1v1 = null;
        target.rb_curriculum_center = null;
        target.mViewPager = null;
    }
}
