/*
 * Pairs NewBookActivity with its presenter: the view receives the category list, and the presenter
 * side declares no methods.
 */
package com.velridex.client.ui.book;

import com.client.ytkorean.library_base.base.view.IBaseView;
import com.velridex.client.module.book.BookTypeBean;

import java.util.List;

public class NewBookContract {

   public interface Presenter {

   }

   public interface View extends IBaseView {
      /**
       * 显示课程分类
       * @param beans
       */
      void showBookTypes(List<BookTypeBean> beans);

   }
}
