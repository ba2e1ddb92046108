package com.velridex.client.ui.my.autograph;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.velridex.client.R;

/**
 * Edits the signature shown on the user's homepage (at most 100 characters), starting from the
 * current one given as "desc".
 */
public class EditAutographActivity extends BaseActivity<EditAutographPresenter> implements EditAutographConstract.View {

    public ImageView ivLeft;
    public TextView tvTitle;
    public TextView tvRight;
    public EditText etAutograph;

    public static void start(Activity activity, String desc) {
        Intent intent = new Intent(activity, EditAutographActivity.class);
        intent.putExtra("desc", desc);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_autograph;
    }

    @Override
    public EditAutographPresenter createPresenter() {
        return new EditAutographPresenter(this);
    }

    @Override
    public void initData() {
        ivLeft = findViewById(R.id.iv_left);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        etAutograph = findViewById(R.id.et_autograph);
        tvTitle.setText(R.string.a5_autograph);
        String desc = getIntent().getStringExtra("desc");
        etAutograph.setText(desc == null ? "" : desc);
        etAutograph.setSelection(etAutograph.getText().length());
        ivLeft.setOnClickListener(v -> finish());
        tvRight.setOnClickListener(v -> presenter.updatePersonWords(etAutograph.getText().toString().trim()));
    }

    @Override
    public void onAutographSaved(String personWords) {
        Constants.User.desc = personWords;
        showToast(getString(R.string.a5_autograph_saved));
        finish();
    }
}
