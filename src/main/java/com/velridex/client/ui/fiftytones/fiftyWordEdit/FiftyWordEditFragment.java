/*
 * Shows one kana character from a FiftyWordDetailBean.DataBean, either as a still or animated
 * image or as a faint background on a SignatureView the user can draw on. It also plays the
 * entry's audio behind an animated speaker icon. newInstance stores the script type and the bean
 * in the arguments, and initView reads them back and loads the images with Glide. For type 1 only,
 * initView also starts the audio at once. toggleVoice, reached from the play button and from
 * playVoice and replayVoice, shares the animationDrawable field with its own playback callbacks,
 * so each start first stops the previous animation and audio. A ChangeEditEvent delivered on the
 * main thread switches between image mode and drawing mode.
 */
package com.velridex.client.ui.fiftytones.fiftyWordEdit;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.SignatureView;
import com.velridex.client.R;
import com.velridex.client.event.ChangeEditEvent;
import com.velridex.client.module.fifty.FiftyWordDetailBean;
import com.velridex.client.utils.MyMediaPlayerUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringHelper;

public class FiftyWordEditFragment extends BaseFragment<FiftyWordEditPresenter> implements FiftyWordEditConstract.View {


    public TextView tvCenter;
    public ImageView ivTriangle1;
    public ImageView ivTriangle2;
    public ImageView ivDisplay;
    public SignatureView svUsersign;
    public TextView tvShowWord;
    public ImageView ivPlay;

    /**
     * Entry passed in through newInstance; toggleVoice skips playback while it is null.
     */
    public FiftyWordDetailBean.DataBean wordData;
    /**
     * Speaker-icon animation last started by toggleVoice, kept so the next toggle or the second
     * playback callback can stop it; it stays null until the first playback starts.
     */
    public AnimationDrawable animationDrawable;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fifty_word_edit;
    }



    @Override
    public FiftyWordEditPresenter createPresenter() {
        return new FiftyWordEditPresenter(this);
    }

    /**
     * Packs the script type under "type" and the bean under "data", and initView reads both keys
     * back. For example, type 1 selects the hiragana images, while 0 or any other value selects
     * katakana.
     */
    public static FiftyWordEditFragment newInstance(int type, FiftyWordDetailBean.DataBean dataBean) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("data", dataBean);
        FiftyWordEditFragment fragment = new FiftyWordEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {

        // Needs the view fields already set, as FiftyWordEditFragment_ViewBinding does, and fails
        // with a NullPointerException if the fragment was created without arguments; a missing
        // "type" falls back to 0, which takes the katakana branch.
        wordData = (FiftyWordDetailBean.DataBean) getArguments().getSerializable("data");
        int type = getArguments().getInt("type", 0);


        // Receives the static image as a Bitmap and installs it behind the drawing pad; whichever
        // branch runs reuses this same target object.
        SimpleTarget<Bitmap> backGroundTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                applyBackground(resource);
            }
            public void applyBackground(Bitmap bitmap) {
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                svUsersign.setBackground(drawable);
                // Drawable alpha runs from 0 to 255, so 60 leaves the background at about 24%
                // opacity and the user's strokes stand out against it.
                svUsersign.getBackground().setAlpha(60);
            }
        };
        svUsersign.setPaintColor(Color.parseColor("#ffa200"));
        // Stroke width is given in dp and converted to pixels, so 9 dp becomes 27 px on a screen
        // with density 3.
        svUsersign.setPaintWidth(DensityUtil.dip2px(getContext(), 9));

        if (type == 1) {
            //平假名
            String hiraganaDynamicImage = wordData.getHiraganaDynamicImage();
            String hiraganaStaticImage = wordData.getHiraganaStaticImage();
            // TextUtils.isEmpty treats both null and "" as empty, so a missing animated image
            // falls back to the static one in the main image view.
            if (TextUtils.isEmpty(hiraganaDynamicImage)) {
                Glide.with(this)
                        .load(hiraganaStaticImage)
                        .into(ivDisplay);
            } else {
                Glide.with(this)
                        .asGif()
                        .load(hiraganaDynamicImage)
                        .into(ivDisplay);
            }
            // Loaded a second time as a Bitmap, separately from the ivDisplay request, because the
            // drawing-pad background is built from a Bitmap rather than filled into an ImageView.
            Glide.with(this)
                    .asBitmap()
                    .load(hiraganaStaticImage)
                    .into(backGroundTarget);

            tvShowWord.setText(StringHelper.newBuilder(" ").append(wordData.getRome()).append(" ").toString());
            ivTriangle1.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden marker's space, so the layout does not
            // shift between the two types.
            ivTriangle2.setVisibility(View.INVISIBLE);
            //播放语音
            toggleVoice(ivPlay);
        } else {
            //片假名
            String katakanaDynamicImage = wordData.getKatakanaDynamicImage();
            String katakanaStaticImage = wordData.getKatakanaStaticImage();
            // Same still-or-animated choice as the hiragana branch, using the katakana images;
            // unlike type 1, this branch does not start the audio.
            if (TextUtils.isEmpty(katakanaDynamicImage)) {
                Glide.with(this)
                        .load(katakanaStaticImage)
                        .into(ivDisplay);
            } else {
                Glide.with(this)
                        .asGif()
                        .load(katakanaDynamicImage)
                        .into(ivDisplay);
            }
            Glide.with(this)
                    .asBitmap()
                    .load(katakanaStaticImage)
                    .into(backGroundTarget);
            tvShowWord.setText(StringHelper.newBuilder(" ").append(wordData.getRome()).append(" ").toString());
            ivTriangle2.setVisibility(View.VISIBLE);
            ivTriangle1.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void initData() {
    }

    /**
     * playVoice and replayVoice both restart playback from the beginning, since toggleVoice stops
     * any current audio before starting again.
     */
    public void playVoice() {
        toggleVoice(ivPlay);
    }


    public void replayVoice() {
        toggleVoice(ivPlay);
    }


    /**
     * Resets the icon and stops the running animation and audio, then asks MyMediaPlayerUtil to
     * play getAudioUrl() if wordData is set. The first callback starts the player, swaps the icon
     * for anim_word_play_full and starts it as an AnimationDrawable. The second callback restores
     * the still icon and stops the animation and audio. The cast means view must be an ImageView
     * or null.
     */
    public final void toggleVoice(final View view) {
        final ImageView headVoice = (ImageView) view;

        if (headVoice != null) {
            headVoice.setImageResource(R.drawable.voice_line3);
            if (null != animationDrawable) {
                animationDrawable.stop();
            }
            MyMediaPlayerUtil.stopPlayAudio();
        }

        if (wordData != null) {
            MyMediaPlayerUtil.PlayAudioAsync(wordData.getAudioUrl(), 1.0f, mediaPlayer -> {
                mediaPlayer.start();
                // The drawable is read only after setImageResource, and anim_word_play_full must
                // be an animation-list for the AnimationDrawable cast to succeed.
                headVoice.setImageResource(R.drawable.anim_word_play_full);
                animationDrawable = (AnimationDrawable) headVoice.getDrawable();
                animationDrawable.start();
            }, mediaPlayer -> {
                if (view != null) {
                    ((ImageView) view).setImageResource(R.drawable.voice_line3);
                    if (null != animationDrawable) {
                        animationDrawable.stop();
                    }
                    MyMediaPlayerUtil.stopPlayAudio();
                }
            });
        }
    }

    /**
     * Mode 0 hides the drawing pad, erases its strokes and shows the character image; any other
     * mode shows the pad and hides the image, keeping earlier strokes until mode 0 clears them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeEditModel(ChangeEditEvent changeEditEvent) {
        if (changeEditEvent.getMode() == 0) {
            svUsersign.setVisibility(View.GONE);
            svUsersign.clear();
            ivDisplay.setVisibility(View.VISIBLE);
        } else {
            svUsersign.setVisibility(View.VISIBLE);
            ivDisplay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Calls MyMediaPlayerUtil.clearPlayer after the base teardown, so the player used by
        // toggleVoice is cleared together with the fragment.
        super.onDestroy();
        MyMediaPlayerUtil.clearPlayer();
    }

    /**
     * Click handler wired by FiftyWordEditFragment_ViewBinding for tv_center and iv_play; only
     * iv_play has a case, and it passes the clicked view to toggleVoice.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                toggleVoice(view);
                break;
        }
    }

    /**
     * Also called by the iv_play binding, just before onViewClicked(View).
     */
    public void onViewClicked() {
    }
}
