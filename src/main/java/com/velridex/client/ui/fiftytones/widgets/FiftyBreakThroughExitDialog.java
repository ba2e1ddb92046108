package com.velridex.client.ui.fiftytones.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import com.velridex.client.R;

/**
 * Asked when the player leaves a duel: leaving closes the duel screen, staying closes the dialog.
 */
public class FiftyBreakThroughExitDialog extends Dialog {

    public FiftyBreakThroughExitDialog(Activity activity) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_fifty_break_through_exit, null, false);
        setContentView(view);
        view.findViewById(R.id.bt_exit_stay).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.bt_exit_leave).setOnClickListener(v -> {
            dismiss();
            activity.finish();
        });
    }
}
