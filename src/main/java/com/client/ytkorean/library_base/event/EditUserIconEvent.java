package com.client.ytkorean.library_base.event;

/**
 * A new avatar picked from the camera or the gallery: the local path of the picture to upload.
 */
public class EditUserIconEvent {
    private final String path;

    public EditUserIconEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
