/*
 * Retrofit interface for the book API: three GET calls, each returning an RxJava Observable of its
 * response bean, with the type or book id sent as a query parameter.
 */
package com.velridex.client.ui.book;

import com.velridex.client.module.book.BookPathBean;
import com.velridex.client.module.book.BookTypeBean;
import com.velridex.client.module.book.YanShiBookBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NewBookService {

   /**
    * 获取所有的课程分类
    * @return
    */
   @GET("api/book/getAllType")
   Observable<BookTypeBean> getAllTypes();

   /**
    * 获取某一类型的课程列表
    * @param type
    * @return
    */
   @GET("api/book/getListByType")
   Observable<YanShiBookBean> getListByType(@Query("type") String type);

   /**
    * 获取某本课本的路径
    * @param bookId
    * @return
    */
   @GET("api/book/getPaths")
   Observable<BookPathBean> getPaths(@Query("bookId") int bookId);

}
