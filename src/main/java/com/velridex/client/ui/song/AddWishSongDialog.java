/*
 * A dialog anchored to the bottom of the screen that asks for a song name and, optionally, a
 * singer. onCreate builds the full-width layout and wires the confirm button to onClick. onClick
 * checks that a song name was entered and passes both texts to the registered
 * OnDialogClickListener. clearInputs uses the EditTexts found in onCreate, so it only works after
 * the dialog has been shown once.
 */
package com.velridex.client.ui.song;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.client.ytkorean.library_base.utils.ToastUtil;
import com.velridex.client.R;

public class AddWishSongDialog extends Dialog implements View.OnClickListener {
    public EditText et_song_name, et_singer_name;
    public OnDialogClickListener listener;

    public AddWishSongDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        // This context is kept for the validation toast in onClick.
        this.context = context;
    }

    public void setDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public Context context;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_go_add_song:
                // Only the song name is required. An empty singer is passed on as "".
                if (TextUtils.isEmpty(et_song_name.getText().toString())) {
                    ToastUtil.showToastShort(context, context.getString(R.string.home_add_song_tip));
                } else {
                    // Without a listener, a valid entry is dropped silently. Note the argument
                    // order: singer first, then song name.
                    if (listener != null)
                        listener.onSongConfirmed(et_singer_name.getText().toString(), et_song_name.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or the window rejects the
        // request.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_song);
        et_song_name = findViewById(R.id.et_song_name);
        et_singer_name = findViewById(R.id.et_singer_name);
        findViewById(R.id.bt_go_add_song).setOnClickListener(this);
        Window dialogWindow = getWindow();
        // Zero padding on a transparent decor view, together with MATCH_PARENT width, lets the
        // layout reach both screen edges at the bottom.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.getDecorView().setBackgroundResource(R.color.transparent);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public void clearInputs() {
        // Called by the activity after show(), because the EditTexts are null until onCreate has
        // run.
        et_song_name.setText("");
        et_singer_name.setText("");
    }

    /**
     * The parameter comments name the singer and the song name.
     */
    public interface OnDialogClickListener {
        /**
         * @param singer 歌手
         * @param songName 歌名
         */
        void onSongConfirmed(String singer, String songName);
    }
}
