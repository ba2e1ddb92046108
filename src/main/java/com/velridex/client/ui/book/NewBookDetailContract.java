/*
 * Pairs NewBookDetailActivity with its presenter: the view receives a book's units or an error
 * message, and the presenter side declares nothing.
 */
package com.velridex.client.ui.book;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.book.BookPathBean;

import java.util.List;

public class NewBookDetailContract {


   public interface Presenter {

   }

   public interface View extends IBaseView {

      void showBookPaths(List<BookPathBean.DataBean> beans);

      void showLoadError(String error);

   }
}
