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
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.event.ExitLoginEvent;
import com.velridex.client.event.FiftyTonesProgressEvent;
import com.velridex.client.module.fifty.UserStudyPlanBean;
import com.velridex.client.ui.fiftytones.fiftyReview.FiftyReviewActivity;
import com.velridex.client.ui.fiftytones.fiftyStudyList.FiftyStudyListActivity;
import com.velridex.client.ui.fiftytones.fiftygame.activity.FiftyGameSplashActivity;
import com.velridex.client.ui.web.WebViewActivity;
import com.velridex.client.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fifty-sound home page: three tool entries plus today, learned and remaining counts, refreshed on
 * resume and on login or logout events.
 */
public class FiftyTonesFragment extends BaseFragment<FiftyTonesPresenter> implements FiftyTonesConstract.View {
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
        if (!firstLoad&&BaseApplication.isLogin()){
            presenter.loadStudyPlan();
        }
        // App config is fetched only when no fiftySound section is cached yet.
        if (AppConfigUtils.getAppConfigData().getFiftySound()!=null){
            AppConfig.DataBean.FiftySound fiftySound = AppConfigUtils.getAppConfigData().getFiftySound();
        }else{
            presenter.loadConfig();

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fifty_tones;
    }

    @Override
    public void initView(View view) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvFiftyTitle.getLayoutParams();
        lp.topMargin = StatusBarUtil.getStatusBarHeight(getContext());
        tvFiftyTitle.setLayoutParams(lp);

        // First plan request; after firstLoad turns false, loadData and onResume make the later
        // refreshes.
        if (BaseApplication.isLogin()) {
            presenter.loadStudyPlan();
        }
        firstLoad = false;
    }

    @Override
    public FiftyTonesPresenter createPresenter() {
        return new FiftyTonesPresenter(this);
    }

    @Override
    public void showStudyPlan(UserStudyPlanBean result) {
        int vocabularyCount = result.getData().getVocabularyCount();
        int toDayStudyCount = result.getData().getToDayStudyCount();
        tvLearnedNum.setText(String.valueOf(vocabularyCount));
        // Remaining count assumes 104 items in total, e.g. 30 learned gives 74 remaining.
        tvRemianNum.setText(String.valueOf(104 - vocabularyCount));
        tvLearnNum.setText(String.valueOf(toDayStudyCount));
        // The saved value has the form "group-line"; nothing saved yet (or a value without "-")
        // falls back to the first clean-sound line.
        String lastLearn =  (String) SharedPreferenceUtil.getInstance().get("lastLearnLine","");
        if (lastLearn != null && lastLearn.contains("-")){
            lastLearn = (String) SharedPreferenceUtil.getInstance().get("lastLearnLine","");
        }else{
            lastLearn = "清音-あ行";
        }
        String [] line = lastLearn.split("-");
        tvLearnCurrent.setText(line[0].trim() + "-" + line[1].trim());
        // Broadcasts the counts so other subscribers show the same progress; the line goes before
        // the group.
        EventBus.getDefault().post(new FiftyTonesProgressEvent(toDayStudyCount, vocabularyCount, 104 - vocabularyCount, line[1].trim(),line[0].trim()));
    }

    @Override
    public void showError(String errorMessage) {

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
            // If the fragment is detached when the reply arrives, only the in-memory Constants
            // value is updated and nothing is saved.
            if (getContext() != null) {
                SharedPreferenceUtil.getInstance().put("APPCONFIG_DOWNLOAD_ICON", Constants.AppConfig.downloadIconUrl);
            }
        }
        //全局控制浮窗
        Map<String, AppConfig.DataBean.AllWindowData> allWindow = result.getData().getAllWindow();
        // A missing or empty window map leaves the earlier saved JSON as it was.
        if (allWindow != null && allWindow.size() > 0) {
            Constants.AppConfig.allWindowJson = GsonUtil.toJson(allWindow);
            if (getContext() != null) {
                SharedPreferenceUtil.getInstance().put("APPCONFIG_ALLWINDOW", Constants.AppConfig.allWindowJson);
            }
        }
        result.getData().getFiftySound();

    }

    @Override
    public void showMessage(String errorMessage) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuc(LoginSuccessEvent event) {
        // Login is checked again, so an event that arrives while logged out sends no request.
        if (BaseApplication.isLogin()) {
            presenter.loadStudyPlan();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exitLogin(ExitLoginEvent event) {
        // After logout the counts return to the empty state: 0 today, 0 learned, all 104
        // remaining.
        tvLearnNum.setText(String.valueOf(0));
        tvLearnedNum.setText(String.valueOf(0));
        tvRemianNum.setText(String.valueOf(104));
    }
    @Override
    public void onResume() {
        //刷新
        if (!firstLoad) {
            presenter.loadStudyPlan();
        }
        resumed=true;
        super.onResume();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            //五十音学习
            case R.id.rl_study:
                MobclickAgent.onEvent(getContext(),"fiftysound_study");
                if (BaseApplication.checkLogin(this.getActivity())){
                    openActivity(FiftyStudyListActivity.class);
                }
                break;
            //复习
            case R.id.rl_review:
                MobclickAgent.onEvent(getContext(),"fiftysound_review");
                if (BaseApplication.checkLogin(this.getActivity())){
                    openActivity(FiftyReviewActivity.class);
                }
                break;
            //入门
            case R.id.rl_help:
                MobclickAgent.onEvent(getContext(),"fiftysound_introduce");
                // Without a loaded fiftySound section the guide entry does nothing; unlike the
                // other two entries it needs no login.
                if ((AppConfigUtils.getAppConfigData().getFiftySound()==null)){
                    return;
                }
                AppConfig.DataBean.FiftySound guide = AppConfigUtils.getAppConfigData().getFiftySound();
                WebViewActivity.startWebView(getContext(),  guide.getGuideGoto(), guide.getGuideText(), true,true, null, null,
                        guide.getGuideBottomText(),"",guide.getGuideWeiXin());
                break;
            //游戏
            case R.id.bt_game:
                FiftyGameSplashActivity.start(getActivity());
                break;
            case R.id.bt_word_tool:
                MobclickAgent.onEvent(getContext(), "bt_word_tool");
                LogUtil.d(TAG, "bt_word_tool");
                // If the word tool app is installed it is opened through its own URI scheme;
                // otherwise the store rating page for that package opens.
                if (AppUtils.isPackageExist(context, getString(R.string.mine_tool_rydc_package))) {
                    try {
                        Uri uri = Uri.parse("wordtool://open");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    AppUtils.goRate(context, getString(R.string.mine_tool_rydc_package));
                }
                break;
            case R.id.ll_fifty_map://图解
                WebViewActivity.startWebViewSimple(getContext(),"https://kana-study.example/static/appPage/50kana/index.html"
                        , "", false,false, null, null);
                break;
            case R.id.rl_translate://翻译
                MobclickAgent.onEvent(getContext(), "fiftysound_translate");
                // Translate does nothing until the fiftySound config has loaded.
                if ((AppConfigUtils.getAppConfigData().getFiftySound()==null)){
                    return;
                }
                AppConfig.DataBean.FiftySound fiftySound = AppConfigUtils.getAppConfigData().getFiftySound();
                WebViewActivity.startWebView(getContext(),  fiftySound.getTranslateGoto(), fiftySound.getTranslateText(), true,true, null, null,
                        fiftySound.getTranslateBottomText(),fiftySound.getMiniprogramPath(),fiftySound.getTranslateWeiXin());
                break;
            default:
                break;
        }
    }
}
