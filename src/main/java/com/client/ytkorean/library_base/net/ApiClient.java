package com.client.ytkorean.library_base.net;

import com.client.ytkorean.library_base.base.BaseApplication;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit instances of the API services, one per base URL. Every request of a
 * logged-in user carries the login token in the "token" header.
 */
public class ApiClient {
    private static final Map<String, Retrofit> RETROFITS = new ConcurrentHashMap<>();
    private static OkHttpClient client;

    public static Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit = RETROFITS.get(baseUrl);
        if (retrofit == null) {
            synchronized (ApiClient.class) {
                retrofit = RETROFITS.get(baseUrl);
                if (retrofit == null) {
                    retrofit = new Retrofit.Builder()
                            .baseUrl(baseUrl)
                            .client(getClient())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                    RETROFITS.put(baseUrl, retrofit);
                }
            }
        }
        return retrofit;
    }

    public static Retrofit getDefault(String baseUrl) {
        return getRetrofit(baseUrl);
    }

    static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // The token is read per request, so a login or logout applies at once.
                        if (BaseApplication.isLogin()) {
                            request = request.newBuilder().header("token", BaseApplication.token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
        }
        return client;
    }
}
