/*
 * Declares the callbacks the final preview screen receives from its presenter; the presenter
 * interface adds nothing.
 */
package com.velridex.client.ui.dub.dubfinalpreview;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.dub.DubCommitWorkBean;
import com.velridex.client.module.dub.TokenResultBean;

public class DubFinalPreviewConstract {
  public interface Presenter {

  }

  public interface View extends IBaseView {

    void showCommitResult(DubCommitWorkBean dubCommitWorkBean);

    void showCommitError(String msg);

    /**
     * Receives failed upload-token requests, while showCommitError receives failed work
     * submissions.
     */
    void showLoadError(String msg);

    void showTokenResult(TokenResultBean tokenResultBean);
  }
}
