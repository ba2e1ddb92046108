package com.client.ytkorean.module_experience.utils;

import android.view.View;

/**
 * View measuring helpers.
 */
public class ViewUtils {

    /**
     * The view's height: its laid-out height, else the height it measures to when unconstrained.
     */
    public static int getViewHeight(View view) {
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }
}
