/*
 * Adds no behaviour of its own; it only hands the fragment view to BasePresenter.
 */
package com.velridex.client.ui.dub.dubfinalpreview.subtitleshow;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class SubtitleShowPresenter extends BasePresenter<SubtitleShowConstract.View> implements SubtitleShowConstract.Presenter {
  public SubtitleShowPresenter(SubtitleShowConstract.View view) {
    super(view);
  }
}
