// Stand-in for the CMCC carrier login SDK (not served by any registry): only the members the app calls.
package com.cmic.sso.sdk.utils.rglistener;

import android.content.Context;

/**
 * Hears a tap on a view the app added to the authorisation page.
 */
public interface CustomInterface {
    void onClick(Context context);
}
