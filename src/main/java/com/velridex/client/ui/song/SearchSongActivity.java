/*
 * A song search screen. Text typed into et_search is sent to the presenter by performSearch, and
 * showSongs fills SingSongAdapter or falls back to the empty state. Choosing a section, by tap or
 * by a NextSceneEvent after the previous one, goes through handleSongSelected. There a VIP status
 * other than 1 can lead to a limit dialog or a one-time tip. Otherwise the choice is recorded and
 * SceneDownloadActivity opens once storage permission is granted. The three dialogs live in
 * fields, and dismissDialogs closes them when the screen is destroyed.
 */
package com.velridex.client.ui.song;

import android.Manifest;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.KeyboardUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.dreamliner.rvhelper.interfaces.ItemClickListener;
import com.velridex.client.R;
import com.velridex.client.event.NextSceneEvent;
import com.velridex.client.module.song.SongDetailDataBean;
import com.velridex.client.ui.scene.detail.SceneDownloadActivity;
import com.velridex.client.ui.song.adapter.SingSongAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringHelper;

public class SearchSongActivity extends BaseActivity<SearchSongPresenter> implements SearchSongConstract.View,
        ItemClickListener, TextWatcher, SingSongAdapter.OnSongSubButtonClickListener {

    public AddWishSongDialog addSongDialog;
    public EditText et_search;
    public ImageView bt_clear;
    public TextView bt_search;
    public TextView bt_cancel;
    public LinearLayout ll_empty, ll_top;
    public RecyclerView rv_song;
    public SingSongAdapter songAdapter;

    /**
     * Each field holds at most one dialog. Opening a new one first dismisses the one already
     * showing.
     */
    public Dialog vipTipDialog, vipLimitDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_song;
    }

    @Override
    public void initData() {
        StatusBarUtil.setImmersionMode(activityInstance);
        songAdapter = new SingSongAdapter(new ArrayList<SongDetailDataBean>());
        songAdapter.setOnSongSubButtonClickListener(this);
        rv_song.setLayoutManager(new LinearLayoutManager(activityInstance, LinearLayoutManager.VERTICAL, false));
        rv_song.setAdapter(songAdapter);
        et_search.addTextChangedListener(this);
        // In immersion mode the content draws under the status bar, so ll_top is pushed down by
        // the status bar's height.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activityInstance);
        ((RelativeLayout.LayoutParams) ll_top.getLayoutParams()).topMargin = statusBarHeight;
    }

    @Override
    public void onViewReady() {
        // The empty-result view appears only when a query has been typed; with no text, neither
        // list nor empty view is shown.
        if (!TextUtils.isEmpty(et_search.getText().toString()))
            ll_empty.setVisibility(View.VISIBLE);
        else ll_empty.setVisibility(View.GONE);
        rv_song.setVisibility(View.GONE);
    }

    /**
     * As a sticky subscriber it also receives the last NextSceneEvent posted before it registered,
     * and it runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void findNextSection(NextSceneEvent event) {
        // Events for other screens are ignored. The scene name must be this class's simple name,
        // which is the value handleSongSelected passes to SceneDownloadActivity.
        if (TextUtils.isEmpty(event.getSceneName()) || !event.getSceneName().equals(SearchSongActivity.class.getSimpleName()))
            return;

        LogUtil.d(className, "findNextSection");

        //首先查找当前section所在的歌曲及其位置
        List<SongDetailDataBean> list = songAdapter.getData();
        // Both stay -1 when the event's scene id matches no section in the current results.
        int currentRecord = -1, currentIndex = -1;
        SongDetailDataBean.KorSongSection nextSection = null;
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                SongDetailDataBean songDetailDataBean = list.get(i);
                List<SongDetailDataBean.KorSongSection> korSongSections = songDetailDataBean.getKorSongSections();
                if (korSongSections != null && korSongSections.size() > 0) {
                    for (int j = 0; j < korSongSections.size(); j++) {
                        SongDetailDataBean.KorSongSection korSongSection = korSongSections.get(j);
                        if (event.getSceneId() == korSongSection.getId()) {
                            currentRecord = i;
                            currentIndex = j;
                            // This break leaves only the inner loop, so if the same section id
                            // appears under several songs, the last match wins.
                            break;
                        }
                    }
                }
            }
        }

        //判断是否存在下一个section
        if (currentRecord != -1) {
            // Example: a song with 3 sections whose match is index 1 moves to index 2. At index 2
            // it moves to the first section of the next song, but only if that song has sections.
            // Otherwise it shows the "last song" toast and nothing is opened.
            if (currentIndex + 1 < list.get(currentRecord).getKorSongSections().size()) {
                nextSection = list.get(currentRecord).getKorSongSections().get(currentIndex + 1);
            } else {
                if (currentRecord + 1 < list.size() && list.get(currentRecord + 1).getKorSongSections() != null
                        && list.get(currentRecord + 1).getKorSongSections().size() > 0) {
                    currentRecord = currentRecord + 1;
                    nextSection = list.get(currentRecord).getKorSongSections().get(0);
                } else {
                    showToast("已是最后一首");
                }
            }
        }

        if (nextSection != null) {
            // Highlights the song that owns the next section.
            songAdapter.markSelected(list.get(currentRecord).getId());

            // The label is the song name, a space and the section name, or just the section name
            // when the song has no name.
            String songDetail = nextSection.getName();
            if (!TextUtils.isEmpty(list.get(currentRecord).getName())) {
                songDetail = list.get(currentRecord).getName().concat(" ").concat(nextSection.getName());
            }

            // The 500 ms delay is used only by the limit-dialog branch of handleSongSelected,
            // which puts that dialog up after a short pause.
            handleSongSelected(nextSection.getId(), songDetail, 500);
        }
    }

    @Override
    public void onSongToggled(int position) {
        presenter.saveSongPath(position);
    }

    @Override
    public void showSongs(List<SongDetailDataBean> songDetailDataBeans) {
        if (songDetailDataBeans != null && songDetailDataBeans.size() > 0) {
            // Non-empty results replace the list. Null or empty results go through onViewReady,
            // which shows the empty view only if a query is present.
            songAdapter.setNewData(songDetailDataBeans);
            ll_empty.setVisibility(View.GONE);
            rv_song.setVisibility(View.VISIBLE);
        } else {
            onViewReady();
        }
    }

    @Override
    public void onSearchError(String errorMessage) {

    }

    @Override
    public void onSearchStarted(String songName) {

    }

    @Override
    public void onAddSongSuccess(String errorMessage) {
        showToast(getString(R.string.home_add_song_success));
        WxConfigUtils.onBackFlow("counselor");
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onItemClick(View v, int position) {

    }

    @Override
    public void onSectionClick(String songName, SongDetailDataBean.KorSongSection section) {
        // Manual taps pass a delay of 0, so a limit dialog appears at once.
        handleSongSelected(section.getId(), songName.concat(" ").concat(section.getName()), 0L);
    }

    /**
     * Three cases, checked in order. A non-VIP with no trials left gets the limit dialog after the
     * delay. A non-VIP whose tip flag is still true gets the tip once. Everyone else records the
     * song and opens it. Example: with vipStatus 0 and 3 trials, the first choice shows the tip,
     * and the next choice goes straight through.
     */
    public final void handleSongSelected(final long songId, final String songName, final long delay) {
        if (Constants.User.vipStatus != 1 && Constants.User.singTrialCount <= 0) {
            // The limit dialog is posted through et_search, so no dialog is scheduled once the
            // view fields have been cleared.
            if (et_search != null) {
                et_search.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (vipLimitDialog != null && vipLimitDialog.isShowing()) {
                            vipLimitDialog.dismiss();
                            vipLimitDialog = null;
                        }
                        vipLimitDialog = new Dialog(SearchSongActivity.this, R.style.BaseDialogStyle);
                        vipLimitDialog.setContentView(R.layout.dialog_vip_limit);
                        vipLimitDialog.findViewById(R.id.bt_activate).setOnClickListener(v -> onActivateVipClicked(v));
                        vipLimitDialog.findViewById(R.id.bt_close).setOnClickListener(v -> onVipCloseClicked(v));
                        vipLimitDialog.show();
                    }
                }, delay);
            }
        } else if (Constants.User.vipStatus != 1 && (boolean) SharedPreferenceUtil.getInstance().getNotClear("SING_SONG_VIP_SHOW", true)) {
            if (vipTipDialog != null && vipTipDialog.isShowing()) {
                vipTipDialog.dismiss();
                vipTipDialog = null;
            }
            vipTipDialog = new Dialog(this, R.style.BaseDialogStyle);
            vipTipDialog.setContentView(R.layout.dialog_vip_tip);
            TextView tv_tip = vipTipDialog.findViewById(R.id.tv_tip);
            String tip = StringHelper.newBuilder("您有")
                    .append(Constants.User.singTrialCount)
                    .append("次体验唱歌的机会\n开通会员无限制体验\n添加星河顾问，免费开启会员")
                    .toString();
            tv_tip.setText(tip);
            vipTipDialog.findViewById(R.id.iv_top).setOnClickListener(v -> {
                vipTipDialog.dismiss();
                WxConfigUtils.onBackFlow();
                trackEvent("VipTipDialog_request_vip");
            });

            vipTipDialog.findViewById(R.id.bt_close).setOnClickListener(v -> {
                vipTipDialog.dismiss();
            });
            vipTipDialog.show();
            // The flag is cleared as soon as the tip is shown, so it never returns, whichever
            // button the user presses.
            SharedPreferenceUtil.getInstance().putNotClear("SING_SONG_VIP_SHOW", false);
        } else {
            // The wish is recorded before the permission check, so it is sent even if storage
            // permission is then denied.
            presenter.addWishSong(songId);
            PermissionHelper.runOnPermissionGranted(getActivity(), et_search, () -> {
                // Checked again because the permission callback can arrive after the activity is
                // gone or its views are unbound.
                if (!BaseApplication.isActionAllowed(getActivity()) || rv_song == null) return;
                rv_song.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Passing this class's simple name as the scene name is what lets
                        // findNextSection accept the later NextSceneEvent.
                        SceneDownloadActivity.start(getActivity(), songId, songName, SearchSongActivity.class.getSimpleName());
                    }
                }, 500L);
            }, () -> showToast("内存卡存储权限被拒绝，该功能无法正常使用"), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Does nothing when there is no activity instance. Otherwise it closes every dialog
     * and drops the references.
     */
    public final void dismissDialogs() {
        if (activityInstance == null)
            return;
        if (addSongDialog != null) {
            if (addSongDialog.isShowing()) addSongDialog.cancel();
            addSongDialog = null;
        }
        if (vipLimitDialog != null) {
            if (vipLimitDialog.isShowing()) vipLimitDialog.dismiss();
            vipLimitDialog = null;
        }
        if (vipTipDialog != null) {
            if (vipTipDialog.isShowing()) vipTipDialog.dismiss();
            vipTipDialog = null;
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public SearchSongPresenter createPresenter() {
        return new SearchSongPresenter(this);
    }

    /**
     * Wired by SearchSongActivity_ViewBinding for bt_clear, bt_search, bt_cancel and bt_add_song.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_add_song:
                if (activityInstance == null || activityInstance.isFinishing() || activityInstance.isDestroyed())
                    return;
                // The dialog is built lazily. dismissDialogs clears the field after a
                // confirmation, so the next open builds a new one.
                if (addSongDialog == null) {
                    addSongDialog = new AddWishSongDialog(this);
                    addSongDialog.setDialogClickListener(new AddWishSongDialog.OnDialogClickListener() {
                        @Override
                        public void onSongConfirmed(String singer, String songName) {
                            presenter.addSong(songName, singer);
                            dismissDialogs();
                        }
                    });
                }
                addSongDialog.show();
                // This must come after show(), because show() runs onCreate the first time, and
                // onCreate is where the EditTexts are found.
                addSongDialog.clearInputs();
                break;
            case R.id.bt_clear:
                et_search.setText("");
                break;
            case R.id.bt_search:
                KeyboardUtils.hideKeyboard(activityInstance);
                performSearch();
                break;
            case R.id.bt_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    public void onVipCloseClicked(View view) {
        // Only reached from the limit dialog's own buttons, so vipLimitDialog is set at that
        // point.
        vipLimitDialog.dismiss();
    }

    public void onActivateVipClicked(View view) {
        vipLimitDialog.dismiss();
        WxConfigUtils.onBackFlow();
        trackEvent("VipLimitDialog_request_vip");
    }

    public final void performSearch() {
        // An empty query resets the screen locally instead of asking the presenter.
        if (TextUtils.isEmpty(et_search.getText().toString())) {
            onViewReady();
        } else presenter.loadSongs(et_search.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps the cursor at the end of the text after every change.
        et_search.setSelection(et_search.getText().length());
        if (!TextUtils.isEmpty(et_search.getText().toString())) {
            bt_clear.setVisibility(View.VISIBLE);
            bt_search.setVisibility(View.VISIBLE);
        } else {
            bt_clear.setVisibility(View.GONE);
            bt_search.setVisibility(View.GONE);
            // Clearing the text also resets the result area, through performSearch and then
            // onViewReady.
            performSearch();
        }
    }

    @Override
    public void onDestroy() {
        // The keyboard is hidden and the dialogs are dismissed before the base class tears the
        // activity down.
        KeyboardUtils.hideKeyboard(activityInstance);
        dismissDialogs();
        super.onDestroy();
    }
}
