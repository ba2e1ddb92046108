// Stand-in for Dreamliner RvHelper (com.dreamliner.lib:RvHelper, not served by any registry): only the members the app calls.
package com.dreamliner.ptrlib;

import android.view.View;

/** Decides whether a PtrFrameLayout may be pulled down now, and runs the refresh it starts. */
public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
