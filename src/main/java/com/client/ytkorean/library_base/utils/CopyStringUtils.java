package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Clipboard access: copying text, and reading it once the window has focus (from Android 10 only
 * a focused app may read the clipboard).
 */
public class CopyStringUtils {

    /**
     * Receives the clipboard text, null when the clipboard holds no text.
     */
    public interface OnClipboardTextListener {
        void onClipboardText(String text);
    }

    public static void CopyString(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * Copies the text and shows the toast.
     */
    public static void CopyString(Context context, String text, String toast) {
        CopyString(context, text);
        ToastUtil.showToastShort(context, toast);
    }

    /**
     * Reads the clipboard after the activity's window is laid out and focused, then calls back on
     * the main thread.
     */
    public static void getClipboardText(Activity activity, OnClipboardTextListener listener) {
        View decorView = activity.getWindow().getDecorView();
        if (!decorView.hasWindowFocus()) {
            decorView.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
                @Override
                public void onWindowFocusChanged(boolean hasFocus) {
                    if (hasFocus) {
                        decorView.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
                        getClipboardText(activity, listener);
                    }
                }
            });
            return;
        }
        decorView.post(() -> {
            String text = null;
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null && clipboard.hasPrimaryClip()) {
                ClipData clip = clipboard.getPrimaryClip();
                if (clip != null && clip.getItemCount() > 0) {
                    CharSequence chars = clip.getItemAt(0).coerceToText(activity);
                    text = chars == null ? null : chars.toString();
                }
            }
            listener.onClipboardText(text);
        });
    }
}
