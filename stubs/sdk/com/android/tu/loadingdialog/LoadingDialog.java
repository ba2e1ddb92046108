// Stand-in for gittjy LoadingDialog (com.android.tu.loadingdialog, not served by any registry): only the members the app calls.
package com.android.tu.loadingdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal loading box: a spinner over a message on a dark rounded panel, made by
 * {@link Builder}.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    /** Builds a LoadingDialog from a message and whether back and outside taps close it. */
    public static class Builder {

        private final Context context;
        private String message;
        private boolean isCancelable = false;
        private boolean isCancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** Whether the back key closes the dialog. */
        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        /** Whether a tap outside the panel closes the dialog. */
        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }

        public LoadingDialog create() {
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout panel = new LinearLayout(context);
            panel.setOrientation(LinearLayout.VERTICAL);
            panel.setGravity(Gravity.CENTER);
            int pad = Math.round(16 * density);
            panel.setPadding(pad, pad, pad, pad);
            panel.setMinimumWidth(Math.round(110 * density));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.argb(0xCC, 0, 0, 0));
            background.setCornerRadius(8 * density);
            panel.setBackground(background);
            panel.addView(new ProgressBar(context));
            if (message != null && !message.isEmpty()) {
                TextView text = new TextView(context);
                text.setTextColor(Color.WHITE);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                text.setPadding(0, Math.round(8 * density), 0, 0);
                text.setText(message);
                panel.addView(text);
            }
            LoadingDialog dialog = new LoadingDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(panel);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(isCancelOutside);
            return dialog;
        }
    }
}
