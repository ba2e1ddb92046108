/*
 * Shows a landscape screen with a five-column grid of kana vocabulary cells beside a right-hand
 * list of hierarchy rows, and keeps the two in step: tapping row r scrolls the grid to item r*5,
 * and when a grid scroll stops, the first visible item divided by five selects the row. initViews
 * first fills both lists from database records and then grows the background with an animation
 * that fades the controls in. onResume asks the presenter for fresh data, and onMagicKingSuccess
 * replaces the rows, updates the card counter and hands the rows to saveVocabularyList.
 * saveVocabularyList pads each row to five cells, rebuilds the grid and writes every row and cell
 * back to the database. The next button asks the presenter for practice items and opens the
 * practice screen when any arrive.
 */
package com.velridex.client.ui.fiftytones.fiftygame.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.bean.FiftyGameHierarchyRecord;
import com.client.ytkorean.library_base.db.bean.FiftyGameVocabularyRecord;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.rxjava.rxlife.RxLife;
import com.velridex.client.R;
import com.velridex.client.db.dbutils.FiftyGameHierarchyUtils;
import com.velridex.client.db.dbutils.FiftyGameVocabularyUtils;
import com.velridex.client.module.fifty.FiftyGamePracticeBean;
import com.velridex.client.module.fifty.FiftyMagicKingBean;
import com.velridex.client.ui.fiftytones.fiftygame.adapter.FiftyMagicKingAdapter;
import com.velridex.client.ui.fiftytones.fiftygame.adapter.FiftyMagicKingRightAdapter;
import com.velridex.client.ui.fiftytones.fiftygame.contract.FiftyGameMagicKingContract;
import com.velridex.client.ui.fiftytones.fiftygame.presenter.FiftyGameMagicKingPresenter;
import com.velridex.client.utils.FiftyGameMediaManager;
import com.velridex.client.utils.MyMediaPlayerUtil;
import com.velridex.client.widgets.StrokeTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FiftyGameMagicKingActivity extends BaseActivity<FiftyGameMagicKingPresenter>
    implements FiftyGameMagicKingContract.View {

  @BindView(R.id.rv_magic_king)
  public RecyclerView rvMagicKing;
  @BindView(R.id.rv_right)
  public RecyclerView rvRight;
  @BindView(R.id.tv_card_num)
  public StrokeTextView tvCardNum;
  @BindView(R.id.iv_bg_left)
  public ImageView ivBgLeft;
  @BindView(R.id.iv_bg_right)
  public ImageView ivBgRight;
  @BindView(R.id.iv_bg)
  public ImageView ivBg;
  @BindView(R.id.ll_bg)
  public RelativeLayout llBg;
  @BindView(R.id.bt_next_break_through)
  public TextView btNextBreakThrough;

  @BindView(R.id.iv_count_bg)
  public ImageView ivCountBg;

  /**
   * Grid adapter over the flattened cells; it is created in initViews and configured in initData,
   * so initViews must run first or initData meets a null adapter.
   */
  public FiftyMagicKingAdapter magicKingAdapter;
  public FiftyMagicKingRightAdapter rightAdapter;
  public GridLayoutManager gridLayoutManager;
  /**
   * One entry per hierarchy row, backing the right list; it is filled from the database or the
   * presenter and later flattened by saveVocabularyList.
   */
  public List<FiftyMagicKingBean.DataBean.VocabularyDataDomains> mData;
  /**
   * Flattened cells of every row in row order, five or more per row, so cell index / 5 gives a row
   * only while every row holds exactly five cells.
   */
  public List<FiftyMagicKingBean.DataBean.VocabularyDataDomains.Vocabulary> mChildData;


  @Override
  public int getLayoutId() {
    return R.layout.activity_fifty_magic_king;
  }

  @Override
  public boolean isLandscape() {
    return true;
  }

  @Override
  public void initViews() {
    LogUtil.i(className, "initExtraData");
    mData = new ArrayList<>();
    mChildData = new ArrayList<>();
    magicKingAdapter = new FiftyMagicKingAdapter(new ArrayList<>());
    rightAdapter = new FiftyMagicKingRightAdapter(new ArrayList<>());

    // Cached hierarchy records become row beans that carry only id, icon and name; the vocabulary
    // lists of these rows come from the second query.
    AppDatabase.getInstance(getActivity())
        .getFiftyGameHierarchyDao()
        .getAll()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .as(RxLife.as(FiftyGameMagicKingActivity.this))
        .subscribe(records -> {
          // A null or empty result leaves mData and the right list untouched.
          if (records != null && records.size() > 0) {
            mData.clear();
            LogUtil.i(className, "获取行数据成功1");
            for (FiftyGameHierarchyRecord record : records) {
              FiftyMagicKingBean.DataBean.VocabularyDataDomains magicKingBean
                  = new FiftyMagicKingBean.DataBean.VocabularyDataDomains();
              FiftyMagicKingBean.DataBean.VocabularyDataDomains.JpVocabularyHierarchy hierarchy
                  = new FiftyMagicKingBean.DataBean.VocabularyDataDomains.JpVocabularyHierarchy();
              hierarchy.setId(record.hierarchyId);
              hierarchy.setIcon(record.icon);
              hierarchy.setName(record.hierarchyName);
              magicKingBean.setJpVocabularyHierarchy(hierarchy);
              mData.add(magicKingBean);
            }
            LogUtil.i(className, "获取行数据成功2");
            rightAdapter.setNewData(mData);
          }
        }, throwable -> {
        });
    // Cached vocabulary records are rebuilt into cells in the order the DAO returns them, and the
    // grid gets a copy of mChildData so later clears of mChildData do not empty the adapter's
    // list.
    AppDatabase.getInstance(getActivity())
        .getFiftyGameVocabularyDao()
        .getAll()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .as(RxLife.as(FiftyGameMagicKingActivity.this))
        .subscribe(records -> {
          if (records != null && records.size() > 0) {
            LogUtil.i(className, "获取单音数据成功1");
            mChildData.clear();
            for (FiftyGameVocabularyRecord record : records) {
              FiftyMagicKingBean.DataBean.VocabularyDataDomains.Vocabulary vocabulary
                  = new FiftyMagicKingBean.DataBean.VocabularyDataDomains.Vocabulary();
              vocabulary.setId(record.vocabularyId);
              vocabulary.setHiraganaWord(record.hiraganaWord);
              vocabulary.setKatakanaWord(record.katakanaWord);
              vocabulary.setHiraganaFromImg(record.hiraganaFromImg);
              vocabulary.setKatakanaFromImg(record.katakanaFromImg);
              vocabulary.setHierarchyId(record.hierarchyId);
              vocabulary.setRome(record.rome);
              vocabulary.setAudioUrl(record.audioUrl);
              vocabulary.setIsLock(record.isLock);
              vocabulary.setIsReviewed(record.isReviewed);
              vocabulary.setType(record.itemType);
              mChildData.add(vocabulary);
            }
            // The list is copied because saveVocabularyList clears and refills mChildData later.
            magicKingAdapter.setNewData(new ArrayList<>(mChildData));
            LogUtil.i(className, "获取单音数据成功2");
            LogUtil.e(className, "mChildData.size():" + mChildData.size());

            LogUtil.i(className, "执行动画1");
            // Posting delays the animation until after layout, so llBg.getWidth() is measured; run
            // earlier it could read 0 and the animation would go from 0 to 0. When this query
            // succeeds with no records, no animation is started here.
            ivBg.post(new Runnable() {
              @Override
              public void run() {
                LogUtil.i(className, "执行动画2");
                ValueAnimator widthAnimator =
                    createWidthAnimator(ivBg, 0, llBg.getWidth());
                LogUtil.i(className, "执行动画3");
                widthAnimator.start();
              }
            });
          }
        }, throwable -> {
          // On a failed query the same widening animation still runs, so the controls it reveals
          // at its end appear even without cached cells.
          ivBg.post(new Runnable() {
            @Override
            public void run() {
              LogUtil.i(className, "执行动画2");
              ValueAnimator widthAnimator =
                  createWidthAnimator(ivBg, 0, llBg.getWidth());
              LogUtil.i(className, "执行动画3");
              widthAnimator.start();
            }
          });
        });
  }

  @Override
  public void initListeners() {

  }

  @Override
  public void initData() {
    LogUtil.i(className, "initView");

    // All sizes are fractions of the screen; for a 1080 by 2340 screen this gives left image
    // height 864, left margin 194, right margin 18, top margin 39, grid margins 178 top and 60
    // bottom, right image width 234 and top margin 81, and background width 2262.
    int height = DensityUtil.getScreenHeight(this);
    int ivBgLeftHeight = height * 4 / 5;
    int rvLeftMargin = height * 9 / 50;
    int rvRightMargin = height / 60;
    int ivBgRightWidth = DensityUtil.getScreenWidth(this) / 10;
    int llBgWidth = DensityUtil.getScreenWidth(this) * 29 / 30;
    int topMargin = height * 37 / 1000;
    int rvMagicKingTopMargin = height * 33 / 200;
    int rvMagicKingBottomMargin = height * 7 / 125;

    int ivBgRightTopMargin = height * 3 / 40;

    RelativeLayout.LayoutParams rvMagicKingParams =
        (RelativeLayout.LayoutParams) rvMagicKing.getLayoutParams();
    rvMagicKingParams.leftMargin = rvLeftMargin;
    rvMagicKingParams.rightMargin = rvRightMargin;
    rvMagicKingParams.topMargin = rvMagicKingTopMargin;
    rvMagicKingParams.bottomMargin = rvMagicKingBottomMargin;
    rvMagicKing.setLayoutParams(rvMagicKingParams);

    RelativeLayout.LayoutParams tvBtParams =
        (RelativeLayout.LayoutParams) btNextBreakThrough.getLayoutParams();
    // The negative margin, minus 39 in the 1080 example, pulls the button up by the same amount
    // that the background is pushed down.
    tvBtParams.topMargin = -topMargin;
    btNextBreakThrough.setLayoutParams(tvBtParams);

    RelativeLayout.LayoutParams ivBtLeftParams =
        (RelativeLayout.LayoutParams) ivBgLeft.getLayoutParams();
    ivBtLeftParams.height = ivBgLeftHeight;
    // The left image is exactly as wide as the grid's left margin, so it fills the gap beside the
    // grid.
    ivBtLeftParams.width = rvLeftMargin;
    ivBgLeft.setLayoutParams(ivBtLeftParams);

    RelativeLayout.LayoutParams ivBtRightParams =
        (RelativeLayout.LayoutParams) ivBgRight.getLayoutParams();
    ivBtRightParams.width = ivBgRightWidth;
    ivBtRightParams.topMargin = ivBgRightTopMargin;
    // The right image shares the grid's bottom margin so both end at the same height.
    ivBtRightParams.bottomMargin = rvMagicKingBottomMargin;
    ivBgRight.setLayoutParams(ivBtRightParams);

    RelativeLayout.LayoutParams llBgParams =
        (RelativeLayout.LayoutParams) llBg.getLayoutParams();
    llBgParams.width = llBgWidth;
    llBgParams.topMargin = topMargin;
    llBg.setLayoutParams(llBgParams);

    magicKingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each tap first plays a sound through FiftyGameMediaManager, whether or not the cell then
        // plays audio.
        FiftyGameMediaManager.getInstance().play(3, 2, false, 1.0);
        final FiftyMagicKingBean.DataBean.VocabularyDataDomains.Vocabulary
            mywordlistsBean = (FiftyMagicKingBean.DataBean.VocabularyDataDomains
            .Vocabulary) magicKingAdapter.getItem(position);

        if (mywordlistsBean != null) {
          // Audio plays only for a cell with a non-empty audio URL that is not locked; padding
          // cells made by saveVocabularyList carry no URL, so tapping them only plays the sound.
          if (!TextUtils.isEmpty(mywordlistsBean.getAudioUrl())) {
            if (!mywordlistsBean.isLock()) {
              MyMediaPlayerUtil.PlayAudioMusic(mywordlistsBean.getAudioUrl(), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {

                }
              }, activityInstance);
            }
          }
        }
      }
    });

    // The listener reads gridLayoutManager, which is assigned below; this works because scroll
    // callbacks arrive only after the layout manager is set.
    rvMagicKing.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Syncing only when scrolling settles avoids reselecting the row on every frame; for
        // example a first visible item of 12 selects row 12 / 5 = 2.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          int firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
          scrollRightToPosition(firstVisiblePosition / 5);
        }
      }

      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

      }
    });

    // Five columns match the padding in saveVocabularyList, which makes each hierarchy row exactly
    // one grid line when it has five or fewer cells.
    gridLayoutManager = new GridLayoutManager(getActivity(),
        5);
    rvMagicKing.setLayoutManager(gridLayoutManager);
    LinearSnapHelper snapHelper = new LinearSnapHelper();
    snapHelper.findSnapView(gridLayoutManager);
    snapHelper.attachToRecyclerView(rvMagicKing);

    magicKingAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
      @Override
      public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // Cell types 0 and 1 each take one of the five columns; the type comes from the record's
        // item type or from the padding, which sets 1.
        switch (((MultiItemEntity) magicKingAdapter.getData().get(position)).getItemType()) {
          case 0:
          case 1:
            return 1;
          default:
            return 0;
        }
      }
    });
    rvMagicKing.setAdapter(magicKingAdapter);

    rightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FiftyGameMediaManager.getInstance().play(3, 2, false,
            1.0);
        // Taps on positions without an item are ignored after the sound.
        if (rightAdapter.getItem(position) == null) return;
        rightAdapter.setSelectedPosition(position);
        // Row 3, for example, scrolls the grid to cell 15, the first cell of that row when every
        // earlier row has five cells.
        scrollMagicKingToPosition(position * 5);

      }
    });
    LinearLayoutManager bLayoutManager = new LinearLayoutManager(getActivity());
    rvRight.setLayoutManager(bLayoutManager);
    LinearSnapHelper bSnapHelper = new LinearSnapHelper();
    bSnapHelper.findSnapView(bLayoutManager);
    bSnapHelper.attachToRecyclerView(rvRight);
    rvRight.setAdapter(rightAdapter);

    // typeface comes from the base activity; when it is null the views keep their default font.
    if (typeface != null) {
      tvCardNum.setTypeface(typeface);
      btNextBreakThrough.setTypeface(typeface);
    }
  }

  @Override
  public void finish() {
    // Every game sound is paused before the screen closes, and close() and the back key both route
    // through finish.
    FiftyGameMediaManager.getInstance().onPauseAll();
    super.finish();
  }

  public final void scrollMagicKingToPosition(final int lessonsPosition) {
    // The upper bound counts header views too, since adapter positions include them; out-of-range
    // positions are dropped silently.
    if (lessonsPosition >= 0
        && lessonsPosition < magicKingAdapter
        .getData().size()
        + magicKingAdapter.getHeaderLayoutCount()) {
      if (rvMagicKing != null) {

        // Scrolling is posted so it runs after any pending layout of the grid.
        rvMagicKing.post(new Runnable() {
          @Override
          public void run() {
            LogUtil.d(className,
                "lessonsPosition:" + lessonsPosition);
            rvMagicKing
                .scrollToPosition(lessonsPosition);
          }
        });
      }
    }
  }

  public final void scrollRightToPosition(final int lessonsPosition) {
    if (lessonsPosition >= 0
        && lessonsPosition < rightAdapter
        .getData().size()
        + rightAdapter.getHeaderLayoutCount()) {
      // The selection is marked at once, and only the scroll waits for the next frame.
      rightAdapter.setSelectedPosition(lessonsPosition);
      if (rvRight != null) {
        rvRight.post(new Runnable() {
          @Override
          public void run() {
            LogUtil.d(className,
                "lessonsPosition:" + lessonsPosition);
            rvRight
                .scrollToPosition(lessonsPosition);
          }
        });
      }
    }
  }

  @OnClick({R.id.iv_back, R.id.bt_next_break_through})
  public void onViewClicked(View view) {
    FiftyGameMediaManager.getInstance().play(3, 2, false,
        1.0);
    // Both buttons play the same sound before acting.
    switch (view.getId()) {
      case R.id.iv_back:
        close();
        break;
      case R.id.bt_next_break_through:
        if (presenter != null) {
          // The loading dialog shown here is closed by dismissLoadingDialog in either practice
          // callback.
          presenter.requestMagicKingPractice();
          showDialog();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onMagicKingPracticeFail(String msg) {
    // The loading dialog opened by the next button is closed before the message shows.
    dismissLoadingDialog();
    showToast(msg);
  }

  @Override
  public void showError(String msg) {
    showToast(msg);
  }

  @Override
  public void close() {
    finish();
  }

  @Override
  public void onMagicKingFail(String msg) {
    showToast(msg);
  }

  @Override
  public void onMagicKingSuccess(FiftyMagicKingBean magicKingBean) {
    LogUtil.i(className, "getFiftyMagicKingListSuccess");
    // An empty or missing row list leaves mData with the rows it already held, for example those
    // loaded from the database, and those rows are still written back below.
    if (magicKingBean != null && magicKingBean.getData() != null) {
      if (magicKingBean.getData().getVocabulayDataDomains() != null &&
          magicKingBean.getData().getVocabulayDataDomains().size() > 0) {
        mData.clear();
        mData.addAll(magicKingBean.getData().getVocabulayDataDomains());
        rightAdapter.setNewData(mData);
      }
      // The counter reads owned/total, for example 12 owned of 50 gives "12/50".
      tvCardNum.setText(String.valueOf(magicKingBean.getData().getHaveCardNum())
          .concat("/")
          .concat(String.valueOf(magicKingBean.getData().getCardTotalNum())));
    }
    // finalB holds the same list object as mData, so it sees any change made to mData before the
    // save runs.
    final List<FiftyMagicKingBean.DataBean.VocabularyDataDomains> finalB = mData;
    // Whether the hierarchy count succeeds or fails, the vocabulary count runs next, and only its
    // success leads to saveVocabularyList; a failure there skips the save and the grid refresh.
    FiftyGameHierarchyUtils.count(getActivity())
        .as(RxLife.as(FiftyGameMagicKingActivity.this))
        .subscribe(new Consumer<Integer>() {
          @Override
          public void accept(Integer count) throws Exception {
            LogUtil.d(FiftyGameMagicKingActivity.this.className, "删除成功");
            FiftyGameVocabularyUtils.count(getActivity())
                .as(RxLife.as(FiftyGameMagicKingActivity.this))
                .subscribe(new Consumer<Integer>() {
                  @Override
                  public void accept(Integer count) throws Exception {
                    LogUtil.d(FiftyGameMagicKingActivity.this.className, "删除单音成功");
                    saveVocabularyList(finalB);
                  }
                }, new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable throwable) throws Exception {
                    LogUtil.d(FiftyGameMagicKingActivity.this.className, "删除单音失败");
                  }
                });
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            LogUtil.d(FiftyGameMagicKingActivity.this.className, "删除失败");

            FiftyGameVocabularyUtils.count(getActivity())
                .as(RxLife.as(FiftyGameMagicKingActivity.this))
                .subscribe(new Consumer<Integer>() {
                  @Override
                  public void accept(Integer count) throws Exception {
                    LogUtil.d(FiftyGameMagicKingActivity.this.className, "删除单音成功");
                    saveVocabularyList(finalB);
                  }
                }, new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable throwable) throws Exception {
                    LogUtil.d(FiftyGameMagicKingActivity.this.className, "删除单音失败");
                  }
                });
          }
        });
  }

  @Override
  public void onMagicKingPracticeSuccess(ArrayList<FiftyGamePracticeBean.DataBean> practiceBeans) {
    dismissLoadingDialog();
    setFullScreen(false);
    if (practiceBeans != null && practiceBeans.size() > 0) {
      // Full screen is turned off before the practice screen opens; an empty or null list shows a
      // toast instead.
      FiftyGameMainPracticeActivity.launch(FiftyGameMagicKingActivity.this.activityInstance,
          practiceBeans);
    } else {
      showToast(getString(R.string.fifty_magic_king_toast_1));
    }
  }

  public final void saveVocabularyList(List<FiftyMagicKingBean.DataBean.VocabularyDataDomains>
                                      data) {
    // mChildData is rebuilt from scratch, so cells from an earlier load do not pile up.
    mChildData.clear();
    for (int i = 0;
         i <
             data.size(); i++) {
      FiftyMagicKingBean.DataBean.VocabularyDataDomains mDatum = data.get(i);
      FiftyGameHierarchyRecord hierarchyRecord = new FiftyGameHierarchyRecord();
      // A row without hierarchy data is not stored, and its padding cells get the hierarchy id the
      // new record holds by default.
      if (mDatum.getJpVocabularyHierarchy() != null) {
        hierarchyRecord.icon = mDatum.getJpVocabularyHierarchy().getIcon();
        hierarchyRecord.hierarchyId = mDatum.getJpVocabularyHierarchy().getId();
        hierarchyRecord.hierarchyName = mDatum.getJpVocabularyHierarchy().getName();
        // orderIndex is the row's position in data, so the stored rows keep the order the
        // presenter gave.
        hierarchyRecord.orderIndex = i;
        FiftyGameHierarchyUtils.insert(this, hierarchyRecord)
            .as(RxLife.as(FiftyGameMagicKingActivity.this))
            .subscribe(new io.reactivex.functions.Consumer<Long>() {
              @Override
              public void accept(Long rowId) {
                LogUtil.d(className, "存储成功hierarchyId:" + hierarchyRecord.hierarchyId);
              }
            });
      }
      // Each row's vocabulary list is read without a null check, so it must be present.
      LogUtil.e(className,
          "mDatum.getVocabularys().size()1:" + mDatum.getVocabularys().size());

      // Pad each row with blank items up to five columns
      if (mDatum.getVocabularys().size() < 5) {
        // A row with 3 cells gets k = 2 blank cells of type 1 and ends at 5; rows with 5 or more
        // are left as they are.
        int k = 5 - mDatum.getVocabularys().size();
        for (
            int j = 0; j < k; j++) {
          LogUtil.e(className, ("k:" + j));
          FiftyMagicKingBean.DataBean.VocabularyDataDomains.Vocabulary vocabulary =
              new FiftyMagicKingBean.DataBean.VocabularyDataDomains.Vocabulary();
          vocabulary.setHierarchyId(hierarchyRecord.hierarchyId);
          vocabulary.setType(1);
          // The blanks are added to the row's own list inside data, so a second call on the same
          // rows finds five cells and adds none.
          mDatum.getVocabularys().add(vocabulary);
        }
      }

      LogUtil.e(className, "mDatum.getVocabularys().size()2:" + mDatum.getVocabularys()
          .size());

      mChildData.addAll(mDatum.getVocabularys());
    }

    LogUtil.e(className, "mChildData.size()2:" + mChildData.size());
    // The grid is refreshed before the inserts complete, with a copy so later clears of mChildData
    // do not reach the adapter.
    magicKingAdapter.setNewData(new ArrayList<>(mChildData));
    for (int i = 0;
         i < mChildData.size(); i++) {
      FiftyMagicKingBean.DataBean.VocabularyDataDomains.Vocabulary vocabulary = mChildData.get(i);
      FiftyGameVocabularyRecord vocabularyRecord = new FiftyGameVocabularyRecord();
      vocabularyRecord.vocabularyId = vocabulary.getId();
      vocabularyRecord.hiraganaWord = vocabulary.getHiraganaWord();
      vocabularyRecord.katakanaWord = vocabulary.getKatakanaWord();
      vocabularyRecord.hiraganaFromImg = vocabulary.getHiraganaFromImg();
      vocabularyRecord.katakanaFromImg = vocabulary.getKatakanaFromImg();
      vocabularyRecord.hierarchyId = vocabulary.getHierarchyId();
      vocabularyRecord.rome = vocabulary.getRome();
      vocabularyRecord.audioUrl = vocabulary.getAudioUrl();
      vocabularyRecord.isLock = vocabulary.getIsLock();
      vocabularyRecord.isReviewed = vocabulary.getIsReviewed();
      vocabularyRecord.itemType = vocabulary.getItemType();
      // orderNumber is the cell's index in the flattened list, padding included; with three rows
      // of five, the third row's cells get 10 to 14.
      vocabularyRecord.orderNumber = i;
      // Each cell is inserted separately and asynchronously, tied to this activity's lifecycle
      // through RxLife, so the inserts may finish in any order.
      FiftyGameVocabularyUtils.insert
          (this, vocabularyRecord)
          .as(RxLife.as(FiftyGameMagicKingActivity.this))
          .subscribe(new io.reactivex.functions.Consumer<Long>() {
            @Override
            public void accept(Long rowId) {
              LogUtil.d(FiftyGameMagicKingActivity.this.className, "单音存储成功hierarchyId:" + vocabularyRecord.hierarchyId);
              LogUtil.d(FiftyGameMagicKingActivity.this.className, "单音存储成功vocabularyId:" + vocabularyRecord.vocabularyId);
            }
          });
    }
  }

  @Override
  public FiftyGameMagicKingPresenter createPresenter() {
    return new FiftyGameMagicKingPresenter(this);
  }

  @Override
  public void onBackPressed() {
    close();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    System.gc();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (presenter != null) {
      // A request goes out on every resume, so returning to this screen reloads the rows and
      // writes them to the database again.
      presenter.requestMagicKing();
    }
  }

  public final ValueAnimator createWidthAnimator(final View view, int start, int end) {
    // The animator steps the view's layout width from start to end over one second, for example
    // from 0 to 2262 pixels for the background.
    final ValueAnimator animator = ValueAnimator.ofInt(start, end);
    animator.setDuration(1000);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int value = (int) valueAnimator.getAnimatedValue();
        LogUtil.i(FiftyGameMagicKingActivity.this.className, "onAnimationUpdate:" + value);
        ViewGroup.LayoutParams layoutParams =
            view.getLayoutParams();
        layoutParams.width = value;
        view.setLayoutParams(layoutParams);
      }
    });
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Both start callbacks and the resume callback check for INVISIBLE, so llBg fades in once
        // even when more than one of them fires.
        if (llBg.getVisibility() == View.INVISIBLE) {
          llBg.setVisibility(View.VISIBLE);
          fadeIn(llBg);
        }
        LogUtil.i(FiftyGameMagicKingActivity.this.className, "onAnimationStart");
      }

      @Override
      public void onAnimationStart(Animator animator, boolean isReverse) {
        if (llBg.getVisibility() == View.INVISIBLE) {
          llBg.setVisibility(View.VISIBLE);
          fadeIn(llBg);
        }
        LogUtil.i(FiftyGameMagicKingActivity.this.className, "onAnimationStart2");
      }

      @Override
      public void onAnimationResume(Animator animator) {
        super.onAnimationResume(animator);
        if (llBg.getVisibility() == View.INVISIBLE) {
          llBg.setVisibility(View.VISIBLE);
          fadeIn(llBg);
        }
        LogUtil.i(FiftyGameMagicKingActivity.this.className, "onAnimationResume");
      }

      @Override
      public void onAnimationEnd(Animator animface) {
        super.onAnimationEnd(animface);
        LogUtil.i(FiftyGameMagicKingActivity.this.className, "onAnimationEnd");
        // When the background has finished widening, the button, counter, both lists and the right
        // image are made visible and each fades in over 500 ms.
        btNextBreakThrough.setVisibility(View.VISIBLE);
        fadeIn(btNextBreakThrough);
        ivCountBg.setVisibility(View.VISIBLE);
        fadeIn(ivCountBg);
        tvCardNum.setVisibility(View.VISIBLE);
        fadeIn(tvCardNum);
        rvMagicKing.setVisibility(View.VISIBLE);
        fadeIn(rvMagicKing);
        rvRight.setVisibility(View.VISIBLE);
        fadeIn(rvRight);
        ivBgRight.setVisibility(View.VISIBLE);
        fadeIn(ivBgRight);
        LogUtil.e(className, "mData.size():" + mData.size());
      }
    });
    return animator;
  }

  public final void fadeIn(final View view) {
    // Alpha runs from 0 to 1 over half a second; the view must already be visible for the fade to
    // show.
    ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
    animator.setDuration(500);
    animator.start();
  }

  public static void start(Activity mActivity) {
    // Opens the screen only when isFastClick() returns true and BaseApplication.isActionAllowed(mActivity)
    // returns true.
    if (DoubleClickUtils.isFastClick()) {
      LogUtil.i("FiftyGameMagicKingActivity", "startToActivity");
      if (!BaseApplication.isActionAllowed(mActivity)) {
        return;
      }
      // No extras are sent, because the screen loads its own data from the database and the
      // presenter.
      Intent intent = new Intent(mActivity, FiftyGameMagicKingActivity.class);
      mActivity.startActivity(intent);
    }
  }


}
