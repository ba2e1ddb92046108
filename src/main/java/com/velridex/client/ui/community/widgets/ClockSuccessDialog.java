package com.velridex.client.ui.community.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velridex.client.R;

/**
 * The "checked in" dialog of the daily check-in: the day count and an OK button that closes it.
 */
public class ClockSuccessDialog extends Dialog {
    public final TextView tvDays;

    public ClockSuccessDialog(Activity activity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_clock_success, null, false);
        setContentView(view);
        tvDays = view.findViewById(R.id.tv_days);
        view.findViewById(R.id.bt_close).setOnClickListener(v -> dismiss());
    }

    /** Shows "checked in for N days". */
    public void setClockDays(int days) {
        tvDays.setText(getContext().getString(R.string.clock_tip_1, days));
    }
}
