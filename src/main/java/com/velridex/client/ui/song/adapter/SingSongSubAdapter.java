/*
 * Shows a song's sections as text buttons. convert stores each section as its button's tag and
 * routes the button's clicks to onClick, which reads the tag back and passes that section to
 * listener.
 */
package com.velridex.client.ui.song.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velridex.client.R;
import com.velridex.client.module.song.SongDetailDataBean;

import java.util.List;

public class SingSongSubAdapter extends BaseQuickAdapter<SongDetailDataBean.KorSongSection, BaseViewHolder> implements View.OnClickListener {
    public OnSongSubButtonClickListener listener;

    public SingSongSubAdapter(List<SongDetailDataBean.KorSongSection> data) {
        super(R.layout.item_sing_song_sub, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_song_sub) {
            SongDetailDataBean.KorSongSection korSongSection = (SongDetailDataBean.KorSongSection) v.getTag();
            // A button without a section tag is ignored, as is any click made while no listener is
            // set.
            if (korSongSection == null) return;
            if (listener != null) {
                listener.onSubButtonClick(korSongSection);
            }
        }
    }

    public void setOnSongSubButtonClickListener(OnSongSubButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SongDetailDataBean.KorSongSection item) {
        TextView textView = helper.getView(R.id.bt_song_sub);
        textView.setText(item.getName());
        textView.setTag(item);
        textView.setOnClickListener(this);
        // Completed sections use a different fixed text color from incomplete ones. Both branches
        // set the color, so a recycled button never keeps the previous section's color.
        if (item.isComplete()) {
            textView.setTextColor(Color.parseColor("#facc81"));
        } else {
            textView.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    public interface OnSongSubButtonClickListener {
        void onSubButtonClick(SongDetailDataBean.KorSongSection korSongSection);
    }
}
