package com.velridex.client.module.fifty;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * Whether the user has already won the game's prize.
 */
public class UserIsPrizeBean extends BaseDataT<Boolean> {

    public boolean isData() {
        return data != null && data;
    }
}
