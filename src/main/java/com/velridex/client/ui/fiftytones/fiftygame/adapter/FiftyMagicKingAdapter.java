/*
 * Binds a mixed list of item types from a single adapter. Type 1 rows use their own layout and get
 * no data binding. Type 0 rows are treated as vocabulary entries and filled with romanization,
 * hiragana and katakana words, optional etymology images, a reviewed badge and a lock state. The
 * font is loaded once in the constructor and applied to the word, badge and tip texts, but not to
 * the romanization title. All margins, sizes and paddings are recomputed from the screen height on
 * each bind.
 */
package com.velridex.client.ui.fiftytones.fiftygame.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.velridex.client.R;
import com.velridex.client.module.fifty.FiftyMagicKingBean;

import java.util.List;

public class FiftyMagicKingAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Null when the font could not be loaded; the text views then keep their layout fonts.
     */
    public Typeface typeface;

    public FiftyMagicKingAdapter(List<MultiItemEntity> data) {
        super(data);
        try {
            typeface = Typeface.createFromAsset(BaseApplication.getContext().getAssets(), "fonts/WeibeiSC-Bold.ttf");
        } catch (Exception e) {
            // Construction continues without the custom font if the asset cannot be read.
            e.printStackTrace();
        }
        // Each item's getItemType value selects the layout registered here, so items must report 0
        // or 1.
        addItemType(0, R.layout.item_fifty_magic_king);
        addItemType(1, R.layout.item_fifty_magic_king_one);
    }

    @Override
    public void convert(@NonNull BaseViewHolder kbaseViewHolder, MultiItemEntity kdata) {
        switch (kdata.getItemType()) {
            // Type 1 rows show their layout as inflated, without binding any item data.
            case 1:

                break;
            case 0:
                // The cast requires every type 0 item to be a Vocabulary instance.
                FiftyMagicKingBean.DataBean.VocabularyDataDomains.Vocabulary vocabulary = (FiftyMagicKingBean.DataBean.VocabularyDataDomains.Vocabulary) kdata;
                TextView tvTitle = kbaseViewHolder.getView(R.id.tv_title);
                TextView tvAddtion1 = kbaseViewHolder.getView(R.id.tv_hiragana);
                TextView tvAddtion2 = kbaseViewHolder.getView(R.id.tv_katakana);
                TextView tvAddtion3 = kbaseViewHolder.getView(R.id.tv_reviewed);
                ImageView ivBg1 = kbaseViewHolder.getView(R.id.tv_title_bg);
                ImageView ivBg2 = kbaseViewHolder.getView(R.id.bt_voice);
                ImageView ivHiragana = kbaseViewHolder.getView(R.id.iv_hiragana_etymology);
                ImageView ivKatakana = kbaseViewHolder.getView(R.id.iv_katakana_etymology);
                RelativeLayout rlroot = kbaseViewHolder.getView(R.id.rl_center);
                ImageView ivLock = kbaseViewHolder.getView(R.id.iv_lock);
                ImageView ivBg = kbaseViewHolder.getView(R.id.iv_mo);
                ImageView ivEtymology = kbaseViewHolder.getView(R.id.iv_etymology);
                TextView tvHiraganaTip = kbaseViewHolder.getView(R.id.tv_hiragana_tip);
                TextView tvKatakanaTip = kbaseViewHolder.getView(R.id.tv_katakana_tip);
                if (typeface != null) {
                    tvAddtion1.setTypeface(typeface);
                    tvAddtion2.setTypeface(typeface);
                    tvAddtion3.setTypeface(typeface);
                    tvHiraganaTip.setTypeface(typeface);
                    tvKatakanaTip.setTypeface(typeface);
                }
                //数据赋值
                if (vocabulary.isLock()) {
                    rlroot.setVisibility(View.INVISIBLE);
                    ivBg.setVisibility(View.INVISIBLE);
                    ivLock.setVisibility(View.VISIBLE);
                } else {
                    rlroot.setVisibility(View.VISIBLE);
                    ivBg.setVisibility(View.VISIBLE);
                    ivLock.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(vocabulary.getRome())) {
                    String content = vocabulary.getRome();
                    // Romanization longer than one character is drawn at 35 px and a single
                    // character at 60 px; for example, "ka" gets 35 and "a" gets 60. The sizes are
                    // raw pixels, not scaled units.
                    if (content.length() > 1) {
                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);
                    } else {
                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60);
                    }
                    tvTitle.setText(vocabulary.getRome());
                } else {
                    // When the romanization is empty the text size is left untouched, so it keeps
                    // whatever size the recycled view last had.
                    tvTitle.setText("");
                }

                if (!TextUtils.isEmpty(vocabulary.getHiraganaWord())) {
                    // The word sizes are also set in raw pixels, matching the multi-character
                    // title size.
                    tvAddtion1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);
                    tvAddtion1.setText(vocabulary.getHiraganaWord());
                } else {
                    tvAddtion1.setText("");
                }

                if (!TextUtils.isEmpty(vocabulary.getKatakanaWord())) {
                    tvAddtion2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);
                    tvAddtion2.setText(vocabulary.getKatakanaWord());
                } else {
                    tvAddtion2.setText("");
                }

                // The katakana image is only considered when a hiragana image exists. Without a
                // hiragana image, all three etymology views are GONE. With a hiragana image but no
                // katakana image, the katakana view is INVISIBLE, so it still takes up its space.
                if (!TextUtils.isEmpty(vocabulary.getHiraganaFromImg())) {
                    ImageLoader.getInstance().loadImage(ivHiragana, vocabulary.getHiraganaFromImg());
                    ivEtymology.setVisibility(View.VISIBLE);
                    ivHiragana.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(vocabulary.getKatakanaFromImg())) {
                        ImageLoader.getInstance().loadImage(ivKatakana, vocabulary.getKatakanaFromImg());
                        ivKatakana.setVisibility(View.VISIBLE);
                    } else {
                        ivKatakana.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ivHiragana.setVisibility(View.GONE);
                    ivKatakana.setVisibility(View.GONE);
                    ivEtymology.setVisibility(View.GONE);
                }
                // The reviewed badge uses INVISIBLE rather than GONE, so showing or hiding it does
                // not shift the surrounding views.
                if (vocabulary.isReviewed()) {
                    tvAddtion3.setVisibility(View.VISIBLE);
                } else {
                    tvAddtion3.setVisibility(View.INVISIBLE);
                }
                // For a 1080 px screen height the values are margin 18, btWidth 151, ivBgdp 90
                // (from 151*3/5 = 90.6, truncated), dp10 7 and flow 15.
                int screenHeight = DensityUtil.getScreenHeight(mContext);
                int margin = screenHeight / 60;
                int btWidth = screenHeight * 7 / 50;
                // The voice button is three fifths of the title background's size, so the two
                // scale together.
                int ivBgdp = btWidth * 3 / 5;
                int dp10 = screenHeight / 150;
                RelativeLayout.LayoutParams hiraganaTipParams = (RelativeLayout.LayoutParams) tvHiraganaTip.getLayoutParams();
                hiraganaTipParams.rightMargin = dp10;
                tvHiraganaTip.setLayoutParams(hiraganaTipParams);
                // The title background is square, with the shared margin below it.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBg1.getLayoutParams();
                params.width = btWidth;
                params.height = btWidth;
                params.bottomMargin = margin;
                ivBg1.setLayoutParams(params);
                RelativeLayout.LayoutParams paramsAddtion1 = (RelativeLayout.LayoutParams) tvAddtion1.getLayoutParams();
                paramsAddtion1.topMargin = margin;
                tvAddtion1.setLayoutParams(paramsAddtion1);
                RelativeLayout.LayoutParams paramsAddtion3 = (RelativeLayout.LayoutParams) tvAddtion3.getLayoutParams();
                paramsAddtion3.bottomMargin = margin;
                tvAddtion3.setLayoutParams(paramsAddtion3);
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) ivBg2.getLayoutParams();
                params2.width = ivBgdp;
                params2.height = ivBgdp;
                ivBg2.setLayoutParams(params2);
                int flow = screenHeight / 70;
                // The same horizontal padding and bottom margin apply to both etymology images, so
                // they line up side by side.
                ivHiragana.setPadding(flow, 0, flow, margin);
                ivKatakana.setPadding(flow, 0, flow, margin);
                break;
        }
    }

}
