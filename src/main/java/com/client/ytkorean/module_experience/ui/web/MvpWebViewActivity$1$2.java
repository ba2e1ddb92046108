package com.client.ytkorean.module_experience.ui.web;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class MvpWebViewActivity$1$2 implements DialogInterface.OnClickListener {
    public SslErrorHandler handler;

    @Override
    public void onClick(DialogInterface dialog, int i) {
        handler.cancel();
    }
}
