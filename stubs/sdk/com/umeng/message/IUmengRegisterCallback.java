// Stand-in for the Umeng push SDK (push is an outside service, not rebuilt here): only the members the app calls.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorDesc);
}
