/*
 * Fetches one book's units and sections and passes them to the detail view.
 */
package com.velridex.client.ui.book;

import com.client.ytkorean.library_base.base.presenter.BasePresenter;
import com.client.ytkorean.library_base.net.ApiClient;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.RxSchedulers;

public class NewBookDetailPresenter extends BasePresenter<NewBookDetailContract.View> implements NewBookDetailContract.Presenter {

   public NewBookDetailPresenter(NewBookDetailContract.View view) {
      super(view);
   }
   /**
    * Builds a NewBookService on each call and keeps the subscription through addDisposable.
    */
   public void loadPaths(int bookId) {
      addDisposable(ApiClient.getRetrofit(BaseHttpUrl.BaseURL.BASE_URL).create(NewBookService.class)
            .getPaths(bookId)
            .compose(RxSchedulers.ioMain())
            .subscribe(bean -> {
               // Only a msg of exactly "success" counts as success; a null msg goes to
               // showLoadError.
               if ("success".equals(bean.getMsg())) {
                  view.showBookPaths(bean.getData());
               } else {
                  view.showLoadError(bean.getMsg());
               }
            }, throwable -> {
               // The throwable's message can be null, and it is passed on as is.
               view.showLoadError(throwable.getMessage());
            }));
   }

}
