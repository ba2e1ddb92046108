package unnamed;

import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;

import io.flutter.plugin.common.MethodChannel;

/**
 * Shared handlers of the Flutter screens' method channels.
 */
public class ChannelConstants {
    /**
     * Answers the Dart side's calls on the user channel ("com.alpaca.user.channel"): "token" gets
     * the stored course-school token (the value attach sends on this channel, "" when signed out);
     * other methods are not implemented.
     */
    public static final MethodChannel.MethodCallHandler USER_CHANNEL_HANDLER = (call, result) -> {
        if ("token".equals(call.method)) {
            result.success(SharedPreferenceUtil.getInstance().get("CourseSchoolToken", ""));
        } else {
            result.notImplemented();
        }
    };
}
