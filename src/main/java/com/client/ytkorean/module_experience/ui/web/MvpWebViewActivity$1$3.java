package com.client.ytkorean.module_experience.ui.web;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;

public class MvpWebViewActivity$1$3 implements DialogInterface.OnKeyListener {
    public SslErrorHandler handler;

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            handler.cancel();
            dialog.dismiss();
            return true;
        } else {
            return false;
        }
    }
}
