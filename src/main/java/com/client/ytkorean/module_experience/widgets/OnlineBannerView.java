package com.client.ytkorean.module_experience.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.client.ytkorean.library_base.constants.Constants;
import com.velridex.client.module_experience.R;

/**
 * Header of the public-class list about today's live class. Status 0: no class (hidden);
 * 1: upcoming, with the booking button; 2: live, the whole banner opens the room. Taps go to the
 * listener with the tapped view (rl_all or the booking button).
 */
public class OnlineBannerView extends FrameLayout {

    public interface OnClickListen {
        void onClick(View v);
    }

    private final View rlAll;
    private final TextView tvState;
    private final TextView tvOrder;
    private int status;

    public OnlineBannerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_online_banner, this, true);
        rlAll = findViewById(R.id.rl_all);
        tvState = findViewById(R.id.tv_online_state);
        tvOrder = findViewById(R.id.tv_order);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status, OnClickListen listener) {
        this.status = status;
        rlAll.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
        if (status == 2) {
            tvState.setText("直播课正在直播中");
            tvOrder.setText("去看看");
            rlAll.setOnClickListener(listener::onClick);
            tvOrder.setOnClickListener(v -> listener.onClick(rlAll));
        } else if (status == 1) {
            boolean booked = Constants.User.onlineStatusBean != null && Constants.User.onlineStatusBean.getData() != null
                    && Constants.User.onlineStatusBean.getData().isIsAppointment();
            tvState.setText("今日直播课即将开始");
            tvOrder.setText(booked ? "已预约" : "预约");
            rlAll.setOnClickListener(null);
            tvOrder.setOnClickListener(booked ? null : listener::onClick);
        } else {
            rlAll.setOnClickListener(null);
            tvOrder.setOnClickListener(null);
        }
    }
}
