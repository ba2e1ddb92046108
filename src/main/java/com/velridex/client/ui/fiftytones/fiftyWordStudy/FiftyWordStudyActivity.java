/*
 * Shows the study screen for one kana line. It reads the lesson id and start position from the
 * launching Intent and asks the presenter for the line's entries. When those arrive,
 * showWordDetail labels up to five word buttons and builds a two-page pager of
 * FiftyWordEditFragment pages, hiragana on page 0 and katakana on page 1, for the selected entry.
 * The fields wordIndex and kanaType are shared state: the word buttons, the kana radio group and
 * the pager listener set them, and the page setup, the button labels and the floating toolbar read
 * them. The toolbar's play, record, edit and practice actions toggle the isPlayingAudio,
 * isRecording and isEditing flags, and setupWordPage resets those flags for each newly shown
 * entry.
 */
package com.velridex.client.ui.fiftytones.fiftyWordStudy;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.net.BaseHttpUrl;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.NormalGSYVideoPlayer;
import com.github.rubensousa.floatingtoolbar.FloatingToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.base.activity.BaseAudioActivity;
import com.velridex.client.event.ChangeEditEvent;
import com.velridex.client.event.ShowFtbarEvent;
import com.velridex.client.module.fifty.FiftyWordDetailBean;
import com.velridex.client.ui.fiftytones.fiftyPractice.FiftyWordSinglePracticeActivity;
import com.velridex.client.ui.fiftytones.fiftyWordEdit.FiftyWordEditFragment;
import com.velridex.client.utils.MyMediaPlayerUtil;
import com.velridex.client.utils.MyRecordUtil;
import com.velridex.client.utils.ShowDialogUtils;
import com.velridex.client.utils.ShowPopWinowUtil;
import com.velridex.client.widgets.AttachButton;

import java.util.ArrayList;
import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager;

import unnamed.FinishActivityClickListener;
import unnamed.NormalVideoFullscreenClickListener;
import unnamed.NoOpRunnable2;

/**
 * 单词学习
 */
public class FiftyWordStudyActivity extends BaseAudioActivity<FiftyWordStudyPresenter> implements FiftyWordStudyConstract.View {

    public ImageView ivShare;
    public ImageView ivLeft;
    public CoordinatorLayout cooView;
    public Toolbar toolbar;
    public CollapsingToolbarLayout toolbarLayout;
    public AppBarLayout appBar;
    public TextView tvTitle;
    public ImageView ivBg;
    public TextView tvReadSkill, tvReadSkillCl,lineSkill;
    /**
     * Height of the header image, measured once after the first layout. It stays 0 until then, and
     * offsetChangedListener does nothing while it is 0.
     */
    public int toolbarHeight = 0;
    /**
     * Pages of vpInput. setupWordPage appends two pages per call, so the word-button handlers
     * clear this list first. After that, index 0 is the hiragana page and index 1 the katakana
     * page.
     */
    public List<MvpBaseFragment> fragments = new ArrayList<>();
    public MyPagerAdapter pagerAdapter;
    /**
     * Created in initViews and dismissed by showWordDetail or showError, whichever the presenter
     * calls back.
     */
    public PopupWindow loadingPopup;
    public RadioButton rbHiragana, rbKatakana,rbWord1,rbWord2,rbWord3,rbWord4,rbWord5;
    public CustomViewPager vpInput;
    public RadioGroup rgChangeName,rgSelectorWord;
    public FloatingToolbar fbToolbar;
    public AttachButton fbBtn;
    public NormalGSYVideoPlayer nicePllayer;
    /**
     * Toolbar state flags. Play does nothing while isRecording is true, and setupWordPage sets all
     * three back to false whenever an entry is shown.
     */
    public boolean isPlayingAudio = false, isRecording = false, isEditing = false;
    /**
     * wordIndex indexes both wordDetail.getData() and recordPaths; the five word buttons set it to
     * 0 through 4.
     */
    public int lessonId = 0,wordIndex = 0, kanaType = 0;   // id，当前音图索引，假名类型(0平假名 1片假名)
    public AlignTextView tvMemory;
    public ImageView ivMemory;
    public LinearLayout rlMemory;
    public TextView tvMemoryCl,tvBack,lineMemory;
    /**
     * One recorded-file path per word slot, indexed by wordIndex. An empty string means the slot
     * has no recording yet, which the play action tests with TextUtils.isEmpty before playing.
     */
    public String[] recordPaths = {"","","","","",};
    public FiftyWordDetailBean wordDetail;
    public String title;
    /**
     * When 1, initViews hides the floating toolbar and shows tvBack instead. The back arrow also
     * skips the practice prompt.
     */
    public int isBack = 0;
    /**
     * When true, the back arrow finishes directly instead of offering the practice prompt.
     */
    public boolean isTest = false;
    /**
     * Overwritten from the Intent in initViews, where Bundle.getInt returns 0 for a missing key,
     * not -1. showWordDetail then moves wordIndex to the entry whose id equals this value.
     */
    public int wordId = -1; //当前单词

    @Override
    public int getLayoutId() {
        return R.layout.activity_fiftywordstudy;
    }

    @Override
    public FiftyWordStudyPresenter createPresenter() {
        return new FiftyWordStudyPresenter(this);
    }


    /**
     * The base class handles the message first. A message whose what equals 19936 also brings the
     * floating toolbar back into view.
     */
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if (msg.what == 19936) {
            fbToolbar.show();
        }
    }

    @Override
    public void initListeners() {

    }


    /**
     * Intent extras are read before anything else because the back-only check and the load call
     * depend on them. getExtras() is dereferenced directly, so the activity has to be started with
     * a Bundle.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void initViews() {
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(getActivity(), false, 0);
        lessonId = getIntent().getExtras().getInt("id");
        title = getIntent().getExtras().getString("title","");
        isBack = getIntent().getExtras().getInt("isBack",0);
        wordIndex = getIntent().getExtras().getInt("wordIndex",0);
        isTest = getIntent().getExtras().getBoolean("isTest",false);
        // If the key is absent, getInt returns 0. In that case showWordDetail matches an entry
        // with id 0, and otherwise keeps the wordIndex read just above.
        wordId = getIntent().getExtras().getInt("wordId");
        // The share icon starts white to suit the expanded header; offsetChangedListener switches
        // it to black once the bar collapses past the image.
        ivShare.setColorFilter(Color.parseColor("#ffffff"));
        // The loader is anchored to tvTitle and stays up until the presenter answers.
        loadingPopup = ShowPopWinowUtil.ShowLoadView(this, tvTitle);
        // The player is configured here, once, before its start-icon listener is attached and
        // before setupWordPage gives it any video.
        initVideoPlayer();
        // 监听播放按钮
        nicePllayer.setOnClickStartIconListener(() -> MobclickAgent.onEvent(this, "fiftysound_study_explain"));
        //测量顶部背景图高度，用于切换标题栏样式
        ivBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so the height is read exactly once, after the image
                // has been laid out.
                ivBg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                toolbarHeight = ivBg.getMeasuredHeight();
            }
        });
        // Checks the button for the Intent's wordIndex now. showWordDetail checks the button again
        // after wordIndex may have moved to match wordId.
        checkCurrentWordButton();
        // rgChangeName's listener is attached further down, so this initial check does not switch
        // pages or relabel buttons.
        rbHiragana.setChecked(true);
        //AppBarLayout监听状态变化
        appBar.addOnOffsetChangedListener(offsetChangedListener);
        vpInput.setPagingEnabled(true);

        //监听行内各音按钮点击事件
        rbWord1.setOnClickListener(view -> {
            // Each of the five word buttons works the same way. A tap on a different entry
            // rebuilds the pager for that entry and reports it as studied the first time. A tap on
            // the current entry replays the hiragana page's voice. Taps before the data arrives
            // are ignored. Example: with wordIndex 0, tapping rbWord3 sets wordIndex to 2,
            // rebuilds the pages for entry 2 and sends submitWordRecord if entry 2 is not yet
            // studied.
            if (rbWord1.isChecked() && wordDetail!=null){
                if(wordIndex!=0){
                    wordIndex = 0;
                    // Old pages are detached and the list emptied before setupWordPage appends two
                    // new ones. This keeps indexes 0 and 1 pointing at the new entry's pages.
                    vpInput.removeAllViewsInLayout();
                    fragments.clear();
                    setupWordPage(wordDetail.getData().get(wordIndex));
                    // The local flag is set right after submitting, so returning to this entry on
                    // this screen sends no second record.
                    if(!wordDetail.getData().get(wordIndex).isStudy()){
                        presenter.submitWordRecord(wordDetail.getData().get(wordIndex).getId());
                        wordDetail.getData().get(wordIndex).setStudy(true);
                    }
                }else {
                    ((FiftyWordEditFragment)fragments.get(0)).playVoice();
                }

            }
        });
        // Same as rbWord1, for entry index 1.
        rbWord2.setOnClickListener(view -> {
            if (rbWord2.isChecked() && wordDetail!=null){
                if(wordIndex!=1){
                    wordIndex = 1;
                    vpInput.removeAllViewsInLayout();
                    fragments.clear();
                    setupWordPage(wordDetail.getData().get(wordIndex));
                    if(!wordDetail.getData().get(wordIndex).isStudy()){
                        presenter.submitWordRecord(wordDetail.getData().get(wordIndex).getId());
                        wordDetail.getData().get(wordIndex).setStudy(true);
                    }
                }else {
                    ((FiftyWordEditFragment)fragments.get(0)).playVoice();
                }
            }
        });
        // Same as rbWord1, for entry index 2.
        rbWord3.setOnClickListener(view -> {
            if (rbWord3.isChecked() && wordDetail!=null){
                if(wordIndex!=2){
                    wordIndex = 2;
                    vpInput.removeAllViewsInLayout();
                    fragments.clear();
                    setupWordPage(wordDetail.getData().get(wordIndex));
                    if(!wordDetail.getData().get(wordIndex).isStudy()){
                        presenter.submitWordRecord(wordDetail.getData().get(wordIndex).getId());
                        wordDetail.getData().get(wordIndex).setStudy(true);
                    }
                }else {
                    ((FiftyWordEditFragment)fragments.get(0)).playVoice();
                }
            }
        });
        // Same as rbWord1, for entry index 3.
        rbWord4.setOnClickListener(view -> {
            if (rbWord4.isChecked() && wordDetail!=null){
                if(wordIndex!=3){
                    wordIndex = 3;
                    vpInput.removeAllViewsInLayout();
                    fragments.clear();
                    setupWordPage(wordDetail.getData().get(wordIndex));
                    if(!wordDetail.getData().get(wordIndex).isStudy()){
                        presenter.submitWordRecord(wordDetail.getData().get(wordIndex).getId());
                        wordDetail.getData().get(wordIndex).setStudy(true);
                    }
                }else {
                    ((FiftyWordEditFragment)fragments.get(0)).playVoice();
                }
            }
        });
        // Same as rbWord1, for entry index 4. An entry at that index must exist, which
        // updateWordButtons ensures by hiding rbWord5 for shorter lines.
        rbWord5.setOnClickListener(view -> {
            if (rbWord5.isChecked() && wordDetail!=null){
                if(wordIndex!=4){
                    wordIndex = 4;
                    vpInput.removeAllViewsInLayout();
                    fragments.clear();
                    setupWordPage(wordDetail.getData().get(wordIndex));
                    if(!wordDetail.getData().get(wordIndex).isStudy()){
                        presenter.submitWordRecord(wordDetail.getData().get(wordIndex).getId());
                        wordDetail.getData().get(wordIndex).setStudy(true);
                    }
                }else {
                    ((FiftyWordEditFragment)fragments.get(0)).playVoice();
                }
            }
        });

        // Registered after the initial rbHiragana check so that check does not run the listener.
        rgChangeName.setOnCheckedChangeListener(checkedChangeListener);

        // The toolbar is attached to fbBtn, but the button is hidden and auto-hide is off, so the
        // toolbar stays open. It is hidden by a ShowFtbarEvent whose isShow is false, or by
        // back-only mode.
        fbToolbar.attachFab(fbBtn);
        fbBtn.setVisibility(View.GONE);
        fbToolbar.enableAutoHide(false);
        fbToolbar.show();
        fbToolbar.setClickListener(new FloatingToolbar.ItemClickListener() {
            @Override
            public void onItemLongClick(MenuItem item) {

            }

            @Override
            public void onItemClick(MenuItem item) {
                // Actions are chosen by the menu item's title text, so the titles in
                // R.menu.menu_word_detail must match these strings exactly. Icon changes assume
                // items 0, 1 and 2 are play, record and edit.
                switch (item.getTitle().toString()) {
                    case "播放":
                        MobclickAgent.onEvent(FiftyWordStudyActivity.this, "fiftysound_study_play");
                        // A playing video is paused first so the recording is not heard over it.
                        if (nicePllayer.isInPlayingState()) {
                            nicePllayer.onVideoPause();
                        }
                        // Play is ignored while recording. Otherwise a tap stops audio that is
                        // playing, or starts the current slot's recording, or shows a toast when
                        // the slot is empty.
                        if (!isRecording) {
                            if (isPlayingAudio) {
                                Menu menu = fbToolbar.getMenu();
                                // The stopped icon depends on whether the slot has a file: play3
                                // when there is something to replay, play2 when there is not.
                                if (!TextUtils.isEmpty(recordPaths[wordIndex])) {
                                    menu.getItem(0).setIcon(R.drawable.play3_190805);
                                } else {
                                    menu.getItem(0).setIcon(R.drawable.play2_190805);
                                }
                                fbToolbar.setMenu(menu);
                                fbBtn.setImageResource(R.drawable.play2_190805);
                                isPlayingAudio = false;
                                try {
                                    MyMediaPlayerUtil.stopPlayAudio();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // Example: after recording slot 2, recordPaths[2] holds a path, so
                                // a tap with wordIndex 2 plays it; with wordIndex 3 and no
                                // recording in slot 3, the toast appears instead.
                                if (!TextUtils.isEmpty(recordPaths[wordIndex])) {
                                    Menu menu = fbToolbar.getMenu();
                                    menu.getItem(0).setIcon(R.drawable.play_ing_190805);
                                    fbToolbar.setMenu(menu);
                                    fbBtn.setImageResource(R.drawable.play_ing_190805);
                                    isPlayingAudio = true;
                                    try {
                                        // On completion the icon returns to the replay style and
                                        // isPlayingAudio is cleared, so the next tap starts
                                        // playback again instead of trying to stop it.
                                        MyMediaPlayerUtil.PlayAudioMusic(recordPaths[wordIndex], new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {
                                                Menu menu = fbToolbar.getMenu();
                                                menu.getItem(0).setIcon(R.drawable.play3_190805);
                                                if(fbBtn!=null && fbToolbar!=null){
                                                    fbToolbar.setMenu(menu);
                                                    fbBtn.setImageResource(R.drawable.play3_190805);
                                                }
                                                isPlayingAudio = false;
                                            }
                                        }, FiftyWordStudyActivity.this);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    showToast("您当前还没有录音，请录音后重试");
                                }

                            }
                        }
                        break;
                    case "录音":
                        // Recording runs only after RECORD_AUDIO and WRITE_EXTERNAL_STORAGE are
                        // granted; on denial NoOpRunnable2.INSTANCE runs instead.
                        PermissionHelper.runOnPermissionGranted(FiftyWordStudyActivity.this, vpInput, () -> {
                            MobclickAgent.onEvent(FiftyWordStudyActivity.this, "fiftysound_study_record");
                            if (nicePllayer.isInPlayingState()) {
                                nicePllayer.onVideoPause();
                            }
                            Menu menu = fbToolbar.getMenu();
                            // A tap while recording stops it and stores the returned path in the
                            // current slot; a non-empty path switches the play icon to the replay
                            // style. A tap while idle starts a new recording.
                            if (isRecording) {
                                menu.getItem(1).setIcon(R.drawable.record_190805);
                                fbToolbar.setMenu(menu);
                                fbBtn.setImageResource(R.drawable.record_190805);
                                isRecording = false;
                                recordPaths[wordIndex] = MyRecordUtil.stopRecord();
                                if (!TextUtils.isEmpty(recordPaths[wordIndex])) {
                                    menu.getItem(0).setIcon(R.drawable.play3_190805);
                                    fbToolbar.setMenu(menu);
                                }
                            } else {
                                menu.getItem(1).setIcon(R.drawable.record_ing_190805);
                                fbToolbar.setMenu(menu);
                                fbBtn.setImageResource(R.drawable.record_ing_190805);
                                isRecording = true;
                                MyRecordUtil.startRecord(FiftyWordStudyActivity.this);
                            }
                        }, NoOpRunnable2.INSTANCE, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        break;
                    case "编辑":
                        MobclickAgent.onEvent(FiftyWordStudyActivity.this, "fiftysound_study_write");
                        // Edit first looks for the current entry's handwriting data in the active
                        // kana. A non-empty value opens the write dialog and returns at once,
                        // leaving edit mode and the app bar as they were. Only when the value is
                        // empty or data is missing does the tap toggle in-page edit mode below.
                        if (wordDetail != null && wordDetail.getData() != null) {
                            if (kanaType == 0) {
                                String url = wordDetail.getData().get(wordIndex).getHiraganaData();
                                if (!TextUtils.isEmpty(url)) {
                                    ShowDialogUtils.showWriteDialog(FiftyWordStudyActivity.this, url);
                                    return;
                                }
                            } else {
                                String url = wordDetail.getData().get(wordIndex).getKatakanaData();
                                if (!TextUtils.isEmpty(url)) {
                                    ShowDialogUtils.showWriteDialog(FiftyWordStudyActivity.this, url);
                                    return;
                                }
                            }
                        }
                        //展开
                        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
                        if (behavior instanceof AppBarLayout.Behavior) {
                            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                            int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                            if (topAndBottomOffset != 0) {
                                appBarLayoutBehavior.setTopAndBottomOffset(0);
                            }
                        }
                        Menu menu = fbToolbar.getMenu();
                        // Edit mode reaches the pages through ChangeEditEvent on the default
                        // EventBus: 1 turns it on and 0 turns it off. isEditing and the icons
                        // change together.
                        if (isEditing) {
                            menu.getItem(2).setIcon(R.drawable.writing_190805);
                            fbToolbar.setMenu(menu);
                            EventBus.getDefault().post(new ChangeEditEvent(0));
                            fbBtn.setImageResource(R.drawable.writing_190805);
                            isEditing = false;
                        } else {
                            menu.getItem(2).setIcon(R.drawable.delete_190805);
                            fbToolbar.setMenu(menu);
                            EventBus.getDefault().post(new ChangeEditEvent(1));
                            fbBtn.setImageResource(R.drawable.delete_190805);
                            isEditing = true;
                        }
                        break;
                    case "练习":
                        MobclickAgent.onEvent(FiftyWordStudyActivity.this, "fiftysound_study_exercise");
                        // Practice needs loaded data and no recording in progress. It stops any
                        // audio and video, then opens the single practice screen with the current
                        // entry's id, line id, index and type, plus the line title.
                        if (wordDetail != null && wordDetail.getData() != null) {
                            if (!isRecording) {
                                try {
                                    if (isPlayingAudio) {
                                        isPlayingAudio = false;
                                        Menu playMenu = fbToolbar.getMenu();
                                        playMenu.getItem(0).setIcon(R.drawable.play3_190805);
                                        fbToolbar.setMenu(playMenu);
                                        MyMediaPlayerUtil.stopPlayAudio();
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }

                                if (nicePllayer.isInPlayingState()) {
                                    nicePllayer.onVideoPause();
                                }

                                // Only fbBtn's image changes here; the menu icons keep their
                                // current state.
                                fbBtn.setImageResource(R.drawable.lian_190805);
                                Bundle bundle = new Bundle();
                                bundle.putInt("wordId", wordDetail.getData().get(wordIndex).getId());
                                bundle.putInt("lineId", wordDetail.getData().get(wordIndex).getHierarchyId());
                                bundle.putInt("wordIndex", wordIndex);
                                bundle.putString("title", title);
                                bundle.putInt("type",wordDetail.getData().get(wordIndex).getType());
                                navigateWithBundle(FiftyWordSinglePracticeActivity.class, bundle);
                            }
                        }
                        break;
                }
            }
        });
        // Loading starts after every listener is attached, so the callback finds the views ready.
        presenter.loadWordDetail(lessonId);

        // Back-only mode hides both the toolbar and its button and shows tvBack in their place.
        if(isBack==1){
            fbToolbar.setVisibility(View.GONE);
            fbBtn.setVisibility(View.GONE);
            tvBack.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches the pager to the chosen kana page, sets kanaType and refreshes the button labels
     * and the memory section. It does nothing until data has loaded. Swiping checks these same
     * buttons through pageChangeListener, so a swipe and a tap lead to the same state.
     */
    public RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if(wordDetail==null) return;
            switch (checkedId) {
                case R.id.rb_hiragana:
                    vpInput.setCurrentItem(0);
                    kanaType = 0;
                    refreshKanaDisplay(FiftyWordStudyActivity.this);
                    break;
                case R.id.rb_katakana:
                    vpInput.setCurrentItem(1);
                    kanaType = 1;
                    refreshKanaDisplay(FiftyWordStudyActivity.this);
                    break;
            }
        }
    };

    /**
     * Sets the visibility of the five word buttons for a line of wordSize entries by falling
     * through the cases. Each case sets its own button from getIsBlank, where 1 means INVISIBLE,
     * while the wordSize checks hide buttons above the size. Example: wordSize 3 enters case 3,
     * hides rbWord5 and rbWord4, then sets rbWord3, rbWord2 and rbWord1 from entries 2, 1 and 0.
     * INVISIBLE keeps each button's space in the row. A size outside 1 to 5 changes nothing.
     */
    public final void updateWordButtons(int wordSize){
        switch (wordSize){
            case 5:
                if(wordDetail.getData().get(4).getIsBlank() != 1){
                    rbWord5.setVisibility(View.VISIBLE);
                }else {
                    rbWord5.setVisibility(View.INVISIBLE);
                }
            case 4:
                // False when falling through from case 5, so rbWord5 keeps the visibility case 5
                // gave it.
                if(wordSize==4) rbWord5.setVisibility(View.INVISIBLE);
                if(wordDetail.getData().get(3).getIsBlank() != 1){
                    rbWord4.setVisibility(View.VISIBLE);
                }else {
                    rbWord4.setVisibility(View.INVISIBLE);
                }
            case 3:
                if(wordSize==3){
                    rbWord5.setVisibility(View.INVISIBLE);
                    rbWord4.setVisibility(View.INVISIBLE);
                }
                if(wordDetail.getData().get(2).getIsBlank() != 1){
                    rbWord3.setVisibility(View.VISIBLE);
                }else {
                    rbWord3.setVisibility(View.INVISIBLE);
                }
            case 2:
                if(wordSize==2){
                    rbWord5.setVisibility(View.INVISIBLE);
                    rbWord4.setVisibility(View.INVISIBLE);
                    rbWord3.setVisibility(View.INVISIBLE);
                }
                if(wordDetail.getData().get(1).getIsBlank() != 1){
                    rbWord2.setVisibility(View.VISIBLE);
                }else {
                    rbWord2.setVisibility(View.INVISIBLE);
                }
            case 1:
                if(wordSize==1){
                    rbWord2.setVisibility(View.INVISIBLE);
                    rbWord5.setVisibility(View.INVISIBLE);
                    rbWord4.setVisibility(View.INVISIBLE);
                    rbWord3.setVisibility(View.INVISIBLE);
                }
                if(wordDetail.getData().get(0).getIsBlank() != 1){
                    rbWord1.setVisibility(View.VISIBLE);
                }else {
                    rbWord1.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Checks the radio button matching wordIndex; an index outside 0 to 4 leaves the selection as
     * it was. setChecked does not run the buttons' click listeners, so no page is rebuilt here.
     */
    public final void checkCurrentWordButton(){
        switch (wordIndex){
            case 0:
                rbWord1.setChecked(true);
                break;
            case 1:
                rbWord2.setChecked(true);
                break;
            case 2:
                rbWord3.setChecked(true);
                break;
            case 3:
                rbWord4.setChecked(true);
                break;
            case 4:
                rbWord5.setChecked(true);
                break;
        }
    }

    /**
     * Presenter callback with the loaded line. It dismisses the loader even when the data is null.
     * Otherwise it labels the buttons, aligns wordIndex with wordId, records the first view and
     * builds the pages for the selected entry.
     */
    @Override
    public void showWordDetail(FiftyWordDetailBean wordDetail) {
        loadingPopup.dismiss();
        this.wordDetail = wordDetail;
        if(this.wordDetail==null)return;
        // Buttons are labelled in hiragana whatever kanaType is, which matches the hiragana radio
        // button checked in initViews.
        switch (this.wordDetail.getData().size()){
            case 1:
                updateWordButtons(1);
                rbWord1.setText(this.wordDetail.getData().get(0).getHiraganaWord());
                break;
            case 2:
                updateWordButtons(2);
                rbWord1.setText(this.wordDetail.getData().get(0).getHiraganaWord());
                rbWord2.setText(this.wordDetail.getData().get(1).getHiraganaWord());
                break;
            case 3:
                updateWordButtons(3);
                rbWord1.setText(this.wordDetail.getData().get(0).getHiraganaWord());
                rbWord2.setText(this.wordDetail.getData().get(1).getHiraganaWord());
                rbWord3.setText(this.wordDetail.getData().get(2).getHiraganaWord());
                break;
            case 4:
                updateWordButtons(4);
                rbWord1.setText(this.wordDetail.getData().get(0).getHiraganaWord());
                rbWord2.setText(this.wordDetail.getData().get(1).getHiraganaWord());
                rbWord3.setText(this.wordDetail.getData().get(2).getHiraganaWord());
                rbWord4.setText(this.wordDetail.getData().get(3).getHiraganaWord());
                break;
            case 5:
                updateWordButtons(5);
                rbWord1.setText(this.wordDetail.getData().get(0).getHiraganaWord());
                rbWord2.setText(this.wordDetail.getData().get(1).getHiraganaWord());
                rbWord3.setText(this.wordDetail.getData().get(2).getHiraganaWord());
                rbWord4.setText(this.wordDetail.getData().get(3).getHiraganaWord());
                rbWord5.setText(this.wordDetail.getData().get(4).getHiraganaWord());
                break;
        }

        // If several entries share wordId, the last match wins. With no match, wordIndex keeps its
        // Intent value.
        for (int i=0; i<this.wordDetail.getData().size(); i++){
            if(wordId == this.wordDetail.getData().get(i).getId()){
               wordIndex = i;
            }
        }

        // Assumes getData() is non-empty. The displayed entry is recorded as studied once, and the
        // last-learned line, named by the first entry, is saved only on that first time.
        if(!this.wordDetail.getData().get(wordIndex).isStudy()){
            presenter.submitWordRecord(this.wordDetail.getData().get(wordIndex).getId());
            this.wordDetail.getData().get(wordIndex).setStudy(true);
            saveLastLearnLine(this.wordDetail.getData().get(0));
        }

        // Done after the wordId search so the checked button matches the entry whose pages are
        // built next.
        checkCurrentWordButton();

        // Only the selected entry's pages are built here; other entries are built when their word
        // button is tapped.
        setupWordPage(this.wordDetail.getData().get(wordIndex));

    }
    /*
    切换平假片假
     */
    public static void refreshKanaDisplay(FiftyWordStudyActivity activity) {
        // Relabels the word buttons in the current kana and reloads the memory image and text for
        // the current entry. It does not rebuild the pager. The memory views appear only when the
        // entry's image URL for that kana is non-null.
        if (activity.wordDetail == null)
            return;
        if (activity.kanaType == 0) { // 平假名
            switch (activity.wordDetail.getData().size()){
                case 1:
                    activity.updateWordButtons(1);
                    activity.rbWord1.setText(activity.wordDetail.getData().get(0).getHiraganaWord());
                    break;
                case 2:
                    activity.updateWordButtons(2);
                    activity.rbWord1.setText(activity.wordDetail.getData().get(0).getHiraganaWord());
                    activity.rbWord2.setText(activity.wordDetail.getData().get(1).getHiraganaWord());
                    break;
                case 3:
                    activity.updateWordButtons(3);
                    activity.rbWord1.setText(activity.wordDetail.getData().get(0).getHiraganaWord());
                    activity.rbWord2.setText(activity.wordDetail.getData().get(1).getHiraganaWord());
                    activity.rbWord3.setText(activity.wordDetail.getData().get(2).getHiraganaWord());
                    break;
                case 4:
                    activity.updateWordButtons(4);
                    activity.rbWord1.setText(activity.wordDetail.getData().get(0).getHiraganaWord());
                    activity.rbWord2.setText(activity.wordDetail.getData().get(1).getHiraganaWord());
                    activity.rbWord3.setText(activity.wordDetail.getData().get(2).getHiraganaWord());
                    activity.rbWord4.setText(activity.wordDetail.getData().get(3).getHiraganaWord());
                    break;
                case 5:
                    activity.updateWordButtons(5);
                    activity.rbWord1.setText(activity.wordDetail.getData().get(0).getHiraganaWord());
                    activity.rbWord2.setText(activity.wordDetail.getData().get(1).getHiraganaWord());
                    activity.rbWord3.setText(activity.wordDetail.getData().get(2).getHiraganaWord());
                    activity.rbWord4.setText(activity.wordDetail.getData().get(3).getHiraganaWord());
                    activity.rbWord5.setText(activity.wordDetail.getData().get(4).getHiraganaWord());
                    break;
            }
            // The memory section, with its caption, text, image and divider, is shown or hidden as
            // one unit, keyed on the image URL alone.
            if (activity.wordDetail.getData().get(activity.wordIndex).
                    getHiraganaInterestingImageUrl() != null){
                activity.tvMemoryCl.setVisibility(View.VISIBLE);
                activity.tvMemory.setVisibility(View.VISIBLE);
                activity.ivMemory.setVisibility(View.VISIBLE);
                activity.lineMemory.setVisibility(View.VISIBLE);
                Glide.with(activity).load(activity.wordDetail.getData().get(activity.wordIndex).
                        getHiraganaInterestingImageUrl()).into(activity.ivMemory);
                activity.tvMemory.setText(activity.wordDetail.getData().get(activity.wordIndex).
                        getHiraganaInterestingText());
            } else {
                activity.tvMemoryCl.setVisibility(View.GONE);
                activity.tvMemory.setVisibility(View.GONE);
                activity.ivMemory.setVisibility(View.GONE);
                activity.lineMemory.setVisibility(View.GONE);
            }

        } else {
            // The katakana branch mirrors the hiragana one, using the katakana words, image and
            // text.
            switch (activity.wordDetail.getData().size()){
                case 1:
                    activity.updateWordButtons(1);
                    activity.rbWord1.setText(activity.wordDetail.getData().get(0).getKatakanaWord());
                    break;
                case 2:
                    activity.updateWordButtons(2);
                    activity.rbWord1.setText(activity.wordDetail.getData().get(0).getKatakanaWord());
                    activity.rbWord2.setText(activity.wordDetail.getData().get(1).getKatakanaWord());
                    break;
                case 3:
                    activity.updateWordButtons(3);
                    activity.rbWord1.setText(activity.wordDetail.getData().get(0).getKatakanaWord());
                    activity.rbWord2.setText(activity.wordDetail.getData().get(1).getKatakanaWord());
                    activity.rbWord3.setText(activity.wordDetail.getData().get(2).getKatakanaWord());
                    break;
                case 4:
                    activity.updateWordButtons(4);
                    activity.rbWord1.setText(activity.wordDetail.getData().get(0).getKatakanaWord());
                    activity.rbWord2.setText(activity.wordDetail.getData().get(1).getKatakanaWord());
                    activity.rbWord3.setText(activity.wordDetail.getData().get(2).getKatakanaWord());
                    activity.rbWord4.setText(activity.wordDetail.getData().get(3).getKatakanaWord());
                    break;
                case 5:
                    activity.updateWordButtons(5);
                    activity.rbWord1.setText(activity.wordDetail.getData().get(0).getKatakanaWord());
                    activity.rbWord2.setText(activity.wordDetail.getData().get(1).getKatakanaWord());
                    activity.rbWord3.setText(activity.wordDetail.getData().get(2).getKatakanaWord());
                    activity.rbWord4.setText(activity.wordDetail.getData().get(3).getKatakanaWord());
                    activity.rbWord5.setText(activity.wordDetail.getData().get(4).getKatakanaWord());
                    break;
            }

            if (activity.wordDetail.getData().get(activity.wordIndex).
                    getKatakanaInterestingImageUrl() != null){
                activity.tvMemoryCl.setVisibility(View.VISIBLE);
                activity.tvMemory.setVisibility(View.VISIBLE);
                activity.ivMemory.setVisibility(View.VISIBLE);
                activity.lineMemory.setVisibility(View.VISIBLE);
                Glide.with(activity).load(activity.wordDetail.getData().get(activity.wordIndex).
                        getKatakanaInterestingImageUrl()).into(activity.ivMemory);
                activity.tvMemory.setText(activity.wordDetail.getData().get(activity.wordIndex).
                        getKatakanaInterestingText());
            } else {
                activity.tvMemoryCl.setVisibility(View.GONE);
                activity.tvMemory.setVisibility(View.GONE);
                activity.ivMemory.setVisibility(View.GONE);
                activity.lineMemory.setVisibility(View.GONE);
            }
        }
    }

    // 设置音图页面
    public final void setupWordPage(FiftyWordDetailBean.DataBean data){
        // Shows one entry. It resets the toolbar state, appends the entry's two pages, and fills
        // the memory section, pronunciation tip and video. A recording in progress is stopped and
        // its returned path is not kept. Reloading the menu resource returns all toolbar icons to
        // their defaults.
        isEditing = false;
        isPlayingAudio = false;
        if (isRecording) {
            MyRecordUtil.stopRecord();
        }
        isRecording = false;
        fbToolbar.setMenu(R.menu.menu_word_detail);
        fbBtn.setImageResource(R.drawable.record_190805);

        // Both pages receive the same entry; the first argument, 1 or 2, is what distinguishes
        // them.
        FiftyWordEditFragment fragment1 = FiftyWordEditFragment.newInstance(1, data);
        FiftyWordEditFragment fragment2 = FiftyWordEditFragment.newInstance(2, data);
        fragments.add(fragment1);
        fragments.add(fragment2);
        // The adapter is built over the fragments list, which the word-button handlers empty
        // before calling this method.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), (ArrayList) fragments);
        vpInput.setAdapter(pagerAdapter);
        vpInput.setOffscreenPageLimit(1);
        // Removing before adding keeps pageChangeListener registered once across repeated calls.
        vpInput.removeOnPageChangeListener(pageChangeListener);
        vpInput.addOnPageChangeListener(pageChangeListener);
        if(kanaType == 0){
            if(data.getHiraganaInterestingImageUrl()!=null){
                tvMemoryCl.setVisibility(View.VISIBLE);
                tvMemory.setVisibility(View.VISIBLE);
                ivMemory.setVisibility(View.VISIBLE);
                lineMemory.setVisibility(View.VISIBLE);
                Glide.with(FiftyWordStudyActivity.this).load(data.
                        getHiraganaInterestingImageUrl()).into(ivMemory);
                tvMemory.setText(data.getHiraganaInterestingText());
            }else {
                tvMemoryCl.setVisibility(View.GONE);
                tvMemory.setVisibility(View.GONE);
                ivMemory.setVisibility(View.GONE);
                lineMemory.setVisibility(View.GONE);
            }

        }else {
            if(data.getKatakanaInterestingImageUrl()!=null){
                tvMemoryCl.setVisibility(View.VISIBLE);
                tvMemory.setVisibility(View.VISIBLE);
                ivMemory.setVisibility(View.VISIBLE);
                lineMemory.setVisibility(View.VISIBLE);
                Glide.with(FiftyWordStudyActivity.this).load(data.
                        getKatakanaInterestingImageUrl()).into(ivMemory);
                tvMemory.setText(data.getKatakanaInterestingText());
            }else {
                tvMemoryCl.setVisibility(View.GONE);
                tvMemory.setVisibility(View.GONE);
                ivMemory.setVisibility(View.GONE);
                lineMemory.setVisibility(View.GONE);
            }

        }

        // The pronunciation tip and its divider appear only when the entry has a tip.
        if(data.getPronounceSkill()!=null){
            lineSkill.setVisibility(View.VISIBLE);
            tvReadSkill.setVisibility(View.VISIBLE);
            String text = data.getPronounceSkill();
            tvReadSkill.setText(text);
        }else {
            lineSkill.setVisibility(View.GONE);
            tvReadSkill.setVisibility(View.GONE);
        }

        // Opens on the page for the current kana type, so a learner on katakana stays on katakana
        // after switching entries.
        if(kanaType == 0){
            vpInput.setCurrentItem(0);
        }else {
            vpInput.setCurrentItem(1);
        }
        // 视频数据
        if (data.getVideoUrl() != null) {
            // With no video URL, the player keeps whatever it was set to before.
            nicePllayer.setUp(data.getVideoUrl(), true, "");
            ImageView imageView = new ImageView(FiftyWordStudyActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String imageUrl = data.getVideoCoverImageUrl();
            if (TextUtils.isEmpty(imageUrl)) {
                // When the entry has no cover URL, the thumbnail is loaded from the video URL with
                // a fixed suffix appended.
                ImageLoader.getInstance().loadImage(imageView, data.getVideoUrl() + "?vframe/jpg/offset/1");
            } else {
                ImageLoader.getInstance().loadImage(imageView, imageUrl);
            }

            nicePllayer.setThumbImageView(imageView);
        }
    }

    /**
     * AppBarLayout的状态监听
     */
    public AppBarLayout.OnOffsetChangedListener offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {

        // verticalOffset is 0 when the bar is expanded and negative as it collapses. Past the
        // header image's height, the title shows the line name with a suffix, and the icons turn
        // dark. Back within that height, the title is cleared and the light icons return. The
        // empty-title checks make each switch happen once per crossing, not on every offset.
        // Example: with toolbarHeight 300 and verticalOffset -320, 320 > 300 gives the collapsed
        // style.
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (toolbarHeight != 0 && tvTitle != null) {
                int absVertOffset = -verticalOffset;
                if (absVertOffset > toolbarHeight) {
                    if ("".equals(tvTitle.getText().toString())) {
                        if (!TextUtils.isEmpty(title)){
                            tvTitle.setText(title+"行学习");
                        }else {
                            tvTitle.setText("");
                        }
                        ivLeft.setImageResource(R.drawable.arrow_left190805);
                        ivShare.setColorFilter(Color.parseColor("#000000"));
                    }
                } else {
                    if (!"".equals(tvTitle.getText().toString())) {
                        tvTitle.setText("");
                        ivLeft.setImageResource(R.drawable.ic_out_0515);
                        ivShare.setColorFilter(Color.parseColor("#ffffff"));
                    }
                }
            }
        }
    };

    /**
     * The first calls set GSY factory, manager and logging options through static setters. The
     * rest configure this activity's player view and its back and fullscreen controls.
     */
    private void initVideoPlayer() {
        NormalGSYVideoPlayer videoPlayer = nicePllayer;
        Debuger.disable();
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        IjkPlayerManager.setLogLevel(8);
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        CacheFactory.setCacheManager(ExoPlayerCacheManager.class);

        VideoOptionModel videoOptionModel = new VideoOptionModel(4, "enable-accurate-seek", 1);
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModel);
        GSYVideoManager.instance().setOptionModelList(list);

        videoPlayer.setShowPauseCover(true);
        videoPlayer.setEnlargeImageRes(com.client.ytkorean.library_base.R.drawable.max_190805);
        videoPlayer.setShrinkImageRes(com.client.ytkorean.library_base.R.drawable.min_190805);
        videoPlayer.setDismissControlTime(2000);
        // The player's own back control finishes this activity.
        videoPlayer.findViewById(com.client.ytkorean.library_base.R.id.back).setOnClickListener(new FinishActivityClickListener(this));
        videoPlayer.getFullscreenButton()
                .setOnClickListener(new NormalVideoFullscreenClickListener(videoPlayer, this));

        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setRotateViewAuto(true);
        videoPlayer.setLockLand(true);
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setNeedLockFull(true);
    }

    /**
     * Builds the last-learned label from the entry's type and hiragana word. Types 1–2, 3–4 and
     * 5–6 map to three category prefixes; any other type leaves textLine null, and null is what
     * gets stored. Example: type 3 with word か gives "浊音 - か行".
     */
    private void saveLastLearnLine(FiftyWordDetailBean.DataBean data){
        int type = data.getType();
        String textLine = null;
        switch (type){
            case 1:
            case 2:
                textLine = "清音 - "+data.getHiraganaWord()+"行";
                break;
            case 3:
            case 4:
                textLine = "浊音 - "+data.getHiraganaWord()+"行";
                break;
            case 5:
            case 6:
                textLine = "拗音 - "+data.getHiraganaWord()+"行";
                break;
        }
        // Stored under the key lastLearnLine in the shared preferences.
        SharedPreferenceUtil.getInstance().put("lastLearnLine",textLine);
    }

    // 页面切换时同步选中假名按钮并重播发音
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        // Keeps the kana radio buttons in step with swipes and replays the new page's voice.
        // Checking a button runs checkedChangeListener, which updates kanaType and the button
        // labels.
        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    rbHiragana.setChecked(true);
                    ((FiftyWordEditFragment)fragments.get(position)).replayVoice();
                    break;
                case 1:
                    rbKatakana.setChecked(true);
                    ((FiftyWordEditFragment)fragments.get(position)).replayVoice();
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Shows or hides the floating toolbar according to the event's isShow flag. Delivery is on the
     * main thread because the handler touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nextQuestion(ShowFtbarEvent event) {
        if(event.isShow()){
            fbToolbar.show();
        } else {
            fbToolbar.hide();
        }
    }

    /**
     * Dismisses the loader and shows the message. wordDetail stays null, so the word buttons, kana
     * switching and practice ignore input.
     */
    @Override
    public void showError(String msg) {
        loadingPopup.dismiss();
        showToast(msg);
    }

    /**
     * While a video is fullscreen, the first back press only leaves fullscreen; otherwise the
     * press goes to the dispatcher.
     */
    @Override
    public void onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            // 全屏播放时先退出全屏
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Releases the audio player, the recorder and all videos after the base teardown. An exception
     * is printed and not rethrown, and any call after the failing one is skipped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            MyMediaPlayerUtil.clearPlayer();
            MyRecordUtil.clearRecord();
            GSYVideoManager.releaseAllVideos();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Video playback is paused and resumed with the activity through GSYVideoManager.
     */
    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

    /**
     * Handles taps on the header views. The back arrow counts studied entries. When every entry is
     * studied, the screen is not in test mode and not back-only, it offers a practice prompt
     * instead of closing. Example: with 5 of 5 studied, isTest false and isBack 0, the prompt
     * appears; with 4 of 5, the screen just finishes.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Before the data arrives, the back arrow simply finishes.
                if(wordDetail == null) {
                    finish();
                    return;
                }
                int studyNum = 0;
                for (int i=0; i<wordDetail.getData().size(); i++){
                    if (wordDetail.getData().get(i).isStudy())
                        studyNum ++;
                }

                if(!isTest && studyNum == wordDetail.getData().size() && isBack!=1){
                    ShowPopWinowUtil.ShowPracticeBack(FiftyWordStudyActivity.this,
                            tvTitle, ShowPopWinowUtil.FINISH_STUDY_GO_PRACTICE,
                            ("真棒！你已学完"+title+"行"), "去整体测验一下，看看掌握度吧",
                            R.drawable.ceyan_190812, "稍后", "好的", lessonId);
                }else {
                    finish();
                }
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_share:
                MobclickAgent.onEvent(this, "fiftysound_study_share");
                // The share link is built from the base URL, a fixed page path and lessonId as the
                // rid parameter.
                ShowPopWinowUtil.showShareLink(this, BaseHttpUrl.BaseURL.BASE_URL+"static/50share/study.html?rid=" + lessonId,
                        "【五十音】学习，超萌趣味速记插画，名师视频详解",
                        "听说读写练测，高效掌握五十音，还有老师免费教学哦");
                break;
        }
    }


}
