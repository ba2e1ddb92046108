package com.client.ytkorean.library_base.event;

import android.graphics.Bitmap;

import java.util.List;

/**
 * The slices of a long picture, top to bottom, decoded by LoadLongPicAsyncTask; empty when the
 * picture could not be loaded.
 */
public class LoadLongPicEvent {
    private final List<Bitmap> bitmapList;

    public LoadLongPicEvent(List<Bitmap> bitmapList) {
        this.bitmapList = bitmapList;
    }

    public List<Bitmap> getBitmapList() {
        return bitmapList;
    }
}
