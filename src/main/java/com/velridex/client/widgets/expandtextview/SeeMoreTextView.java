/*
 * Trims long text to its line limit, ends it with "..." and a see-all label, and can color one
 * substring. A click on a label never changes the text here: the see-all and pack-up labels both
 * pass originalText to expandListener, and the caller decides what to do. setTextHighlighted trims
 * with buildLayout, which wraps at layoutWidth, so setLayoutWidth must be called first.
 */
package com.velridex.client.widgets.expandtextview;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.velridex.client.R;

import unnamed.StringHelper;

/**
 * Vista personalizada para expandir el texto. Se mostrará el mensaje que se ajuste al máximo de líneas especificadas.
 * - Si el texto es más largo de lo permitido se trunca y aparece la etiqueta para ver todo.
 * - Cuando se pulsa la etiqueta se notifica al listener con el texto original.
 */
public class SeeMoreTextView extends TextViewFixTouchConsume {
    public int layoutWidth = 0;
    public String originalText;
    public SpannableString seeAllSpan = null;
    public SpannableString packUpSpan = null;
    public String seeAllLabel = BaseApplication.getContext().getString(R.string.tv_see_all);
    public String packUpLabel = BaseApplication.getContext().getString(R.string.tv_pack_up);
    /**
     * Receives clicks from both labels, together with the untrimmed text.
     */
    public SeeMoreTextView.onExpandTextViewClick expandListener;

    public SeeMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSpans();
    }

    public SeeMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSpans();
    }

    public SeeMoreTextView(Context context) {
        super(context);
        initSpans();
    }

    public void setLayoutWidth(int layoutWidth) {
        this.layoutWidth = layoutWidth;
    }

    public interface onExpandTextViewClick{
        void onTextClick(View view,String originText);
    }

    public final void initSpans() {
        seeAllSpan = new SpannableString(seeAllLabel);
        ButtonSpan buttonSpan=new ButtonSpan(this.getContext(),
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener the click does nothing, and the view's text stays as it
                        // is.
                        if (null != expandListener){
                            expandListener.onTextClick(v,originalText);
                        }
                    }
                }, Color.parseColor("#fc4e91"));
        seeAllSpan.setSpan(buttonSpan,
                0,
                seeAllLabel.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public String getOriginText() {
        return originalText;
    }


    /**
     * Shows expandedText in full with the pack-up label appended; the line limit is not changed
     * here, so the caller must raise it for all the text to show.
     */
    public void setExpandText(String expandedText) {
        // Built on the first call and reused afterwards.
        if (packUpSpan == null) {
            packUpSpan = new SpannableString(packUpLabel);
            ButtonSpan buttonSpan=new ButtonSpan(this.getContext(), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != expandListener){
                        expandListener.onTextClick(v,originalText);
                    }
                }
            }, Color.parseColor("#fc4e91"));
            packUpSpan.setSpan(buttonSpan,
                    0,
                    packUpLabel.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        Layout layout = buildLayout(expandedText);
        Layout packUpLayout = buildLayout(new StringBuilder(expandedText).append(packUpLabel).toString());
        // When the label would wrap onto a new line, the newline is added explicitly so the label
        // starts that line.
        if (packUpLayout.getLineCount() > layout.getLineCount()) {
            setText(expandedText + "\n");
        } else {
            setText(expandedText);
        }
        append(packUpSpan);
        setMovementMethod(LocalLinkMovementMethod.getInstance());
    }


    @Override
    public void setMaxLines(int maxLines){
        // No collapsed limit is remembered; setTextHighlighted reads the current limit back
        // through getMaxLines.
        super.setMaxLines(maxLines);
    }

    public void setOnExpandTextViewClick(SeeMoreTextView.onExpandTextViewClick listener){
        this.expandListener=listener;
    }


    public void setTextHighlighted(String text, String highlight) {

        if (seeAllSpan == null) {
            initSpans();
        }
        // Stored before trimming so listeners receive the complete text.
        originalText = text;
        int maxLines = getMaxLines();
        boolean ellip = false;
        StringBuilder realTextToSet = new StringBuilder(originalText);

        // -1 from getMaxLines means the limit is not given in lines, so no trimming happens.
        if (maxLines != -1) {
            Layout layout = buildLayout(realTextToSet.toString());
            if (layout.getLineCount() > maxLines) {
                // For example, maxLines 2 on a four-line layout keeps text up to getLineEnd(1),
                // trimmed of outer whitespace.
                realTextToSet = new StringBuilder(originalText.substring(0, layout.getLineEnd(maxLines - 1)).trim());
                ///checkear si el resto del espacio nos permite mostrar etiqueta: se añaden puntos suspensivos y reduce el tamaño del texto para mostrar
                while (buildLayout(realTextToSet.toString() + "..." + seeAllSpan).getLineCount() > maxLines) {
                    // Removes one trailing character per pass until the text, "..." and the
                    // see-all label fit; an empty text ends the loop.
                    int lastSpace = realTextToSet.length() - 1;
                    if (lastSpace == -1)
                        break;
                    realTextToSet = new StringBuilder(realTextToSet.substring(0, lastSpace));
                }
                CharSequence realText = StringHelper.concatStrings(realTextToSet.toString(), "...");
                realTextToSet = new StringBuilder(realText);
                ellip = true;
            }
        }

        // Highlighting runs on the trimmed text, so a highlight that was cut off, fully or partly,
        // fails the contains check and is not colored.
        if (!TextUtils.isEmpty(highlight)) {
            if (realTextToSet.toString().contains(highlight)) {
                CharSequence charSequence = StringUtils.getColorStr(realTextToSet.toString(),
                        highlight, Color.parseColor("#fc4e91"));
                setText(charSequence);
            } else {
                setText(realTextToSet.toString());
            }
        } else {
            setText(realTextToSet.toString());
        }

        // The label is appended after setText, so it follows the possibly colored text and keeps
        // its own span.
        if (ellip) {
            append(seeAllSpan);
            // this line is important for enable click of span!
            setMovementMethod(LocalLinkMovementMethod.getInstance());
        }
    }

    /**
     * Measures with the view's paint and line spacing at layoutWidth minus horizontal padding.
     */
    public final Layout buildLayout(String msgText) {
        return new StaticLayout(msgText,
                getPaint(),
                layoutWidth - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(),
                getLineSpacingExtra(),
                false);
    }
}
