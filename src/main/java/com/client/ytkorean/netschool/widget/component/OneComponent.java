package com.client.ytkorean.netschool.widget.component;

import android.view.LayoutInflater;
import android.view.View;

import com.client.ytkorean.library_base.widgets.guideview.Component;
import com.client.ytkorean.netschool.R;

/**
 * The bubble of the "me" menu's first-run guide: it sits below the highlighted knowledge-circle
 * row and tells the user the circle is found there.
 */
public class OneComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_know_circle_guide, null);
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
