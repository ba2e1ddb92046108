package com.client.ytkorean.netschool.ui.main;

import android.view.View;

import com.client.ytkorean.netschool.widget.dialog.DialogCurrency;

/**
 * Opens the contract at position once storage permissions are granted.
 */
public class NetSchoolMainActivity$3 implements DialogCurrency.OnOneBtClickListener {
    public int position;
    public NetSchoolMainActivity activity;

    @Override
    public void onClick(View view) {
        this.activity.openContractsWithPermission(this.position);
    }
}
