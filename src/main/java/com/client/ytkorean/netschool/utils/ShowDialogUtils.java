package com.client.ytkorean.netschool.utils;

import android.app.Activity;

import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.ui.Contracts.ContractsActivity;
import com.client.ytkorean.netschool.widget.dialog.DialogCurrency;

/**
 * The net school's dialogs about course contracts.
 */
public class ShowDialogUtils {

    /**
     * Tells the user that a course contract waits for signing; the button opens the contracts.
     */
    public static void showContractsDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new DialogCurrency.Builder(activity)
                .setTitle(activity.getString(R.string.contracts_dialog_title))
                .setMessage(activity.getString(R.string.contracts_dialog_tip_1))
                .setSubMessage(activity.getString(R.string.contracts_dialog_tip_2))
                .setButtonText(activity.getString(R.string.contracts_dialog_bt))
                .setBackgroundRes(R.drawable.window_hetong_bg)
                .setOnOneBtClickListener(view -> ContractsActivity.start(activity, 0, 0))
                .build()
                .show();
    }

    /**
     * Tells the user that the contract was signed.
     */
    public static void showSignSuccessDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new DialogCurrency.Builder(activity)
                .setTitle(activity.getString(R.string.contracts_sign_success))
                .setMessage(activity.getString(R.string.contracts_sign_success_tip))
                .setButtonText(activity.getString(R.string.contracts_sign_success_bt))
                .build()
                .show();
    }
}
