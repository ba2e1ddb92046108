package com.velridex.client.ui.knowledgecircle;

import com.velridex.client.module.knowledgecircle.KnowCommentBackData;
import com.velridex.client.module.knowledgecircle.KnowCommentBody;
import com.velridex.client.module.knowledgecircle.KnowCommentListData;
import com.velridex.client.module.knowledgecircle.KnowledgeCircleData;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The knowledge-circle items, and the comments of one: a page after the comment with id lastId (0 for the
 * newest), and sending one.
 */
public interface KnowCircleService {

    @GET("api/knowledgeCircle/commentList")
    Observable<KnowCommentListData> getCommentList(@Query("knowledgeId") int knowledgeId,
                                                   @Query("lastId") int lastId,
                                                   @Query("size") int size);

    @POST("api/knowledgeCircle/sendComment")
    Observable<KnowCommentBackData> sendComment(@Body KnowCommentBody body);

    @GET("api/knowledgeCircle/list")
    Observable<KnowledgeCircleData> getKnowledgeCircle();
}
