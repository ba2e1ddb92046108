/*
 * Declares the dialogue HTTP endpoints for Retrofit, which builds the implementation when create
 * is called. Every call is a GET that returns an RxJava Observable. Nothing is sent until a caller
 * subscribes.
 */
package com.velridex.client.ui.dialogue;

import com.client.ytkorean.library_base.module.BaseData;
import com.velridex.client.module.dialogue.DialogueBean;
import com.velridex.client.module.dialogue.DialogueListBean;
import com.velridex.client.module.dialogue.FinishDialogBean;
import com.velridex.client.module.dialogue.KnowledgeListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DialogueService {

    @GET("api/book/getInfo")
    Observable<DialogueListBean> getDialogueList(@Query("sectionId") int sectionId);

    @GET("api/book/getAllData")
    Observable<DialogueBean> getAllData();

    @GET("api/knowledgeWord/findWord")
    Observable<KnowledgeListBean> findWords(@Query("sectionId") int sectionId);

    @GET("api/book/saveBoxInfoByUser")
    Observable<FinishDialogBean> saveBoxInfo(@Query("sectionId") int sectionId);

    /**
     * The audio value is sent as a query parameter, not as a request body, together with the box
     * and section ids.
     */
    @GET("api/book/saveRecord")
    Observable<BaseData> saveRecord(@Query("recordAudio") String value,
                                    @Query("boxId") int boxId,
                                    @Query("sectionId") int sectionId);


}
