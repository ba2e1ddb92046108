// Stand-in for Umeng push (com.umeng.message, not served by Maven Central): only the members the app calls.
package com.umeng.message;

/** Alias tracking of the push SDK. */
public class UTrack {

    /** Hears whether an alias call went through. */
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
