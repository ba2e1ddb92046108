// Stand-in for GalleryFinal (not served by any registry): only the members the app calls.
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

/**
 * One picked or shown picture: its path (a local file or a URL), size in pixels and MIME type.
 */
public class PhotoInfo implements Serializable {
    private String photoPath;
    private int width;
    private int height;
    private String mineType;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /** The last segment of the path, e.g. "a.jpg" for "/sdcard/DCIM/a.jpg"; null without a path. */
    public String getPhotoName() {
        return photoPath == null ? null : photoPath.substring(photoPath.lastIndexOf('/') + 1);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /** The MIME type, e.g. "image/jpeg" or "video/mp4"; null when unknown. */
    public String getMineType() {
        return mineType;
    }

    public void setMineType(String mineType) {
        this.mineType = mineType;
    }
}
