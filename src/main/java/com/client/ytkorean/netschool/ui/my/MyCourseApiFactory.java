/*
 * Builds ready-to-use Observables for a subset of the MyCourseService endpoints. Each static
 * method asks ApiClient for a Retrofit instance bound to NetSchoolHttpUrl.BaseURL.BASE_URL,
 * creates a MyCourseService proxy and calls the matching endpoint with its arguments unchanged. It
 * then passes the stream through RxSchedulers.ioMain() before returning it. No state is shared
 * between calls, and with Retrofit's RxJava adapter the request is sent only when the caller
 * subscribes.
 */
package com.client.ytkorean.netschool.ui.my;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.NetSchoolHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.module.my.UserInfoBean;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;

import io.reactivex.Observable;

public class MyCourseApiFactory {

    /**
     * Each call builds a new service proxy, and nothing is cached in this class.
     */
    public static Observable<OneByOneCourseBean> getOneToOneSchedule() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL)
                .create(MyCourseService.class)
                .getOneToOneSchedule().compose(RxSchedulers.ioMain());
    }

    public static Observable<MyCourseBean> getAwaitClassCourses() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL)
                .create(MyCourseService.class)
                .getAwaitClassCourses().compose(RxSchedulers.ioMain());
    }


    public static Observable<UserInfoBean> getUserInfo() {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL)
                .create(MyCourseService.class)
                .getUserInfo().compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> cancelClass(long lessonId) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL)
                .create(MyCourseService.class)
                .cancelClass(lessonId).compose(RxSchedulers.ioMain());
    }

    /**
     * All five values go out unchanged as query parameters of the same names on
     * api/lesson/saveLessonPlay, and no unit or range is checked here.
     */
    public static Observable<LessonPlayBean> saveLessonPlay(long lessonId, long longTime, long playTime, long endTime, long number) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL)
                .create(MyCourseService.class)
                .saveLessonPlay(lessonId, longTime, playTime, endTime, number).compose(RxSchedulers.ioMain());
    }

    public static Observable<BaseData> collectLesson(long lessonId, long courseId, long number) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL)
                .create(MyCourseService.class)
                .collectLesson(lessonId, courseId, number).compose(RxSchedulers.ioMain());
    }

    /**
     * evaluateBody travels as the request body rather than as query parameters, unlike every other
     * method in this class.
     */
    public static Observable<BaseData> submitLessonEvaluate(EvaluateBody evaluateBody) {
        return ApiClient.getRetrofit(NetSchoolHttpUrl.BaseURL.BASE_URL)
                .create(MyCourseService.class)
                .submitLessonEvaluate(evaluateBody).compose(RxSchedulers.ioMain());
    }
}
