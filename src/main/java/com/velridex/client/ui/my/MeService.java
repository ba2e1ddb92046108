/*
 * Declares the Retrofit endpoints for the user's own pages: recorded works, profile fields, push
 * and system messages, membership code, feedback, login state and account info. Each method
 * returns an RxJava Observable. Paging parameter names differ by endpoint: for example, works use
 * size and page, while push messages use perPage and page.
 */
package com.velridex.client.ui.my;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.module.UserDetailBean;
import com.velridex.client.module.community.CommunityDynamicNotifyBean;
import com.velridex.client.module.my.Members;
import com.velridex.client.module.my.SysNotifyBean;
import com.velridex.client.module.my.VipCodeResult;
import com.velridex.client.module.user.TestPlanUserInfo;
import com.velridex.client.module.user.UserInfo;
import com.velridex.client.module.user.UserMessageCountBean;
import com.velridex.client.module.user.UserMessageData;
import com.velridex.client.module.user.UserRecordBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MeService {
    /**
     * Deletion goes through a GET with the work id in the path; for example, id 42 requests
     * api/videoUserWork/del/42.
     */
    @GET("api/videoUserWork/del/{id}")
    Observable<BaseData> deleteWork(@Path("id") int id);

    //作品列表
    @GET("api/videoUserWork/userList")
    Observable<UserRecordBean> getUserWorks(@Query("size") int pageSize,
                                            @Query("page") int currentPage);

    //修改名称
    @POST("api/user/updateImageAndNikeName")
    Observable<BaseData> updateNickName(@Query("nikeName") String nickName);

    @GET("api/userhome/updateAge")
    Observable<UserInfo> updateAge(@Query("age") int age);

    /**
     * updateNickName, updateSex and uploadAvatar share one path and differ only in what they send:
     * a nikeName query, a sex query, or multipart parts.
     */
    @POST("api/user/updateImageAndNikeName")
    Observable<UserInfo> updateSex(@Query("sex") int sex);

    @GET("api/user/updUserConfig")
    Observable<UserInfo> updateUserConfig(@Query("open") int open);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped for this call only.
     */
    @GET("/api/userhome/updatePersonWords")
    Observable<UserInfo> updatePersonWords(@Query("personWords") String personWords);

    //消息信息
    @GET("api/user/getPushMessage")
    Observable<UserMessageData> getPushMessages(@Query("perPage") int perPage,
                                                @Query("page") int currentPage,
                                                @Query("type") int type,
                                                @Query("parentType") int parentType);


    @GET("api/user/getPushCount")
    Observable<UserMessageCountBean> getPushCount(@Query("type") int type);

    @POST("api/members/updateCode")
    Observable<VipCodeResult> updateVipCode(@Body Members member);


    @POST("api/userInformation/save")
    Observable<BaseData> saveUserInfo(@Body TestPlanUserInfo.DataBean info);

    @POST("api/user/updateImageAndNikeName")
    @Multipart
    Observable<UserInfo> uploadAvatar(@Part List<MultipartBody.Part> parts);


    /**
     * The message ids go in the request body as an array, not as query parameters.
     */
    @POST("api/user/readMessage")
    Observable<BaseData> markMessagesRead(@Body int[] messageIds);

    /**
     * The count arrives wrapped in BaseDataT, so callers must read the Integer out themselves.
     */
    @GET("api/videoUserWork/userWorkCount")
    Observable<BaseDataT<Integer>> getUserWorkCount();

    /**
     * Here page comes before size, the reverse of the parameter order in getUserWorks.
     */
    @GET("api/user/getSystemMessage")
    Observable<SysNotifyBean> getSystemMessages(@Query("page") int currentPage,
                                                @Query("size") int pageSize);
    //消息列表
    @GET("api/user/dynamicInfo")
    Observable<CommunityDynamicNotifyBean> getDynamicInfo(@Query("page") int currentPage,
                                                          @Query("size") int pageSize);

    @GET("api/auth/getUser")
    Observable<UserDetailBean> getUser();

    @GET("api/user/logoutUser")
    Observable<BaseData> logout();

    @GET("api/userInformation/getUserInfo")
    Observable<TestPlanUserInfo> getUserInfo();

    @GET("api/user/updateStatus")
    Observable<BaseData> updateStatus(@Query("id") int id);

    /** A feedback text and how to reach the user (may be empty). */
    @POST("api/feedback/save")
    Observable<BaseData> saveFeedback(@Query("content") String content,
                                      @Query("contact") String contact);
}
