/*
 * Connects TypeLoginFragment's two view fields to the inflated layout and releases them again. The
 * constructor looks up each view by id and type and fails if a required view is missing. unbind
 * nulls both fields, and because it clears the fragment reference first, a second unbind throws
 * IllegalStateException.
 */
package com.client.ytkorean.foreignlogin.ui.foreign;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.foreignlogin.R;

public class TypeLoginFragment_ViewBinding implements Unbinder {

    public TypeLoginFragment fragment;

    @UiThread
    public TypeLoginFragment_ViewBinding(TypeLoginFragment fragment, View source) {
        this.fragment = fragment;
        fragment.mRecycle = Utils.findRequiredViewAsType(source, R.id.mRecycle, "field 'mRecycle'", RecyclerView.class);
        fragment.mPhoneType = Utils.findRequiredViewAsType(source, R.id.mPhoneType, "field 'mPhoneType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TypeLoginFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.mRecycle = null;
        fragment.mPhoneType = null;
    }
}
