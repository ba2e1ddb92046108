package com.velridex.client.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The stand-in API server for tests: started once (per Robolectric sandbox) on a free port of
 * 127.0.0.1, with the app's one base-URL setting ({@code api.base.url}) pointed at it. Call
 * {@link #start()} in {@code @Before}, before the test touches the app's network classes.
 */
public final class StandInServer {
    private static ApiServer server;

    private StandInServer() {
    }

    public static synchronized ApiServer start() {
        if (server == null) {
            try {
                server = ApiServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /**
     * Runs the main looper until {@code done} holds: the app's requests run on an IO thread and
     * answer on the main thread. Fails after 60 s of wall time: the time also pays for the main
     * looper's work and for classes loaded on first use, which a loaded machine slows many times.
     */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.nanoTime() + 60_000_000_000L;
        while (System.nanoTime() - end < 0) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        assertTrue("timed out waiting for the stand-in server's answer", done.getAsBoolean());
    }

    /**
     * Signs the user with this phone in by SMS code, as the app's login does, and makes the app
     * hold the token; answers the login's data (token, uid).
     */
    public static JsonObject signIn(ApiServer server, String phone) {
        post(server, "api/message/sendSms", "{\"phone\":\"" + phone + "\"}");
        JsonObject data = post(server, "api/auth/loginPhone",
                "{\"phone\":\"" + phone + "\",\"code\":\"" + server.lastSmsCode(phone) + "\"}")
                .getAsJsonObject("data");
        BaseApplication.token = data.get("token").getAsString();
        return data;
    }

    /** A GET as the signed-in user (for what a test checks on the server); answers the JSON envelope. */
    public static JsonObject get(ApiServer server, String path) {
        Request.Builder request = new Request.Builder().url(server.baseUrl() + path);
        if (BaseApplication.token != null && !BaseApplication.token.isEmpty()) request.header("token", BaseApplication.token);
        return send(request.build());
    }

    private static JsonObject post(ApiServer server, String path, String json) {
        return send(new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.get("application/json"), json)).build());
    }

    private static JsonObject send(Request request) {
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
