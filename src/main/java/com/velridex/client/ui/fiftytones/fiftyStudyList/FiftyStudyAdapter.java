/*
 * Binds a mixed list for a two-type RecyclerView adapter: type 0 rows show a section heading, and
 * type 1 rows show one kana line with a star score, its vocabulary words in color, an audio button
 * and clickable children. Each type 1 row derives its stars from correct answers over test count
 * and builds a spannable word list that hides blank entries. It also registers four child views
 * for clicks, so the hosting screen can handle play, study, practice and whole-row taps. Items
 * must be FiftyTitleBean for type 0 and FiftyTonesBean.DataBean for type 1, because convert casts
 * by type.
 */
package com.velridex.client.ui.fiftytones.fiftyStudyList;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.widgets.star.StarView;
import com.velridex.client.R;
import com.velridex.client.module.fifty.FiftyTitleBean;
import com.velridex.client.module.fifty.FiftyTonesBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FiftyStudyAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public FiftyStudyAdapter(List<MultiItemEntity> data) {
        super(data);
        // 0: section title, 1: kana line
        addItemType(0, R.layout.item_fifty_study_title);
        addItemType(1, R.layout.item_fifty_study_content);
    }

    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 0:
                FiftyTitleBean titleBean = (FiftyTitleBean) item;
                helper.setText(R.id.tvTitle, titleBean.getTitle());
                break;
            case 1:
                FiftyTonesBean.DataBean bean = (FiftyTonesBean.DataBean) item;
                StarView starView = helper.getView(R.id.rating_bar);
                // Stars come from the ratio in fifths: 7 correct of 10 tests gives 0.7, which
                // fails the first three checks and passes < 0.8, so 3 stars. A zero test count
                // makes the float division NaN or Infinity, so every comparison fails and the else
                // sets 0 stars. A ratio above 1 also lands in the else.
                if ((float) bean.getCorrectNum() / bean.getTestCount() < 0.2f) {
                    starView.setCheckStarCount(0);
                } else if ((float) bean.getCorrectNum() / bean.getTestCount() < 0.4f) {
                    starView.setCheckStarCount(1);
                } else if ((float) bean.getCorrectNum() / bean.getTestCount() < 0.6f) {
                    starView.setCheckStarCount(2);
                } else if ((float) bean.getCorrectNum() / bean.getTestCount() < 0.8f) {
                    starView.setCheckStarCount(3);
                } else if ((float) bean.getCorrectNum() / bean.getTestCount() < 1f) {
                    starView.setCheckStarCount(4);
                } else if ((float) bean.getCorrectNum() / bean.getTestCount() == 1f) {
                    starView.setCheckStarCount(5);
                } else {
                    starView.setCheckStarCount(0);
                }
                // Typeface.createFromAsset throws if the font path is not in the app's assets, and
                // here it runs on every bind of a kana row.
                final Typeface typeFace = Typeface.createFromAsset(BaseApplication.getContext().getAssets(), "fonts/setofont.ttf");
                ((TextView) helper.getView(R.id.mTitle)).setTypeface(typeFace);
                ((TextView) helper.getView(R.id.mDesc)).setTypeface(typeFace);
                ((TextView) helper.getView(R.id.mTitle)).getPaint().setFakeBoldText(true);
                ((TextView) helper.getView(R.id.mDesc)).getPaint().setFakeBoldText(true);
                String title = bean.getName();
                helper.setText(R.id.mTitle, title);
                SpannableStringBuilder desc = new SpannableStringBuilder();
                // Entries with isBlank == 1 are skipped. Every other word gets a trailing "-"
                // except the last visible one.
                int lastVisible = -1;
                // The first pass only finds the index of the last non-blank word, so the second
                // pass knows where to leave out the dash. With words a, b (blank) and c it is 2,
                // and the result reads "a-c". If every word is blank it stays -1 and the
                // description is empty.
                for (int k = 0; k < bean.getVocabularys().size(); k++) {
                    if (bean.getVocabularys().get(k).getIsBlank() != 1) {
                        lastVisible = k;
                    }
                }
                for (int j = 0; j < bean.getVocabularys().size(); j++) {
                    FiftyTonesBean.DataBean.VocabularysBean vocabulary = bean.getVocabularys().get(j);
                    if (vocabulary.getIsBlank() != 1) {
                        Spannable spannable;
                        if (j == lastVisible) {
                            spannable = Spannable.Factory.getInstance().newSpannable(vocabulary.getHiraganaWord());
                        } else {
                            spannable = Spannable.Factory.getInstance().newSpannable(vocabulary.getHiraganaWord() + "-");
                        }
                        // Studied and unstudied words get different foreground colors, each span
                        // covering the word together with its dash.
                        if (vocabulary.isStudy()) {
                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6699")), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        desc.append(spannable);
                    }
                }
                helper.setText(R.id.mDesc, desc);
                // INVISIBLE rather than GONE keeps the button's space, so rows with and without
                // audio lay out alike.
                if (bean.getAudioUrl() != null) {
                    helper.getView(R.id.mPlayVoice).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.mPlayVoice).setVisibility(View.INVISIBLE);
                }
                // Child clicks are registered only on kana rows, which lets the activity cast
                // every clicked item to DataBean.
                helper.addOnClickListener(R.id.mPlayVoice, R.id.mStudy, R.id.mPractice, R.id.item_all);
                break;
        }
    }
}
