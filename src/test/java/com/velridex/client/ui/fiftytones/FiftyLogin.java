package com.velridex.client.ui.fiftytones;

import apiserver.ApiServer;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Signs a new user in on the stand-in server by phone code, as the app's login does. */
final class FiftyLogin {
    private static int next = 0;

    private FiftyLogin() {
    }

    /** A fresh user each call, so tests start from no study progress. */
    static void asNewUser(ApiServer server) {
        String phone = "1390000" + String.format("%04d", ++next) ;
        post(server, "api/message/sendSms", "{\"phone\":\"" + phone + "\"}");
        JsonObject answer = post(server, "api/auth/loginPhone",
                "{\"phone\":\"" + phone + "\",\"code\":\"" + server.lastSmsCode(phone) + "\"}");
        BaseApplication.token = answer.getAsJsonObject("data").get("token").getAsString();
        forgetTaps();
    }

    /**
     * Forgets the last accepted taps of DoubleClickUtils (statics that outlive a test while the
     * clock starts again), so a practice's first question is not taken for a repeat.
     */
    private static void forgetTaps() {
        try {
            Field last = DoubleClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
            Field times = DoubleClickUtils.class.getDeclaredField("LAST_TIMES");
            times.setAccessible(true);
            ((Map<?, ?>) times.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject post(ApiServer server, String path, String json) {
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.get("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
