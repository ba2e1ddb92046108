/*
 * Shows the subtitle list given in the "subtitleDatas" argument, snaps it row by row with
 * DubWorkListPagerSnapHelper and keeps one row highlighted. A tap on a row, or a scroll that
 * settles on a new first visible row, reports that position to OnLinkStatusChangeListener and
 * highlights it. The host calls selectPosition to move the list itself. currentPosition is written
 * only by setCurrentPosition and selectPosition, and the listener must be set before the user can
 * tap or scroll, because it is called without a null check.
 */
package com.velridex.client.ui.dub.dubfinalpreview.subtitleshow;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.velridex.client.R;
import com.velridex.client.module.dub.DubSubtitleBean;
import com.velridex.client.ui.dub.dubfailarmywork.DubWorkListPagerSnapHelper;
import com.velridex.client.ui.dub.dubshow.DubShowActivity;

import java.util.List;

public class SubtitleShowFragment extends BaseFragment<SubtitleShowPresenter> implements SubtitleShowConstract.View, ItemClickListener {
  /**
   * True from any non-idle scroll state until the list becomes idle again, and readable by the
   * host through isScrolling().
   */
  public boolean isScrolling = false;
  /**
   * -1 means nothing is selected yet; it is compared with the first visible row so that a settled
   * scroll reports only a change.
   */
  public int currentPosition = -1;

  public RecyclerView rv_dub_finalpreview_subtitle;
  /**
   * Only stored and returned; nothing in this class reads it.
   */
  public long dubId;
  public long getDubId() {
    return dubId;
  }

  public boolean isScrolling() {
    return isScrolling;
  }
  public View footerView;

  @Override
  public void initData() {
  }

  @Override
  public int getLayoutId() {
    return R.layout.layout_dub_finalpreview_subtitle;
  }

  @Override
  public void initView(View view) {
    // Requires arguments carrying the list as a Serializable; missing arguments throw
    // NullPointerException.
    final List<DubSubtitleBean.DataBean.DataSubBean> subtitleDatas = (List<DubSubtitleBean.DataBean.DataSubBean>) getArguments().getSerializable("subtitleDatas");
    DubShowActivity.CustomLayoutManager layoutManager = new DubShowActivity.CustomLayoutManager(context);
    adapter = new SubtitleFinalShowAdapter(subtitleDatas);
    footerView = View.inflate(getContext(), R.layout.layout_dub_finalpreview_subtitle_footer, null);
    adapter.addFooterView(footerView);
    // Posted so that it runs after the layout manager and adapter below are set. It sizes the
    // footer only if rows exist by then, to the screen height minus 271dp and the status bar; a
    // 2000px screen at 3px per dp with a 72px status bar gives 2000-813-72 = 1115px.
    rv_dub_finalpreview_subtitle.post(new Runnable() {
      @Override
      public void run() {
        DubShowActivity.CustomLayoutManager lm= (DubShowActivity.CustomLayoutManager) rv_dub_finalpreview_subtitle.getLayoutManager();
        if (lm == null) {
          return;
        }
        if (lm.getChildCount() > 0) {
          View lastChild = lm.getChildAt(lm.getChildCount() - 1);
          int height = lastChild.getHeight();
          ViewGroup.LayoutParams params = footerView.getLayoutParams();
          params.height = DensityUtil.getScreenHeight(getContext()) - DensityUtil.dip2px(getContext(),271) - StatusBarUtil.getStatusBarHeight(getContext());
          footerView.setLayoutParams(params);
        }
      }
    });
    rv_dub_finalpreview_subtitle.setLayoutManager(layoutManager);
    rv_dub_finalpreview_subtitle.setAdapter(adapter);
    DubWorkListPagerSnapHelper dubPagerSnapHelper = new DubWorkListPagerSnapHelper();
    dubPagerSnapHelper.attachToRecyclerView(rv_dub_finalpreview_subtitle);
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (view.getId()){
          case R.id.rl_dub_finalpreview_subtitle:
            // Passes false and true as the two flags and leaves currentPosition unchanged.
            linkStatusChangeListener.onLinkStatusChanged(position,false,true);
            adapter.setSelectedPosition(position);
            break;
        }
        }

    });
    rv_dub_finalpreview_subtitle.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
      }

      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Does nothing once the activity is gone or closing.
        if (getActivity() != null && !getActivity().isFinishing()) {
          if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            isScrolling = false;
            // After a snap, the settled row is the first visible one; an empty list yields -1,
            // which matches the initial currentPosition, so nothing is reported.
            int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            if (currentPosition != lastPosition) {
            linkStatusChangeListener.onLinkStatusChanged(lastPosition,false,true);
              adapter.setSelectedPosition(lastPosition);
            }
          } else {
            isScrolling = true;
          }
        }

      }
    });
  }

  public SubtitleFinalShowAdapter adapter;

  @Override
  public void onItemClick(View itemView, int position) {
  }

  public void setCurrentPosition(int currentPosition) {
    this.currentPosition = currentPosition;
  }

  @Override
  public SubtitleShowPresenter createPresenter() {
    return new SubtitleShowPresenter(this);
  }

  public void selectPosition(int currentPosition, boolean smooth) {
    // Null before the view is bound or after unbind, so calls made then are ignored.
    if (rv_dub_finalpreview_subtitle == null) {
      return;
    }
    if (smooth){
       // Skipped when the row is already first visible or is already the current one, so current 3
       // and target 3 do nothing; otherwise the row is recorded, scrolled to and highlighted.
       int lastPosition = ((LinearLayoutManager) rv_dub_finalpreview_subtitle.getLayoutManager()).findFirstVisibleItemPosition();
      //非拖动,动画滚动
      if (lastPosition != currentPosition && this.currentPosition != currentPosition) {
        this.currentPosition=currentPosition;
        rv_dub_finalpreview_subtitle.smoothScrollToPosition(currentPosition);
        adapter.setSelectedPosition(currentPosition);
      }
    }else {
      // This path only scrolls: it neither highlights the row nor updates currentPosition.
      rv_dub_finalpreview_subtitle.smoothScrollToPosition(currentPosition);
    }
  }

  public OnLinkStatusChangeListener linkStatusChangeListener;

  public void setOnLinkStatusChangeListener(OnLinkStatusChangeListener linkStatusChangeListener) {
    this.linkStatusChangeListener = linkStatusChangeListener;
  }

  public void setDubId(long dubId) {
    this.dubId = dubId;
  }

  /**
   * This fragment always passes isTemp as false and isShowVideoPosition as true.
   */
  public interface OnLinkStatusChangeListener {
    void onLinkStatusChanged(int position, boolean isTemp, boolean isShowVideoPosition);
  }
}
