/*
 * Empty presenter and view contracts that link the subtitle list fragment to its presenter.
 */
package com.velridex.client.ui.dub.dubfinalpreview.subtitleshow;

import com.client.ytkorean.library_base.base.view.IBaseView;

public class SubtitleShowConstract {
  public interface Presenter {

  }

  public interface View extends IBaseView {

  }
}
