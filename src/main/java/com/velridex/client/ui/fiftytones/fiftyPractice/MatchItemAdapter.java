/*
 * Shows the cells of an elimination question and tracks taps on them. Taps go to onItemSelected,
 * which collects picks that share one righttype. Once as many are held as that type's rightCount,
 * they move to matchedItems, the grid redraws with those cells hidden, and the listener hears of
 * either a partial match or, when every cell is matched, completion.
 */
package com.velridex.client.ui.fiftytones.fiftyPractice;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;

import java.util.ArrayList;
import java.util.List;

public class MatchItemAdapter extends BaseQuickAdapter<FiftyWordPracticeBean.DataBean.EliminateBean, BaseViewHolder> {
    /**
     * righttype of the held picks, or -1 when none are held.
     */
    public int currentType = -1;
    public List<FiftyWordPracticeBean.DataBean.EliminateBean> pendingItems = new ArrayList<>();
    public List<FiftyWordPracticeBean.DataBean.EliminateBean> matchedItems = new ArrayList<>();
    public onDismissListener listener;

    /**
     * When true, convert shows every cell, matched or not, and attaches no click listener.
     */
    public boolean revealed;

    public boolean isRevealed() {
        return this.revealed;
    }

    public MatchItemAdapter(List<FiftyWordPracticeBean.DataBean.EliminateBean> data) {
        super(R.layout.item_word_match, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FiftyWordPracticeBean.DataBean.EliminateBean item) {
        if (revealed) {
            helper.getView(R.id.mContent).setVisibility(View.VISIBLE);
            helper.setText(R.id.mContent, item.getWorld());
            helper.setTextColor(R.id.mContent, Color.parseColor("#000000"));
            helper.getView(R.id.mContent).setBackgroundResource(R.drawable.bg_match_normal);
        } else {
            // Matched cells stay in place as invisible views, so the grid layout does not shift.
            if (matchedItems.contains(item)) {
                helper.getView(R.id.mContent).setVisibility(View.INVISIBLE);
            } else {
                helper.setText(R.id.mContent, item.getWorld());
                helper.getView(R.id.mContent).setVisibility(View.VISIBLE);
                helper.getView(R.id.mContent).setBackgroundResource(R.drawable.bg_match_normal);
            }
            helper.setTextColor(R.id.mContent, Color.parseColor("#000000"));
            helper.addOnClickListener(new int[]{R.id.mContent});
        }
    }

    /**
     * Drops the picks not yet matched, as when a match question starts again.
     */
    public void resetSelection() {
        pendingItems.clear();
        currentType = -1;
    }

    /**
     * Returns 0 when a pick is held, and 1 when its type differs, which drops all picks. Returns 2
     * when a held pick is tapped again and released, and 3 when a group is matched. Returns 4
     * when, after a match, matchedItems.size() equals the number of cells.
     */
    public int onItemSelected(FiftyWordPracticeBean.DataBean.EliminateBean item) {
        // Example: with rightCount 3 and one shared type, taps one and two return 0, and tap three
        // moves all three picks to matchedItems and returns 3, or 4 if that was the last group.
        if (pendingItems.contains(item)) {
            pendingItems.remove(item);
            if (pendingItems.isEmpty()) {
                currentType = -1;
            }
            return 2;
        }
        pendingItems.add(item);
        if (currentType == -1) {
            currentType = item.getRighttype();
            return 0;
        }
        // A tap of another type clears every pick, the tapped one included.
        if (currentType != item.getRighttype()) {
            currentType = -1;
            pendingItems.clear();
            return 1;
        }
        if (pendingItems.size() == item.getRightCount()) {
            currentType = -1;
            matchedItems.addAll(pendingItems);
            pendingItems.clear();
            notifyDataSetChanged();
            // Without a listener the result is 3, even when the grid is full.
            if (listener != null) {
                if (matchedItems.size() == getData().size()) {
                    listener.onComplete();
                    return 4;
                }
                listener.onPartialMatch();
            }
            return 3;

        }
        return 0;
    }

    public void setDismissListener(onDismissListener listener) {
        this.listener = listener;
    }

    public interface onDismissListener {
        void onPartialMatch();

        void onComplete();
    }
}
