// Stand-in for FlycoTabLayout (not served by any registry): only the members the app calls.
package com.flyco.tablayout.listener;

/**
 * Hears a tab layout's taps: a tab newly selected, or the selected tab tapped again.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
