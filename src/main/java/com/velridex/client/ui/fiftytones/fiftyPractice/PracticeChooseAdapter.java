/*
 * Renders the answer options of one practice question as a list and tracks which options the
 * learner picked. The number of correct options, counted by getCorrectCount, decides the mode for
 * every other method. With more than one correct option the adapter works as multiple choice and
 * stores picks in selectedPositions; otherwise it stores a single index in selectedPosition.
 * Callers feed taps into selectOption, check hasSelection and isAnswerCorrect, and call
 * setShowAnswer(true) to lock selection and restyle every row as right or wrong. convert reads
 * showAnswer and the selection state on each bind, so each change to them here is followed by a
 * notify call.
 */
package com.velridex.client.ui.fiftytones.fiftyPractice;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.velridex.client.R;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PracticeChooseAdapter extends BaseQuickAdapter<FiftyWordPracticeBean.DataBean.OptionsBean, BaseViewHolder> {

    /**
     * Single-choice pick; -1 means nothing is chosen, and selectOption also uses it to skip
     * redrawing a previous row.
     */
    public int selectedPosition = -1; 
    /**
     * Multiple-choice picks in tap order. It stays null until getCorrectCount first runs, and the
     * other methods call that before touching the list.
     */
    public List<Integer> selectedPositions;
    
    /**
     * When true, selectOption ignores taps and convert draws right or wrong states instead of
     * plain selection.
     */
    public boolean showAnswer;

    public PracticeChooseAdapter(List<FiftyWordPracticeBean.DataBean.OptionsBean> mContentList) {
        super(R.layout.item_fifty_practice_rv, mContentList);
        if (selectedPositions != null) {
            selectedPositions.clear();
        }
    }

    /**
     * A value of 0 also means "not counted yet", so a list with no correct option is recounted on
     * every call.
     */
    public int correctCount=0;
    // Counted once and cached; more than one correct option means multiple choice
    public int getCorrectCount(){
        // Creating the list here means any caller that checks the mode first finds a non-null
        // list.
        if (selectedPositions == null) selectedPositions = new ArrayList<>();
        if (correctCount != 0) return correctCount;
        if (ArrayListUtil.isNotEmpty(getData())) {
            for (FiftyWordPracticeBean.DataBean.OptionsBean datum : getData()) {
                if (datum.isCorrect()) {
                    correctCount ++;
                }
            }
        }
        return correctCount;
    }

    /**
     * In multiple choice every picked option must be correct and the pick count must equal the
     * correct count. With 2 correct options, picking both gives true, picking only one fails the
     * size check, and one correct plus one wrong fails the per-item check. An empty selection
     * leaves correct true but fails the size check. In single choice only the item at
     * selectedPosition decides, and a null item counts as wrong.
     */
    public boolean isAnswerCorrect(){
        boolean correct = true;
        if (getCorrectCount() > 1) {
            for (Integer position : selectedPositions) {
                FiftyWordPracticeBean.DataBean.OptionsBean item = getItem(position);
                if (item != null) {
                    correct = correct && item.isCorrect();
                }else {
                    correct = false;
                }
            }
           return getCorrectCount() == selectedPositions.size() && correct;
        } else {
            FiftyWordPracticeBean.DataBean.OptionsBean item = getItem(selectedPosition);
          return item != null && item.isCorrect();
        }
    }

    /**
     * Checks whichever selection store matches the question mode.
     */
    public boolean hasSelection() {
        if(getCorrectCount() > 1) {
            return ArrayListUtil.isNotEmpty(selectedPositions);
        }else {
            return selectedPosition != -1;
        }
    } 
    
    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
        notifyDataSetChanged();
    }

    /**
     * Multiple choice toggles the tapped position and redraws only that row. Single choice moves
     * the mark and redraws both the new row and the old one so the old highlight clears. For
     * example, picking 2 and then 0 redraws row 0 and row 2.
     */
    public void selectOption(int position) {
        if(showAnswer) {
            return;
        }
        if(getCorrectCount() > 1) {
            if(selectedPositions.contains(position)) {
                // The Integer cast makes remove match by value; a plain int would remove the
                // element at that index of the list.
                selectedPositions.remove((Integer) position);
            } else {
                selectedPositions.add(position);
            }
            notifyItemChanged(position);
        } else {
            int lastPosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(position);
            if (lastPosition != -1) {
                notifyItemChanged(lastPosition);
            }
        }
    }

    /**
     * Binds one option row. An option whose text contains ".mp3" shows the play icon and hides the
     * text. Every branch below sets the background, the tick, the icon and the text colour
     * explicitly, because a reused holder may still carry styling from an earlier bind.
     */
    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, FiftyWordPracticeBean.DataBean.OptionsBean item) {

        if (item.getOption().contains(".mp3")) {
            helper.getView(R.id.tv_options).setVisibility(View.GONE);
            helper.getView(R.id.iv_play).setVisibility(View.VISIBLE);

        } else {
            helper.getView(R.id.tv_options).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_play).setVisibility(View.GONE);

            ((TextView) helper.getView(R.id.tv_options)).setText(item.getOption());
        }

        // After reveal, each correct option gets the right background and white text. In multiple
        // choice its tick shows only if the learner also picked it, while in single choice the
        // tick shows whether or not it was picked.
        if (showAnswer){
            if (item.isCorrect()){
                if(getCorrectCount() > 1) {
                    helper.getView(R.id.rl_options_all).setBackgroundResource(R.drawable.bg_practice_right);
                    if (item.getOption().contains(".mp3")){
                        ((ImageView) helper.getView(R.id.iv_play)).setImageResource(R.drawable.paly_correct_190805);
                    }
                    ((TextView) helper.getView(R.id.tv_options)).setTextColor(Color.parseColor("#ffffff"));
                    if (selectedPositions.contains(helper.getAdapterPosition())){
                        helper.getView(R.id.iv_isright).setVisibility(View.VISIBLE);
                    }else{
                        helper.getView(R.id.iv_isright).setVisibility(View.GONE);
                    }
                } else {
                    helper.getView(R.id.rl_options_all).setBackgroundResource(R.drawable.bg_practice_right);
                    if (item.getOption().contains(".mp3")){
                        ((ImageView) helper.getView(R.id.iv_play)).setImageResource(R.drawable.paly_correct_190805);
                    }
                    ((TextView) helper.getView(R.id.tv_options)).setTextColor(Color.parseColor("#ffffff"));
                    helper.getView(R.id.iv_isright).setVisibility(View.VISIBLE);
                }
            }else{
                // A wrong option turns red only if it is among the picks for the current mode.
                // Otherwise it goes back to the normal look with dark text.
                if(getCorrectCount() > 1) {
                    if (selectedPositions.contains(helper.getAdapterPosition())){
                        helper.getView(R.id.rl_options_all).setBackgroundResource(R.drawable.bg_practice_error);
                        if (item.getOption().contains(".mp3")){
                            ((ImageView) helper.getView(R.id.iv_play)).setImageResource(R.drawable.play_error_190805);
                        }
                        ((TextView) helper.getView(R.id.tv_options)).setTextColor(Color.parseColor("#ffffff"));
                        helper.getView(R.id.iv_isright).setVisibility(View.GONE);
                    }else {
                        helper.getView(R.id.rl_options_all).setBackgroundResource(R.drawable.bg_practice_normal);
                        helper.getView(R.id.iv_isright).setVisibility(View.GONE);
                        ((ImageView) helper.getView(R.id.iv_play)).setImageResource(R.drawable.play1_190805);
                        ((TextView) helper.getView(R.id.tv_options)).setTextColor(Color.parseColor("#101010"));
                    }
                } else if (selectedPosition == helper.getAdapterPosition()){
                    helper.getView(R.id.rl_options_all).setBackgroundResource(R.drawable.bg_practice_error);
                    if (item.getOption().contains(".mp3")){
                        ((ImageView) helper.getView(R.id.iv_play)).setImageResource(R.drawable.play_error_190805);
                    }
                    ((TextView) helper.getView(R.id.tv_options)).setTextColor(Color.parseColor("#ffffff"));
                    helper.getView(R.id.iv_isright).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.rl_options_all).setBackgroundResource(R.drawable.bg_practice_normal);
                    helper.getView(R.id.iv_isright).setVisibility(View.GONE);
                    ((ImageView) helper.getView(R.id.iv_play)).setImageResource(R.drawable.play1_190805);
                    ((TextView) helper.getView(R.id.tv_options)).setTextColor(Color.parseColor("#101010"));
                }
            }
        }else{
            // Before reveal, a picked row gets the selected background with white text and other
            // rows get the normal one with dark text. The tick stays hidden in every case.
            if(getCorrectCount() > 1) {
                if (selectedPositions.contains(helper.getAdapterPosition())){
                    helper.getView(R.id.rl_options_all).setBackgroundResource(R.drawable.bg_practice_normal_select);
                    helper.getView(R.id.iv_isright).setVisibility(View.GONE);
                    ((ImageView) helper.getView(R.id.iv_play)).setImageResource(R.drawable.play1_190805);
                    ((TextView) helper.getView(R.id.tv_options)).setTextColor(Color.parseColor("#ffffff"));
                }else {
                    helper.getView(R.id.rl_options_all).setBackgroundResource(R.drawable.bg_practice_normal);
                    helper.getView(R.id.iv_isright).setVisibility(View.GONE);
                    ((ImageView) helper.getView(R.id.iv_play)).setImageResource(R.drawable.play1_190805);
                    ((TextView) helper.getView(R.id.tv_options)).setTextColor(Color.parseColor("#101010"));
                }
            }else if (selectedPosition == helper.getAdapterPosition()){
                helper.getView(R.id.rl_options_all).setBackgroundResource(R.drawable.bg_practice_normal_select);
                helper.getView(R.id.iv_isright).setVisibility(View.GONE);
                ((ImageView) helper.getView(R.id.iv_play)).setImageResource(R.drawable.play1_190805);
                ((TextView) helper.getView(R.id.tv_options)).setTextColor(Color.parseColor("#ffffff"));
            }else{
                helper.getView(R.id.rl_options_all).setBackgroundResource(R.drawable.bg_practice_normal);
                helper.getView(R.id.iv_isright).setVisibility(View.GONE);
                ((ImageView) helper.getView(R.id.iv_play)).setImageResource(R.drawable.play1_190805);
                ((TextView) helper.getView(R.id.tv_options)).setTextColor(Color.parseColor("#101010"));
            }
        }

        // Registers the whole row as a child-click target, so taps reach the adapter's child-click
        // listener and are not handled inside this class.
        helper.addOnClickListener(R.id.rl_options_all );
    }

}
