/*
 * Binds the rows of a fifty-tones practice screen in a RecyclerView, with one row layout for each
 * of six numbered item types: a header with title and optional voice button, a video player, a
 * tile-matching grid, a choice list, a handwriting pad and a submit bar. convert reads the item's
 * type number, casts the item to the matching bean class and fills the row from it. The grid and
 * choice rows each build their own nested adapter and turn taps into calls on the shared
 * CustomListener. The voice, write-submit, submit and analysis buttons go to the ordinary
 * child-click listener that the screen sets on this adapter. Video progress and a finished match
 * are also reported through CustomListener.
 */
package com.velridex.client.ui.fiftytones.fiftyPractice;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.SignatureView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.velridex.client.R;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;
import com.velridex.client.module.fifty.PracticeChooseListBean;
import com.velridex.client.module.fifty.PracticeMatchBean;
import com.velridex.client.module.fifty.PracticeSubmitBean;
import com.velridex.client.module.fifty.PracticeTopInfo;
import com.velridex.client.module.fifty.PracticeVideoBean;
import com.velridex.client.module.fifty.PracticeWriteBean;
import com.velridex.client.utils.MyMediaPlayerUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.FinishActivityClickListener;
import unnamed.NormalVideoFullscreenClickListener;

public class NewFiftyPracticeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Set through setCustomListener; the progress, match, picture-choice and multi-answer paths
     * skip the call while it is null.
     */
    public CustomListener customListener;
    /**
     * Not assigned by the screens: the video row's back and fullscreen buttons take the screen the
     * list runs in (mContext).
     */
    public Activity activity;

    /**
     * Each number pairs a row layout with the bean class that convert casts to for that number, so
     * an item must report the type number that matches its class or the cast fails.
     */
    public NewFiftyPracticeAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_fifty_practice_top);
        addItemType(1, R.layout.item_fifty_practice_video);
        addItemType(2, R.layout.item_fifty_practice_match);
        addItemType(3, R.layout.item_fifty_practice_choose);
        addItemType(4, R.layout.item_fifty_practice_write);
        addItemType(5, R.layout.item_fifty_practice_submit);
    }

    public void setCustomListener(CustomListener customListener) {
        this.customListener = customListener;
    }


    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, MultiItemEntity item) {
        // There is no default branch, so an item whose type is not 0 to 5 is left as the layout
        // inflated it.
        switch (item.getItemType()) {
            case 0: {
                PracticeTopInfo bean = (PracticeTopInfo) item;
                helper.setText(R.id.mTitle, bean.getTitle());
                // INVISIBLE keeps the badge's space so the title does not shift, while the voice
                // button and word below use GONE and give their space up when absent.
                if (bean.getIsMult() == 1) {
                    helper.getView(R.id.mMult).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.mMult).setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(bean.getVoiceUrl())) {
                    helper.getView(R.id.mVoicePlay).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.mVoicePlay).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.getWord())) {
                    helper.setText(R.id.mWordStr, bean.getWord());
                    helper.getView(R.id.mWordStr).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.mWordStr).setVisibility(View.GONE);
                }
                // Registering routes the tap to the screen's child-click listener; the
                // performClick right after fires that handler each time this row is bound, so the
                // voice starts without a tap.
                helper.addOnClickListener(R.id.mVoicePlay);
                helper.getView(R.id.mVoicePlay).performClick();
                break;
            }
            case 1: {
                PracticeVideoBean bean = (PracticeVideoBean) item;
                NormalGSYVideoPlayer normalGSYVideoPlayer = helper.getView(R.id.mVideo);
                normalGSYVideoPlayer.setDismissControlTime(2000);
                normalGSYVideoPlayer.setCoverScreenFull(true);
                // Forwards only the current position and the total duration; the buffered
                // percentages the player also reports are dropped.
                normalGSYVideoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        if (customListener != null) {
                            customListener.onProgress(currentPosition, duration);
                        }
                    }
                });
                if (!TextUtils.isEmpty(bean.getVideoUrl())) {
                    normalGSYVideoPlayer.setVisibility(View.VISIBLE);

                    // The local shadows the activity field; the cast needs the RecyclerView's
                    // context to be an Activity and throws ClassCastException otherwise.
                    Activity activity = (Activity) mContext;
                    // The calls from here to the option list go to static setters and the
                    // GSYVideoManager singleton rather than to this view, so they change player
                    // settings for the whole process and are repeated on every bind of a video
                    // row.
                    Debuger.disable();
                    //默认显示比例
                    GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
                    //关闭ijk日志
                    IjkPlayerManager.setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);
                    //使用EXO内核及缓存
                    PlayerFactory.setPlayManager(Exo2PlayerManager.class);
                    CacheFactory.setCacheManager(ExoPlayerCacheManager.class);

                    List<VideoOptionModel> list = new ArrayList<>();
                    VideoOptionModel videoOptionModel =
                            new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
                    list.add(videoOptionModel);
                    GSYVideoManager.instance().setOptionModelList(list);

                    // The calls below are on this row's player view only.
                    normalGSYVideoPlayer.setShowPauseCover(true);
                    normalGSYVideoPlayer.setEnlargeImageRes(com.client.ytkorean.library_base.R.drawable.max_190805);
                    normalGSYVideoPlayer.setShrinkImageRes(com.client.ytkorean.library_base.R.drawable.min_190805);
                    normalGSYVideoPlayer.setDismissControlTime(2000);

                    View back = normalGSYVideoPlayer.findViewById(com.client.ytkorean.library_base.R.id.back);
                    back.setOnClickListener(new FinishActivityClickListener(activity));
                    normalGSYVideoPlayer.getFullscreenButton().setOnClickListener(new NormalVideoFullscreenClickListener(normalGSYVideoPlayer, activity));
                    normalGSYVideoPlayer.setIsTouchWiget(false);

                    // Together these turn the player with the device, keep fullscreen in
                    // landscape, choose the fullscreen orientation from the video's size, skip the
                    // enlarge animation and show a lock button in fullscreen.
                    normalGSYVideoPlayer.setRotateViewAuto(true);
                    normalGSYVideoPlayer.setLockLand(true);
                    normalGSYVideoPlayer.setAutoFullWithSize(true);
                    normalGSYVideoPlayer.setShowFullAnimation(false);
                    normalGSYVideoPlayer.setNeedLockFull(true);

                    String u1 = bean.getVideoUrl();

                    // The true flag asks the player to cache while it plays, matching the Exo
                    // cache manager chosen above, and the title is left empty; startPlayLogic then
                    // starts playback as soon as the row is bound.
                    normalGSYVideoPlayer.setUp(u1, true, "");
                    normalGSYVideoPlayer.startPlayLogic();

                } else {
                    normalGSYVideoPlayer.setVisibility(View.GONE);
                }

                break;
            }
            case 2: {
                PracticeMatchBean bean = (PracticeMatchBean) item;
                RecyclerView mMatchView = helper.getView(R.id.mMatchView);
                // Fits as many 88dp cells as the screen width allows; for example, a 1080-pixel
                // screen where dip2px returns 264 gives 1080 / 264 = 4 columns after integer
                // division.
                int spanCount = DensityUtil.getScreenWidth(mContext) / DensityUtil.dip2px(mContext, 88);
                mMatchView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
                // A fresh MatchItemAdapter is built on every bind, so whatever selection state it
                // keeps starts over when the row is bound again.
                MatchItemAdapter adapter = new MatchItemAdapter(new ArrayList<>());
                mMatchView.setAdapter(adapter);
                // The listener is attached before the tiles are loaded; only onComplete is passed
                // on, as onDismiss, so the screen hears about the grid once it is fully matched.
                adapter.setDismissListener(new MatchItemAdapter.onDismissListener() {
                    @Override
                    public void onPartialMatch() {

                    }

                    @Override
                    public void onComplete() {
                        if (customListener != null) {
                            customListener.onDismiss();
                        }
                    }
                });

                adapter.setNewData(bean.getMatchBeans());
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                        // Once the grid reports itself revealed, every further tap is ignored.
                        if (adapter.isRevealed()) {
                            return;
                        }
                        FiftyWordPracticeBean.DataBean.EliminateBean item = adapter.getItem(position);
                        if (item != null) {
                            // The code handles four outcomes of the selection: 1 gets the error
                            // sound, red background, vibration, shake and a reset; 0 marks the
                            // tile selected; 3 plays the dismiss sound; any other value restores
                            // the normal background.
                            int i = adapter.onItemSelected(item);
                            if (i == 1) {
                                MyMediaPlayerUtil.playFromRawFile(mContext, R.raw.error);
                                view.setBackgroundResource(R.drawable.bg_match_error);
                                // The 300 ms vibration runs only on devices that report a
                                // vibrator.
                                Vibrator vib = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);    //震动提醒
                                if (vib.hasVibrator()) {
                                    vib.vibrate(300);
                                }
                                // 旋转动画效果 参数说明
                                // fromDegrees 为动画起始时的旋转角度
                                // toDegrees 为动画旋转到的角度
                                // pivotXType 为动画在 X 轴相对于物件位置类型
                                // pivotXValue 为动画相对于物件的 X 坐标的开始位置
                                // pivotYType 为动画在Y轴相对于物件位置类型
                                // pivotYValue 为动画相对于物件的 Y 坐标的开始位置
                                RotateAnimation animation =
                                        new RotateAnimation(0, 5, Animation.RELATIVE_TO_SELF, 0.5f,
                                                Animation.RELATIVE_TO_SELF, 0.5f);
                                // 设置正弦周期加速
                                animation.setInterpolator(new CycleInterpolator(5));
                                // 设置动画持续时间
                                animation.setDuration(800);
                                // 执行动画
                                view.startAnimation(animation);
                                ((TextView) view).setTextColor(Color.WHITE);
                                // The selection is cleared 100 ms later, while the shake is still
                                // running, so the next tap starts a fresh pair.
                                view.postDelayed(() -> {
                                    adapter.resetSelection();
                                }, 100);
                            } else if (i == 0) {
                                MyMediaPlayerUtil.playFromRawFile(mContext, R.raw.click1);
                                view.setBackgroundResource(R.drawable.bg_match_select);
                                ((TextView) view).setTextColor(Color.BLACK);
                            } else if (i == 3) {
                                MyMediaPlayerUtil.playFromRawFile(mContext, R.raw.dismiss1);
                                ((TextView) view).setTextColor(Color.BLACK);
                            } else {
                                // Here the tile's background is reset while the others keep the
                                // background set above or from earlier taps.
                                view.setBackgroundResource(R.drawable.bg_match_normal);
                                ((TextView) view).setTextColor(Color.BLACK);
                            }
                        }
                    }
                });
                break;
            }
            case 3: {
                PracticeChooseListBean bean = (PracticeChooseListBean) item;
                RecyclerView mChooseRecycle = helper.getView(R.id.mChooseRecycle);
                FrameLayout itemAll = helper.getView(R.id.item_all);
                RecyclerView.LayoutParams linearParams = (RecyclerView.LayoutParams) itemAll.getLayoutParams();
                // Picture options win when both lists are present; the cast above relies on
                // item_all being the row's root, whose layout params the RecyclerView supplies.
                if (ArrayListUtil.isNotEmpty(bean.getListenImgBeans())) {
                    // The negative margin pulls the two-column picture grid up into the row above
                    // it, while the text list below is pushed down by 25dp instead.
                    linearParams.topMargin = DensityUtil.dip2px(mContext, -30);
                    itemAll.setLayoutParams(linearParams);
                    GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
                    mChooseRecycle.setLayoutManager(layoutManager);
                    PracticeChoosePicAdapter adapter = new PracticeChoosePicAdapter(bean.getListenImgBeans());
                    mChooseRecycle.setAdapter(adapter);
                    adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                            FiftyWordPracticeBean.DataBean.ListenImgBean item = adapter.getItem(position);
                            if (item == null) return;
                            // Every picture choice is judged at once: the tapped position is
                            // marked and its own correctness is sent straight to onAnswerChecked.
                            adapter.selectOption(position);
                            if (customListener != null) {
                                customListener.onAnswerChecked(position, adapter, item.isIsCorrect());
                            }
                        }
                    });
                } else if (ArrayListUtil.isNotEmpty(bean.getOptionsBeans())) {
                    linearParams.topMargin = DensityUtil.dip2px(mContext, 25);
                    itemAll.setLayoutParams(linearParams);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                    mChooseRecycle.setLayoutManager(layoutManager);
                    PracticeChooseAdapter adapter = new PracticeChooseAdapter(bean.getOptionsBeans());
                    mChooseRecycle.setAdapter(adapter);
                    adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                            FiftyWordPracticeBean.DataBean.OptionsBean item = adapter.getItem(position);
                            if (item == null) return;
                            // The tapped option is marked first; the listener then decides how to
                            // judge it from the adapter's state.
                            adapter.selectOption(position);
                            // 多选题处理
                            if (adapter.getCorrectCount() > 1) {
                                if (customListener != null) {
                                    customListener.onOptionSelected(position, adapter);
                                }
                            } else {
                                customListener.onAnswerChecked(position, adapter, item.isCorrect());
                            }

                        }
                    });
                }

                break;
            }
            case 4: {
                PracticeWriteBean bean = (PracticeWriteBean) item;
                SignatureView signWrite = (SignatureView) helper.getView(R.id.sign_write);
                // The callback is replaced on each bind so it refers to the current bean and
                // holder; while the answer is unsubmitted, drawing brings back the submit and
                // retry buttons that retry hides.
                signWrite.setDrawCallback(() -> {
                    if (bean.getIsSubmit() == 0) {
                        helper.getView(R.id.mWriteSubmit).setVisibility(View.VISIBLE);
                        helper.getView(R.id.mRetry).setVisibility(View.VISIBLE);
                    }
                });
                // The canvas is cleared when the row is bound to a different question, so a
                // recycled row never shows strokes from another question.
                if (signWrite.getTag(R.id.sign_write) != bean) {
                    signWrite.clear();
                    signWrite.setTag(R.id.sign_write, bean);
                }
                // After submission the row shows the right or wrong icon, relabels the button as
                // next question and hides retry; before it the icon is hidden and the button reads
                // submit.
                if (bean.getIsSubmit() == 1) {
                    if (bean.isRight()) {
                        helper.setImageResource(R.id.mWriteState, R.drawable.icon_zhengque_big);
                    } else {
                        helper.setImageResource(R.id.mWriteState, R.drawable.icon_cuowu);
                    }
                    helper.getView(R.id.mWriteState).setVisibility(View.VISIBLE);
                    helper.setText(R.id.mWriteSubmit, "下一题");
                    helper.getView(R.id.mRetry).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.mWriteState).setVisibility(View.INVISIBLE);
                    helper.setText(R.id.mWriteSubmit, "提交");
                }
                // Retry works only before submission: it wipes the canvas and hides both buttons
                // until the next stroke fires the draw callback again.
                helper.getView(R.id.mRetry).setOnClickListener(v -> {
                    if (bean.getIsSubmit() == 0) {
                        //清屏
                        signWrite.clear();
                        //隐藏按钮
                        helper.getView(R.id.mWriteSubmit).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.mRetry).setVisibility(View.INVISIBLE);
                    }
                });
                // The submit and next-question taps both reach the screen through this one
                // registration; the screen tells them apart by the bean's submit flag.
                helper.addOnClickListener(R.id.mWriteSubmit);
                break;
            }
            case 5: {
                PracticeSubmitBean bean = (PracticeSubmitBean) item;
                // The same button reads next question after submission and choose this one before
                // it.
                if (bean.getIsSubmit() == 1) {
                    helper.setText(R.id.mSubmit, "下一题");
                } else {
                    helper.setText(R.id.mSubmit, "就选它啦");
                }
                // The analysis button appears only when an analysis text exists and the answer has
                // been submitted; INVISIBLE keeps the bar's layout fixed either way.
                if (TextUtils.isEmpty(bean.getAnalysis()) || bean.getIsSubmit() != 1) {
                    helper.getView(R.id.mAnalysis).setVisibility(View.INVISIBLE);
                } else {
                    helper.getView(R.id.mAnalysis).setVisibility(View.VISIBLE);
                }

                helper.addOnClickListener(R.id.mSubmit, R.id.mAnalysis);
                break;
            }
        }
    }

    /**
     * Callbacks from the video, choice and matching rows to the screen; each is made on the main
     * thread from a view listener or player callback bound in convert, and the choice callbacks
     * pass the nested adapter so the screen can read or change its state.
     */
    public interface CustomListener {

        /**
         * 进度变化回调
         */
        void onProgress(int curentDurationMs, int totalDurationMs);

        /**
         * 单选题答案处理
         */
        void onAnswerChecked(int currentPosition, BaseQuickAdapter adapter, boolean isCorrect);

        /**
         * 多选题答案处理
         */
        void onOptionSelected(int currentPosition, BaseQuickAdapter adapter);

        /**
         * 配对题完成
         */
        void onDismiss();

    }

}
