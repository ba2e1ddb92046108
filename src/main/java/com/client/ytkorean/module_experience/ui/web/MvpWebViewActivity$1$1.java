package com.client.ytkorean.module_experience.ui.web;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

public class MvpWebViewActivity$1$1 implements DialogInterface.OnClickListener {
    public SslErrorHandler handler;

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        handler.proceed();
    }
}
