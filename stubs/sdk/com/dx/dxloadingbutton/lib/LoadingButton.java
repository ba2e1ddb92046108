// Stand-in for DxLoadingButton's LoadingButton (com.dx.dxloadingbutton.lib, not served by Maven Central): only the members the app calls.
package com.dx.dxloadingbutton.lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that shows its state in its text: loading (disabled, "…"), success ("✓"), failure
 * ("✗"); reset gives back the first text and enables it again.
 */
public class LoadingButton extends AppCompatButton {

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAILED = 3;

    private CharSequence idleText;
    private int state = STATE_IDLE;

    public LoadingButton(Context context) {
        this(context, null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        idleText = getText();
    }

    public int getCurrentState() {
        return state;
    }

    public void startLoading() {
        if (state == STATE_IDLE) idleText = getText();
        show(STATE_LOADING, "…", false);
    }

    public void loadingSuccessful() {
        show(STATE_SUCCESS, "✓", false);
    }

    public void loadingFailed() {
        show(STATE_FAILED, "✗", false);
    }

    public void reset() {
        show(STATE_IDLE, idleText, true);
    }

    private void show(int newState, CharSequence text, boolean enabled) {
        state = newState;
        setText(text);
        setEnabled(enabled);
    }
}
