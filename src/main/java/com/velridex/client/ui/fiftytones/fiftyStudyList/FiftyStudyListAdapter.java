/*
 * Shows a list of rows of kana study items in a RecyclerView with sticky section headers. Each row
 * is a FiftyTonesBean.DataBean. bindItem turns its counts into a star rating, its vocabulary into
 * one coloured, dash-joined string, and its test count into the practice button label. The learn
 * and practice buttons start other screens through the shared activity field, passing the row's
 * id, name and type in a Bundle. getHeaderId and onBindHeaderViewHolder both map the bean type in
 * pairs (1–2, 3–4, 5–6) to three headers.
 */
package com.velridex.client.ui.fiftytones.fiftyStudyList;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.dreamliner.rvhelper.adapter.BaseAdapter;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.dreamliner.rvhelper.viewholder.BaseViewHolder;
import com.jiang.android.lib.adapter.expand.StickyRecyclerHeadersAdapter;
import com.jiang.android.lib.widget.SwipeItemLayout;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.module.fifty.FiftyTonesBean;
import com.velridex.client.ui.fiftytones.fiftyPractice.FiftyWordLinePracticeActivity;
import com.velridex.client.ui.fiftytones.fiftyWordStudy.FiftyWordStudyActivity;

import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Section headers come from getHeaderId/onBindHeaderViewHolder; item rows come from bindItem
 * through bindView().
 */
public class FiftyStudyListAdapter extends BaseAdapter implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * Must be assigned before any learn or practice click, because every navigation goes through
     * it.
     */
    public MvpBaseActivity activity;
    //所有的侧滑itemview我都是用list存的，如果你使用了其他的容器存储，那么清空时要相应的修改。
    public List<SwipeItemLayout> swipeItemLayouts;

    /**
     * Closes each open swipe layout held in the list and then empties it, so the list must not be
     * null.
     */
    public void closeSwipeItems(){
        for(SwipeItemLayout mSwipeItemLayout :swipeItemLayouts){
            mSwipeItemLayout.close();
        }
        swipeItemLayouts.clear();
    }

    @Override
    public void bindView(BaseViewHolder holder, int position) {
        // The cast holds because createCustomViewHolder always returns this adapter's ViewHolder.
        bindItem((ViewHolder)holder,position);
    }

    public BaseViewHolder createViewHolder(ViewGroup parent) {
        // Each row inflates item_fifty_rv and passes on the base adapter's click listener.
        return new ViewHolder(getView(R.layout.item_fifty_rv, parent), getItemClickListener());
    }
    @Override
    public BaseViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder {
        public TextView tvWord;
        public TextView tvWordsDetail;
        public RatingBar ratingBar;
        public ImageView ivPlay;
        public TextView tvGoLearn;
        public TextView tvGoPractice;
        public ShadowRelativeLayout rlItemAll;
        public View viewEmpty;

        public ViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            // Fields are null until this bind runs, so it must come before the setOnClickListener
            // calls below. Later, bindItem replaces the listeners on tvGoLearn, tvGoPractice and
            // viewEmpty; only ivPlay and the row root keep the holder as listener.
            ButterKnife.bind(this, view);
            ivPlay.setOnClickListener(this);
            tvGoLearn.setOnClickListener(this);
            tvGoPractice.setOnClickListener(this);
            view.setOnClickListener(this);
            viewEmpty.setOnClickListener(this);
        }
    }

    public void bindItem(ViewHolder holder, final int position) {
        // Example: correctNum 7 and testCount 10 give 0.7, which is below 0.8, so 3 stars.
        FiftyTonesBean.DataBean data = (FiftyTonesBean.DataBean) getDataList().get(position);
        // Map the ratio of correct answers to a 0-5 star rating
        if ((float) data.getCorrectNum() / data.getTestCount() < 0.2) {
            holder.ratingBar.setRating(0);
        } else if ((float) data.getCorrectNum() / data.getTestCount() < 0.4) {
            holder.ratingBar.setRating(1);
        } else if ((float) data.getCorrectNum() / data.getTestCount() < 0.6) {
            holder.ratingBar.setRating(2);
        } else if ((float) data.getCorrectNum() / data.getTestCount() < 0.8) {
            holder.ratingBar.setRating(3);
        } else if ((float) data.getCorrectNum() / data.getTestCount() < 1) {
            holder.ratingBar.setRating(4);
        } else if ((float) data.getCorrectNum() / data.getTestCount() == 1) {
            holder.ratingBar.setRating(5);
        } else {
            holder.ratingBar.setRating(0);
        }
        holder.tvWord.setText(data.getName());
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // Entries with isBlank == 1 are skipped. Every other word gets a trailing "-" except the
        // last entry that is shown. Studied words are pink and the rest are grey.
        int lastVisible = -1;
        for (int k = 0; k < data.getVocabularys().size(); k++) {
            if (data.getVocabularys().get(k).getIsBlank() != 1) {
                lastVisible = k;
            }
        }
        for (int j = 0; j < data.getVocabularys().size(); j++) {
            FiftyTonesBean.DataBean.VocabularysBean vocabularysBean = data.getVocabularys().get(j);
            if (vocabularysBean.getIsBlank() != 1) {
                Spannable spannable;
                if (j == lastVisible) {
                    spannable = Spannable.Factory.getInstance().newSpannable(vocabularysBean.getHiraganaWord());
                } else {
                    spannable = Spannable.Factory.getInstance().newSpannable(vocabularysBean.getHiraganaWord() + "-");
                }
                if (vocabularysBean.isStudy()) {
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6699")), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spannableString.append(spannable);
            }
        }
        holder.tvWordsDetail.setText(spannableString);

        if(data.getAudioUrl()!=null){
            holder.ivPlay.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the play icon's space, so the row layout does not
            // shift.
            holder.ivPlay.setVisibility(View.INVISIBLE);
        }

        // The isTest flag is written onto the bean here and later read by openStudy. A bean's flag
        // is only current once its row has been bound.
        if (data.getTestCount() != 0) {
            data.setIsTest(true);
            holder.tvGoPractice.setText("再测验");
        } else {
            data.setIsTest(false);
            holder.tvGoPractice.setText("去测验");
        }
        // The listener is set again on every bind because holders are recycled, and the lambda
        // must capture this row's data.
        holder.tvGoPractice.setOnClickListener(v -> {

            MobclickAgent.onEvent(getContext(), "fiftysound_go_testing");

            String learnType = null;
            // A type outside 1–6 leaves learnType null, and that null is what gets stored under
            // lastLearnLine.
            if (data.getType() == 1 || data.getType() == 2) {
                learnType = "清音 - " + data.getName() + "行";
            } else if (data.getType() == 3 || data.getType() == 4) {
                learnType = "浊音 - " + data.getName() + "行";
            } else if (data.getType() == 5 || data.getType() == 6) {
                learnType = "拗音 - " + data.getName() + "行";
            }

            SharedPreferenceUtil.getInstance().put("lastLearnLine", learnType);
            Bundle bundle = new Bundle();
            bundle.putInt("lineId", data.getId());
            bundle.putString("title", data.getName());
            bundle.putInt("type", data.getType());
            activity.navigateWithBundle(FiftyWordLinePracticeActivity.class, bundle);
        });
        holder.tvGoLearn.setOnClickListener(v -> openStudy(data));
        holder.viewEmpty.setOnClickListener(v -> openStudy(data));
        // The last row gets an 80dp bottom margin and the others get 8dp. Both branches set all
        // four margins, so a recycled holder never keeps the previous row's spacing.
        if (position == getDataList().size() - 1) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rlItemAll.getLayoutParams();
            layoutParams.setMargins(DensityUtil.dip2px(getContext(), 12),
                    DensityUtil.dip2px(getContext(), 8),
                    DensityUtil.dip2px(getContext(), 12),
                    DensityUtil.dip2px(getContext(), 80));
            holder.rlItemAll.setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rlItemAll.getLayoutParams();
            layoutParams.setMargins(DensityUtil.dip2px(getContext(), 12),
                    DensityUtil.dip2px(getContext(), 8),
                    DensityUtil.dip2px(getContext(), 12),
                    DensityUtil.dip2px(getContext(), 8));
            holder.rlItemAll.setLayoutParams(layoutParams);
        }
    }

    /**
     * The study screen gets id, title and isTest. The practice screen instead uses lineId, title
     * and type.
     */
    public final void openStudy(FiftyTonesBean.DataBean data) {
        //点击事件
        MobclickAgent.onEvent(getContext(), "fiftysound_go_study");
        Bundle bundle = new Bundle();
        bundle.putInt("id", data.getId());
        bundle.putString("title", data.getName());
        bundle.putBoolean("isTest", data.isIsTest());
        activity.navigateWithBundle(FiftyWordStudyActivity.class, bundle);
    }


    @Override
    public long getHeaderId(int i) {
        // Items with the same id share one header. Types 1–2 map to 1, 3–4 to 2, 5–6 to 3, and any
        // other type to 0.
        if (((FiftyTonesBean.DataBean) getDataList().get(i)).getType() == 1 || ((FiftyTonesBean.DataBean) getDataList().get(i)).getType() == 2) {
            return 1;
        } else if (((FiftyTonesBean.DataBean) getDataList().get(i)).getType() == 3 || ((FiftyTonesBean.DataBean) getDataList().get(i)).getType() == 4) {
            return 2;
        } else if (((FiftyTonesBean.DataBean) getDataList().get(i)).getType() == 5 || ((FiftyTonesBean.DataBean) getDataList().get(i)).getType() == 6) {
            return 3;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // contact_header's root is used directly as a TextView in onBindHeaderViewHolder.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int i) {
        TextView textView = (TextView) holder.itemView;
        // For a type outside 1–6 no text is set, so a recycled header keeps whatever label it
        // showed before.
        if (((FiftyTonesBean.DataBean) getDataList().get(i)).getType() == 1 || ((FiftyTonesBean.DataBean) getDataList().get(i)).getType() == 2) {
            textView.setText("清音");
        } else if (((FiftyTonesBean.DataBean) getDataList().get(i)).getType() == 3 || ((FiftyTonesBean.DataBean) getDataList().get(i)).getType() == 4) {
            textView.setText("浊音");
        } else if (((FiftyTonesBean.DataBean) getDataList().get(i)).getType() == 5 || ((FiftyTonesBean.DataBean) getDataList().get(i)).getType() == 6) {
            textView.setText("拗音");
        }
    }
}
