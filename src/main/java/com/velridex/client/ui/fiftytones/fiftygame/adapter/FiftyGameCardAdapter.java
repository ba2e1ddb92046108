/*
 * Binds vocabulary cards, each with a front (icon plus four text lines) and a back image. Every
 * bind starts with the back visible and fills the texts through format strings. It then posts a
 * runnable that sizes the card from the screen width. That runnable either animates a flip from
 * back to front when flipped is set, or swaps straight to the front. flipped is shared by all
 * cards, and setFlipped does not redraw.
 */
package com.velridex.client.ui.fiftytones.fiftygame.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velridex.client.R;
import com.velridex.client.module.fifty.FinishVocabularyTestBaseBean;

import java.util.List;

public class FiftyGameCardAdapter extends BaseQuickAdapter<FinishVocabularyTestBaseBean, BaseViewHolder> {
    /**
     * Read inside the posted runnable, so the value at the time the runnable runs decides whether
     * the card animates.
     */
    public boolean flipped;
    public Typeface typeface;

    public FiftyGameCardAdapter(List<FinishVocabularyTestBaseBean> data) {
        super(R.layout.item_fifty_game_card, data);
        try {
            typeface = Typeface.createFromAsset(BaseApplication.getContext().getAssets(), "fonts/WeibeiSC-Bold.ttf");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setFlipped(boolean flipped) {
        // Takes effect only for cards bound after this call.
        this.flipped = flipped;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FinishVocabularyTestBaseBean item) {
        final RoundedImageView ivIcon = helper.getView(R.id.iv_card_icon);
        final TextView tvHiragana = helper.getView(R.id.tv_card_hiragana);
        final TextView tvKatakana = helper.getView(R.id.tv_card_katakana);
        final TextView tvRomanization = helper.getView(R.id.tv_card_romanization);
        final TextView tvMo = helper.getView(R.id.tv_card_mo);
        final ImageView ivBack = helper.getView(R.id.iv_card_back);
        final LinearLayout llPositive = helper.getView(R.id.ll_card_positive);
        final RelativeLayout rlRoot = helper.getView(R.id.rl_root);
        // Every bind resets to back-visible, because holders are recycled and the flip animation
        // starts from the back.
        llPositive.setVisibility(View.INVISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        if (typeface != null) {
            tvHiragana.setTypeface(typeface);
            tvKatakana.setTypeface(typeface);
            tvRomanization.setTypeface(typeface);
            tvMo.setTypeface(typeface);
        }
        // With no icon URL, the launcher mipmap is shown instead.
        if (!TextUtils.isEmpty(item.getIcon())) {
            ImageLoader.getInstance().loadImage(ivIcon, item.getIcon());
        } else {
            ivIcon.setImageResource(R.mipmap.ic_launcher);
        }
        // Each text line is filled through its own format string; an empty value leaves the line
        // blank instead of formatting it.
        if (!TextUtils.isEmpty(item.getHiraganaWord())) {
            tvHiragana.setText(mContext.getString(R.string.fifty_level_tip_2, item.getHiraganaWord()));
        } else {
            tvHiragana.setText("");
        }
        if (!TextUtils.isEmpty(item.getKatakanaWord())) {
            tvKatakana.setText(mContext.getString(R.string.fifty_level_tip_3, item.getKatakanaWord()));
        } else {
            tvKatakana.setText("");
        }
        if (!TextUtils.isEmpty(item.getRemo())) {
            tvRomanization.setText(mContext.getString(R.string.fifty_level_tip_4, item.getRemo()));
        } else {
            tvRomanization.setText("");
        }
        if (!TextUtils.isEmpty(item.getHierarchyName())) {
            tvMo.setText(mContext.getString(R.string.fifty_level_tip_1, item.getHierarchyName()));
        } else {
            tvMo.setText("");
        }
        // Sizing is posted so that it runs after the current layout pass. The front is measured
        // again after the params set in it, so the root height follows the new sizes.
        llPositive.post(new Runnable() {
            @Override
            public void run() {
                // Example: a 1080 px wide screen gives cardWidth 180, ivSize 108, ivMarginTop 7
                // (108/15 with integer division) and paddingBottom 21.
                int screenWidth = DensityUtil.getScreenWidth(mContext);
                int cardWidth = screenWidth / 6;
                int ivSize = cardWidth * 3 / 5;
                int ivMarginTop = ivSize / 15;
                int paddingBottom = 3 * ivMarginTop;
                LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) tvRomanization.getLayoutParams();
                lParams.topMargin = ivMarginTop;
                tvRomanization.setLayoutParams(lParams);
                lParams = (LinearLayout.LayoutParams) tvKatakana.getLayoutParams();
                lParams.topMargin = ivMarginTop;
                tvKatakana.setLayoutParams(lParams);
                lParams = (LinearLayout.LayoutParams) tvMo.getLayoutParams();
                lParams.topMargin = paddingBottom;
                tvMo.setLayoutParams(lParams);
                lParams = (LinearLayout.LayoutParams) ivIcon.getLayoutParams();
                lParams.width = ivSize;
                lParams.height = ivSize;
                lParams.bottomMargin = paddingBottom;
                ivIcon.setLayoutParams(lParams);
                // The root's params are cast to RecyclerView.LayoutParams, so the root must be the
                // item view placed directly in the RecyclerView.
                RecyclerView.LayoutParams rlParams = (RecyclerView.LayoutParams) rlRoot.getLayoutParams();
                // The front is measured at exactly cardWidth wide with unbounded height. The root
                // is then made a fifth taller, so a measured 250 gives 300.
                llPositive.measure(View.MeasureSpec.makeMeasureSpec(cardWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int height = llPositive.getMeasuredHeight();
                rlParams.height = height + height / 5;
                rlRoot.setLayoutParams(rlParams);
                // Side margins on the front reuse ivMarginTop, so they scale with the card.
                RelativeLayout.LayoutParams rlParams2 = (RelativeLayout.LayoutParams) llPositive.getLayoutParams();
                rlParams2.width = cardWidth;
                rlParams2.leftMargin = ivMarginTop;
                rlParams2.rightMargin = ivMarginTop;
                llPositive.setLayoutParams(rlParams2);
                // With flipped unset, the front is shown at once with no animation.
                if (flipped) {
                    flipCard(ivBack, llPositive);
                } else {
                    llPositive.setVisibility(View.VISIBLE);
                    ivBack.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Turns firstAnimView from 0 to 90 degrees over 1000 ms while accelerating. When that ends, it
     * hides that view and turns secondAnimView from -90 to 0 over 1000 ms while decelerating, so a
     * flip takes about two seconds.
     */
    public final void flipCard(final View firstAnimView, final View secondAnimView) {
        final ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(firstAnimView, "rotationY", 0f, 90f);
        firstAnimator.setDuration(1000);
        firstAnimator.setInterpolator(new AccelerateInterpolator());
        final ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(secondAnimView, "rotationY", -90f, 0f);
        secondAnimator.setDuration(1000);
        secondAnimator.setInterpolator(new DecelerateInterpolator());
        firstAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At 90 degrees the back is edge-on, so hiding it there and revealing the front
                // from -90 gives one continuous turn.
                firstAnimView.setVisibility(View.GONE);
                secondAnimator.start();
                secondAnimView.setVisibility(View.VISIBLE);
            }
        });
        firstAnimator.start();
    }
}
