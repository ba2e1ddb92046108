/*
 * Shows the books of one category as a pull-to-refresh list, one instance per tab of
 * NewBookActivity. The category id must be set with setBookTypeId before the first refresh, since
 * every refresh passes it to NewBookSubPresenter.loadBooks. initView wires the list and refresh
 * header, and initData starts the first refresh. showBooks and onLoadFailed end the refresh, and a
 * tapped book opens NewBookDetailActivity.
 */
package com.velridex.client.ui.book;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.velridex.client.R;
import com.velridex.client.module.book.YanShiBookBean;
import com.velridex.client.ui.book.adapter.NewBookAdapter;
import com.velridex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class NewBookSubFragment extends BaseFragment<NewBookSubPresenter> implements ItemClickListener, NewBookSubContract.View {


   public NewBookAdapter adapter;
   public PtrClassicFrameLayout mPtrClassicFrameLayout;
   public RecyclerView rv_book;
   /**
    * Set only through setBookTypeId; null until then, and sent to the presenter as is.
    */
   public String bookTypeId;


   /**
    * Create a new instance of fragment {@link NewBookSubFragment}.
    */
   public NewBookSubFragment() {
      // Requires empty public constructor

   }

   public void setBookTypeId(String bookTypeId) {
      this.bookTypeId = bookTypeId;
   }

   @Override
   public NewBookSubPresenter createPresenter() {
      return new NewBookSubPresenter(this);
   }

   @Override
   public void initView(View rootView) {

      adapter = new NewBookAdapter(this);
      rv_book.setLayoutManager(new LinearLayoutManager(mContext));
      rv_book.setAdapter(adapter);
      // header
      MyCustomHeader header = new MyCustomHeader(getContext());
      mPtrClassicFrameLayout.setHeaderView(header);
      mPtrClassicFrameLayout.addPtrUIHandler(header);
      mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
         @Override
         public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
            // A pull may start only when the book list is scrolled to its top.
            boolean canDo = PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, rv_book, view2);
            return canDo;
         }

         @Override
         public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
            presenter.loadBooks(bookTypeId);
         }
      });
   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_yan_shi_book_sub;
   }


   @Override
   public void initData() {
      // Posted so the first load runs after the view is set up, through the same onRefreshBegin
      // path as a manual pull.
      mPtrClassicFrameLayout.post(()->mPtrClassicFrameLayout.autoRefresh());
   }

   @Override
   public void showBooks(List<YanShiBookBean> beans) {
      // Ending the refresh comes first, so the header resets whatever the result.
      mPtrClassicFrameLayout.refreshComplete();
      adapter.clear();
      if (beans != null && beans.size() > 0) {
         if (adapter != null) {
            adapter.setDataList(beans);
         }
      } else {
         // A null or empty list counts as a failure: the list is left cleared and a toast is
         // shown.
         onLoadFailed();
      }
   }

   @Override
   public void onLoadFailed() {
      mPtrClassicFrameLayout.refreshComplete();
      showToast("加载失败");
   }

   @Override
   public void onItemClick(View view, int position) {
      Bundle bundle = new Bundle();
      // Both extras come from the tapped adapter item; NewBookDetailActivity reads BOOK_ID to load
      // that book's paths.
      bundle.putInt(NewBookDetailActivity.BOOK_ID, ((YanShiBookBean) this.adapter.getItem(position)).getId());
      bundle.putString(NewBookDetailActivity.BOOK_NAME, ((YanShiBookBean) this.adapter.getItem(position)).getName());
      openActivity(NewBookDetailActivity.class, bundle);
   }

}
