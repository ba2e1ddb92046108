// Stand-in for the QQ open SDK (not served by any registry): only the members the app calls.
package com.tencent.tauth;

/**
 * The answer to a QQ request: done (with the answer), failed, or cancelled by the user.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
