/*
 * Presenter for the web view contract that only hands its view to BasePresenter and adds no
 * behavior of its own.
 */
package com.velridex.client.ui.web;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;

public class WebViewPresenter extends BasePresenter<WebViewConstract.View> implements WebViewConstract.Presenter {

  public WebViewPresenter(WebViewConstract.View view) {
    super(view);
  }
}
