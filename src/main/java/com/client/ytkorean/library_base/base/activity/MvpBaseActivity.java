package com.client.ytkorean.library_base.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: a main-thread {@link #handler} whose messages arrive in
 * {@link #dispatchMessage(Message)}, toasts, navigation helpers and event logging.
 */
public class MvpBaseActivity extends AppCompatActivity {
    /**
     * The simple class name, used as log tag.
     */
    public String className = getClass().getSimpleName();
    /** The log tag of the screen: its class name. */
    public String TAG = getClass().getSimpleName();

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            MvpBaseActivity.this.dispatchMessage(msg);
        }
    };

    /**
     * Receives the messages sent to {@link #handler}. Does nothing here.
     */
    public void dispatchMessage(Message msg) {
    }

    public MvpBaseActivity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    /**
     * Shows the text as a short toast; empty text shows nothing.
     */
    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void navigateTo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void navigateAndFinish(Class<?> cls) {
        navigateTo(cls);
        finish();
    }

    public void navigateWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void navigateWithBundleAndFinish(Class<?> cls, Bundle bundle) {
        navigateWithBundle(cls, bundle);
        finish();
    }

    /**
     * Records a user action. There is no analytics service in this build, so it goes to the log.
     */
    public void trackEvent(String event) {
        Log.i("TrackEvent", className + ": " + event);
    }

    public void trackEventWithValue(String event, String value) {
        Log.i("TrackEvent", className + ": " + event + " = " + value);
    }

    @Override
    protected void onDestroy() {
        // Nothing queued may run against a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
