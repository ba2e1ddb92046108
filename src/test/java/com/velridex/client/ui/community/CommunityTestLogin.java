package com.velridex.client.ui.community;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.constants.Constants;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;
import com.velridex.client.testing.StandInServer;

/** Logs a seed user in on the stand-in server the way the login screen does (SMS code), for community tests. */
final class CommunityTestLogin {

    private CommunityTestLogin() {
    }

    /** Logs in the user with this phone and makes the app hold its token and uid; answers the uid. */
    static String as(ApiServer server, String phone) {
        JsonObject data = StandInServer.signIn(server, phone);
        Constants.User.userId = data.get("uid").getAsString();
        return Constants.User.userId;
    }

    /** Lets the main looper's clock run on, so the screens' delayed auto-refreshes (postDelayed) fire. */
    static void settle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    /** A POST without a body (the parameters in the path) with the logged-in token; answers the JSON envelope. */
    static JsonObject post(ApiServer server, String path) {
        return call(server, path);
    }

    private static JsonObject call(ApiServer server, String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            if (BaseApplication.token != null && !BaseApplication.token.isEmpty()) c.setRequestProperty("token", BaseApplication.token);
            try (InputStream in = c.getInputStream()) {
                return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
