/*
 * Binds subtitle lines to rows that show a role name and three sentence texts, and highlights one
 * selected row. The selection is a single index: setSelectedPosition replaces it and rebinds every
 * row, and convert compares each row's layout position with it. The highlight palette for the
 * selected row and the role tag style depend on the role's sex value, with separate styles for 0
 * and 1. Taps on rl_dub_finalpreview_subtitle are reported through the adapter's item child click
 * listener.
 */
package com.velridex.client.ui.dub.dubfinalpreview.subtitleshow;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.dub.DubSubtitleBean;

import java.util.List;

public class SubtitleFinalShowAdapter extends BaseQuickAdapter<DubSubtitleBean.DataBean.DataSubBean, BaseViewHolder> {
  /**
   * Starts at 0, so the first row is highlighted before any selection is made.
   */
  public int selectedPosition=0;
  public SubtitleFinalShowAdapter(List<DubSubtitleBean.DataBean.DataSubBean> modelList) {
    super(R.layout.item_dub_finalpreview_subtitle, modelList);
  }

  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
    notifyDataSetChanged();
  }

  @Override
  public void convert(@NonNull BaseViewHolder helper, DubSubtitleBean.DataBean.DataSubBean dataSubBean) {
    Context context = helper.itemView.getContext();
    // Layout position counts any header rows, so it matches the data index only while the adapter
    // has no header; the fragment adds only a footer.
    int position = helper.getLayoutPosition();
    // getVideoRole() must return non-null for every item, or binding throws NullPointerException.
    helper.setText(R.id.tv_dub_subtitle_role, dataSubBean.getVideoRole().getRoleName());
    helper.setText(R.id.tv_dub_subtitle_japanese,dataSubBean.getJpSentence());
    helper.setText(R.id.tv_dub_subtitle_pinyin,dataSubBean.getRomeSentence());
    helper.setText(R.id.tv_dub_subtitle_chinese,dataSubBean.getChSentence());

    int sex = dataSubBean.getVideoRole().getSex();
    // A selected row whose sex is neither 0 nor 1 gets no background or colour change, so it keeps
    // whatever a recycled view last had.
    if (position == selectedPosition) {
      if (sex == 0){
        helper.setBackgroundRes(R.id.ll_dub_subtitle, R.drawable.shape_bg_dub_subtitle_bg_nv);
        helper.setTextColor(R.id.tv_dub_subtitle_japanese, Color.parseColor("#ff5991"));
        helper.setTextColor(R.id.tv_dub_subtitle_pinyin, Color.parseColor("#ffb2cc"));
        helper.setTextColor(R.id.tv_dub_subtitle_chinese, Color.parseColor("#ffb2cc"));
      }else if (sex == 1){
        helper.setBackgroundRes(R.id.ll_dub_subtitle, R.drawable.shape_bg_dub_subtitle_bg);
        helper.setTextColor(R.id.tv_dub_subtitle_japanese, Color.parseColor("#3377ff"));
        helper.setTextColor(R.id.tv_dub_subtitle_pinyin, Color.parseColor("#b2ccff"));
        helper.setTextColor(R.id.tv_dub_subtitle_chinese, Color.parseColor("#b2ccff"));
      }
    } else {
      // Background 0 removes the highlight left by a recycled view that was selected before.
      helper.setBackgroundRes(R.id.ll_dub_subtitle, 0);
      helper.setTextColor(R.id.tv_dub_subtitle_japanese, ContextCompat.getColor(context,R.color.tv_color_33));
      helper.setTextColor(R.id.tv_dub_subtitle_pinyin, ContextCompat.getColor(context,R.color.tv_color_80));
      helper.setTextColor(R.id.tv_dub_subtitle_chinese, ContextCompat.getColor(context,R.color.tv_color_80));
    }
    // The role tag is styled by sex whether or not the row is selected.
    if (sex == 0) {
      helper.setTextColor(R.id.tv_dub_subtitle_role, Color.parseColor("#fc588f"));
      helper.setBackgroundRes(R.id.tv_dub_subtitle_role, R.drawable.shape_bg_dub_subtitle_role_nv);
    }else if (sex == 1){
      helper.setTextColor(R.id.tv_dub_subtitle_role, Color.parseColor("#3377ff"));
      helper.setBackgroundRes(R.id.tv_dub_subtitle_role, R.drawable.shape_bg_dub_subtitle_role);
    }

    // Registers the child view so that its taps reach OnItemChildClickListener with the row
    // position.
    helper.addOnClickListener(new int[]{R.id.rl_dub_finalpreview_subtitle});
  }
}
