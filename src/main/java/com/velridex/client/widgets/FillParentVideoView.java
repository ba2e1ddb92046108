/*
 * VideoView subclass that only forwards the two constructors and adds no behaviour of its own.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FillParentVideoView extends VideoView {


    public FillParentVideoView(Context context) {
        super(context);
    }

    public FillParentVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
