/*
 * Collapses long text to a line limit, ending it with "..." and an expand label, and swaps to the
 * full text plus a pack-up label when that label is clicked. setCloseText measures with
 * buildLayout, trims, and appends expandSpan. The expand click lifts the line limit and calls
 * setExpandText, whose pack-up click restores collapsedLines and calls setCloseText again. Both
 * clicks also notify expandListener. layoutWidth must hold the real width before either method
 * runs.
 */
package com.velridex.client.widgets.expandtextview;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.View;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.velridex.client.R;

import unnamed.StringHelper;

/**
 * Vista personalizada para expandir el texto. Se mostrará el mensaje que se ajuste al máximo de líneas especificadas.
 *  Cuando se pulse clicka en texto largo de despliega el texto completo con opción para ocultar al final.
 *
 */
public class ExpandTextView extends TextViewFixTouchConsume {

    /**
     * Wrap width for buildLayout; it starts at 0 and this class never sets it, so callers must
     * assign it.
     */
    public int layoutWidth = 0;

    // Número de líneas visibles cuando el texto está contraído
    public int collapsedLines = 3;

    /**
     * Full untrimmed text, kept so each label click can render it again.
     */
    public String originalText;
    public SpannableString expandSpan = null;
    public SpannableString packUpSpan = null;
    public String expandLabel = BaseApplication.getContext().getString(R.string.tv_open);
    public String packUpLabel = BaseApplication.getContext().getString(R.string.tv_pack_up);
    public onExpandTextViewClick expandListener;

    public interface onExpandTextViewClick{
        void onClick(View view);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A positive XML line limit becomes collapsedLines, except Integer.MAX_VALUE, which means
        // unlimited.
        int xmlMaxLines = getMaxLines();
        if (xmlMaxLines > 0 && xmlMaxLines != Integer.MAX_VALUE)
            collapsedLines = xmlMaxLines;
        initSpans();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int xmlMaxLines = getMaxLines();
        if (xmlMaxLines > 0 && xmlMaxLines != Integer.MAX_VALUE)
            collapsedLines = xmlMaxLines;
        initSpans();
    }

    public ExpandTextView(Context context) {
        // Without attributes, collapsedLines keeps its default of 3.
        super(context);
        initSpans();
    }

    public final void initSpans() {
        expandSpan = new SpannableString(expandLabel);
        ButtonSpan buttonSpan=new ButtonSpan(this.getContext(),
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calls the superclass directly so the setMaxLines override does not
                        // overwrite collapsedLines, which the pack-up click needs later.
                        ExpandTextView.super.setMaxLines(Integer.MAX_VALUE);
                        setExpandText(originalText);
                        if (null != expandListener){
                            expandListener.onClick(v);
                        }
                    }
                }, Color.parseColor("#fc4e91"));
        expandSpan.setSpan(buttonSpan,
                0,
                expandLabel.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Muestra el texto recortado al máximo de líneas, seguido de la etiqueta para expandirlo.
     */
    public void setCloseText(CharSequence text) {
        if (expandSpan == null)
            initSpans();
        originalText = text.toString();

        int maxLines = getMaxLines();

        boolean ellip = false;
        StringBuilder realTextToSet = new StringBuilder(originalText);
        // getMaxLines returns -1 when the limit is not set in lines, and the text is then shown
        // whole.
        if (maxLines != -1) {
            Layout layout = buildLayout(realTextToSet.toString());
            if (layout.getLineCount() > maxLines) {
                // Cuts at the end of the last allowed line; for example, with maxLines 3 and a
                // five-line layout it keeps text up to getLineEnd(2) and trims outer whitespace.
                realTextToSet = new StringBuilder(originalText.substring(0, layout.getLineEnd(maxLines - 1)).trim());

                ///checkear si el resto del espacio nos permite mostrar etiqueta: se añaden puntos suspensivos y reduce el tamaño del texto para mostrar
                while(buildLayout(realTextToSet.toString() + "..." + expandSpan).getLineCount() > maxLines) {
                    // Each pass drops the final character until the text, "..." and the label fit
                    // in maxLines; the loop stops once the text is empty.
                    int lastSpace = realTextToSet.length() - 1;
                    if (lastSpace == -1)
                        break;
                    realTextToSet = new StringBuilder(realTextToSet.substring(0, lastSpace));
                }
                CharSequence realText=StringHelper.concatStrings(realTextToSet.toString(), "...");
                realTextToSet = new StringBuilder(realText);
                ellip = true;
            }
        }

        // Plain text is set first and the span appended after it, so only the label carries the
        // ButtonSpan.
        setText(realTextToSet.toString());
        if (ellip) {
            append(expandSpan);
            // this line is important for enable click of span!
            setMovementMethod(LocalLinkMovementMethod.getInstance());
        }
    }

    /**
     * Measures with this view's paint and line spacing, wrapping at layoutWidth minus horizontal
     * padding, with include-padding off.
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

    public void setExpandText(String expandedText) {
        // The pack-up span is built on the first expand and reused afterwards.
        if (packUpSpan == null) {
            packUpSpan = new SpannableString(packUpLabel);
            ButtonSpan buttonSpan=new ButtonSpan(this.getContext(), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restores the remembered limit through the superclass, leaving collapsedLines
                    // unchanged, and then trims the text again.
                    ExpandTextView.super.setMaxLines(collapsedLines);
                    setCloseText(originalText);
                    if (null != expandListener){
                        expandListener.onClick(v);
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
        // If appending the label would add a line, a newline is inserted so the label starts that
        // new line.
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
        // Recording the value here lets the pack-up click restore the limit that callers set last.
        collapsedLines = maxLines;
        super.setMaxLines(maxLines);
    }
    
    public void setOnExpandTextViewClick(onExpandTextViewClick listener){
        this.expandListener=listener;
    }
}
