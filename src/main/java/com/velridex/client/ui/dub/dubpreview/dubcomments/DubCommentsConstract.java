/*
 * Declares the callbacks the comments presenter uses: one receives a whole page of comments, the
 * other an error message.
 */
package com.velridex.client.ui.dub.dubpreview.dubcomments;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.dub.DubCommentBean;

public class DubCommentsConstract {
    public interface View extends IBaseView {
        void showComments(DubCommentBean dubCommentBean);

        void showError(String message);
    }

    public interface Presenter {

    }
}
