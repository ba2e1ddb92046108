package com.client.ytkorean.netschool.ui.Contracts;

import com.client.ytkorean.library_base.module.BaseData;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ContractsService {

    /**
     * 签署课程合同
     */
    @POST("api/contract/signContract")
    Observable<BaseData> signContract(@Query("courseId") long courseId);
}
