package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Popups of the library screens.
 */
public class ShowPopWinowUtil {

    /**
     * Shares a link: the system share sheet with the title, the description and the url as text.
     * The icon is the one the share card would show; the text share has none.
     */
    public static void showShareLink(Activity activity, String url, String title, String desc, int iconRes) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, title + "\n" + desc + "\n" + url);
        activity.startActivity(Intent.createChooser(send, title));
    }
}
