package com.velridex.client.ui.login;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.InterWebToken;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.client.ytkorean.library_base.module.login.AreaNumData;
import com.client.ytkorean.library_base.module.login.LoginData;
import com.velridex.client.module.login.BindPhoneEntity;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Sign-in calls: the carrier one-tap login (the process id, token and auth code of the OneLogin
 * SDK), the phone area codes, the current user, the net-school token, the new-user welfare questionnaire and binding a
 * phone to a WeChat account.
 */
public interface LoginService {

    @POST("api/auth/oneKeyLogin")
    Observable<LoginData> oneKeyLogin(@Query("processId") String processId,
                                      @Query("token") String token,
                                      @Query("authcode") String authcode);

    @GET("api/auth/getUser")
    Observable<UserDetailBean> getUserDetail();

    @GET("api/auth/getZoomToken")
    Observable<InterWebToken> getInterWebToken();

    /** The phone area codes offered at login. */
    @GET("api/smsCountry/list")
    Observable<AreaNumData> getAreaNumList();

    @GET("api/user/saveWelfare")
    Observable<BaseData> submitWelfare(@Query("select1") String select1,
                                       @Query("select2") String select2,
                                       @Query("isGet") String isGet);

    /** The SMS code sent to the phone and the WeChat grant code that asked for a phone. */
    @POST("api/auth/bindPhone")
    Observable<LoginData> bindPhone(@Body BindPhoneEntity body);
}
