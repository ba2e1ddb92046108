// Stand-in for Google Play services sign-in (play-services-auth, not served by Maven Central): only the members the app calls.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

/** The signed-in Google account and the id token the app sends to its server. */
public final class GoogleSignInAccount {
    private final String id;
    private final String idToken;
    private final String displayName;
    private final String email;

    GoogleSignInAccount(String id, String idToken, String displayName, String email) {
        this.id = id;
        this.idToken = idToken;
        this.displayName = displayName;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return null;
    }

    public String getServerAuthCode() {
        return null;
    }

    public java.util.Set<String> getGrantedScopes() {
        return java.util.Collections.singleton("email");
    }
}
