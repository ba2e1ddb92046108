/*
 * Clickable span that passes clicks to a supplied View.OnClickListener and draws its text in a
 * fixed color, at the see_more_text_size dimension, with no underline.
 */
package com.velridex.client.widgets.expandtextview;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.velridex.client.R;

/**
 * Espacio clickable usado como etiqueta para expandir o contraer el texto.
 */

public class ButtonSpan extends ClickableSpan {

    public int color;
    public Context context;
    public View.OnClickListener clickListener;

    public ButtonSpan(Context context, View.OnClickListener clickListener, int color) {
        this.clickListener = clickListener;
        this.context=context;
        this.color=color;
    }

    @Override
    public void onClick(View widget) {
        // With a null listener the click does nothing.
        if (clickListener != null) {
            clickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setTextSize(context.getResources().getDimension(R.dimen.see_more_text_size));
        // Turns off the underline that ClickableSpan draws by default.
        ds.setUnderlineText(false);
    }
}
