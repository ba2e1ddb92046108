package com.client.ytkorean.netschool.ui.center;

import com.client.ytkorean.netschool.module.center.CourseCenterBean;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface CourseCenterService {

    /**
     * 课程中心
     */
    @GET("api/course/courseCenter")
    Observable<CourseCenterBean> getCourseCenter();
}
