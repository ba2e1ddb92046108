package com.velridex.client.ui.knowledgecircle;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.knowledgecircle.KnowledgeCircleData;

/**
 * Contract between KnowledgeCircleActivity and KnowledgeCirclePresenter: the list of items.
 */
public class KnowledgeCircleConstract {
    public interface View extends IBaseView {
        void showKnowledgeCircle(KnowledgeCircleData.DataBean data);
    }

    public interface Presenter {
    }
}
