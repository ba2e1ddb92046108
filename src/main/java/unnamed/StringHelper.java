/*
 * Static one-line helpers with no shared state: small arithmetic formulas, string building by
 * concatenation or StringBuilder, and thin wrappers over Android and library calls for logging,
 * paint, pickers, routing and Base64. Many take a caller's StringBuilder, append to it in place
 * and return its entire contents, so earlier text in that builder is part of the result.
 * Concatenation and append render null as "null" rather than failing.
 */
package unnamed;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.galleryfinal.GalleryFinal;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.contrarywind.view.WheelView;
import com.geetest.onelogin.j.g;
import com.googlecode.mp4parser.RequiresParseDetailAspect;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.umeng.commonsdk.debug.UMLogUtils;
import com.velridex.client.module.my.AllToolBean;

import java.io.File;
import java.util.ArrayList;

import org.mp4parser.aspectj.lang.JoinPoint;

public class StringHelper {
    /**
     * Computes (a - b) * c + d, e.g. (5, 2, 3, 1) gives 3 * 3 + 1 = 10.
     */
    public static float scaleOffsetFloat(float ppm, float sampleRate, float doublePlayCount, float appleLossGain) {
        return ((ppm - sampleRate) * doublePlayCount) + appleLossGain;
    }

    /**
     * Integer division truncates toward zero: (7, 2, 2, 1) gives 5 / 2 + 1 = 3; a zero third
     * argument throws ArithmeticException.
     */
    public static int scaleOffsetInt(int numFrames, int sampleRate, int doublePlayCount, int appleLossGain) {
        return ((numFrames - sampleRate) / doublePlayCount) + appleLossGain;
    }

    /**
     * Adds the offset to the string's hash, then multiplies, wrapping silently on int overflow; a
     * null string throws NullPointerException.
     */
    public static int hashScaled(String password, int dynstrcmp2, int size) {
        return (password.hashCode() + dynstrcmp2) * size;
    }

    /**
     * The colour goes onto the passed Paint, while the returned Paint is a new one carrying only
     * the flags.
     */
    public static Paint createPaint(Paint paint, int color, int flags) {
        paint.setColor(color);
        return new Paint(flags);
    }

    /**
     * The first argument only sets initial capacity, not a length limit; e.g. (16, "w=", 5)
     * returns "w=5".
     */
    public static String buildString(int size, String formatStr, int dstHeight) {
        return new StringBuilder(size).append(formatStr).append(dstHeight).toString();
    }

    /**
     * Strips leading and trailing characters at or below U+0020.
     */
    public static String getTrimmedText(EditText text) {
        return text.getText().toString().trim();
    }

    /**
     * Appends how many child views are currently attached to the RecyclerView, which can differ
     * from the adapter's item count.
     */
    public static String appendViewCount(RecyclerView rcv, StringBuilder sb) {
        sb.append(rcv.getChildCount());
        return sb.toString();
    }

    /**
     * Class.getName gives the binary name, with '$' before nested class names.
     */
    public static String appendClassName(Class c, StringBuilder builder) {
        builder.append(c.getName());
        return builder.toString();
    }

    public static String concatStringInt(String prefix, int intpunC) {
        return prefix + intpunC;
    }

    public static String concatStringIntString(String prefix, int intpunC, String s) {
        return prefix + intpunC + s;
    }

    public static String concatStringLong(String prefix, long pulsenumC) {
        return prefix + pulsenumC;
    }

    /**
     * The Fragment contributes its toString output.
     */
    public static String concatFragment(String prefix, Fragment s, String s1) {
        return prefix + s + s1;
    }

    public static String concatFile(String datadir, File fileformatListenInfo) {
        return datadir + fileformatListenInfo;
    }

    public static String concatStrings(String prefix, String s) {
        return prefix + s;
    }

    public static String concatThreeStrings(String tag, String s, String s1) {
        return tag + s + s1;
    }

    /**
     * Appends whatever UMLogUtils.makeUrl returns for str, then returns the builder's full text.
     */
    public static String appendUrl(String str, StringBuilder builder) {
        builder.append(UMLogUtils.makeUrl(str));
        return builder.toString();
    }

    /**
     * Like the helpers below, the caller's builder stays modified after return.
     */
    public static String appendFloatString(StringBuilder builder, float pulsenumC, String string) {
        builder.append(pulsenumC);
        builder.append(string);
        return builder.toString();
    }

    public static String appendIntChar(StringBuilder builder, int pulsenumC, char c) {
        builder.append(pulsenumC);
        builder.append(c);
        return builder.toString();
    }

    public static String appendIntString(StringBuilder builder, int intpunC, String s) {
        builder.append(intpunC);
        builder.append(s);
        return builder.toString();
    }

    public static String appendLongString(StringBuilder builder, long pulsenumC, String s) {
        builder.append(pulsenumC);
        builder.append(s);
        return builder.toString();
    }

    public static String appendObjectString(StringBuilder builder, Object str2, String s) {
        builder.append(str2);
        builder.append(s);
        return builder.toString();
    }

    public static String appendStrings(StringBuilder builder, String write, String key) {
        builder.append(write);
        builder.append(key);
        return builder.toString();
    }

    /**
     * A null string is appended as "null".
     */
    public static StringBuilder newBuilder(String string) {
        return new StringBuilder().append(string);
    }

    public static StringBuilder buildMixed(String format, int value, String str1, int dstHeight, String method) {
        return new StringBuilder().append(format).append(value).append(str1).append(dstHeight).append(method);
    }

    public static StringBuilder buildFiveStrings(String num1, String vertices, String doDump, String fill, String type) {
        return new StringBuilder().append(num1).append(vertices).append(doDump).append(fill).append(type);
    }

    /**
     * Runs the aspect's before advice on the join point first, then starts a builder holding s; a
     * null s throws NullPointerException.
     */
    public static StringBuilder logAndCreateBuilder(JoinPoint joinPoint, String s) {
        RequiresParseDetailAspect.aspectOf().before(joinPoint);
        return new StringBuilder(s);
    }

    /**
     * Adds the bean to the given list but returns a new empty ArrayList, not that list.
     */
    public static ArrayList addBeanToList(ArrayList list, AllToolBean info) {
        list.add(info);
        return new ArrayList();
    }

    public static void setWheelRange(int min, int max, WheelView wv) {
        wv.setAdapter(new NumericWheelAdapter(min, max));
    }

    /**
     * Wraps the code and two strings into a UiError in argument order and reports it through the
     * listener's onError.
     */
    public static void notifyUiError(int errorCode, String country, String code, IUiListener validity) {
        validity.onError(new UiError(errorCode, country, code));
    }

    /**
     * Stores the key and value in b, then navigates by the path in the fourth argument carrying
     * topicSet; b reaches the route only if it is the same bundle as topicSet.
     */
    public static void putStringAndNavigate(Bundle b, String string, String intent, String KSError, Bundle topicSet) {
        b.putString(string, intent);
        ARouter.getInstance().build(KSError).with(topicSet).navigation();
    }

    public static void applyGalleryTitleTint(ImageView imageView) {
        imageView.setColorFilter(GalleryFinal.getGalleryTheme().getTitleBarIconColor());
    }

    /**
     * Appends the exception's toString to the builder and passes the builder's whole text to g.d.
     */
    public static void logExceptionMessage(Exception e, StringBuilder stringBuilder) {
        stringBuilder.append(e.toString());
        g.d(stringBuilder.toString());
    }

    /**
     * Encodes src's UTF-8 bytes using the int as Base64 flags, appends that to contentB, then
     * copies all of contentB, including earlier text, into sbBuffer.
     */
    public static void encodeBase64Append(String src, int content, StringBuilder contentB, StringBuffer sbBuffer) {
        contentB.append(Base64.encodeToString(src.getBytes(java.nio.charset.StandardCharsets.UTF_8), content));

        sbBuffer.append(contentB.toString());
    }

    /**
     * Logs at error level under the given tag, with the exception's toString placed after the
     * message.
     */
    public static void logError(String msg, Exception e, String tag) {
        Log.e(tag, msg + e);
    }

    public static void logThrowable(String msg, Throwable t, String tag) {
        Log.e(tag, msg + t);
    }

    /**
     * Appends in argument order, e.g. (sb, 3, "_", 7, ".mp4") adds "3_7.mp4".
     */
    public static void appendFourValues(StringBuilder filePath, int pncList, String fileList, int fileCounter, String fileSuffix) {
        filePath.append(pncList);
        filePath.append(fileList);
        filePath.append(fileCounter);
        filePath.append(fileSuffix);
    }

    public static void appendWithChar(StringBuilder filePath, String s, char c, String localMedia) {
        filePath.append(s);
        filePath.append(c);
        filePath.append(localMedia);
    }

    public static void appendThreeStrings(StringBuilder filePath, String threeContain, String s1, String s2) {
        filePath.append(threeContain);
        filePath.append(s1);
        filePath.append(s2);
    }

    /**
     * Returns c % (a * b) + d; the remainder keeps c's sign, e.g. (2, 3, 7, 1) gives 1 + 1 = 2,
     * and a zero product yields NaN.
     */
    public static float modFloat(float a, float b, float c, float d) {
        return c % (a * b) + d;
    }

    /**
     * String.valueOf turns null into "null", so a null string counts as length 4; ("abc", 2) gives
     * 5.
     */
    public static int stringLengthPlus(String str1, int i) {
        return String.valueOf(str1).length() + i;
    }

    public static StringBuilder newBuilderMixed(String string1, int pncList, String string2) {
        return new StringBuilder().append(string1).append(pncList).append(string2);
    }

    public static StringBuilder newBuilderTwo(String str1, String str2) {
        return new StringBuilder().append(str1).append(str2);
    }

    public static StringBuilder newBuilderThree(String str1, String s2, String s3) {
        return new StringBuilder().append(str1).append(s2).append(s3);
    }

    /**
     * Checks existence only; a directory at the path also returns true.
     */
    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static void logDebugIntSuffix(String s, int i, String method) {
        // Uses ExoPlayer's Log with the third argument as the tag.
        com.google.android.exoplayer2.util.Log.d(method, s + i);
    }

    public static void logDebugTwo(String s, String useSuggestedSize, String method) {
        com.google.android.exoplayer2.util.Log.d(method, s + useSuggestedSize);
    }

    /**
     * The middle of a span: (end - start) / divisor + start, e.g. a child's centre from its edges.
     */
    public static int spanCenter(int end, int start, int divisor, int offset) {
        // Integer division truncates; e.g. (100, 20, 2, 20) gives 80 / 2 + 20 = 60, and a zero
        // divisor throws ArithmeticException.
        return (end - start) / divisor + offset;
    }

}
