/*
 * Declares the main screen's Retrofit endpoints, relative to the base URL each caller passes to
 * ApiClient; every method returns an RxJava Observable that MainPresenter composes and subscribes.
 */
package com.velridex.client.ui.main;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.WxConfigBean;
import com.velridex.client.module.main.GetWindowBean;
import com.velridex.client.module.netBody.ActionTypeBody;
import com.velridex.client.module.netBody.WebAppActivateBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MainService {
    @GET("api/appPush/getWindow")
    Observable<GetWindowBean> getWindow();

    @GET("api/program/getConfig")
    Observable<WxConfigBean> getConfig();

    @POST("api/webApp/activate")
    Observable<BaseData> activateWebApp(@Body WebAppActivateBody body);

    /**
     * This is a GET, so operation and extendString travel as URL query parameters rather than in a
     * request body.
     */
    @GET("api/user/saveUserOperation")
    Observable<BaseData> saveUserOperation(@Query("operation") String operation,
                                           @Query("extendString") String extendString);

    @POST("api/appActivation/saveActivationRefluxTime")
    Observable<BaseData> saveActivationReflux(@Body ActionTypeBody body);
}
