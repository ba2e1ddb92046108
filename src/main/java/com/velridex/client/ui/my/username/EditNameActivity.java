/*
 * Lets the user change their nickname. The screen is prefilled from the "username" intent extra,
 * and the right-hand header button stays disabled until the text is first edited. Tapping that
 * button sends the trimmed name through EditNamePresenter, which reports back through the
 * EditNameConstract.View callbacks. On success the trimmed field text is copied into
 * Constants.User.nickName and the screen closes; otherwise a message is shown as a toast. Views
 * and click handlers are wired by EditNameActivity_ViewBinding.
 */
package com.velridex.client.ui.my.username;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.BaseData;
import com.velridex.client.R;

import unnamed.StringHelper;

public class EditNameActivity extends BaseActivity<EditNamePresenter> implements EditNameConstract.View {
    public ImageView ivLeft;
    public TextView tvHeadback;
    public TextView tvTitle;
    public TextView tvRight;
    public EditText editName;
    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_name;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        tvTitle.setText("修改昵称");
        // Starts disabled so nothing can be submitted until the text watcher below sees an edit.
        tvRight.setEnabled(false);
        Intent intent = getIntent();
        String name ="";
        if (intent.hasExtra("username")) {
            // Bundle.getString with a default returns "" when the stored value is null, so name
            // never becomes null before setText.
            name = intent.getExtras().getString("username", "");
        }
        editName.setText(name);
        if (!TextUtils.isEmpty(name)) {
            // Puts the cursor after the prefilled name, e.g. at index 4 for a four-character name.
            editName.setSelection(editName.getText().toString().length());
        }
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change enables the button, even one that restores the original text or
                // empties the field; emptiness is only checked on click.
                tvRight.setTextColor(Color.parseColor("#333333"));
                tvRight.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
    @Override
    public EditNamePresenter createPresenter() {
        return new EditNamePresenter(this);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onUpdateSuccess(BaseData data) {
        showToast("修改成功");
        // Reads the field again at success time instead of reusing the string that was submitted.
        Constants.User.nickName = StringHelper.getTrimmedText(editName);
        finish();
    }

    /**
     * Shared handler for the back arrow and the right-hand button, told apart by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                String name = StringHelper.getTrimmedText(editName);
                // Whitespace-only input trims to empty, so "   " is rejected here and no request
                // is sent.
                if (TextUtils.isEmpty(name)) {
                    showToast("昵称不能为空");
                    return;
                }
                presenter.updateUsername(name);
                break;
        }
    }
}
