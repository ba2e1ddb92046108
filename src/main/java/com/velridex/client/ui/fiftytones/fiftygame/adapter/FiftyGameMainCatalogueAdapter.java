/*
 * Shows a catalogue of entries labelled with a vocabulary hiragana word or a name, marks learned
 * entries and highlights the selected one. replaceData refills the list and rebuilds
 * availableItems from the entries with status 0 or a locked vocabulary. unlockItem marks the first
 * entry matching an id as unlocked or learned, drops it from availableItems and redraws, and
 * hasAvailableItems reports whether any such entries remain.
 */
package com.velridex.client.ui.fiftytones.fiftygame.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.velridex.client.R;
import com.velridex.client.module.fifty.FiftyGameMainBaseBean;
import com.velridex.client.widgets.StrokeTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class FiftyGameMainCatalogueAdapter extends BaseQuickAdapter<FiftyGameMainBaseBean, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    public int selectedPosition;
    public Typeface typeface;
    /**
     * Filled only by replaceData and trimmed only by unlockItem; it holds references to the same
     * bean objects as the adapter data.
     */
    public ArrayList<FiftyGameMainBaseBean> availableItems = new ArrayList<>();

    public FiftyGameMainCatalogueAdapter(List<FiftyGameMainBaseBean> data) {
        super(R.layout.item_fifty_game_main_catalogue, data);
        try {
            typeface = Typeface.createFromAsset(BaseApplication.getContext().getAssets(), "fonts/WeibeiSC-Bold.ttf");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean hasAvailableItems() {
        return availableItems.size() > 0;
    }

    @Override
    public void replaceData(@NonNull Collection<? extends FiftyGameMainBaseBean> newData) {
        // When the adapter's own list is passed in, clearing it first would also empty newData, so
        // the copy is skipped.
        if (newData != mData) {
            mData.clear();
            mData.addAll(newData);
        }
        notifyDataSetChanged();
        availableItems.clear();
        // An entry counts as available when its status is 0 or its vocabulary is locked.
        for (FiftyGameMainBaseBean bean : newData) {
            if (bean.getStatus() == 0 || (bean.getVocabulary() != null && bean.getVocabulary().isLock())) {
                availableItems.add(bean);
            }
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, FiftyGameMainBaseBean item) {
        final String data;
        final StrokeTextView tvData = holder.getView(R.id.tv_content);
        final TextView tvRomanization = holder.getView(R.id.tv_title);
        final ShadowRelativeLayout ivBg = holder.getView(R.id.iv_bg);
        ImageView ivLearned = holder.getView(R.id.iv_learned);
        tvRomanization.setVisibility(View.GONE);
        if (typeface != null) {
            tvData.setTypeface(typeface);
            tvRomanization.setTypeface(typeface);
        }
        // The romanization view becomes visible only when a vocabulary hiragana word is present;
        // otherwise the name, or an empty string, is shown.
        if (item.getVocabulary() != null && !TextUtils.isEmpty(item.getVocabulary().getHiraganaWord())) {
            data = item.getVocabulary().getHiraganaWord();
            tvRomanization.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(item.getName())) {
            data = item.getName();
        } else {
            data = "";
        }
        tvData.setText(data);
        // An entry counts as learned when its status is 1 or it has an unlocked vocabulary.
        boolean learned = item.getStatus() == 1 || (item.getVocabulary() != null && !item.getVocabulary().isLock());
        if (learned) {
            ivLearned.setVisibility(View.VISIBLE);
        } else {
            ivLearned.setVisibility(View.GONE);
        }
        // The selected row gets bg_fifty_game_5 with icon_wc, and every other row gets
        // bg_fifty_game_7 with icon_wc2.
        if (selectedPosition == holder.getLayoutPosition()) {
            ivBg.setBackgroundResource(R.drawable.bg_fifty_game_5);
            ivLearned.setImageResource(R.drawable.icon_wc);
        } else {
            ivLearned.setImageResource(R.drawable.icon_wc2);
            ivBg.setBackgroundResource(R.drawable.bg_fifty_game_7);
        }
    }

    /**
     * A null or empty id changes nothing. For each entry, the vocabulary id is checked before the
     * entry's own id, and only the first match is changed. A vocabulary match sets its lock to 0,
     * and an entry-id match sets status to 1.
     */
    public void unlockItem(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        for (int i = 0; i < getData().size(); i++) {
            FiftyGameMainBaseBean item = getData().get(i);
            if (item.getVocabulary() != null && !TextUtils.isEmpty(item.getVocabulary().getId()) && item.getVocabulary().getId().equals(id)) {
                item.getVocabulary().setIsLock(0);
                break;
            } else if (!TextUtils.isEmpty(item.getId()) && item.getId().equals(id)) {
                item.setStatus(1);
                break;
            }
        }
        // The same matching order removes at most one entry from availableItems, so
        // hasAvailableItems can become false once the last one is unlocked.
        for (int i = 0; i < availableItems.size(); i++) {
            FiftyGameMainBaseBean item = availableItems.get(i);
            if (item.getVocabulary() != null && !TextUtils.isEmpty(item.getVocabulary().getId()) && item.getVocabulary().getId().equals(id)) {
                availableItems.remove(i);
                break;
            } else if (!TextUtils.isEmpty(item.getId()) && item.getId().equals(id)) {
                availableItems.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }
}
