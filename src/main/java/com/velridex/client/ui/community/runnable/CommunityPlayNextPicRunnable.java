package com.velridex.client.ui.community.runnable;

import com.velridex.client.ui.community.fragment.CommunityListFragment;

import java.lang.ref.WeakReference;

/**
 * Holds the fragment only weakly, so a pending runnable does not keep it reachable.
 */
public class CommunityPlayNextPicRunnable implements Runnable {
  public WeakReference<CommunityListFragment> fragmentRef;
  public CommunityListFragment			      fragment;

  public CommunityPlayNextPicRunnable(CommunityListFragment fragment) {
    fragmentRef = new WeakReference<>(fragment);
  }

  public void releaseFragment() {
    if (fragmentRef != null) {
      fragment = null;
      fragmentRef.clear();
    }
    System.gc();
  }

  @Override
  public void run() {
    // A local strong reference is taken on every run. releaseFragment clears the field and the
    // weak reference.
    CommunityListFragment fragment = fragmentRef.get();
    // The fragment may already be gone; then nothing plays.
    if (fragment == null) {
      return;
    }
    fragment.playNextGif();

  }
}
