/*
 * Sends the knowledge detail screen's network requests and returns each result to the view.
 * sendComment posts a comment and loadComments fetches one page of comments. Each builds a
 * KnowCircleService from the shared Retrofit client and applies the ioMain transformer. Its
 * subscription goes to addDisposable. A reply counts as success only when its msg equals
 * "success". Any other msg, or a stream error, reaches the view's matching error callback.
 */
package com.velridex.client.ui.knowledgecircle.detail;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;
import com.velridex.client.module.knowledgecircle.KnowCommentBackData;
import com.velridex.client.module.knowledgecircle.KnowCommentBody;
import com.velridex.client.module.knowledgecircle.KnowCommentListData;
import com.velridex.client.ui.knowledgecircle.KnowCircleService;

public class KnowledgeDetailPresenter extends BasePresenter<KnowledgeDetailConstract.View> implements
        KnowledgeDetailConstract.Presenter {

  public KnowledgeDetailPresenter(KnowledgeDetailConstract.View view) {
    super(view);
  }

  public void sendComment(String feedback, int id) {
    // Wraps the comment text and the target id into the request body that sendComment posts.
    KnowCommentBody mBody = new KnowCommentBody(feedback, id);
    addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
            .create(KnowCircleService.class)
            .sendComment(mBody)
            .compose(RxSchedulers.ioMain())
            .subscribe(success -> {
              // The comparison is written literal-first, so a null msg takes the error branch and
              // the view receives null as the message.
              if ("success".equals(success.getMsg())) {
                view.showCommentResult(success);
              } else {
                view.showCommentError(success.getMsg());
              }
            }, fail -> {
              // Transport and parsing failures go to the same callback as server-side rejections,
              // so the view cannot tell them apart.
              view.showCommentError(fail.getMessage());
            }));
  }

  /**
   * mpage and size pass straight to the service call; page numbering and page size are set by the
   * caller.
   */
  public void loadComments(int knowledgeId, int mpage, int size) {
    addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL)
            .create(KnowCircleService.class)
            .getCommentList(knowledgeId, mpage, size)
            .compose(RxSchedulers.ioMain())
            .subscribe(success -> {
              if ("success".equals(success.getMsg())) {
                view.showCommentList(success);
              } else {
                view.showCommentListError(success.getMsg());
              }
            }, fail -> {
              view.showCommentListError(fail.getMessage());
            }));
  }

}
