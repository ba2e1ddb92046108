package com.velridex.client.widgets.component;

import android.view.LayoutInflater;
import android.view.View;

import com.client.ytkorean.library_base.widgets.guideview.Component;
import com.velridex.client.R;

/**
 * The bubble of MainActivity's fifty-game guide: it sits above the highlighted fifty-tones tab,
 * centred on it, and tells the user the game is found there.
 */
public class FiftyGameComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.layout_fifty_game_guide, null);
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_TOP;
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
        return -10;
    }
}
