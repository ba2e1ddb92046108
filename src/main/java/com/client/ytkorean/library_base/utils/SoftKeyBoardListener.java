package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard opening and closing, by watching how much of the activity's window
 * stays visible after each layout.
 */
public class SoftKeyBoardListener {
    /**
     * A change of the visible height smaller than this many pixels is not taken as the keyboard.
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int height = rect.height();
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                if (visibleHeight == height) {
                    return;
                }
                if (visibleHeight - height > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardShow(visibleHeight - height);
                    }
                    visibleHeight = height;
                } else if (height - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardHide(height - visibleHeight);
                    }
                    visibleHeight = height;
                }
            }
        });
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Starts watching the activity's keyboard for as long as its window lives.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(listener);
    }
}
