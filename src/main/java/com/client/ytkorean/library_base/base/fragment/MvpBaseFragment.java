package com.client.ytkorean.library_base.base.fragment;

import android.app.Activity;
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
import androidx.fragment.app.Fragment;

/**
 * Base of every fragment: the host context, a main-thread {@link #handler} whose messages arrive
 * in {@link #dispatchMessage(Message)}, toasts, screen opening and event logging.
 */
public class MvpBaseFragment extends Fragment {
    /**
     * The simple class name, used as log tag.
     */
    public String TAG = getClass().getSimpleName();
    /**
     * The host activity, set when the fragment is attached.
     */
    public Context mContext;
    public Context context;
    public Activity mActivity;
    /**
     * True between onResume and onPause.
     */
    public boolean resumed;

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            MvpBaseFragment.this.dispatchMessage(msg);
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
        this.context = context;
        this.mActivity = getActivity();
    }

    /**
     * Receives the messages sent to {@link #handler}. Does nothing here.
     */
    public void dispatchMessage(Message msg) {
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Shows a message to the user; by default as a toast.
     */
    public void showToast(String msg) {
        toast(msg);
    }

    /**
     * Shows the text as a short toast; empty text, or a fragment without host, shows nothing.
     */
    public void toast(String msg) {
        if (TextUtils.isEmpty(msg) || getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Records a user action. There is no analytics service in this build, so it goes to the log.
     */
    public void trackEvent(String event) {
        Log.i("TrackEvent", TAG + ": " + event);
    }
}
