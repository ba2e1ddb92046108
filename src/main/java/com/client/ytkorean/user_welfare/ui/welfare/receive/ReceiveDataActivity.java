/*
 * Shows the reward-claim page: initData wires the views and asks the presenter for the page data,
 * and showReceiveData fills the course list, avatars, score, user count and target, then starts a
 * countdown to the offer's end time. The countdown runs through message 98 on the base handler,
 * with remainingTime shared between showReceiveData, dispatchMessage and finish. Tapping the claim
 * area asks the presenter to claim the reward. Closing the page opens the main screen when it is
 * not already open and posts a getWindowEvent.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import android.graphics.Color;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.getWindowEvent;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;
import com.client.ytkorean.user_welfare.widgets.avatarview.DiscussionAvatarView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

@Route(path = "/Welfare/Receive")
public class ReceiveDataActivity extends BaseActivity<ReceiveDataPresenter> implements ReceiveDataConstract.View {

    public ImageView ivLeft;
    public TextView tvHeadback;
    public TextView tvTitle;
    public ImageView ivRight;
    public LinearLayout headAll;
    public TextView mCl1;
    public TextView mCl2;
    public TextView mCl3;
    public TextView mScore;
    public ImageView mCl4;
    public TextView mCl5;
    public ShadowRelativeLayout mRl1;
    public ImageView mCl6;
    public RecyclerView mRecycleView;
    public ShadowRelativeLayout mRl2;
    public DiscussionAvatarView headContainer;
    public TextView mText;
    public RelativeLayout rlLine;
    public TextView mCl7;
    public FrameLayout mGet;
    public TextView mPeople;
    public TextView mHour;
    public TextView mMin;
    public TextView mSecond;
    public ImageView mFinger;
    public TextView mTarget;
    /**
     * Starts with an empty list in initData; showReceiveData replaces its rows with the server's
     * course items.
     */
    public WelfareClassAdapter adapter;
    public String hourText;
    public String minuteText;
    public String secondText;
    /**
     * Milliseconds left until the end time, set in showReceiveData and lowered by 1000 on each
     * tick; it can be zero or negative when the end time has already passed.
     */
    public long remainingTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_data;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // 98: countdown tick, once per second
        if (msg.what == 98) {
            // The chain stops once the remainder is no longer positive; a last step from under
            // 1000 ms goes slightly negative, and integer division still shows 00 in every field.
            if (remainingTime > 0) {
                remainingTime = remainingTime - 1000;
                // Hours, minutes and seconds are taken separately from the same remaining
                // duration (not formatted as a clock time, which would add the time zone).
                hourText = String.format("%02d", remainingTime / 3600000);
                minuteText = String.format("%02d", remainingTime / 60000 % 60);
                secondText = String.format("%02d", remainingTime / 1000 % 60);
                mHour.setText(hourText);
                mMin.setText(minuteText);
                mSecond.setText(secondText);
                // Each tick schedules the next one, so exactly one countdown chain runs as long as
                // it is started only once.
                handler.sendEmptyMessageDelayed(98, 1000);
            }
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

        tvTitle.setText(getResources().getString(R.string.app_name) + "学习计划");
        MobclickAgent.onEvent(getActivity(), "new_user_action", "注册回流领取页面");
        // The animated image in mFinger is loaded from a fixed remote address, independent of the
        // server response.
        ImageLoader.getInstance().loadGif(mFinger, "http://res.example/ielts/20210122/a579ba10685b71f67d4daaf60cd8363e.gif");
        // The back button records an analytics event before closing, and closing runs the
        // overridden finish below.
        ivLeft.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "zhuceDataReceiveExit");
            finish();
        });

        //请求接口数据
        presenter.loadReceiveData();

        // The claim result returns through showBaseData or showError; the extra onBackFlow call
        // runs whatever the claim result is.
        mGet.setOnClickListener(v -> {
            MobclickAgent.onEvent(getActivity(), "zhucelingqu");
            MobclickAgent.onEvent(getActivity(), "new_user_action", "注册回流领取点击");
            presenter.claimReward();
            WxConfigUtils.onBackFlow("counselor");
        });

        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new WelfareClassAdapter(new ArrayList<>());
        mRecycleView.setAdapter(adapter);

        // changeTextColor recolours the substring given as the last argument inside the full text,
        // here the percentage part and the user-count part.
        mCl2.setText(SpannableUtil.changeTextColor(Color.parseColor("#ff3026"), "计划包括词汇，能力提升等，95%用户已得到提升", "95%用户"));
        mCl7.setText(SpannableUtil.changeTextColor(Color.parseColor("#ff733f"), "已有9999+用户领取成功", "9999+"));

    }


    /**
     * Removing pending 98 messages stops the countdown from firing after the page is gone.
     */
    @Override
    public void finish() {
        super.finish();
        if (remainingTime > 0) {
            handler.removeMessages(98);
        }
        // Falls back to the main route when no MainActivity is open, so the user is not left with
        // an empty task.
        if (!MyActivityManager.instance.isActivityOpen(getActivity(), "MainActivity")) {
            ARouter.getInstance()
                    .build("/main/Main")
                    .navigation();
        }
        EventBus.getDefault().post(new getWindowEvent());
    }

    @Override
    public ReceiveDataPresenter createPresenter() {
        return new ReceiveDataPresenter(this);
    }

    @Override
    public void showReceiveData(ReceiveDataBean bean) {
        // Every field is read from bean.getData(), so a response without a data object fails here.
        adapter.setNewData(bean.getData().getDatas());
        headContainer.setAvatars((ArrayList) bean.getData().getAvatars());
        mScore.setText(bean.getData().getScore());
        // The count is inserted into the sentence first; both the count plus its suffix and the
        // level phrase are then highlighted in the same colour.
        SpannableString spannableString = new SpannableString(String.format("累计已有%s名用户成功达到日语N1等级", bean.getData().getCount()));
        mPeople.setText(SpannableUtil.changeTextColor(Color.parseColor("#ff5f34"), spannableString, bean.getData().getCount() + "名", "日语N1等级"));
        // A negative result means the offer has already ended, and the countdown is then never
        // started.
        remainingTime = bean.getData().getEndTime() - System.currentTimeMillis();
        // An empty or missing target falls back to the default level text.
        mTarget.setText(TextUtils.isEmpty(bean.getData().getTarget()) ? "N1等级" : bean.getData().getTarget());
        if (remainingTime > 0) {
            handler.sendEmptyMessage(98);
        }
    }

    /**
     * Load and claim errors arrive here and are ignored, so a failed load leaves the layout's
     * placeholder content.
     */
    @Override
    public void showError(String message) {

    }

    /**
     * A successful claim arrives here and currently changes nothing on screen.
     */
    @Override
    public void showBaseData(BaseData baseData) {

    }
}
