package com.client.ytkorean.library_base.widgets.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a guide overlay: the screen is dimmed except for a highlighted target view (a rectangle
 * or a circle around it), and components are shown beside the target. A tap anywhere closes it.
 */
public class GuideBuilder {
    /**
     * Highlight shapes for setHighTargetGraphStyle.
     */
    public static final int RECTANGLE = 0;
    public static final int CIRCLE = 1;

    View targetView;
    int alpha = 150;
    int highTargetPadding;
    int highTargetCorner;
    int highTargetGraphStyle = RECTANGLE;
    OnVisibilityChangedListener onVisibilityChangedListener;
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    /**
     * Darkness of the dimmed screen, 0 (clear) to 255 (black).
     */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
        return this;
    }

    /**
     * Space in pixels added around the target's bounds.
     */
    public GuideBuilder setHighTargetPadding(int padding) {
        this.highTargetPadding = padding;
        return this;
    }

    /**
     * Corner radius in pixels of a rectangular highlight.
     */
    public GuideBuilder setHighTargetCorner(int corner) {
        this.highTargetCorner = corner;
        return this;
    }

    /**
     * {@link #RECTANGLE} or {@link #CIRCLE}.
     */
    public GuideBuilder setHighTargetGraphStyle(int style) {
        this.highTargetGraphStyle = style;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.onVisibilityChangedListener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }

    /**
     * Told when the guide appears and when it is closed.
     */
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }
}
