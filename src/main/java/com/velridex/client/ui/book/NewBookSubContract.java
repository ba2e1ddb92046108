/*
 * Pairs NewBookSubFragment with its presenter: the view gets a list of books, and the presenter
 * side declares nothing.
 */
package com.velridex.client.ui.book;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.book.YanShiBookBean;

import java.util.List;

public class NewBookSubContract {

   public interface Presenter {


   }

   public interface View extends IBaseView {

      void showBooks(List<YanShiBookBean> beans);
   }
}
