/*
 * Reveals text one character at a time, like typing, by sending itself Handler messages with what
 * 1. init moves any XML-set text into fullText and clears the display. setTextStr resets the state
 * and sends the first message; each message appends the next character and schedules another after
 * charDelay. When all characters are shown, or finish is called early, the flag is set, the
 * listener is notified, pending messages are dropped and the full text is shown.
 */
package com.velridex.client.ui.fiftytones.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class SinglyTextView extends AppCompatTextView {

    public String fullText;
    /**
     * Delay in milliseconds between characters; setDuration changes this per-character delay, not
     * the total time.
     */
    public long charDelay = 100;
    public Handler typeHandler;
    public int charIndex = 0;
    public boolean finished;
    public AnimStopListener stopListener;

    public SinglyTextView(Context context) {
        super(context);
        init();
    }

    public SinglyTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SinglyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("HandlerLeak")
    public final void init(){
        // Text set in XML becomes fullText, but nothing appears until setTextStr starts the chain.
        fullText = getText().toString();
        setText("");
        // Appends one character per message until the full text is shown
        typeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    if (charIndex < fullText.length()) {
                        // For "Hi", two messages show "H" and then "Hi", and the third message
                        // reaches the else branch and calls finish.
                        setText(getText().toString() + fullText.charAt(charIndex));
                        charIndex++;
                        typeHandler.sendEmptyMessageDelayed(1, charDelay);
                    } else {
                        finish();
                    }
                }
            }
        };
    }

    public boolean isFinished(){
        return finished;
    }

    /**
     * Can be called mid-animation to skip ahead; the listener fires on every call, before the full
     * text is set.
     */
    public void finish(){
        finished = true;
        if (stopListener!=null){
            stopListener.onAnimStop();
        }
        if (typeHandler.hasMessages(1)) {
            typeHandler.removeMessages(1);
        }
        setText(fullText);
    }

    public void setAnimStopListener(AnimStopListener listener){
        this.stopListener = listener;
    }

    public void setDuration(long duration){
        this.charDelay = duration;
    }

    public void setTextStr(String content){
        fullText = content;
        charIndex = 0;
        setText("");
        finished = false;
        // Dropping any earlier chain's pending message keeps two chains from interleaving
        // characters.
        typeHandler.removeMessages(1);
        typeHandler.sendEmptyMessage(1);
    }

    public interface AnimStopListener{
        void onAnimStop();
    }
}
