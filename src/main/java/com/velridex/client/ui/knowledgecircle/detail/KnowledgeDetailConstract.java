/*
 * Defines the contract between the knowledge detail screen and its presenter. The view receives a
 * loaded comment page or the result of posting a comment, or an error message for either.
 */
package com.velridex.client.ui.knowledgecircle.detail;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.knowledgecircle.KnowCommentBackData;
import com.velridex.client.module.knowledgecircle.KnowCommentListData;

public class KnowledgeDetailConstract {

  public interface View extends IBaseView {

    /**
     * @param bean 评价列表
     */
    void showCommentList(KnowCommentListData bean);

    void showCommentListError(String msg);

    /**
     * 发布评论
     */
    void showCommentResult(KnowCommentBackData data);

    void showCommentError(String msg);
  }

  public interface Presenter {

  }
}
