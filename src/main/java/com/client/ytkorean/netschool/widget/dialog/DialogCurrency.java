package com.client.ytkorean.netschool.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.client.ytkorean.netschool.R;

/**
 * A dialog with a title, a message, a smaller second message, one button and a close icon, on an
 * optional background picture. Made with {@link Builder}.
 */
public class DialogCurrency extends Dialog {
    public View closeView;

    public DialogCurrency(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_currency);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        closeView = findViewById(R.id.iv_currency_close);
        closeView.setOnClickListener(v -> dismiss());
    }

    /**
     * Shows (View.VISIBLE) or hides the close icon.
     */
    public void setCloseVisibility(int visibility) {
        closeView.setVisibility(visibility);
    }

    /**
     * Called when the dialog's button is clicked; the dialog closes first.
     */
    public interface OnOneBtClickListener {
        void onClick(View view);
    }

    public static class Builder {
        public final Context context;
        public String title;
        public String message;
        public String subMessage;
        public String buttonText;
        public int backgroundRes;
        public OnOneBtClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setSubMessage(String subMessage) {
            this.subMessage = subMessage;
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        public Builder setOnOneBtClickListener(OnOneBtClickListener listener) {
            this.listener = listener;
            return this;
        }

        public DialogCurrency build() {
            DialogCurrency dialog = new DialogCurrency(context);
            setText(dialog, R.id.tv_currency_title, title);
            setText(dialog, R.id.tv_currency_message, message);
            setText(dialog, R.id.tv_currency_sub_message, subMessage);
            setText(dialog, R.id.bt_currency, buttonText);
            if (backgroundRes != 0) {
                dialog.findViewById(R.id.ll_currency_bg).setBackgroundResource(backgroundRes);
            }
            dialog.findViewById(R.id.bt_currency).setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            });
            return dialog;
        }

        private static void setText(Dialog dialog, int id, String text) {
            TextView view = dialog.findViewById(id);
            view.setText(text);
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }
}
