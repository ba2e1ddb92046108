/*
 * Declares the Retrofit endpoint contract behind the course, profile, playback, evaluation and
 * contract screens. Each abstract method maps to one HTTP request, and its relative path is
 * resolved against the base URL of the Retrofit instance that creates the proxy. The response body
 * is converted into the declared bean type and emitted through an RxJava Observable.
 * MyCourseApiFactory is one caller that creates this proxy against
 * NetSchoolHttpUrl.BaseURL.BASE_URL. Arguments reach the server in three ways: @Path fills a
 * {name} segment, @Query appends a URL parameter even on POST requests, and @Body or @Part
 * supplies the request body.
 */
package com.client.ytkorean.netschool.ui.my;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;
import com.client.ytkorean.netschool.module.my.BackFlowInfoBean;
import com.client.ytkorean.netschool.module.my.BalanceBean;
import com.client.ytkorean.netschool.module.my.CollectLessonsBean;
import com.client.ytkorean.netschool.module.my.CourseEvaluateBean;
import com.client.ytkorean.netschool.module.my.CourseEvaluateInfoBean;
import com.client.ytkorean.netschool.module.my.LenthenPeriodBean;
import com.client.ytkorean.netschool.module.my.LessonIsPlayBean;
import com.client.ytkorean.netschool.module.my.LessonPlayBean;
import com.client.ytkorean.netschool.module.my.MyCourseBean;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.module.my.MyExpiredCourseBean;
import com.client.ytkorean.netschool.module.my.NumAreaBean;
import com.client.ytkorean.netschool.module.my.OneByOneCourseBean;
import com.client.ytkorean.netschool.module.my.StudyInfoBean;
import com.client.ytkorean.netschool.module.my.SystemTimeBean;
import com.client.ytkorean.netschool.module.my.TeacherCommentBean;
import com.client.ytkorean.netschool.module.my.UserInfoBean;
import com.client.ytkorean.netschool.module.netBody.EvaluateBody;
import com.client.ytkorean.netschool.module.netBody.MessageCodeDomainBody;
import com.client.ytkorean.netschool.module.order.HomeStagSignBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MyCourseService {

    /**
     * 获取首页未支付订单
     */
    @POST("api/projectCourse/getHomeUnPayOrder")
    Observable<HomeStagSignBean> getHomeUnpaidOrder();


    /**
     * page and pageSize are substituted into the path rather than sent as query parameters, so
     * queryRechargePage(2, 20) requests api/user/queryRecharge/2/20.
     */
    @GET("api/user/queryRecharge/{page}/{pageSize}")
    Observable<BalanceBean> queryRechargePage(@Path("page") int page, @Path("pageSize") int pageSize);


    /**
     * 获取一对一课表
     */
    @GET("api/lesson/get1v1ScheduleByApp")
    Observable<OneByOneCourseBean> getOneToOneSchedule();

    /**
     * 获取一对一历史课的信息
     */
    @GET("api/lesson/getOneToOneHistory")
    Observable<OneByOneCourseBean> getOneToOneHistory();

    /**
     * 获取待上课课程
     */
    @GET("api/lesson/queryAwitClassByApp")
    Observable<MyCourseBean> getAwaitClassCourses();

    /**
     * 获取历史课程
     */
    @GET("api/lesson/historyCurriculum")
    Observable<MyExpiredCourseBean> getHistoryCurriculum();

    /**
     * 获取课程评价
     */
    @GET("api/course/getCourseEvaluate")
    Observable<CourseEvaluateBean> getCourseEvaluate(@Query("courseId") long courseId, @Query("page") int page,
                                                     @Query("size") int size);

    /**
     * 退出登录
     */
    @GET("api/auth/loginOut")
    Observable<BaseData> logout();

    /**
     * 获取课表
     */
    @GET("api/lesson/queryLessonByCommodity/{courseId}")
    Observable<MyCourseDetailBean> queryLessonByCommodity(@Path("courseId") long courseId);

    /**
     * 获取课表
     */
    @GET("api/lesson/queryLessonByCourseId/{courseId}")
    Observable<MyCourseDetailBean> queryLessonByCourseId(@Path("courseId") long courseId);

    /**
     * 查询课程顺延周期可延长周期次数
     */
    @POST("api/userCourse/queryLengthenPeriod")
    Observable<LenthenPeriodBean> queryLengthenPeriod(@Query("courseId") long courseId);

    /**
     * 延长周期
     */
    @POST("api/userCourse/lengthenPeriod")
    Observable<BaseData> lengthenPeriod(@Query("courseId") long courseId);

    /**
     * 学习asistant Info
     */
    @GET("api/course/getSAssistantInfo")
    Observable<BackFlowInfoBean> getAssistantInfo(@Query("commodityId") long commodityId);

    /**
     * 查询老学员回流产品页
     */
    @GET("api/course/getBackFlowInfo")
    Observable<BackFlowInfoBean> getBackFlowInfo(@Query("courseId") long courseId);

    /**
     * 查询老学员回流 购买课程
     */
    @GET("api/course/getBackFlowInfoByBuy")
    Observable<BackFlowInfoBean> getBackFlowInfoByBuy(@Query("courseId") long courseId);

    /**
     * 获取短信国家码列表
     */
    @GET("api/smsCountry/list")
    Observable<NumAreaBean> getSmsCountryList();

    /**
     * code and phone become path segments while areaCode is a query parameter, so alertPhone(7,
     * "p", "a") requests api/user/alertPhone/7/p?areaCode=a. Retrofit URL-encodes path values, so
     * a phone string containing "/" is escaped rather than adding a segment. A null areaCode drops
     * the parameter from the URL.
     */
    @GET("api/user/alertPhone/{code}/{phone}")
    Observable<BaseData> alertPhone(@Path("code") int code, @Path("phone") String phone,
                                    @Query("areaCode") String areaCode);

    /**
     * 修改手机号
     */
    @POST("api/user/modifierPhone")
    Observable<BaseData> modifyPhone(@Body MessageCodeDomainBody phoneNumBody);

    /**
     * 修改昵称
     */
    @POST("api/user/updateUserNickName")
    Observable<BaseData> updateUserNickName(@Query("nickName") String nickName);

    /**
     * 修改性别
     */
    @POST("api/user/updateUserSex")
    Observable<BaseData> updateUserSex(@Query("sex") int sex);

    /**
     * 修改头像
     */
    @Multipart
    @POST("api/user/updateUserIcon")
    Observable<UserInfoBean> updateUserIcon(@Part List<MultipartBody.Part> parts);

    /**
     * 获取学员信息
     */
    @GET("api/student/getStuInfo")
    Observable<StudyInfoBean> getStudentInfo();

    /**
     * 查看老师评语
     */
    @GET("api/userCourse/getLessonComment")
    Observable<TeacherCommentBean> getLessonComment(@Query("lessonId") long lessonId);

    /**
     * 获取服务器时间
     */
    @GET("api/lesson/getSystemTime")
    Observable<SystemTimeBean> getSystemTime();

    /**
     * 提交课程评价
     */
    @HTTP(method = "POST", path = "api/user/lessonEvaluate", hasBody = true)
    Observable<BaseData> submitLessonEvaluate(@Body EvaluateBody evaluateBody);

    /**
     * 获取课程评价信息
     */
    @GET("api/course/getCourseDatas")
    Observable<CourseEvaluateInfoBean> getCourseDatas(@Query("courseId") long courseId);

    /**
     * This endpoint and six others have static wrappers in MyCourseApiFactory that apply the
     * RxSchedulers.ioMain() transform. Callers of the remaining methods use the proxy directly.
     */
    @GET("api/auth/getUser")
    Observable<UserInfoBean> getUserInfo();

    /**
     * 保存课程回放记录
     */
    @GET("api/lesson/saveLessonPlay")
    Observable<LessonPlayBean> saveLessonPlay(@Query("lessonId") long lessonId,
                                              @Query("longTime") long longTime,
                                              @Query("playTime") long playTime,
                                              @Query("endTime") long endTime,
                                              @Query("number") long number);


    /**
     * 收藏课程片段
     */
    @GET("api/lesson/collectLesson")
    Observable<BaseData> collectLesson(@Query("lessonId") long lessonId,
                                       @Query("courseId") long courseId,
                                       @Query("number") long number);

    /**
     * 获取历史收藏课程片段
     */
    @GET("api/lesson/getCollectLessons")
    Observable<CollectLessonsBean> getCollectLessons(@Query("courseId") long courseId);

    /**
     * 查询课程是否回放过
     */
    @GET("api/lesson/queryLessonIsPlay")
    Observable<LessonIsPlayBean> queryLessonIsPlay(@Query("lessonId") long lessonId);

    /**
     * 取消课程
     *
     * @param lessonId 课程id
     */
    @GET("api/user/cancelClass/{lessonId}")
    Observable<BaseData> cancelClass(@Path("lessonId") long lessonId);
    /***************************合同***********************/

    /**
     * 查询用户合同情况
     */
    @GET("api/contract/judgeUserContract")
    Observable<ContractListBean> judgeUserContract();




}
