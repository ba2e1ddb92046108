package com.client.ytkorean.module_experience.ui.experience;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.module_experience.widgets.ClassTabView;
import com.velridex.client.module_experience.R;

/**
 * Binds the views of SuperviseFragment by id; a lookup throws if the layout lacks the view or it has another
 * type.
 */
public class SuperviseFragment_ViewBinding implements Unbinder {
    public SuperviseFragment target;

    @UiThread
    public SuperviseFragment_ViewBinding(SuperviseFragment target, View source) {
        this.target = target;

        target.ctab = Utils.findRequiredViewAsType(source, R.id.ctab, "field 'ctab'", ClassTabView.class);
        target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", LinearLayout.class);
        target.rlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rlCover'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuperviseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctab = null;
        target.rlTab = null;
        target.rlCover = null;
    }
}
