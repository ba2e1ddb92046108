/*
 * Turns the speed seek bar position into a playback speed on each change: speed is 0.5 plus
 * progress / 100, cut to two decimals. The value is saved under DUB_VIDEO_SPEED, shown as "X" plus
 * the value, and applied to the shared video player.
 */
package com.velridex.client.ui.dub.dubfailarmywork;

import android.widget.SeekBar;
import android.widget.TextView;

import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.math.BigDecimal;

public class DubFailarmySpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView valueView;

    public DubFailarmySpeedSeekBarListener(DubFailarmyWorkListActivity activity, TextView tvCurrent) {
        valueView = tvCurrent;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float real;
        if (seekBar.getProgress() != 0) {
            // Example: progress 75 gives 0.5 + 0.75 = 1.25, and progress 50 gives 1.0.
            real = 0.5f + (seekBar.getProgress()) / 100f;
        } else {
            real = 0.5f;
        }
        BigDecimal b = new BigDecimal(Float.toString(real));
        // The float goes through Float.toString into a BigDecimal before ROUND_DOWN, so binary
        // float error does not leak into the stored value.
        float value = b.setScale(2, BigDecimal.ROUND_DOWN).floatValue();
        SharedPreferenceUtil.getInstance().put("DUB_VIDEO_SPEED", value);
        valueView.setText("X" + value);
        GSYVideoManager.instance().setSpeed(value, true);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
