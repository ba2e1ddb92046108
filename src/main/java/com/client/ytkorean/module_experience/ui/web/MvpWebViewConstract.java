package com.client.ytkorean.module_experience.ui.web;

import com.client.ytkorean.library_base.base.view.IBaseView;

/**
 * Contract of the in-app web page; the page talks to its own web content, not to the API server.
 */
public class MvpWebViewConstract {

    public interface View extends IBaseView {
    }

    public interface Presenter {
    }
}
