/*
 * Lets touches pass through to the parent unless they land on a clickable span. onTouchEvent
 * clears touchConsumed and lets the superclass run the movement method, then returns touchConsumed
 * when consumeTouch is set. LocalLinkMovementMethod sets that flag when it finds a ClickableSpan
 * under the touch. A view must install LocalLinkMovementMethod with setMovementMethod, or the flag
 * is never set.
 */
package com.velridex.client.widgets.expandtextview;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView que solo consume el toque cuando se pulsa un enlace del texto.
 */
public class TextViewFixTouchConsume extends AppCompatTextView {

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    /**
     * Set during a touch by LocalLinkMovementMethod and cleared at the start of each onTouchEvent.
     */
    public boolean touchConsumed;

    /**
     * Si es true, onTouchEvent solo devuelve true cuando se ha pulsado un enlace.
     */
    public boolean consumeTouch = true;

    @Override
    public boolean hasFocusable() {
        // Always reports no focusable content, so containers do not treat this view as holding
        // focusable children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.touchConsumed = false;
        boolean res = super.onTouchEvent(event);
        // Returning false for touches away from links leaves the event to the parent.
        return consumeTouch? touchConsumed : res;
    }

    /**
     * Gestiona los clics sobre los ClickableSpan y marca el toque como consumido
     * en la vista {@link TextViewFixTouchConsume}.
     */
    public static class LocalLinkMovementMethod extends LinkMovementMethod {

        /**
         * One instance shared by all views; it keeps no per-view state, since the view and buffer
         * arrive with each call.
         */
        public static LocalLinkMovementMethod sInstance;

        public static LocalLinkMovementMethod getInstance() {
            if (sInstance == null)
                sInstance = new LocalLinkMovementMethod();

            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {
                // Converts the touch point to text coordinates: subtract the padding, add the
                // scroll offset, then find the line and the character offset.
                int x = (int) event.getX();
                int y = (int) event.getY();

                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                // When several spans overlap at that offset, only the first one is used.
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        // A press selects the span's range; only the release runs onClick.
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                    }
                    if (widget instanceof  TextViewFixTouchConsume)
                        ((TextViewFixTouchConsume)widget).touchConsumed=true;
                    return true;

                } else {
                    // Touches away from links clear any selection and still reach Touch for
                    // scrolling, but are reported as not handled.
                    Selection.removeSelection(buffer);
                    Touch.onTouchEvent(widget, buffer, event);
                    return false;
                }
            }else{
                // Other actions, such as moves, go straight to Touch.
                return Touch.onTouchEvent(widget, buffer, event);
            }
        }

    }

    public void setTextViewHTML(String html) {
        // The parsed HTML is copied into a SpannableStringBuilder before it is set.
        CharSequence sequence = Html.fromHtml(html);
        SpannableStringBuilder ssb = new SpannableStringBuilder(sequence);
        setText(ssb);
    }
}
