/*
 * Shows picture-based answer choices, each with a rounded image, the option text and its
 * translation, and tracks one selected index. Taps go through selectOption. setShowAnswer(true)
 * freezes the selection and redraws every cell so convert can overlay the right and wrong marks.
 */
package com.velridex.client.ui.fiftytones.fiftyPractice;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.velridex.client.R;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PracticeChoosePicAdapter extends BaseQuickAdapter<FiftyWordPracticeBean.DataBean.ListenImgBean, BaseViewHolder> {

    /**
     * Index of the chosen picture; -1 means nothing is chosen.
     */
    public int selectedPosition = -1; 
    
    /**
     * convert reads this on every bind, so set it through setShowAnswer, which redraws all rows.
     */
    public boolean showAnswer;

    public PracticeChoosePicAdapter(List<FiftyWordPracticeBean.DataBean.ListenImgBean> mContentList) {
        super(R.layout.item_fifty_practice_choose_pic, mContentList);
    }

    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
        notifyDataSetChanged();
    }

    /**
     * Taps are ignored once the answer is shown. The previous position is also redrawn, unless it
     * is -1.
     */
    public void selectOption(int position) {
        if(showAnswer) {
            return;
        }
        int lastPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(position);
        if (lastPosition != -1) {
            notifyItemChanged(lastPosition);
        }
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, FiftyWordPracticeBean.DataBean.ListenImgBean item) {
        
        // The corner radius is 12dp converted to pixels for the current screen density.
        ImageLoader.getInstance().loadRoundedImage(((ImageView) helper.getView(R.id.mPic)), item.getImgUrls(), DensityUtil.dip2px(mContext,12.0F));
        helper.setText(R.id.mJapan,item.getOption());
        helper.setText(R.id.mChinese,item.getChineWorld());

        // After reveal, the correct picture always gets the right cover and tick, even if it was
        // not picked. A wrong picture is covered red only when it is the selected position, and
        // every other cell hides both overlays. INVISIBLE keeps their layout space, so cells do
        // not shift.
        if (showAnswer){
            if (item.isIsCorrect()){
                helper.getView(R.id.mCover).setBackgroundResource(R.drawable.bg_choose_pic_right);
                helper.getView(R.id.mCover).setVisibility(View.VISIBLE);
                helper.getView(R.id.mRight).setVisibility(View.VISIBLE);
            } else if (selectedPosition == helper.getAdapterPosition()){
                helper.getView(R.id.mCover).setBackgroundResource(R.drawable.bg_choose_pic_error);
                helper.getView(R.id.mCover).setVisibility(View.VISIBLE);
                helper.getView(R.id.mRight).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.mCover).setVisibility(View.INVISIBLE);
                helper.getView(R.id.mRight).setVisibility(View.INVISIBLE);
            }
        } else {
            helper.getView(R.id.mCover).setVisibility(View.INVISIBLE);
            helper.getView(R.id.mRight).setVisibility(View.INVISIBLE);
        }

        // The whole cell is registered as a child-click target for the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.item_all );
    }

}
