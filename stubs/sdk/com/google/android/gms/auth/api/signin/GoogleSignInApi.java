// Stand-in for Google Play services sign-in (play-services-auth, not served by Maven Central): only the members the app calls.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.security.SecureRandom;

/**
 * Starts the Google account chooser and reads its answer. There is no Play services here: the
 * chooser's answer is an intent whose extra {@link #EXTRA_ACCOUNT_ID} names the chosen account
 * (and {@link #EXTRA_DISPLAY_NAME}, {@link #EXTRA_EMAIL}); the id token handed to the app is
 * "google:&lt;account id&gt;:&lt;nonce&gt;", which the stand-in API server checks once.
 */
public class GoogleSignInApi {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_ACCOUNT_ID = "com.google.android.gms.auth.account_id";
    public static final String EXTRA_DISPLAY_NAME = "com.google.android.gms.auth.display_name";
    public static final String EXTRA_EMAIL = "com.google.android.gms.auth.email";

    private final SecureRandom random = new SecureRandom();

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    /** A failed result when the chooser was cancelled (no intent or no account). */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT_ID);
        if (id == null || id.isEmpty()) {
            return new GoogleSignInResult(null);
        }
        String nonce = Long.toHexString(random.nextLong());
        return new GoogleSignInResult(new GoogleSignInAccount(id, "google:" + id + ":" + nonce,
                data.getStringExtra(EXTRA_DISPLAY_NAME), data.getStringExtra(EXTRA_EMAIL)));
    }
}
