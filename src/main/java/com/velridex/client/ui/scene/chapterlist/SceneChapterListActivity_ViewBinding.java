/*
 * Binds SceneChapterListActivity's views. The constructor looks up the required views in the given
 * root, stores them in the activity's public fields, and sends clicks on the back and feedback
 * views to activity.onClick through ButterKnife's debouncing listener. unbind reverses this by
 * clearing those fields and both listeners, using the backView and feedbackView references kept
 * for that.
 */
package com.velridex.client.ui.scene.chapterlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velridex.client.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SceneChapterListActivity_ViewBinding implements Unbinder {
    public SceneChapterListActivity target;

    public View backView;
    public View feedbackView;

    @UiThread
    public SceneChapterListActivity_ViewBinding(SceneChapterListActivity activity, View view) {
        this.target = activity;

        // findRequiredViewAsType fails with the given field description when the id is missing or
        // has another type, so a layout change shows up here at bind time.
        activity.mRecyclerView = Utils.findRequiredViewAsType(
                view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        activity.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(view
                , R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);


        // The view is looked up once and then cast, so the same instance serves as the ivBack
        // field and as the click source kept in backView.
        View back = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        activity.ivBack = Utils.castView(back, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });

        View fadeback = Utils.findRequiredView(view, R.id.tv_fadeback, "field 'tvFadeback' and method 'onClick'");
        activity.tvFadeback = Utils.castView(fadeback, R.id.tv_fadeback, "field 'tvFadeback'", TextView.class);
        feedbackView = fadeback;
        fadeback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SceneChapterListActivity activity = target;
        // A second unbind throws, since the first one clears target.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.mRecyclerView = null;
        activity.mPtrClassicFrameLayout = null;
        activity.ivBack = null;
        activity.tvFadeback = null;

        backView.setOnClickListener(null);
        backView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
    }
}
