// Stand-in for ImagePicker (not served by any registry): only the members the app calls.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * One picture (or video) of a pick: its local path, MIME type and size in pixels. It travels
 * between screens as a Serializable extra.
 */
public class ImageItem implements Serializable {
    public String path;
    public String mimeType;
    public int width;
    public int height;
}
