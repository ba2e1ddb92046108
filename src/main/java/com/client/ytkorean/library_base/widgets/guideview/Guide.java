package com.client.ytkorean.library_base.widgets.guideview;

import android.app.Activity;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * A guide made by GuideBuilder, shown over an activity until it is tapped.
 */
public class Guide {
    private final GuideBuilder builder;
    private MaskView maskView;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    /**
     * Covers the activity's window with the guide. Nothing happens without a target view that is
     * laid out.
     */
    public void show(Activity activity) {
        if (maskView != null || activity == null || activity.isFinishing() || builder.targetView == null
                || builder.targetView.getWidth() == 0) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] target = new int[2];
        int[] origin = new int[2];
        builder.targetView.getLocationInWindow(target);
        decor.getLocationInWindow(origin);
        float padding = builder.highTargetPadding;
        float left = target[0] - origin[0];
        float top = target[1] - origin[1];
        RectF rect = new RectF(left - padding, top - padding, left + builder.targetView.getWidth() + padding,
                top + builder.targetView.getHeight() + padding);

        maskView = new MaskView(activity, rect, builder.highTargetGraphStyle, builder.highTargetCorner, builder.alpha);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            maskView.addComponentView(component.getView(inflater), component);
        }
        maskView.setOnClickListener(v -> dismiss());
        decor.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onShown();
        }
    }

    /**
     * Removes the guide if it is shown.
     */
    public void dismiss() {
        if (maskView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) maskView.getParent();
        if (parent != null) {
            parent.removeView(maskView);
        }
        maskView = null;
        if (builder.onVisibilityChangedListener != null) {
            builder.onVisibilityChangedListener.onDismiss();
        }
    }
}
