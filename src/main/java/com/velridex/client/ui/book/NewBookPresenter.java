/*
 * Fetches every book category and hands the list to NewBookActivity through the view interface.
 */
package com.velridex.client.ui.book;

import android.text.TextUtils;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;

public class NewBookPresenter extends BasePresenter<NewBookContract.View> implements NewBookContract.Presenter {

   public NewBookPresenter(NewBookContract.View view) {
      super(view);
   }

   /**
    * Loads all book types for NewBookActivity. Success goes to showBookTypes, and anything else to
    * onLoadFailed.
    */
   public void loadBookTypes() {
      // A new service instance is built per call, and the subscription is kept through
      // addDisposable.
      addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(NewBookService.class)
            .getAllTypes()
            .compose(RxSchedulers.ioMain())
            .subscribe(bean -> {
               // Success means msg equals "success" exactly; the data list is passed on unchecked,
               // and showBookTypes handles null or empty.
               if ("success".equals(bean.getMsg())) {
                  view.showBookTypes(bean.getData());
               } else {
                  // A server message is toasted only when non-empty; a null msg, for example, goes
                  // straight to onLoadFailed.
                  if (!TextUtils.isEmpty(bean.getMsg())){
                     view.showToast(bean.getMsg());
                  }
                  view.onLoadFailed();
               }
            }, throwable -> {
               // Request errors skip the toast and only call onLoadFailed.
               view.onLoadFailed();
            }));
   }

}
