package com.client.ytkorean.module_experience.ui.experience.supervise;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velridex.client.module_experience.R;

/**
 * Binds the views of SuperviseServiceFragment by id; a lookup throws if the layout lacks the view or it has another
 * type.
 */
public class SuperviseServiceFragment_ViewBinding implements Unbinder {
    public SuperviseServiceFragment target;

    @UiThread
    public SuperviseServiceFragment_ViewBinding(SuperviseServiceFragment target, View source) {
        this.target = target;

        target.rv_image = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rv_image'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuperviseServiceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_image = null;
    }
}
