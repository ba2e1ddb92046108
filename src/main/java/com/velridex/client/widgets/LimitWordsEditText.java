/*
 * Edit text that caps its content at maxWords characters (the Editable length, default 2000) by
 * trimming inside a TextWatcher. It forwards each resulting Editable to an optional
 * OnTextChangeListener, and each constructor installs the watcher once.
 */
package com.velridex.client.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class LimitWordsEditText extends AppCompatEditText {
    public int maxWords = 2000;
    public OnTextChangeListener listener;

    public LimitWordsEditText(Context context) {
        super(context);
        initTextWatcher();
    }

    public LimitWordsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextWatcher();
    }

    public LimitWordsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextWatcher();
    }

    public final void initTextWatcher() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // A cursor at 0 or no selection (getSelectionEnd() ≤ 0) falls back to the text
                // end, so delete(end - 1, end) never starts below 0. For example, with a limit of
                // 5, a sixth character typed at cursor 6 removes index 5.
                int end = getSelectionEnd() > 0 ? getSelectionEnd() : length;
                // Removes the single character before the cursor (or the last one when the cursor
                // is at the start), the one just typed, and then
                // moves the cursor to the end. The setText call passes through this watcher again.
                if (length > maxWords) {
                    s.delete(end - 1, end);
                    setText(s);
                    setSelection(s.length());
                }
                // Runs after any trimming, including in the nested pass that setText sets off, so
                // the listener can be called more than once for a single edit.
                if (listener != null) {
                    listener.onEditableChanged(s);
                }
            }
        });
    }

    public void setMaxWords(int maxWords) {
        this.maxWords = maxWords;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.listener = listener;
    }

    public interface OnTextChangeListener {
        void onEditableChanged(Editable editable);
    }

}
