package com.client.ytkorean.library_base.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs an action once runtime permissions are granted. Permissions already held run the action at
 * once; otherwise the system dialog is shown through a view-less fragment added to the activity,
 * and the granted or denied action runs when the user answers. Storage permissions that no longer
 * give access on the running Android version are left out: WRITE_EXTERNAL_STORAGE from Android 11
 * and READ_EXTERNAL_STORAGE from Android 13 (where per-media permissions replaced it). From
 * Android 13 the system refuses both without asking, so asking would always end in the denied
 * action.
 */
public class PermissionHelper {
    private static final String FRAGMENT_TAG = "PermissionHelper";
    private static final int REQUEST_CODE = 0x5050;

    /**
     * @param activity a FragmentActivity (every screen of the app is one)
     * @param view     the view that triggered the request; it may be null
     * @param granted  runs when all permissions are held
     * @param denied   runs when any permission is refused; may be null
     */
    public static void runOnPermissionGranted(Activity activity, View view, Runnable granted, Runnable denied,
                                              String... permissions) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (isObsolete(permission)) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (granted != null) {
                granted.run();
            }
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("PermissionHelper needs a FragmentActivity");
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        fragment.request(missing.toArray(new String[0]), granted, denied);
    }

    private static boolean isObsolete(String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        }
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        }
        return false;
    }

    /**
     * Holds the pending callbacks of one request and reports the user's answer.
     */
    public static class RequestFragment extends Fragment {
        private Runnable granted;
        private Runnable denied;

        void request(String[] permissions, Runnable granted, Runnable denied) {
            this.granted = granted;
            this.denied = denied;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            Runnable action = allGranted ? granted : denied;
            granted = null;
            denied = null;
            if (action != null) {
                action.run();
            }
        }
    }
}
