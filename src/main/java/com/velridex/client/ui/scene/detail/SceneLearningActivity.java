/*
 * Runs a scripted scene page by page. A sticky SceneActionEvent supplies the scene data, and
 * playPage passes each page's image, audio, dialogue-box and feedback configs to
 * SceneLearingActionHelper. The Next and continue buttons advance currentIndex until the pages run
 * out, which requests finish info from the presenter and leads to the section-finish dialog. A
 * player box with a hint pauses the page and shows the record bar. Stopping a recording asks the
 * presenter for an upload token, uploads the file with the Qiniu UploadManager, then saves the
 * resulting URL. inflateSceneLayout rebinds every view and resets the shared flags (hintShowing,
 * recordBarVisible, recording, lastSwitchTime), so it runs before any replay on a fresh layout.
 */
package com.velridex.client.ui.scene.detail;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.MD5Util;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.qiniu.android.storage.UploadManager;
import com.client.ytkorean.library_base.utils.QiNiuUploadManage;
import com.qiniu.android.storage.UploadOptions;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.base.activity.BaseAudioActivity;
import com.velridex.client.event.NextSceneEvent;
import com.velridex.client.event.SceneActionEvent;
import com.velridex.client.event.SceneInfosEvent;
import com.velridex.client.manager.SceneLearingActionHelper;
import com.velridex.client.module.dub.TokenResultBean;
import com.velridex.client.module.scene.SceneActionInfoBean;
import com.velridex.client.module.scene.SceneSaveAudioBean;
import com.velridex.client.module.scene.SceneSectionFinishInfo;
import com.velridex.client.ui.web.WebViewActivity;
import com.velridex.client.utils.MyRecordUtil;
import com.velridex.client.utils.RecordFileUtils;
import com.velridex.client.utils.SceneMediaManager;
import com.velridex.client.utils.ShowDialogUtils;
import com.velridex.client.widgets.AlphaBlurView;
import com.velridex.client.widgets.BlurDialog;
import com.velridex.client.widgets.PrinterTextView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringHelper;

/**
 * The presenter reports results through the View contract callbacks below: token, save errors and
 * finish info. Every clickable view in the inflated layout reports to the single onClick switch.
 */
public class SceneLearningActivity extends BaseAudioActivity<SceneLearningPresenter> implements SceneLearningContract.View, View.OnClickListener {

    @BindView(R.id.rl_container)
    public FrameLayout rlContainer;
    @Nullable
    @BindView(R.id.fl_container)
    public FrameLayout flContainer;
    @Nullable
    @BindView(R.id.iv_next)
    public ImageView ivNext;
    @Nullable
    @BindView(R.id.ll_dialog_container)
    public LinearLayout llDialogContainer;
    @Nullable
    @BindView(R.id.layout_hint)
    public LinearLayout layoutHint;
    @Nullable
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @Nullable
    @BindView(R.id.tv_speed)
    public TextView tvSpeed;
    @Nullable
    @BindView(R.id.tv_choose)
    public TextView tvChoose;
    @Nullable
    @BindView(R.id.iv_bgm)
    public ImageView ivBgm;
    /**
     * Read from the intent with -1 when absent. It selects the scene directory, the finish-info
     * request and the NextSceneEvent payload.
     */
    public long workId;
    /**
     * True while the hint panel is up. This means a player box is paused in pendingBoxConfig,
     * waiting for Next or for a recording to end.
     */
    public boolean hintShowing = false;
    public String chapterName;
    public String sceneDir;
    /**
     * Tracks whether the record bar was faded in. Both the fade toggling in showDialogBox and the
     * nav-button visibility in refreshNavButtons read it.
     */
    public boolean recordBarVisible = false;
    /**
     * Set inside startRecording's permission callback and cleared when the recording stops. While
     * it is true, Next and playback only show a toast.
     */
    public boolean recording = false;
    /**
     * Set only once sceneActionEvent has data to play. Until then onNextClicked ignores taps that
     * are not resolving a hint.
     */
    public boolean sceneStarted = false;
    public SceneActionInfoBean.DataBean sceneData;
    public int currentIndex;
    public RotateAnimation bgmAnimation;
    /**
     * Time of the last accepted page switch. Switches within 1000 ms of it are dropped.
     * inflateSceneLayout resets it to 0 so the first switch after a rebuild always passes.
     */
    public long lastSwitchTime = 0;
    public UploadManager uploadManager;

    /**
     * Holds either the path returned by the last recording or the page's saved audio URL. An empty
     * or null value hides the playback button.
     */
    public String userAudioUrl;

    /**
     * uploadPath and uploadIndex are captured when recording stops. The asynchronous token and
     * upload callbacks then use the recording's page even if currentIndex has moved on since.
     */
    private String uploadPath;
    private int uploadIndex;

    /**
     * The three extras written here are read back under the same keys in initViews.
     */
    public static void launch(Activity activity, long workId, String chapterName, String sceneType) {
        Intent intent = new Intent(activity, SceneLearningActivity.class);
        intent.putExtra("workId", workId);
        intent.putExtra("chapterName", chapterName);
        intent.putExtra(Constants.KEY_SCENE_TYPE, sceneType);
        activity.startActivity(intent);
    }

    /**
     * The label for the current play speed: one of "1.0", "1.2", "1.5" or "0.8". initViews sets it
     * from Constants.SP.playSpeed and onSpeedClicked cycles it.
     */
    public String speed = "1.0";
    public String sceneType;

    /**
     * Animates only on a real change of state, so repeated calls with the same flag do not restart
     * the fade. clearAnimation stops any fade still running before the opposite one starts.
     */
    public final void toggleHint(boolean show) {
        if (show && !hintShowing) {
            hintShowing = true;
            layoutHint.clearAnimation();
            Animation anim = SceneLearingActionHelper.createFadeInAnimation(layoutHint, 0.3, 0);
            layoutHint.startAnimation(anim);
        } else if (!show && hintShowing) {
            hintShowing = false;
            layoutHint.clearAnimation();
            Animation anim = SceneLearingActionHelper.createFadeOutAnimation(layoutHint, 0.3, 0);
            layoutHint.startAnimation(anim);
        }
    }

    @Override
    public SceneLearningPresenter createPresenter() {
        return new SceneLearningPresenter(this);
    }

    /**
     * Each top control is pushed down by the status bar height plus 16 dp. The null checks skip
     * any view that is not bound at this point.
     */
    @Override
    public void initViews() {
        LogUtil.e(className,"initView");
        StatusBarUtil.hideBottomUIMenu(this);
        StatusBarUtil.setImmersionMode(getActivity());
        int marginTop = StatusBarUtil.getStatusBarHeight(activityInstance);

        if(ivBack != null) {
            RelativeLayout.LayoutParams iBackParams = (RelativeLayout.LayoutParams) ivBack.getLayoutParams();
            iBackParams.topMargin = marginTop + DensityUtil.dip2px(getActivity(), 16);
            ivBack.setLayoutParams(iBackParams);
        }

        if(tvChoose != null) {
            FrameLayout.LayoutParams iChoose = (FrameLayout.LayoutParams) tvChoose.getLayoutParams();
            iChoose.topMargin = marginTop + DensityUtil.dip2px(getActivity(), 16);
            tvChoose.setLayoutParams(iChoose);
        }

        if(tvSpeed != null) {
            FrameLayout.LayoutParams iSpeed = (FrameLayout.LayoutParams) tvSpeed.getLayoutParams();
            iSpeed.topMargin = marginTop + DensityUtil.dip2px(getActivity(), 16);
            tvSpeed.setLayoutParams(iSpeed);
        }

        if(ivBgm != null) {
            FrameLayout.LayoutParams iBgm = (FrameLayout.LayoutParams) ivBgm.getLayoutParams();
            iBgm.topMargin = marginTop + DensityUtil.dip2px(getActivity(), 16);
            ivBgm.setLayoutParams(iBgm);
        }

        // Builds the scene layout and binds the views before the intent values and speed label are
        // applied.
        inflateSceneLayout();

        uploadManager = QiNiuUploadManage.manager();

        Intent intent = getIntent();
        if(intent != null) {
            // A missing extra gives -1, and that value still goes into Constants.getSceneDir.
            workId = intent.getLongExtra("workId", -1);
            sceneDir = Constants.getSceneDir(getActivity(), workId);
            chapterName = intent.getStringExtra("chapterName");
            sceneType = getIntent().getStringExtra(Constants.KEY_SCENE_TYPE);
        }
        //根据当前用户设置的倍速改变文本
        if (Constants.SP.playSpeed == 1.0f) {
            speed = "1.0";
        } else if (Constants.SP.playSpeed == 1.2f) {
            speed = "1.2";
        } else if (Constants.SP.playSpeed == 1.5f) {
            speed = "1.5";
        } else if (Constants.SP.playSpeed == 0.8f) {
            speed = "0.8";
        }
        // The playSpeed checks above use exact float equality against four literals. A stored
        // value matching none of them leaves speed at its field default of "1.0".
        if (tvSpeed != null) {
            tvSpeed.setText("x " + speed);
        }
    }

    /**
     * Also asks MyActivityManager to pop SceneDownloadActivity before this activity finishes.
     * onDestroy repeats the same call.
     */
    @Override
    public void finish() {
        MyActivityManager.instance.popActivity(SceneDownloadActivity.class);
        super.finish();
    }

    @Override
    public void onAudioSaved() {
    }

    /**
     * The upload key is the MD5 of the file's contents plus ".mp3". Two recordings with identical
     * bytes therefore map to the same key.
     */
    public String buildAudioFileName(String fileUrl) {
        File file = new File(fileUrl);
        return MD5Util.getFileMD5(file) + ".mp3";
    }

    /**
     * msg is ignored here. The same fixed toast is shown as in showTokenError.
     */
    @Override
    public void showSaveAudioError(String msg) {
        showToast("\u5f55\u97f3\u4e0a\u4f20\u5931\u8d25");
    }

    @Override
    public void showTokenError(String msg) {
        showToast("\u5f55\u97f3\u4e0a\u4f20\u5931\u8d25");
    }

    /**
     * The range check comes before the debounce, so running past the last page always requests
     * finish info and shows the loading dialog. Within each config list, a helper that returns
     * true stops the rest of that list but not the lists after it.
     */
    public final synchronized void playPage(int index) {
        if (sceneData == null || index >= sceneData.getDialoguePages().size()) {
            showDialog();
            presenter.getSceneFinishInfo(workId);
            return;
        }
        // Math.abs also treats a clock that moved backwards by under a second as too soon. For
        // example, a second Next tapped 400 ms after the first is ignored.
        if (Math.abs(System.currentTimeMillis() - lastSwitchTime) < 1000) {
            return;
        }
        // Pending actions from the previous page are cancelled so they do not fire over this one.
        SceneLearingActionHelper.cancelPending(this);
        lastSwitchTime = System.currentTimeMillis();
        // currentIndex is updated before the null-page check, so a null page still moves the index
        // and the debounce time.
        currentIndex = index;

        SceneActionInfoBean.DialoguePages page = sceneData.getDialoguePages().get(index);
        if (page == null) {
            return;
        }

        Log.i(className, "startNextScene: " + GsonUtil.toJson(page));
        // 加载背景
        List<SceneActionInfoBean.DialoguePages.ImgConfigsBean> imgConfigs = page.getImgConfigs();
        if (imgConfigs != null) {
            for (SceneActionInfoBean.DialoguePages.ImgConfigsBean imgConfigsBean : imgConfigs) {
                // showImageConfig returns true for a null entry or an entry without a file. The
                // remaining image configs on this page are then skipped.
                if (showImageConfig(imgConfigsBean)) break;
            }
        }

        // 音频节点
        List<SceneActionInfoBean.DialoguePages.AudioConfigsBean> audioConfigs = page.getAudioConfigs();
        if (audioConfigs != null) {
            for (SceneActionInfoBean.DialoguePages.AudioConfigsBean audioConfigsBean : audioConfigs) {
                // Stops at the first audio config that has no file.
                if (playAudioConfig(audioConfigsBean)) break;
            }
        }

        // 对话框节点 & 引导节点
        List<SceneActionInfoBean.DialoguePages.BoxConfigsBean> boxConfigs = page.getBoxConfigs();
        if (boxConfigs != null) {
            for (SceneActionInfoBean.DialoguePages.BoxConfigsBean boxConfigsBean : boxConfigs) {
                // Returns true for a null box or when a player box pauses at its hint. The boxes
                // after it wait until pendingBoxConfig is replayed.
                if (showDialogBox(boxConfigsBean)) break;
            }
        }

        // 反馈型节点
        List<SceneActionInfoBean.DialoguePages.ShowConfigsBean> showConfigs = page.getShowConfigs();
        if (showConfigs != null) {
            for (SceneActionInfoBean.DialoguePages.ShowConfigsBean showConfigsBean : showConfigs) {
                // playShowConfig returns false in every case, so every feedback config on the page
                // runs.
                if (playShowConfig(showConfigsBean)) break;
            }
        }

        // This runs after the boxes, so a saved recording URL on the page overrides the null that
        // a new player box just put in userAudioUrl.
        String audioUrl = page.getAudioUrl();
        if (!TextUtils.isEmpty(audioUrl)) {
            userAudioUrl = audioUrl;
            refreshRecordPlay();
        }

        refreshNavButtons();

        tvChapterTitle.setText(page.getName());
        tvSectionTitle.setText(page.getName());
    }

    /**
     * Hands the feedback's type, duration and delay to the helper, with rlBgAll as the target
     * view.
     */
    public final boolean playShowConfig(SceneActionInfoBean.DialoguePages.ShowConfigsBean showConfigsBean) {
        int type = showConfigsBean.getActionType();
        double time = showConfigsBean.getDuration();
        double delay = showConfigsBean.getDelay();
        SceneLearingActionHelper.playFeedback(rlBgAll, this, type, time, delay);
        return false;
    }

    /**
     * The player box held at its hint. onNextClicked and the stop branch of onRecordClicked pass
     * it back to showDialogBox to finish showing it.
     */
    public SceneActionInfoBean.DialoguePages.BoxConfigsBean pendingBoxConfig;

    /**
     * Runs in two passes for a hinted player box. The first pass creates the bubble and pauses.
     * The second finds the same view by id and binds its text and animation. Only type 1 (NPC) and
     * type 2 (player) create a view. Any other type with no existing view returns false and shows
     * nothing.
     */
    public final boolean showDialogBox(SceneActionInfoBean.DialoguePages.BoxConfigsBean boxConfigsBean) {
        if (boxConfigsBean == null) {
            return true;
        }
        int boxId = boxConfigsBean.getId();
        int boxType = boxConfigsBean.getType();
        int hasHint = boxConfigsBean.getHasHint();
        int hintType = boxConfigsBean.getHintType();
        String msgChinese = boxConfigsBean.getMsgChinese();
        String msgRome = boxConfigsBean.getMsgRome();
        String msgJapanese = boxConfigsBean.getMsgJapanese();
        String sayerName = boxConfigsBean.getSayerName();
        int actionType = boxConfigsBean.getActionType();
        int isShowSayer = boxConfigsBean.getIsShowSayer();
        double delay = boxConfigsBean.getDelay();
        double volume = boxConfigsBean.getVolume();
        SceneActionInfoBean.FileBean sayerImgFile = boxConfigsBean.getSayerImgFile();
        SceneActionInfoBean.FileBean file = boxConfigsBean.getFile();

        // The lookup searches llDialogContainer by the box id. A hit means the box was created
        // earlier, either on the paused first pass or by an earlier page.
        View oldView = llDialogContainer.findViewById(boxId);
        View newView = oldView;
        if (newView == null) {
            switch (boxType) {
                case 1:// npc
                    newView = View.inflate(this, R.layout.item_scene_dialog_npc, null);
                    newView.setId(boxId);
                    // Inserted at index 0 and kept INVISIBLE until the entry animation reveals it.
                    flDialogNpc.addView(newView, 0);
                    newView.setVisibility(View.INVISIBLE);
                    break;
                case 2:// 主角
                    newView = View.inflate(this, R.layout.item_scene_dialog_zhujue, null);
                    newView.setId(boxId);
                    flDialogZhujue.addView(newView, 0);
                    newView.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        // 考虑到要处理录音逻辑，这里的逻辑会处理掉一部分新旧状态以及dialog添加logic
        if (boxType == 2) {
            if (oldView == null) {
                // this is a new view
                boolean needHint = hasHint == 1;
                // The record bar fades in only when hasHint is 1. When a new player box has no
                // hint, a bar left over from an earlier box fades out and its buttons stop taking
                // clicks.
                if (needHint && !recordBarVisible) {
                    recordBarVisible = true;
                    layoutRecord.clearAnimation();
                    Animation anim = SceneLearingActionHelper.createFadeInAnimation(layoutRecord, 0.3, 0);
                    layoutRecord.startAnimation(anim);
                    ivRecord.setClickable(true);
                    ivRecordPlay.setClickable(true);
                    ivNext.setClickable(true);
                } else if (!needHint && recordBarVisible) {
                    recordBarVisible = false;
                    layoutRecord.clearAnimation();
                    ivRecord.setClickable(false);
                    ivRecordPlay.setClickable(false);
                    ivNext.setClickable(false);
                    Animation anim = SceneLearingActionHelper.createFadeOutAnimation(layoutRecord, 0.3, 0);
                    layoutRecord.startAnimation(anim);
                }
                ImageLoader.getInstance().loadCircleImageWithPlaceholder(ivUserIcon, Constants.User.icon, R.drawable.default_headimg, R.drawable.default_headimg);
                // Clearing the previous audio hides the playback button until this box gets a new
                // recording or the page has saved audio.
                userAudioUrl = null;
                refreshRecordPlay();
                // The pause needs both a non-zero hintType and a hint message. The label switch
                // covers types 1 to 3; any other type leaves the previous label text in place.
                if (hintType != 0 && !TextUtils.isEmpty(boxConfigsBean.getHintMsg())) {
                    String hintMsg = boxConfigsBean.getHintMsg();
                    if (!TextUtils.isEmpty(hintMsg)) {
                        toggleHint(true);
                        tvHint.setText(hintMsg);
                        switch (boxConfigsBean.getHintType()) {
                            case 1:
                                tvHintType.setText("\u63d0\u793a");
                                break;
                            case 2:
                                tvHintType.setText("\u56de\u7b54");
                                break;
                            case 3:
                                tvHintType.setText("\u8be2\u95ee");
                                break;
                        }
                    }
                    // This is the pause point. The bubble's text and entry animation are not bound
                    // on this pass, so the new view stays INVISIBLE. Returning true ends
                    // playPage's box loop. Next, or the end of a recording while the hint is up,
                    // re-enters with pendingBoxConfig. That call finds the view by id and takes
                    // the else branch below. A box with an empty hintMsg does not pause and is
                    // shown at once.
                    pendingBoxConfig = boxConfigsBean;
                    refreshNavButtons();
                    return true;
                } else {
                    // A player box with no hint hides any hint still showing from an earlier box.
                    toggleHint(false);
                }
            } else {
                // On the second pass the hint is dismissed. The nav buttons are refreshed because
                // hintShowing feeds their visibility.
                if (hintType != 0) {
                    toggleHint(false);
                    refreshNavButtons();
                }
            }
        }

        // Reached when boxType was neither 1 nor 2 and no view with this id existed.
        if (newView == null) {
            return false;
        }

        // 音频类动作
        if (file != null && SceneLearingActionHelper.isAudioAction(actionType)) {
            SceneLearingActionHelper.bindAction(2, 2,
                    file.getId(), resolveFilePath(file), newView.findViewById(R.id.iv_video_icon), delay, volume);
            SceneLearingActionHelper.bindAction(2, 2,
                    file.getId(), resolveFilePath(file), newView.findViewById(R.id.ll_msg), delay, volume);
        }

        // With a sayer image the message area gets 80 dp of left padding to clear the avatar.
        // Without one it gets 24 dp.
        if (isShowSayer == 1 && sayerImgFile != null) {
            ImageView sayerView = (ImageView) newView.findViewById(R.id.iv_sayer);
            sayerView.setVisibility(View.VISIBLE);
            Glide.with(this).load(resolveFilePath(sayerImgFile)).into(sayerView);
            View msgView = newView.findViewById(R.id.ll_msg);
            msgView.setPadding(DensityUtil.dip2px(this, 80), msgView.getPaddingTop(), msgView.getPaddingRight(), msgView.getPaddingBottom());
        } else {
            ((ImageView) newView.findViewById(R.id.iv_sayer)).setVisibility(View.GONE);
            View msgView = newView.findViewById(R.id.ll_msg);
            msgView.setPadding(DensityUtil.dip2px(this, 24), msgView.getPaddingTop(), msgView.getPaddingRight(), msgView.getPaddingBottom());
        }

        // 气泡，直接可以解析数据
        TextView tvSayerName = (TextView) newView.findViewById(R.id.tv_dialog_title);
        PrinterTextView tvJP = (PrinterTextView) newView.findViewById(R.id.tv_dialog_jp);
        TextView tvRomeji = (TextView) newView.findViewById(R.id.tv_dialog_rome);
        TextView tvChinese = (TextView) newView.findViewById(R.id.tv_dialog_cn);
        TextView ftvJP = (TextView) newView.findViewById(R.id.tv_fake);

        tvSayerName.setText(sayerName);
        // The plain text view and the printing view both receive the Japanese text. The printing
        // view only starts printing after the entry animation, in the callback below.
        ftvJP.setText(msgJapanese);
        tvJP.setPrintText(msgJapanese);
        tvRomeji.setText(msgRome);
        tvChinese.setText(msgChinese);

        SceneLearingActionHelper.playAnimation(actionType, newView, 0.5, delay, () -> {
            tvJP.startPrint();
        });
        return false;
    }

    /**
     * The file id is passed as the action id. actionType 2 maps to media type 3 and every other
     * value maps to 1. Volume is fixed at 1.0.
     */
    public final boolean playAudioConfig(SceneActionInfoBean.DialoguePages.AudioConfigsBean audioConfigsBean) {
        if (audioConfigsBean.getFile() == null) {
            return true;
        }
        int type = audioConfigsBean.getFileId();
        SceneActionInfoBean.FileBean file = audioConfigsBean.getFile();
        String path = resolveFilePath(file);
        int actionType = audioConfigsBean.getActionType();
        double delay = audioConfigsBean.getDelay();
        int mediaType = actionType == 2 ? 3 : 1;
        Log.i(className, "doCurrentAudio: " + delay);
        SceneLearingActionHelper.bindAction(actionType, mediaType, type, path, null, delay, 1.0);
        return false;
    }

    /**
     * Background layers are keyed by file id. An existing layer is reused and only its action is
     * re-run; a new one is created hidden, tagged with its block level and inserted by that level.
     */
    public final boolean showImageConfig(SceneActionInfoBean.DialoguePages.ImgConfigsBean imgConfigsBean) {
        if (imgConfigsBean == null) {
            return true;
        }
        int id = imgConfigsBean.getFileId();
        int blockLevel = imgConfigsBean.getBlockLevel();
        if (flContainer != null) {
            View info = flContainer.findViewById(id);
            if (info == null) {
                AlphaBlurView alphaBlurView = new AlphaBlurView(this);
                alphaBlurView.setId(id);
                alphaBlurView.setVisibility(View.GONE);
                alphaBlurView.setTag(blockLevel);
                // A config without a file returns true before the new view is added, so no empty
                // layer is left in the container.
                if (imgConfigsBean.getFile() == null) {
                    return true;
                }
                alphaBlurView.loadImage(resolveFilePath(imgConfigsBean.getFile()), imgConfigsBean.getEffectDegree());
                // The insertion index is clamped to the current child count. For example, with 2
                // layers present, blockLevel 5 becomes index 2, the top of the stack.
                int realBlockLevel = blockLevel >= flContainer.getChildCount() ? flContainer.getChildCount() : blockLevel;
                flContainer.addView(alphaBlurView, realBlockLevel);
                Log.i(className, "doCurrentImg: "
                        + alphaBlurView.getId() + "__realBlockLevel:" + realBlockLevel + "__BlockLevel:" + flContainer.getChildCount() + "__realLevel:" + realBlockLevel);
                info = alphaBlurView;
            }
            // Runs for both new and reused layers, so a layer that reappears on a later page gets
            // that page's action and effect.
            SceneLearingActionHelper.doAction(info, imgConfigsBean.getActionType(), imgConfigsBean.getActionTime(), imgConfigsBean.getActionDelay(), imgConfigsBean.getEffectType(), imgConfigsBean.getEffectTime(), imgConfigsBean.getEffectDelay(), imgConfigsBean.getEffectDegree());
        }
        return false;
    }

    /**
     * In debug mode the remote URL is used as is. Otherwise the downloaded copy under sceneDir is
     * preferred, then an http(s) URL. If neither exists the result is "", which the callers pass
     * on unchanged. sceneData must already be set.
     */
    public final String resolveFilePath(SceneActionInfoBean.FileBean fileBean) {
        if (sceneData.isDebug()) {
            return fileBean.getFileUrl();
        }
        String fileName = fileBean.getFileName();
        File file = new File(StringHelper.appendStrings(new StringBuilder(), sceneDir, fileName));
        if (file.exists()) {
            return file.getAbsolutePath();
        } else if (fileBean.getFileUrl() != null && fileBean.getFileUrl().startsWith("http")) {
            return fileBean.getFileUrl();
        } else {
            return "";
        }
    }

    public final void refreshNavButtons() {
        // hasNext is false only on the last page. For example, with 5 pages and currentIndex 4,
        // the section-over button shows unless the record bar or hint is up, and ivNext shows the
        // end image unless a hint is showing.
        boolean hasNext = currentIndex != sceneData.getDialoguePages().size() - 1;
        // 第一页显示章节继续，其他页显示节继续
        ivChapterContinue.setVisibility(currentIndex == 0 ? View.VISIBLE : View.GONE);
        tvChapterTitle.setVisibility(currentIndex == 0 ? View.VISIBLE : View.GONE);

        // Section-continue shows only between the first and last page, and only while no record
        // bar is shown.
        ivSectionContinue.setVisibility(currentIndex != 0 && hasNext && !recordBarVisible ? View.VISIBLE : View.GONE);

        ivSectionOver.setVisibility(hasNext || recordBarVisible || hintShowing ? View.GONE : View.VISIBLE);

        tvSectionTitle.setVisibility(View.GONE);

        ivNext.setImageResource(!hasNext && !hintShowing ? R.drawable.jieshu2_190917 : R.drawable.next_190916);
    }

    @Nullable
    @BindView(R.id.tv_hint)
    public TextView tvHint;
    @Nullable
    @BindView(R.id.tv_hint_type)
    public TextView tvHintType;
    @Nullable
    @BindView(R.id.layout_record)
    public LinearLayout layoutRecord;
    @Nullable
    @BindView(R.id.rl_user_record)
    public RelativeLayout rlUserRecord;
    @Nullable
    @BindView(R.id.iv_user_icon)
    public ImageView ivUserIcon;
    @Nullable
    @BindView(R.id.iv_record)
    public ImageView ivRecord;
    @Nullable
    @BindView(R.id.iv_record_play)
    public ImageView ivRecordPlay;
    @Nullable
    @BindView(R.id.tv_chapter_title)
    public TextView tvChapterTitle;
    @Nullable
    @BindView(R.id.iv_chapter_continue)
    public ImageView ivChapterContinue;
    @Nullable
    @BindView(R.id.tv_section_title)
    public TextView tvSectionTitle;
    @Nullable
    @BindView(R.id.iv_section_continue)
    public ImageView ivSectionContinue;
    @Nullable
    @BindView(R.id.iv_section_over)
    public ImageView ivSectionOver;
    @Nullable
    @BindView(R.id.fl_dialog_npc)
    public FrameLayout flDialogNpc;
    @Nullable
    @BindView(R.id.fl_dialog_zhujue)
    public FrameLayout flDialogZhujue;
    @Nullable
    @BindView(R.id.fl_tips_next)
    public FrameLayout flTipsNext;
    @Nullable
    @BindView(R.id.rl_bg_all)
    public FrameLayout rlBgAll;

    /**
     * When there is no audio, the button is hidden and its image is reset to the idle drawable.
     */
    public final void refreshRecordPlay() {
        if (!TextUtils.isEmpty(userAudioUrl)) {
            ivRecordPlay.setVisibility(View.VISIBLE);
        } else {
            ivRecordPlay.setVisibility(View.GONE);
            ivRecordPlay.setImageResource(R.drawable.rec3_190916);
        }
    }

    @Override
    public void onClick(View view) {
        // Every navigation control funnels into onNextClicked, so the recording and hint guards
        // apply to all of them. rl_bg_all is registered for clicks but falls to default.
        switch (view.getId()) {
            case R.id.fl_tips_next:
            case R.id.iv_chapter_continue:
            case R.id.iv_next:
            case R.id.iv_section_continue:
            case R.id.iv_section_over:
                onNextClicked();
                break;
            case R.id.iv_back:
                onhomeClicked();
                break;
            case R.id.iv_bgm:
                onBgmClicked();
                break;
            case R.id.iv_debug_btn:
            case R.id.tv_choose:
                onChooseClicked();
                break;
            case R.id.iv_record:
                onRecordClicked(view);
                break;
            case R.id.iv_record_play:
                onRecordPlayClicked();
                break;
            case R.id.tv_speed:
                onSpeedClicked();
                break;
            default:
                break;
        }
    }

    /**
     * A pending hint takes priority over moving to the next page. Before sceneStarted, taps with
     * no hint do nothing.
     */
    public void onNextClicked() {
        if (recording) {
            showToast("\u6b63\u5728\u5f55\u97f3...");
            return;
        }
        if (hintShowing) {
            showDialogBox(pendingBoxConfig);
        } else if (sceneStarted) {
            playPage(currentIndex + 1);
        }
    }

    public void onhomeClicked() {
        finish();
    }

    /**
     * A bottom-sheet page picker. Picking a row rebuilds the layout, which resets lastSwitchTime
     * to 0, and then force-plays that page, so the 1000 ms debounce never blocks the pick.
     */
    public void onChooseClicked() {
        if (sceneData == null) {
            return;
        }
        Dialog dialog = new Dialog(this);
        View view = View.inflate(this, R.layout.layout_dub_role_select, null);
        RecyclerView rv = ((RecyclerView) view.findViewById(R.id.rv_dub_role_select));
        Button btnCancel = ((Button) view.findViewById(R.id.btn_role_select_cancel));
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        rv.setLayoutManager(new LinearLayoutManager(this, 1, false));

        // this is for debug
        if (sceneData.getDialoguePages() != null) {
            // Index 0 and every even index are marked shown. This is written into the shared page
            // objects themselves, so the marks persist for the rest of the scene.
            for (int i = 0; i < sceneData.getDialoguePages().size(); i++) {
                if (i == 0 || i % 2 == 0) {
                    sceneData.getDialoguePages().get(i).setShow(true);
                }
            }
        }

        SceneDebugAdapter adapter = new SceneDebugAdapter(sceneData.getDialoguePages());
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter1, view1, position) -> {
            inflateSceneLayout();
            playPageForced(position, true);
            dialog.dismiss();
        });

        dialog.setContentView(view);
        // Without a window the dialog is never shown. Otherwise it is pinned to the bottom at full
        // width with no background or padding.
        Window window = dialog.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams winAttr = window.getAttributes();
        winAttr.gravity = Gravity.BOTTOM;
        winAttr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        winAttr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawable(null);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(winAttr);
        dialog.show();
    }

    /**
     * Cycles 1.0 → 1.2 → 1.5 → 0.8 → 1.0 and stores the new value in Constants.SP.playSpeed. An
     * unknown label leaves the speed unchanged but still refreshes the text and shows the speed
     * dialog.
     */
    public void onSpeedClicked() {
        int speedVal;
        switch (speed) {
            case "1.0":
                speedVal = 0;
                break;
            case "1.2":
                speedVal = 1;
                break;
            case "1.5":
                speedVal = 2;
                break;
            case "0.8":
                speedVal = 3;
                break;
            default:
                speedVal = -1;
                break;
        }
        switch (speedVal) {
            case 0:
                speed = "1.2";
                Constants.SP.playSpeed = 1.2f;
                break;
            case 1:
                speed = "1.5";
                Constants.SP.playSpeed = 1.5f;
                break;
            case 2:
                speed = "0.8";
                Constants.SP.playSpeed = 0.8f;
                break;
            case 3:
                speed = "1.0";
                Constants.SP.playSpeed = 1.0f;
                break;
            default:
                break;
        }
        tvSpeed.setText(StringHelper.newBuilder("x ").append(speed).toString());
        ShowDialogUtils.showChangeSpeed(getActivity(), speed, Constants.SP.playSpeed);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scenelearn_container;
    }

    @Override
    public void initData() {
        // The sticky scene reached the screen as it registered, before initViews built the scene's
        // views: it starts now.
        SceneActionEvent event = EventBus.getDefault().getStickyEvent(SceneActionEvent.class);
        if (event != null) {
            sceneActionEvent(event);
        }
    }

    /**
     * The manager's BGM status decides the direction. Pausing stops the spin and sets a static
     * icon; resuming restarts the rotation built in inflateSceneLayout.
     */
    public void onBgmClicked() {
        if (SceneMediaManager.getInstance().getBGMstaus()) {
            //播放状态
            ivBgm.clearAnimation();
            ivBgm.setImageResource(R.drawable.ic_bgm_0325);
            SceneMediaManager.getInstance().onPause();
        } else {
            //停止状态
            ivBgm.startAnimation(bgmAnimation);
            SceneMediaManager.getInstance().onResume();
        }
    }

    /**
     * Tears down the scene views, any open finish dialog, the helper's actions and the recorder
     * before the base class is destroyed.
     */
    @Override
    public void onDestroy() {
        LogUtil.e(className,"onDestroy");
        rlContainer.removeAllViews();
        if(sectionFinishDialog != null) {
            sectionFinishDialog.dismiss();
        }
        SceneLearingActionHelper.stopAll(this);
        MyRecordUtil.clearRecord();
        MyActivityManager.instance.popActivity(SceneDownloadActivity.class);
        super.onDestroy();
    }

    /**
     * Follows the same steps as playPage. When forced is true it first rewrites image action types
     * to 7 and box action types 1, 2 and 4 to 6. These writes go into the page objects in
     * sceneData, so later visits to the page see the rewritten types.
     */
    public final synchronized void playPageForced(int index, boolean forced) {
        if (sceneData == null || index >= sceneData.getDialoguePages().size()) {
            showDialog();
            presenter.getSceneFinishInfo(workId);
            return;
        }
        if (Math.abs(System.currentTimeMillis() - lastSwitchTime) < 1000) {
            return;
        }
        SceneLearingActionHelper.cancelPending(this);
        lastSwitchTime = System.currentTimeMillis();
        currentIndex = index;

        SceneActionInfoBean.DialoguePages page = sceneData.getDialoguePages().get(index);
        if (page == null) {
            return;
        }

        Log.i(className, "startNextScene: " + GsonUtil.toJson(page));
        // 加载背景
        List<SceneActionInfoBean.DialoguePages.ImgConfigsBean> imgConfigs = page.getImgConfigs();
        if (imgConfigs != null) {
            for (SceneActionInfoBean.DialoguePages.ImgConfigsBean imgConfigsBean : imgConfigs) {
                if (forced) {
                    imgConfigsBean.setActionType(7);
                }
                if (showImageConfig(imgConfigsBean)) break;
            }
        }

        // 音频节点
        List<SceneActionInfoBean.DialoguePages.AudioConfigsBean> audioConfigs = page.getAudioConfigs();
        if (audioConfigs != null) {
            for (SceneActionInfoBean.DialoguePages.AudioConfigsBean audioConfigsBean : audioConfigs) {
                if (playAudioConfig(audioConfigsBean)) break;
            }
        }

        // 对话框节点 & 引导节点
        List<SceneActionInfoBean.DialoguePages.BoxConfigsBean> boxConfigs = page.getBoxConfigs();
        if (boxConfigs != null) {
            for (SceneActionInfoBean.DialoguePages.BoxConfigsBean boxConfigsBean : boxConfigs) {
                if (forced && (boxConfigsBean.getActionType() == 2 || boxConfigsBean.getActionType() == 1 || boxConfigsBean.getActionType() == 4)) {
                    boxConfigsBean.setActionType(6);
                }
                if (showDialogBox(boxConfigsBean)) break;
            }
        }

        // 反馈型节点
        List<SceneActionInfoBean.DialoguePages.ShowConfigsBean> showConfigs = page.getShowConfigs();
        if (showConfigs != null) {
            for (SceneActionInfoBean.DialoguePages.ShowConfigsBean showConfigsBean : showConfigs) {
                if (playShowConfig(showConfigsBean)) break;
            }
        }

        String audioUrl = page.getAudioUrl();
        if (!TextUtils.isEmpty(audioUrl)) {
            userAudioUrl = audioUrl;
            refreshRecordPlay();
        }

        refreshNavButtons();

        tvChapterTitle.setText(page.getName());
        tvSectionTitle.setText(page.getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        SceneMediaManager.getInstance().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        SceneMediaManager.getInstance().onResume();
    }

    /**
     * Rebuilds the scene from scratch. It inflates a new layout, rebinds the ButterKnife fields to
     * it, re-attaches the click listeners and resets the state flags. It also stops pending
     * actions and recording and creates the BGM spin: 3000 ms per turn, repeating forever.
     * initViews, the debug picker and the reopen button call it before playing a page.
     */
    public final void inflateSceneLayout() {
        rlContainer.removeAllViews();
        View view = View.inflate(this, R.layout.activity_scenelearn, null);
        rlContainer.addView(view);
        ButterKnife.bind(this);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.tv_speed).setOnClickListener(this);
        view.findViewById(R.id.tv_choose).setOnClickListener(this);
        view.findViewById(R.id.iv_bgm).setOnClickListener(this);
        view.findViewById(R.id.rl_bg_all).setOnClickListener(this);
        view.findViewById(R.id.iv_record).setOnClickListener(this);
        view.findViewById(R.id.iv_next).setOnClickListener(this);
        view.findViewById(R.id.iv_section_continue).setOnClickListener(this);
        view.findViewById(R.id.iv_section_over).setOnClickListener(this);
        view.findViewById(R.id.iv_chapter_continue).setOnClickListener(this);
        view.findViewById(R.id.iv_record_play).setOnClickListener(this);
        view.findViewById(R.id.fl_tips_next).setOnClickListener(this);
        view.findViewById(R.id.tv_speed).setVisibility(View.VISIBLE);
        view.findViewById(R.id.iv_bgm).setVisibility(View.VISIBLE);

        view.findViewById(R.id.iv_debug_btn).setOnClickListener(this);

        // The flags are reset because the views they describe were just replaced. A stale true
        // value would hide nav buttons or block Next.
        recordBarVisible = false;
        lastSwitchTime = 0;
        hintShowing = false;
        recording = false;

        SceneLearingActionHelper.stopAll(this);
        MyRecordUtil.clearRecord();
        if (ivBgm != null) {
            bgmAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            bgmAnimation.setInterpolator(lin);
            bgmAnimation.setDuration(3000);
            bgmAnimation.setRepeatCount(Animation.INFINITE);
            bgmAnimation.setFillAfter(true);
            ivBgm.setAnimation(bgmAnimation);
        }
    }

    /**
     * Each tap toggles between stop and start. Stopping restores the background volume and
     * captures the path and page for the upload. It then requests an upload token and, if a hint
     * is up, finishes showing the paused box. Starting goes through startRecording, which checks
     * permissions again.
     */
    public void onRecordClicked(View v) {
        PermissionHelper.runOnPermissionGranted(this, v, () -> {
            if (recording) {
                ivRecord.setImageResource(R.drawable.luyin_190916);
                SceneMediaManager.getInstance().setBgVolume(1.0f);
                userAudioUrl = MyRecordUtil.stopRecord();
                recording = false;
                uploadPath = userAudioUrl;
                uploadIndex = currentIndex;
                presenter.getQiNiuToken();
                refreshRecordPlay();
                // Finishing a recording counts as answering the hint, the same as tapping Next.
                if (hintShowing) {
                    showDialogBox(pendingBoxConfig);
                }
            } else {
                startRecording();
                // The recording icon is set right away, while the recording flag is only set
                // inside startRecording's permission callback.
                ivRecord.setImageResource(R.drawable.luyin2_190916);
            }

        }, () -> {
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Lowers the background music to 0.1 and records AAC into a single reused cache file. Any
     * earlier file is deleted first. Because the file is reused, only its MD5-based upload key
     * differs between recordings.
     */
    public void startRecording() {
        PermissionHelper.runOnPermissionGranted(this, rlContainer, () -> {
            recording = true;
            SceneMediaManager.getInstance().setBgVolume(0.1f);
            File file = new File(getCacheDir().getPath() + "/scene/");
            if (!file.exists()) {
                file.mkdirs();
            }
            File audioFile = new File(file, "record_user_temp.aac");
            if (RecordFileUtils.isFileExists(audioFile)) {
                audioFile.delete();
            }
            try {
                audioFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            MyRecordUtil.startAACRecord(audioFile.getAbsolutePath(), 0);
            MobclickAgent.onEvent(SceneLearningActivity.this, "scene_section_record", chapterName);
        }, () -> {
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The page's saved audio URL takes precedence over the local recording. Either one plays with
     * the background music lowered to 0.1 and the playback icon bound for animation.
     */
    public void onRecordPlayClicked() {
        if (recording) {
            showToast("\u6b63\u5728\u5f55\u97f3...");
            return;
        }
        if (sceneData == null) {
            return;
        }
        if (!TextUtils.isEmpty(sceneData.getDialoguePages().get(currentIndex).getAudioUrl())) {
            SceneMediaManager.getInstance().setBgVolume(0.1f);
            SceneMediaManager.getInstance().bindAminView(ivRecordPlay, 1);
            SceneMediaManager.getInstance().play(2, sceneData.getDialoguePages().get(currentIndex).getAudioUrl(), false, 1.0);
        } else if (userAudioUrl != null && !TextUtils.isEmpty(userAudioUrl)) {
            SceneMediaManager.getInstance().setBgVolume(0.1f);
            SceneMediaManager.getInstance().bindAminView(ivRecordPlay, 1);
            SceneMediaManager.getInstance().play(2, userAudioUrl, false, 1.0);
        }
    }

    /**
     * Uses the path and page captured when recording stopped. The progress handler is empty. A
     * failed upload only dismisses the loading dialog. A successful one writes the remote URL into
     * that page and saves it through the presenter.
     */
    @Override
    public void showToken(TokenResultBean resultBean) {
        String loacalPath = uploadPath;
        int pageIndex = uploadIndex;
        String uploadToken = resultBean.getData();
        String finalfileKey = buildAudioFileName(loacalPath);

        File localFile = new File(loacalPath);
        UploadOptions option = new UploadOptions(null, null, false, (key, percent) -> {
        }, null);
        uploadManager.put(localFile, finalfileKey, uploadToken, (key, info, response) -> {
            dismissLoadingDialog();

            if (info.isOK() && sceneData != null && presenter != null) {
                // The page is the one that was current when recording stopped. Its audioUrl is
                // replaced by the uploaded URL before saving.
                int id = sceneData.getDialoguePages().get(pageIndex).getId();
                // The remote URL is a fixed base plus the MD5 key, so it matches the key just
                // uploaded.
                String url = StringHelper.concatStrings("http://res.media.example/", finalfileKey);
                sceneData.getDialoguePages().get(pageIndex).setAudioUrl(url);
                presenter.saveAudio(new SceneSaveAudioBean(url, id));
            }
        }, option);
    }

    /**
     * Kept in a field so onDestroy can dismiss it and its buttons can close it.
     */
    public BlurDialog sectionFinishDialog;

    /**
     * A new dialog is built only when none is showing, so a repeated finish result does not stack
     * dialogs. Up to three tags fill the keyword slots and any further tags are ignored.
     */
    @Override
    public void showSectionFinish(SceneSectionFinishInfo sceneSectionFinishInfo) {
        dismissLoadingDialog();
        if (sectionFinishDialog == null || !sectionFinishDialog.isShowing()) {
            sectionFinishDialog = new BlurDialog(this);
            View view = View.inflate(this, R.layout.dialog_scene_section_finish, null);
            sectionFinishDialog.setContentView(view);
            sectionFinishDialog.setFullScreen(true);
            sectionFinishDialog.show();
            SceneSectionFinishInfo.DataBean data = sceneSectionFinishInfo.getData();
            ImageLoader.getInstance().loadCircleImageWithPlaceholder((ImageView) view.findViewById(R.id.iv_user_icon), Constants.User.icon, R.drawable.default_headimg, R.drawable.default_headimg);
            List<String> tags = data.getTags();
            for (int i = 0; i < tags.size(); i++) {
                switch (i) {
                    case 0:
                        ((TextView) view.findViewById(R.id.tv_keyword1)).setText(tags.get(i));
                        view.findViewById(R.id.fl_keyword1).setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        ((TextView) view.findViewById(R.id.tv_keyword2)).setText(tags.get(i));
                        view.findViewById(R.id.fl_keyword2).setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ((TextView) view.findViewById(R.id.tv_keyword3)).setText(tags.get(i));
                        view.findViewById(R.id.fl_keyword3).setVisibility(View.VISIBLE);
                        break;
                }
            }
            // The culture link appears only when both the hint text and the H5 address are
            // present.
            if (TextUtils.isEmpty(data.getSourceJumpHint()) || TextUtils.isEmpty(data.getSourceJumpH5())) {
                view.findViewById(R.id.ll_wenhua).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.ll_wenhua).setVisibility(View.VISIBLE);
                TextView tvWenhua = ((TextView) view.findViewById(R.id.tv_wenhua_jump));
                tvWenhua.setText(data.getSourceJumpHint());
                tvWenhua.setOnClickListener(v -> {
                    WebViewActivity.startWebViewSimple(SceneLearningActivity.this, data.getSourceJumpH5(), data.getSourceJumpHint(), true, false, null, null);
                });
            }
            if (!TextUtils.isEmpty(chapterName)) {
                ((TextView) view.findViewById(R.id.tv_section_title)).setText(chapterName + " · 完成");
            }
            TextView tvNextSection = (TextView) view.findViewById(R.id.tv_next_section);
            tvNextSection.setText(getString(R.string.scene_next));
            // Posting NextSceneEvent with this workId and sceneType hands control to whatever
            // subscribes before this activity finishes.
            tvNextSection.setOnClickListener(v -> {
                EventBus.getDefault().post(new NextSceneEvent(workId, sceneType));
                finish();
            });
            View tvReopen = view.findViewById(R.id.tv_reopen);
            // Replays the scene from page 0 on a rebuilt layout. The rebuild resets
            // lastSwitchTime, so playPage(0) is not debounced.
            tvReopen.setOnClickListener(v -> {
                inflateSceneLayout();
                playPage(0);
                sectionFinishDialog.dismiss();
            });
            View tvBack = view.findViewById(R.id.tv_back);
            tvBack.setOnClickListener(v -> {
                finish();
                sectionFinishDialog.dismiss();
            });

        }
    }

    /**
     * Unlike the upload errors, this shows the presenter's message itself.
     */
    @Override
    public void showFinishInfoError(String msg) {
        dismissLoadingDialog();
        showToast(msg);
    }

    /**
     * Sticky delivery means an event posted before this activity registers still arrives. A
     * missing payload keeps the previous sceneData, and without pages or views nothing starts.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void sceneActionEvent(SceneActionEvent event) {
        if (event.getActionInfo() != null && event.getActionInfo().getData() != null) {
            sceneData = event.getActionInfo().getData();
        }
        if (sceneData == null || sceneData.getDialoguePages() == null || llDialogContainer == null) {
            return;
        }

        // Each delivery restarts from the first page, so a re-posted event replays the scene from
        // the beginning.
        currentIndex = 0;
        sceneStarted = true;
        playPage(currentIndex);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void sceneInfosEvent(SceneInfosEvent event) {
        event.getItems();
    }

}
