/*
 * Shows the units and sections of one textbook and opens a section's dialogue list. The book id,
 * and optionally a section to open on arrival, come from the launch intent. Every pull-to-refresh,
 * whether from the user or from the auto refresh in initListeners and onResume, calls
 * loadBookPaths, which asks NewBookDetailPresenter for the paths. The presenter answers through
 * showBookPaths or showLoadError, and both end the refresh. A sticky NextSceneEvent naming this
 * screen makes findNextSection open the section after the given one, moving on to the next unit's
 * first section at the end of a unit.
 */
package com.velridex.client.ui.book;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.library_base.widgets.recycleritemanim.ExpandableViewHoldersUtil;
import com.velridex.client.R;
import com.velridex.client.event.NextSceneEvent;
import com.velridex.client.module.book.BookPathBean;
import com.velridex.client.ui.book.adapter.WordUnitAdapter;
import com.velridex.client.ui.dialogue.dialoguelist.DialogueListActivity;
import com.velridex.client.widgets.MyCustomHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des 指定课本的Path
 */

public class NewBookDetailActivity extends BaseActivity<NewBookDetailPresenter> implements NewBookDetailContract.View {

   /**
    * Intent extra keys built from this class with unnamed.StringHelper; NewBookSubFragment puts
    * the book id and name under them.
    */
   public static final String BOOK_ID = unnamed.StringHelper.appendClassName(NewBookDetailActivity.class, unnamed.StringHelper.newBuilder( "BOOK_ID"));
   public static final String BOOK_NAME = unnamed.StringHelper.appendClassName(NewBookDetailActivity.class, unnamed.StringHelper.newBuilder( "BOOK_NAME"));
   public ImageView ivLeft;
   public TextView tvHeadback;
   public TextView tvTitle;
   public ImageView ivRight;
   public LinearLayout headAll;
   public RecyclerView rvUnits;
   public PtrClassicFrameLayout mPtrFrame;
   public StickyNestedScrollLayout stickyLayout;

   public int bookId = -1;
   public WordUnitAdapter unitAdapter;

   /**
    * 启动时需要自动打开的课程，加载好单元目录后，
    * 会自动点进去那个课程，
    * 这是一个 id，既"Section ID"
    *
    * @default -1
    */
   public int pendingSectionId = -1;

   @Override
   public int getLayoutId() {
      return R.layout.activity_yan_shi_book_detail;
   }

   @Override
   public void initListeners() {
      // Posted so the refresh starts after the current setup pass; the null check skips it if the
      // binding was cleared in the meantime.
      mPtrFrame.post(()->{
         if (mPtrFrame != null){
            mPtrFrame.autoRefresh();
         }
      });
   }

   @Override
   public void initData() {

      // Passing the current value as the default keeps -1 when the extra is absent, and that -1 is
      // then sent to the server as is.
      bookId = getIntent().getIntExtra(BOOK_ID, bookId);
      //查看是否有需要起点立即打开的课程ID
      if (getIntent().hasExtra(Constants.SECTION_ID)) {
         // Remembered until showBookPaths has the unit list, which then opens this section.
         pendingSectionId = getIntent().getIntExtra(Constants.SECTION_ID, pendingSectionId);
      }
      if (getIntent().hasExtra(BOOK_NAME)) {
         getIntent().getStringExtra(BOOK_NAME);
      }

      // The helper is a shared instance, so the only-one-expanded rule and the cleared list below
      // reset any state left by another screen.
      ExpandableViewHoldersUtil.getInstance().init().setExpandOnlyOne(true);

      rvUnits.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
      tvTitle.setText(R.string.yanshi_korean_title);
      ExpandableViewHoldersUtil.getInstance().resetExpandedList();
      unitAdapter = new WordUnitAdapter(getActivity());
      rvUnits.setAdapter(unitAdapter);
      // header
      MyCustomHeader header = new MyCustomHeader(getActivity());
      mPtrFrame.setHeaderView(header);
      mPtrFrame.addPtrUIHandler(header);
      mPtrFrame.setPtrHandler(new PtrHandler() {
         @Override
         public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
            // A pull may start only when the unit list is scrolled to its top and, if stickyLayout
            // is set, the sticky layout is at its top too; the view binding does not assign
            // stickyLayout, so that part is skipped while it is null.
            boolean canDo = PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, rvUnits, view2);
            if (stickyLayout != null) {
               canDo = stickyLayout.isAtTop() && canDo;
            }
            return canDo;
         }

         @Override
         public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
            // Every refresh, manual or automatic, reloads the paths from the server.
            loadBookPaths(NewBookDetailActivity.this);
         }
      });
   }

   /**
    * Sticky, so an event posted before this screen registers is still delivered; it runs on the
    * main thread because it navigates.
    */
   @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
   public void findNextSection(NextSceneEvent event) {
      if (!TextUtils.isEmpty(event.getSceneName())) {
         // Events for other screens are ignored; the scene name must equal this class's simple
         // name.
         if (event.getSceneName().equals(NewBookDetailActivity.class.getSimpleName())) {
            LogUtil.d(className, "findNextSection");
            int nextIndex = -1;
            int realNext = -1;
            int gotoBook = -1;
            List<BookPathBean.DataBean> docLists = unitAdapter.getDataList();

            if(docLists.size()>0){
               // Finds the unit and index of the finished section; the break only leaves the inner
               // loop, so if the id appears in several units the last one wins.
               for (int b = 0; b < docLists.size(); b++) {
                  BookPathBean.DataBean bookPath = docLists.get(b);
                  List<BookPathBean.DataBean.BookSections> sectionList = bookPath.getSections();
                  if (sectionList != null && sectionList.size() > 0) {
                     for (int i = 0; i < sectionList.size(); i++) {
                        if (event.getSceneId() == sectionList.get(i).getId()) {
                           nextIndex = b;
                           realNext = i;
                           break;
                        }
                     }
                  }
               }
            }
            BookPathBean.DataBean.BookSections section = null;
            // Example: with units [[1, 2], [3]] and finished section 2, nextIndex is 0 and
            // realNext is 1; index 2 is past the first unit, so the first section of unit 1, id 3,
            // is chosen. Finishing 3 instead finds no further unit and shows a toast, and an id
            // not in the list does nothing.
            if (nextIndex != -1) {
               realNext++;
               if (realNext < docLists.get(nextIndex).getSections().size()) {
                  section = docLists.get(nextIndex).getSections().get(realNext);

               } else {
                  gotoBook = nextIndex + 1;
                  if (gotoBook < docLists.size() && docLists.get(gotoBook).getSections() != null
                          && docLists.get(gotoBook).getSections().size() > 0) {
                     section = docLists.get(gotoBook).getSections().get(0);
                     nextIndex = gotoBook;
                  } else {
                     showToast("已是最后一本");
                  }
               }
            }

            if (section != null) {
               // Expanding the row and the SECTION_ID and FROM_PAGE bundle match what
               // showBookPaths does for a pending section.
               MyActivityManager.instance.popActivity(DialogueListActivity.class);
               unitAdapter.setExpandedId(section.getId());
               Bundle bundle = new Bundle();
               bundle.putInt(Constants.SECTION_ID, section.getId());
               bundle.putString(Constants.FROM_PAGE, NewBookDetailActivity.class.getSimpleName());
               navigateWithBundle(DialogueListActivity.class, bundle);
            }
         }
      }
   }

   /**
    * 回到页面时，已有数据则刷新
    */
   @Override
   public void onResume() {
      super.onResume();
      // Skipped while the adapter has no list.
      if (unitAdapter.getDataList() != null) {
         mPtrFrame.post(()->{
            if (mPtrFrame != null){
               mPtrFrame.autoRefresh();
            }
         });
      }
   }

   @Override
   public NewBookDetailPresenter createPresenter() {
      return new NewBookDetailPresenter(this);
   }

   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.iv_left:
            finish();
            break;
      }
   }


   @Override
   public void showBookPaths(List<BookPathBean.DataBean> beans) {
      dismissLoadingDialog();
      unitAdapter.setDataList(beans);
      mPtrFrame.refreshComplete();
      // 重新加载数据后，（数据都是新的对象）
      if (pendingSectionId != -1) {
         // Posted to the list so the new rows are in place before navigating; resetting
         // pendingSectionId afterwards means later refreshes do not open the section again.
         rvUnits.post(new Runnable() {
            @Override
            public void run() {
               MyActivityManager.instance.popActivity(DialogueListActivity.class);
               unitAdapter.setExpandedId(pendingSectionId);
               Bundle bundle = new Bundle();
               bundle.putInt(Constants.SECTION_ID, pendingSectionId);
               bundle.putString(Constants.FROM_PAGE, NewBookDetailActivity.class.getSimpleName());
               navigateWithBundle(DialogueListActivity.class, bundle);
               pendingSectionId = -1;
            }
         });
      }
   }

   @Override
   public void showLoadError(String error) {
      showToast(error);
      dismissLoadingDialog();
      // Ends the refresh even on failure so the header does not stay in its refreshing state.
      mPtrFrame.refreshComplete();
   }

   /**
    * 重新获取 Section info
    *
    * @param activity
    */
   public static void loadBookPaths(NewBookDetailActivity activity) {
      // Static and taking the activity so the PtrHandler can call it; bookId is read at call time.
      activity.presenter.loadPaths(activity.bookId);
   }
}
