package com.velridex.client.ui.dub.dubfinalpreview.voiceadjust;

import android.view.View;
import android.widget.SeekBar;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.velridex.client.R;

/**
 * The "调音" page of the final preview: one slider for the voice and one for the background, each
 * 0-100. A change is reported when the user lets go of a slider, since each one re-runs the mix.
 */
public class VoiceAdjustFragment extends BaseFragment<MvpPresenter> {

    public SeekBar sbVoice;
    public SeekBar sbBackground;
    public OnVolumeChangeListener volumeChangeListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dub_voice_adjust;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {
        sbVoice = view.findViewById(R.id.sb_voice);
        sbBackground = view.findViewById(R.id.sb_background);
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (volumeChangeListener != null) {
                    volumeChangeListener.onVolumeChange(sbVoice.getProgress(), sbBackground.getProgress());
                }
            }
        };
        sbVoice.setOnSeekBarChangeListener(listener);
        sbBackground.setOnSeekBarChangeListener(listener);
    }

    public void setOnVolumeChangeListener(OnVolumeChangeListener volumeChangeListener) {
        this.volumeChangeListener = volumeChangeListener;
    }

    /**
     * Hears the two slider values, each 0-100.
     */
    public interface OnVolumeChangeListener {
        void onVolumeChange(int voicePercent, int backgroundPercent);
    }
}
