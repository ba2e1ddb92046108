/*
 * Retrofit declarations for three course refuel endpoints, with paths relative to the base URL the
 * client is built with: fetch the config, post a submission and fetch the submitted list. Each
 * returns an Observable, so a request is sent only when someone subscribes.
 */
package com.velridex.client.ui.courserefuel;

import com.client.ytkorean.library_base.module.BaseData;
import com.velridex.client.module.courserefuel.CourseRefuelAdd;
import com.velridex.client.module.courserefuel.CourseRefuelCfgData;
import com.velridex.client.module.courserefuel.CourseRefuelListData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface CourseRefuelService {

    /**
     * 获取课程加油配置
     */
    @GET("api/courseRefuel/getCourseRefuelCfg")
    Observable<CourseRefuelCfgData> getCourseRefuelCfg();

    /**
     * 设置提交信息
     */
    @POST("api/courseRefuel/addCourseRefuel")
    Observable<BaseData> addCourseRefuel(@Body CourseRefuelAdd courseSubmitPost);

    /**
     * 获取已经提交信息的列表
     */
    @GET("api/courseRefuel/courseRefuelByUserList")
    Observable<CourseRefuelListData> getCourseRefuelList();
}
