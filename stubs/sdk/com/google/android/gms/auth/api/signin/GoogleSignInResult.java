// Stand-in for Google Play services sign-in (play-services-auth, not served by Maven Central): only the members the app calls.
package com.google.android.gms.auth.api.signin;

/** The outcome of the sign-in activity. */
public final class GoogleSignInResult {
    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
