/*
 * Retrofit interface that declares the login-related HTTP endpoints. Each method returns an RxJava
 * Observable of a response bean, and Retrofit generates the implementation. Relative paths resolve
 * against the base URL of the Retrofit instance that creates it. Phone login and the SMS request
 * send @Body objects, which the configured converter serialises. The WeChat and Google logins pass
 * their credential in the query string. The remaining calls take no arguments and return user,
 * configuration, token and festival-ad data.
 */
package com.client.ytkorean.foreignlogin.api;

import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.FestivalAdBean;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.module.login.LoginData;
import com.client.ytkorean.library_base.module.netbody.GetVerifyCodeBody;
import com.client.ytkorean.library_base.module.netbody.LoginByPhoneBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ForeignLoginService {

    @POST("api/auth/loginPhone")
    Observable<LoginData> loginByPhone(@Body LoginByPhoneBody body);

    @GET("api/auth/getUser")
    Observable<UserDetailBean> getUser();

    @POST("api/message/sendSms")
    Observable<BaseData> sendSmsCode(@Body GetVerifyCodeBody body);

    /**
     * The WeChat authorisation code travels as the "code" query parameter of a GET.
     */
    @GET("api/auth/loginWxClient")
    Observable<LoginData> loginWxClient(@Query("code") String code);

    @GET("api/appIndex/appCfg")
    Observable<AppConfig> getAppConfig();

    /**
     * This is a POST with no body: the Google ID token is sent as the idtokenstr query parameter.
     */
    @POST("api/auth/loginGoogle")
    Observable<LoginData> loginGoogle(
            @Query("idtokenstr") String idtokenstr
    );

    @GET("api/auth/getZoomToken")
    Observable<InterWebToken> getZoomToken();

    @GET("api/prize/prizeCfg")
    Observable<FestivalAdBean> getPrizeConfig();//获取节日广告
}
