package com.velridex.client.ui.fiftytones;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.event.LoginSuccessEvent;
import com.client.ytkorean.library_base.module.AppConfig;
import com.client.ytkorean.library_base.utils.AppConfigUtils;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.event.ExitLoginEvent;
import com.velridex.client.event.FiftyTonesProgressEvent;
import com.velridex.client.module.fifty.UserStudyPlanBean;
import com.velridex.client.ui.fiftytones.fiftyReview.FiftyReviewActivity;
import com.velridex.client.ui.fiftytones.fiftyStudyList.FiftyStudyListActivity;
import com.velridex.client.ui.fiftytones.fiftygame.activity.FiftyGameSplashActivity;
import com.velridex.client.ui.web.WebViewActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fifty-sound tab (joined from the other version's home page onto this version's binding and
 * presenter): today, learned and remaining counts with the last studied line, refreshed on resume
 * and on login or logout; tiles to the study list, review, guide, translate, kana map, knowledge
 * circle, word tool and the kana game.
 */
public class FiftyTonesFragment extends BaseFragment<FiftyTonesPresenter> implements FiftyTonesConstract.View {
    /** All kana of the study list. */
    public static final int KANA_TOTAL = 104;

    public TextView tvFiftyTitle;
    public TextView tvFiftyIntr;
    public TextView tvLearnNum;
    public TextView tvLearnedNum;
    public TextView tvRemianNum;
    public LinearLayout rlLearnState;
    public LinearLayout rlLearnSign;
    public TextView tvLearnCurrent;
    public LinearLayout llFiftyKnowCircle;
    public TextView icYintuHei;
    public LinearLayout llFiftyMap;
    public ImageView ivGuide;
    public TextView tvGuide;
    public ImageView ivTranslate;
    public TextView tvTranslate;
    public ScrollView mScrollView;
    /**
     * Stays true until initView finishes, so loadData and onResume skip the plan request that
     * initView already makes on first load.
     */
    public boolean firstLoad = true;

    @Override
    public void loadData() {
        //第一次不刷新 不然会请求两次网络
        if (!firstLoad && BaseApplication.isLogin()) {
            presenter.loadStudyPlan();
        }
        // App config is fetched only when no fiftySound section is cached yet.
        if (AppConfigUtils.getAppConfigData().getFiftySound() == null) {
            presenter.loadConfig();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fifty_tones;
    }

    @Override
    public void initView(View view) {
        showCounts(0, 0);
        if (BaseApplication.isLogin()) {
            presenter.loadStudyPlan();
        }
        firstLoad = false;
    }

    @Override
    public FiftyTonesPresenter createPresenter() {
        return new FiftyTonesPresenter(this);
    }

    /** Today's and all learned kana; the rest of the 104 remain. */
    public void showCounts(int toDayStudyCount, int vocabularyCount) {
        tvLearnNum.setText(String.valueOf(toDayStudyCount));
        tvLearnedNum.setText(String.valueOf(vocabularyCount));
        tvRemianNum.setText(String.valueOf(KANA_TOTAL - vocabularyCount));
    }

    @Override
    public void showStudyPlan(UserStudyPlanBean result) {
        int vocabularyCount = result.getData().getVocabularyCount();
        int toDayStudyCount = result.getData().getToDayStudyCount();
        showCounts(toDayStudyCount, vocabularyCount);
        // The saved value has the form "group - line"; nothing saved yet falls back to the first
        // clean-sound line.
        String lastLearn = (String) SharedPreferenceUtil.getInstance().get("lastLearnLine", "");
        if ("".equals(lastLearn) || !lastLearn.contains("-")) {
            lastLearn = "清音-あ行";
        }
        String[] line = lastLearn.split("-");
        tvLearnCurrent.setText(lastLearn.replace(" ", ""));
        EventBus.getDefault().post(new FiftyTonesProgressEvent(toDayStudyCount, vocabularyCount, KANA_TOTAL - vocabularyCount, line[1].trim(), line[0].trim()));
    }

    @Override
    public void showAppConfig(AppConfig result) {
        if (result == null || result.getData() == null) {
            return;
        }
        // Replaces the shared config; the download icon and window data are also copied into
        // Constants and preferences.
        AppConfigUtils.appConfig = result;
        if (result.getData().getDownload() != null) {
            Constants.AppConfig.downloadIconUrl = result.getData().getDownload().getTestOverIconUrl();
            if (getContext() != null) {
                SharedPreferenceUtil.getInstance().put("APPCONFIG_DOWNLOAD_ICON", Constants.AppConfig.downloadIconUrl);
            }
        }
        //全局控制浮窗
        Map<String, AppConfig.DataBean.AllWindowData> allWindow = result.getData().getAllWindow();
        if (allWindow != null && allWindow.size() > 0) {
            Constants.AppConfig.allWindowJson = GsonUtil.toJson(allWindow);
            if (getContext() != null) {
                SharedPreferenceUtil.getInstance().put("APPCONFIG_ALLWINDOW", Constants.AppConfig.allWindowJson);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSuccessEvent event) {
        if (BaseApplication.isLogin()) {
            presenter.loadStudyPlan();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitLogin(ExitLoginEvent event) {
        // After logout the counts return to the empty state: 0 today, 0 learned, all 104
        // remaining.
        showCounts(0, 0);
    }

    @Override
    public void onResume() {
        //刷新
        if (!firstLoad && BaseApplication.isLogin()) {
            presenter.loadStudyPlan();
        }
        super.onResume();
    }

    public void onViewClicked(View view) {
        AppConfig.DataBean.FiftySound fiftySound = AppConfigUtils.getAppConfigData().getFiftySound();
        switch (view.getId()) {
            //五十音学习
            case R.id.rl_study:
                MobclickAgent.onEvent(getContext(), "fiftysound_study");
                if (BaseApplication.checkLogin(this.getActivity())) {
                    openActivity(FiftyStudyListActivity.class);
                }
                break;
            //复习
            case R.id.rl_review:
                MobclickAgent.onEvent(getContext(), "fiftysound_review");
                if (BaseApplication.checkLogin(this.getActivity())) {
                    openActivity(FiftyReviewActivity.class);
                }
                break;
            //入门
            case R.id.rl_help:
                MobclickAgent.onEvent(getContext(), "fiftysound_introduce");
                // Without a loaded fiftySound section the guide does nothing.
                if (fiftySound == null) {
                    return;
                }
                WebViewActivity.startWebView(getContext(), fiftySound.getGuideGoto(), fiftySound.getGuideText(), true, true, null, null,
                        fiftySound.getGuideBottomText(), "", fiftySound.getGuideWeiXin());
                break;
            //翻译
            case R.id.rl_translate:
                MobclickAgent.onEvent(getContext(), "fiftysound_translate");
                if (fiftySound == null) {
                    return;
                }
                WebViewActivity.startWebView(getContext(), fiftySound.getTranslateGoto(), fiftySound.getTranslateText(), true, true, null, null,
                        fiftySound.getTranslateBottomText(), fiftySound.getMiniprogramPath(), fiftySound.getTranslateWeiXin());
                break;
            //图解
            case R.id.ll_fifty_map:
                WebViewActivity.startWebViewSimple(getContext(), "https://kana-study.example/static/appPage/50kana/index.html",
                        "", false, false, null, null);
                break;
            //知识圈
            case R.id.ll_fifty_know_circle:
                WebViewActivity.startWebViewSimple(getContext(), "https://kana-study.example/static/appPage/50know/index.html",
                        "", false, false, null, null);
                break;
            case R.id.bt_word_tool:
                MobclickAgent.onEvent(getContext(), "bt_word_tool");
                LogUtil.d(TAG, "bt_word_tool");
                // If the word tool app is installed it is opened through its own URI scheme;
                // otherwise the store page for that package opens.
                if (AppUtils.isPackageExist(getContext(), getString(R.string.mine_tool_rydc_package))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("wordtool://open")));
                } else {
                    AppUtils.goRate(getContext(), getString(R.string.mine_tool_rydc_package));
                }
                break;
            //游戏
            case R.id.bt_game:
                if (BaseApplication.checkLogin(this.getActivity())) {
                    FiftyGameSplashActivity.start(getActivity());
                }
                break;
            default:
                break;
        }
    }
}
