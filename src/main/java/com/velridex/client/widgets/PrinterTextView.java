package com.velridex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that types its text out: after startPrint() one more character shows every 80 ms
 * until the whole text set by setPrintText is on screen.
 */
public class PrinterTextView extends AppCompatTextView {

    private static final long CHAR_DELAY_MS = 80;

    private String printText = "";
    private int printed;

    private final Runnable printNext = new Runnable() {
        @Override
        public void run() {
            if (printed >= printText.length()) {
                return;
            }
            printed++;
            setText(printText.substring(0, printed));
            postDelayed(this, CHAR_DELAY_MS);
        }
    };

    public PrinterTextView(Context context) {
        super(context);
    }

    public PrinterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrinterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The text to type out; it shows at once until startPrint() is called.
     */
    public void setPrintText(String text) {
        removeCallbacks(printNext);
        printText = text == null ? "" : text;
        printed = printText.length();
        setText(printText);
    }

    /**
     * Clears the text and types it out again from the first character.
     */
    public void startPrint() {
        removeCallbacks(printNext);
        printed = 0;
        setText("");
        post(printNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(printNext);
        super.onDetachedFromWindow();
    }
}
