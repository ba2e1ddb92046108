package com.client.ytkorean.library_base.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small dialog showing a download (or another long task) as a tip, a bar and a percentage.
 */
public class DownloadProgressDialog extends Dialog {
    private final TextView tipView;
    private final ProgressBar progressBar;
    private final TextView percentView;

    public DownloadProgressDialog(Context context) {
        super(context);
        tipView = new TextView(context);
        tipView.setText("正在下载...");
        tipView.setTextColor(Color.parseColor("#333333"));
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tipView.setGravity(Gravity.CENTER);

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);

        percentView = new TextView(context);
        percentView.setTextColor(Color.parseColor("#999999"));
        percentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        percentView.setGravity(Gravity.CENTER);
        percentView.setText("0%");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(20);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        root.addView(tipView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(dp(220), LinearLayout.LayoutParams.WRAP_CONTENT);
        barParams.topMargin = dp(16);
        root.addView(progressBar, barParams);
        LinearLayout.LayoutParams percentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        percentParams.topMargin = dp(8);
        root.addView(percentView, percentParams);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    /**
     * Progress in percent, kept between 0 and 100.
     */
    public void setProgress(int progress) {
        int value = Math.max(0, Math.min(100, progress));
        progressBar.setProgress(value);
        percentView.setText(value + "%");
    }

    /**
     * The text above the bar, for example "正在下载...".
     */
    public void setTip(String tip) {
        tipView.setText(tip);
    }
}
