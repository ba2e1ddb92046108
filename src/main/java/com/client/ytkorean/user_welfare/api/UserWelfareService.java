package com.client.ytkorean.user_welfare.api;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The new-user welfare: the study plan on offer and its claim.
 */
public interface UserWelfareService {
    @GET("api/welfare/receiveData")
    Observable<ReceiveDataBean> getReceiveData();

    //领取新人福利
    @POST("api/welfare/receive")
    Observable<BaseData> receiveWelfare();
}
