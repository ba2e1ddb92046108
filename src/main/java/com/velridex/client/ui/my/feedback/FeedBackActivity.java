package com.velridex.client.ui.my.feedback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.velridex.client.R;

/**
 * The feedback form: what went wrong or could be better, and an optional contact; sent once
 * the text is not empty, then the screen closes. Started with a "url" (a feedback site's page),
 * it shows that page instead.
 */
public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements FeedBackConstract.View {

    public ImageView ivLeft;
    public TextView tvTitle;
    public EditText etFeedback;
    public EditText etContact;
    public TextView tvSubmit;
    public WebView wvFeedback;

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, FeedBackActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public FeedBackPresenter createPresenter() {
        return new FeedBackPresenter(this);
    }

    @Override
    public void initData() {
        ivLeft = findViewById(R.id.iv_left);
        tvTitle = findViewById(R.id.tv_title);
        etFeedback = findViewById(R.id.et_feedback);
        etContact = findViewById(R.id.et_contact);
        tvSubmit = findViewById(R.id.tv_submit);
        tvTitle.setText(R.string.mine_feedback);
        ivLeft.setOnClickListener(v -> finish());
        tvSubmit.setOnClickListener(v -> submit());
        wvFeedback = findViewById(R.id.wv_feedback);
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            findViewById(R.id.ll_feedback_form).setVisibility(View.GONE);
            wvFeedback.setVisibility(View.VISIBLE);
            wvFeedback.getSettings().setJavaScriptEnabled(true);
            wvFeedback.setWebViewClient(new WebViewClient());
            wvFeedback.loadUrl(url);
        }
    }

    public void submit() {
        String content = etFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast(getString(R.string.a5_feedback_empty));
            return;
        }
        showDialog();
        presenter.sendFeedback(content, etContact.getText().toString().trim());
    }

    @Override
    public void onFeedbackSent() {
        showToast(getString(R.string.a5_feedback_sent));
        finish();
    }
}
