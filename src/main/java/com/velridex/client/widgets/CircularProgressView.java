package com.velridex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The round progress view under the name the layouts and screens use; it draws as
 * {@link CircleProgressView} (its attributes are R.styleable.CircularProgressView).
 */
public class CircularProgressView extends CircleProgressView {

    public CircularProgressView(Context context) {
        super(context);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
