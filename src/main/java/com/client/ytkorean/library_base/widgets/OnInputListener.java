package com.client.ytkorean.library_base.widgets;

/**
 * Listener of a SplitEditTextView: called on every change and once all boxes are filled.
 */
public interface OnInputListener {

    /**
     * All boxes are filled; the text is the whole code.
     */
    void onInputConfirmed(String text);

    void onTextChanged(String text);
}
