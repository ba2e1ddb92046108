package com.velridex.client.ui.dub;

import apiserver.ApiServer;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Signs a new user in on the stand-in server by phone code, as the app's login does. */
public final class DubLogin {
    private static int next = 0;

    private DubLogin() {
    }

    /** A fresh user each call. */
    public static void asNewUser(ApiServer server) {
        String phone = "1370000" + String.format("%04d", ++next) ;
        post(server, "api/message/sendSms", "{\"phone\":\"" + phone + "\"}");
        JsonObject answer = post(server, "api/auth/loginPhone",
                "{\"phone\":\"" + phone + "\",\"code\":\"" + server.lastSmsCode(phone) + "\"}");
        BaseApplication.token = answer.getAsJsonObject("data").get("token").getAsString();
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
