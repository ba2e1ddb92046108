package com.client.ytkorean.netschool.ui.my.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.recyclerview.widget.RecyclerView;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.client.ytkorean.netschool.R;

/**
 * Binds the views of AllMyCourseActivity by id; a lookup throws if the layout lacks the view or it has another
 * type.
 */
public class AllMyCourseActivity_ViewBinding implements Unbinder {
    public AllMyCourseActivity target;

    @UiThread
    public AllMyCourseActivity_ViewBinding(AllMyCourseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllMyCourseActivity_ViewBinding(AllMyCourseActivity target, View source) {
        this.target = target;

        target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
        target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", ScrollView.class);
        target.rv_my_class = Utils.findRequiredViewAsType(source, R.id.rv_my_class, "field 'rv_my_class'", RecyclerView.class);
        target.rv_course_expired = Utils.findRequiredViewAsType(source, R.id.rv_course_expired, "field 'rv_course_expired'", RecyclerView.class);
        target.ll_course_expired = Utils.findRequiredViewAsType(source, R.id.ll_course_expired, "field 'll_course_expired'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllMyCourseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPtrClassicFrameLayout = null;
        target.sv_root = null;
        target.rv_my_class = null;
        target.rv_course_expired = null;
        target.ll_course_expired = null;
    }
}
