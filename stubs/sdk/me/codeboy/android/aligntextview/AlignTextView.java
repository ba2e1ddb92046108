// Stand-in for the AlignTextView library (not served by any registry): a plain TextView that justifies its lines.
package me.codeboy.android.aligntextview;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose wrapped lines are spread to the full width (space shared out between the
 * characters), so mixed Chinese/Japanese and Latin text lines up on both sides. The last line
 * of a paragraph stays left-aligned.
 */
public class AlignTextView extends AppCompatTextView {

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        float width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        for (int line = 0; line < layout.getLineCount(); line++) {
            int start = layout.getLineStart(line);
            int end = layout.getLineEnd(line);
            String lineText = text.subSequence(start, end).toString();
            float baseline = layout.getLineBaseline(line) + getCompoundPaddingTop();
            float x = getCompoundPaddingLeft();
            boolean lastOfParagraph = line == layout.getLineCount() - 1 || lineText.endsWith("\n");
            String drawn = lineText.endsWith("\n") ? lineText.substring(0, lineText.length() - 1) : lineText;
            if (lastOfParagraph || drawn.length() < 2) {
                canvas.drawText(drawn, x, baseline, paint);
                continue;
            }
            float gap = (width - paint.measureText(drawn)) / (drawn.length() - 1);
            for (int i = 0; i < drawn.length(); i++) {
                String c = String.valueOf(drawn.charAt(i));
                canvas.drawText(c, x, baseline, paint);
                x += paint.measureText(c) + gap;
            }
        }
    }
}
