/*
 * Plays a simulated loading animation that counts a percentage from 0 to 100 by repeatedly posting
 * message 106 to itself, then opens ReceiveDataActivity and closes. initData starts the chain, and
 * dispatchMessage advances it one step per message, so no network work is involved.
 */
package com.client.ytkorean.user_welfare.ui.welfare.load;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.ui.welfare.receive.ReceiveDataActivity;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

@Route(path = "/Welfare/Welfare")
public class LoadingActivity extends BaseActivity<LoadingPresenter> implements LoadingConstract.View {

    public TextView mCl1;
    public ImageView mRight;
    public ShadowRelativeLayout mBottom;
    public TextView mPercentage;
    /**
     * Current percentage; it starts at 0 and only grows, one step per tick, until it reaches 100.
     */
    public int progress = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // 106: loading progress tick
        if (msg.what == 106) {
            if (progress < 100) {
                progress += 1;
                // The bottom layout appears from 96% on, so it is visible for the last five ticks.
                if (progress > 95) {
                    mBottom.setVisibility(View.VISIBLE);
                }
                mPercentage.setText(progress + "%");
                handler.sendEmptyMessageDelayed(106, 15);
            } else {
                // Reached once progress is 100; no further 106 is posted, so navigation is
                // scheduled a single time.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        navigateAndFinish(ReceiveDataActivity.class);
                    }
                }, 800);

            }

        }
    }

    @Override
    public void initListeners() {
        StatusBarUtil.setMode(this, true, getResources().getColor(R.color.bg_theme_color));
    }

    @Override
    public void initData() {
        // Without this first message the chain never starts and the percentage stays at its layout
        // text.
        handler.sendEmptyMessage(106);
    }

    @Override
    public LoadingPresenter createPresenter() {
        return new LoadingPresenter(this);
    }
}
