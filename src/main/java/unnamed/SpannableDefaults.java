/*
 * Default removeSpan(Object, int) body: delegates to single-argument removeSpan, ignoring the int.
 */
package unnamed;

import com.client.ytkorean.library_base.utils.CustomSpannable;

public final class SpannableDefaults {
    public static void $default$removeSpan(CustomSpannable spannable, Object obj, int i) {
        spannable.removeSpan(obj);
    }
}
