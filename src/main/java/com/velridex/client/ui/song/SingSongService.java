/*
 * Declares the Retrofit GET endpoints for songs. Each method's @Query arguments become URL query
 * parameters on a path relative to the base URL, and each returns an Observable of the parsed
 * response.
 */
package com.velridex.client.ui.song;

import com.client.ytkorean.library_base.module.BaseData;
import com.velridex.client.module.song.SearchSongDataBean;
import com.velridex.client.module.song.SongDataBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SingSongService {

    /**
     * For example, fetchAllSongs(2, 20) requests api/song/getAllList?page=2&size=20.
     */
    @GET("api/song/getAllList")//全部歌曲
    Observable<SongDataBean> fetchAllSongs(@Query("page") int page, @Query("size") int size);

    @GET("api/song/addUserSectionRecord")//记录学习记录
    Observable<BaseData> addSectionRecord(@Query("sectionId") long sectionId);

    @GET("api/song/searchSong")//查找歌
    Observable<SearchSongDataBean> searchSong(@Query("name") String name);


    @GET("api/song/addWishSong")//添加想唱的歌记录
    Observable<BaseData> addWishSong(@Query("name") String name,@Query("singer") String singer);

    @GET("api/song/saveUserPath")
    Observable<BaseData> saveUserPath(@Query("pathId") int pathId);
}
