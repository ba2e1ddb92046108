/*
 * Shows a review screen with two DecoView rings and a commit button, in a mode picked by the
 * "type" argument. In mode 1 it shows studied and reviewed counts against reviewTotal. In any
 * other mode it shows mistake and correct counts from the UserPracticeBean it was created with.
 * initView fills the views from the arguments, and the presenter's callbacks refresh them later;
 * after the fragment has been paused once, each onResume reloads through the presenter. A commit
 * click either opens a loading popup and fetches a question list, which opens the error-practice
 * activity when it is non-empty, or offers to clear the review records.
 */
package com.velridex.client.ui.fiftytones.fiftyReview;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.velridex.client.R;
import com.velridex.client.module.fifty.FiftyWordPracticeBean;
import com.velridex.client.module.fifty.ReviewTypeBean;
import com.velridex.client.module.fifty.UserPracticeBean;
import com.velridex.client.ui.fiftytones.fiftyPractice.FiftyWordErrorPracticeActivity;
import com.velridex.client.utils.ShowPopWinowUtil;

import unnamed.StringHelper;

public class FiftyReviewFragment extends BaseFragment<FiftyReviewPresenter> implements FiftyReviewConstract.View {
    @BindView(R.id.iv_left_circle)
    public RoundedImageView ivLeftCircle;
    @BindView(R.id.tv_finish_num)
    public TextView        tvFinishNum;
    @BindView(R.id.iv_right_circle)
    public RoundedImageView ivRightCircle;
    @BindView(R.id.rl_review_num)
    public LinearLayout     rlReviewNum;
    @BindView(R.id.sb_finish1)
    public DecoView         sbFinish1;
    @BindView(R.id.sb_finish)
    public DecoView         sbFinish;
    @BindView(R.id.tv_mysign_cl)
    public TextView         tvMysignCl;
    @BindView(R.id.tv_all_count)
    public TextView         tvAllCount;
    @BindView(R.id.tv_percentage)
    public TextView         tvPercentage;
    @BindView(R.id.rl_sb_finish)
    public RelativeLayout   rlSbFinish;
    @BindView(R.id.tv_commit)
    public TextView         tvCommit;
    @BindView(R.id.tv_tips)
    public TextView         tvTips;
    @BindView(R.id.tv_learn_num)
    public TextView         tvLearnNum;
    @BindView(R.id.tv_all_count_cl)
    public TextView         tvAllCountCl;
    @BindView(R.id.tvtitle)
    public TextView         tvtitle;
    //错题复习，原题复习
    public int practiceType = 0;
    public FiftyReviewActivity activity;
    /**
     * Replaced by each result callback and read by the click handler. In modes other than 1 it
     * comes from the arguments in initView, so it is set before any click.
     */
    public UserPracticeBean practiceData;
    public PopupWindow loadingPopup;
    /**
     * Outside mode 1 this is overwritten with correct + mistake in initView and setupReviewPager.
     * Mode 1 never reads it.
     */
    public int totalCount = 78 * 4;
    /**
     * Mode 1 percentages are computed against this count. When the review count equals it, the
     * button shows "重置" and a click offers to clear the records.
     */
    public int reviewTotal = 104;
    /**
     * Captured at the end of initView, so showPracticeResult can put the text back after it was
     * replaced with "重置".
     */
    private CharSequence commitText;

    /**
     * Both values travel in the fragment arguments and are read back in initView, so they survive
     * re-creation of the fragment; data must be Serializable for putSerializable.
     */
    public static FiftyReviewFragment newInstance(UserPracticeBean data, int type) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putInt("type", type);
        FiftyReviewFragment fragment = new FiftyReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FiftyReviewPresenter createPresenter() {
        return new FiftyReviewPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fifty_review;
    }

    @Override
    public void initView(View root) {
        // The cast requires the host to be FiftyReviewActivity; the host supplies the popup anchor
        // context and getReviewType for clicks.
        activity = (FiftyReviewActivity) getActivity();
        practiceType = getArguments().getInt("type");
        practiceData = (UserPracticeBean) getArguments().getSerializable("data");
        tvPercentage.setVisibility(View.INVISIBLE);
        // In mode 1 the percentages and rings are filled later, by showPracticeResult once
        // loadStudyStatus answers; the argument data is not read here.
        if (practiceType == 1) {
            presenter.loadStudyStatus();
            tvAllCount.setText(reviewTotal + "");
            tvMysignCl.setText("日语语音汇总");
            tvAllCountCl.setText("个");
        } else {
            // Any non-1 mode needs the argument data, with its inner data, to be non-null.
            int correctCount = practiceData.getData().getCorrect();
            totalCount = correctCount + practiceData.getData().getMistake();
            ivLeftCircle.setImageResource(R.color.colorRed);
            ivRightCircle.setImageResource(R.color.colorBlue);

            // A zero total skips the division and prints 0%. Example: mistake 3 and correct 9 give
            // a total of 12, so the labels read "错题数3(25%)" and "正确题数9(75%)".
            if (totalCount != 0) {
                tvFinishNum.setText(StringHelper.newBuilder("错题数")
                        .append(practiceData.getData().getMistake())
                        .append("(")
                        .append(Math.round(((float) practiceData
                                .getData().getMistake()) / totalCount * 100))
                        .append("%)")
                        .toString());
                tvLearnNum.setText(StringHelper.newBuilder("正确题数")
                        .append(practiceData.getData().getCorrect())
                        .append("(")
                        .append(Math.round(((float) practiceData.getData().getCorrect()) / totalCount * 100))
                        .append("%)")
                        .toString());
            } else {
                tvFinishNum.setText(StringHelper.newBuilder("错题数")
                        .append(practiceData.getData().getMistake())
                        .append("(")
                        .append("0%)")
                        .toString());
                tvLearnNum.setText(StringHelper.newBuilder("正确题数")
                        .append(practiceData.getData().getCorrect())
                        .append("(")
                        .append("0%)")
                        .toString());
            }
            // Mistakes go in as money21, drawn in the second colour (#ff5155) on both rings.
            // Correct answers go in as money11, drawn in #95d3ff on the wide ring only.
            drawProgress(totalCount,
                    practiceData.getData().getMistake(),
                    practiceData.getData().getCorrect(),
                    "#95d3ff",
                    "#ff5155");
            tvMysignCl.setText("做题总数");
            tvAllCount.setText(totalCount + "");
            tvAllCountCl.setText("题");
            tvCommit.setText("复习错题");
            // Only the background changes here; the click handler checks the counts again itself.
            if (practiceData.getData().getMistake() > 0) {
                if (practiceData.getData().getCorrect() == totalCount) {
                    setCommitEnabled(false);
                } else {
                    setCommitEnabled(true);
                }
                tvTips.setText("刷完所有错题，拿下50音哦~");
            } else {
                setCommitEnabled(false);
                tvTips.setText("你还没有错题哦，继续保持呀");
            }
        }
        // Read after the mode branches so that it holds whatever text the button shows at this
        // point.
        commitText = tvCommit.getText();
    }

    /**
     * 统一处理提交按钮的可用或不可用
     */
    public final void setCommitEnabled(boolean isSetting) {
        if (isSetting) {
            tvCommit.setBackgroundResource(R.drawable.bg_practice_next);
        } else {
            tvCommit.setBackgroundResource(R.drawable.bg_practice_start_grey);
        }
    }

    @Override
    public void onLoadStart() {

    }


    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showErrorText(String msg) {
        // Reached when clearing the records fails; it hides the base loading indicator, not
        // loadingPopup.
        hideLoading();
    }

    @Override
    public void showDataText(String msg) {
        // Only fetchErrorPractice leads here, and every click that calls it sets loadingPopup
        // first, so the popup exists.
        loadingPopup.dismiss();
        showToast(msg);
    }

    @Override
    public void showMessageText(String msg) {
    }

    @Override
    public void showWordPractice(FiftyWordPracticeBean practiceBean) {
        loadingPopup.dismiss();
        // The presenter already sends only non-empty lists here; this check repeats that before
        // opening the activity.
        if (practiceBean.getData() != null && practiceBean.getData().size() > 0) {
            Bundle bundle = new Bundle();
            // The mode is forwarded so the practice activity gets the same type this fragment was
            // created with.
            bundle.putInt("type", practiceType);
            bundle.putSerializable("errorData", practiceBean);
            openActivity(FiftyWordErrorPracticeActivity.class, bundle);
        } else {
            showToast("当前题库暂无，快去学习新的单词吧");
        }
    }

    @Override
    public void showReviewTypes(ReviewTypeBean types) {
    }

    @Override
    public void showBaseData(BaseData data) {
        // Called after the records are cleared; it reloads the data for the current mode so the
        // rings and button reflect the cleared state.
        showToast("清除成功");
        if (practiceType != 1) {
            presenter.loadUserPractice();
        } else {
            presenter.loadStudyStatus();
        }
    }

    @Override
    public void showPracticeResult(UserPracticeBean result) {
        practiceData = result;
        // The button state is set in every mode, but the labels and rings below are set only in
        // mode 1. Text "重置" is set without changing the background.
        if (result.getData().getStudyCount() > 0) {
            if (result.getData().getAppReviewCount() == reviewTotal) {
                tvCommit.setText("重置");
            } else {
                tvCommit.setText(commitText);
                setCommitEnabled(true);
            }
            tvTips.setText("所有题都是已学过的50音中的题哦~");
        } else {
            setCommitEnabled(false);
        }
        if (practiceType == 1) {
            // Example: a review count of 52 gives 52/104*100 = 50, so the label reads "已复习(50%)";
            // a study count of 26 gives "已学习(25%)".
            if (result.getData().getStudyCount() != 0) {
                tvFinishNum.setText(StringHelper.newBuilder("已复习")
                        .append("(")
                        .append(Math.round((float) result.getData().getAppReviewCount() / reviewTotal * 100))
                        .append("%)")
                        .toString());
            } else {
                tvFinishNum.setText("已复习" + "(0%)");
            }
            tvLearnNum.setText(StringHelper.newBuilder("已学习")
                    .append("(")
                    .append(Math.round((float) result.getData().getStudyCount() / reviewTotal * 100))
                    .append("%)")
                    .toString());
            // The study count is drawn as money21 in #ff8eb3 on both rings, and the review count
            // as money11 in #3b9cfc on the wide ring.
            drawProgress(reviewTotal, result.getData().getStudyCount(), result.getData().getAppReviewCount(),
                    "#3b9cfc",
                    "#ff8eb3");
        }
    }

    @Override
    public void setupReviewPager(UserPracticeBean result) {
        // Repeats the count, label, ring and button logic of initView's non-1 branch. The title
        // labels and circle colours set once in initView are left as they are.
        practiceData = result;
        //设置数据进度
        int correctCount = practiceData.getData().getCorrect();
        totalCount = correctCount + practiceData.getData().getMistake();
        if (totalCount != 0) {
            tvFinishNum.setText(StringHelper.newBuilder("错题数")
                    .append(practiceData.getData().getMistake())
                    .append("(")
                    .append(Math.round(((float) practiceData
                            .getData().getMistake()) / totalCount * 100))
                    .append("%)")
                    .toString());
            tvLearnNum.setText(StringHelper.newBuilder("正确题数")
                    .append(practiceData.getData().getCorrect())
                    .append("(")
                    .append(Math.round(((float) practiceData.getData().getCorrect()) / totalCount * 100))
                    .append("%)")
                    .toString());
        } else {
            tvFinishNum.setText(StringHelper.newBuilder("错题数")
                    .append(practiceData.getData().getMistake())
                    .append("(")
                    .append("0%)")
                    .toString());
            tvLearnNum.setText(StringHelper.newBuilder("正确题数")
                    .append(practiceData.getData().getCorrect())
                    .append("(")
                    .append("0%)")
                    .toString());
        }
        tvAllCount.setText(totalCount + "");
        drawProgress(totalCount,
                practiceData.getData().getMistake(),
                practiceData.getData().getCorrect(),
                "#95d3ff",
                "#ff5155");
        if (practiceData.getData().getMistake() > 0) {
            if (practiceData.getData().getCorrect() == totalCount) {
                setCommitEnabled(false);
            } else {
                setCommitEnabled(true);
            }
            tvTips.setText("刷完所有错题，拿下50音哦~");
        } else {
            setCommitEnabled(false);
            tvTips.setText("你还没有错题哦，继续保持呀");
        }
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Never reset to 0, so every resume after the first pause triggers a reload.
        paused = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation skips the reload, because initView has already filled
        // the views.
        if (paused == 1) {
            if (practiceType != 1) {
                presenter.loadUserPractice();
            } else {
                presenter.loadStudyStatus();
            }
        }
    }

    public int paused = 0;

    /**
     * Reached through the binding's debouncing listener.
     */
    @OnClick(R.id.tv_commit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                // The loading popup is opened with each fetchErrorPractice. Both outcomes
                // dismiss it through showWordPractice or showDataText.
                if (practiceType == 1) {
                    MobclickAgent.onEvent(getContext(), "fiftysound_review_begin");
                    // Only mode 1 guards against null data here; mode 2 relies on initView having
                    // set practiceData from the arguments.
                    if (practiceData == null) {
                        break;
                    }
                    if (practiceData.getData().getStudyCount() > 0 && practiceData.getData().getAppReviewCount() != reviewTotal) {
                        loadingPopup = ShowPopWinowUtil.ShowLoadView(activity, tvtitle);
                        // The second argument differs by mode ("2" here, "1" for mode 2) and is
                        // passed unchanged to the request.
                        presenter.fetchErrorPractice(activity.getReviewType(), "2");
                    } else {
                        // The clear prompt appears once every kana has been reviewed, the count by
                        // which showPracticeResult turns the button into "重置".
                        if (practiceData.getData().getAppReviewCount() == reviewTotal) {
                            if (getActivity() != null) {

                                // Confirming calls clearReviewRecords; on success showBaseData
                                // reloads the study status.
                                ShowPopWinowUtil.showAlrtPopup((MvpBaseActivity) getActivity(), tvtitle,
                                        "您已经复习完50音的所有题目，" +
                                                "是否清除您的复习记录", "再想想", "清除",
                                        () -> presenter.clearReviewRecords());
                            }
                        }
                    }
                } else if (practiceType == 2) {
                    MobclickAgent.onEvent(getContext(), "fiftysound_review_rmistakes");
                    // Mode 2 always fetches with "0" as the first argument instead of the host's
                    // review type.
                    if (practiceData.getData().getMistake() > 0) {
                        loadingPopup = ShowPopWinowUtil.ShowLoadView(activity, tvtitle);
                        presenter.fetchErrorPractice("0", "1");
                    } else {
                        // With no mistakes the correct count equals totalCount, because totalCount
                        // is correct + mistake, so the toast shows.
                        if (practiceData.getData().getCorrect() == totalCount) {
                            showToast("您已经没有错题了");
                        }
                    }
                }
                break;
        }
    }


    /**
     * Rebuilds both rings from scratch on each call. The percentages are computed with integer
     * division and truncate, while the text labels round. Example: a total of 7 with money11 = 2
     * gives 200/7 = 28 here, but the label shows 29%. A zero total leaves both at 0.
     * Color.parseColor throws on a malformed colour string.
     */
    public final void drawProgress(int total, int money21, int money11,
                                   String string, String string1) {
        int percentIncome = 0;
        int percentExpense = 0;
        if (total != 0) {
            percentIncome = money11 * 100 / total;
            percentExpense = money21 * 100 / total;
        }
        SeriesItem seriesItemIncome = (new SeriesItem.Builder(Color.parseColor(string)))
                .setRange(0f, 100F, percentIncome)
                .setLineWidth(DensityUtil.dip2px(getContext(), 13f))
                .build();
        SeriesItem seriesItemExpense = (new SeriesItem.Builder(Color.parseColor(string1)))
                .setRange(0f, 100F, percentExpense)
                .setLineWidth(DensityUtil.dip2px(getContext(), 13f))
                .build();
        SeriesItem seriesItemExpense1 = (new SeriesItem.Builder(Color.parseColor(string1)))
                .setRange(0f, 100F, percentExpense)
                .setLineWidth(DensityUtil.dip2px(getContext(), 2f))
                .build();


        // Clearing the old series first prevents repeated refreshes from stacking series on the
        // views.
        sbFinish.deleteAll();
        sbFinish1.deleteAll();
        // The pale full-circle track starts hidden and appears through the EVENT_SHOW events
        // below. The wide ring is 13dp and the thin ring is 2dp.
        sbFinish.addSeries((new SeriesItem.Builder(Color.parseColor("#dcedff")))
                .setRange(0f, 100F, 100)
                .setInitialVisibility(false)
                .setLineWidth(DensityUtil.dip2px(getContext(), 13f))
                .build());
        sbFinish1.addSeries((new SeriesItem.Builder(Color.parseColor("#dcedff")))
                .setRange(0f, 100F, 100)
                .setInitialVisibility(false)
                .setLineWidth(DensityUtil.dip2px(getContext(), 2f))
                .build());
        int index2 = sbFinish.addSeries(seriesItemExpense);
        int index1 = sbFinish.addSeries(seriesItemIncome);
        int index3 = sbFinish1.addSeries(seriesItemExpense1);
        sbFinish.addEvent(
                (new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true))
                        .setDelay(100L)
                        .setDuration(500L)
                        .build());

        sbFinish1.addEvent(
                (new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true))
                        .setDelay(100L)
                        .setDuration(500L)
                        .build());

        // The animations are staggered: both rings show at 100ms, the money21 arc moves at 500ms
        // and the money11 arc at 1000ms, each addressed by the index returned from addSeries.
        sbFinish.addEvent(
                (new DecoEvent.Builder(percentExpense))
                        .setIndex(index2)
                        .setDelay(500L)
                        .build());
        sbFinish1.addEvent(
                (new DecoEvent.Builder(percentExpense))
                        .setIndex(index3)
                        .setDelay(500L)
                        .build());
        sbFinish.addEvent(
                (new DecoEvent.Builder(percentIncome))
                        .setIndex(index1)
                        .setDelay(1000L)
                        .build());

        // Both views draw a full 360-degree arc with its start rotated by 180.
        sbFinish.configureAngles(360, 180);
        sbFinish1.configureAngles(360, 180);
    }
}
