package com.velridex.client.utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The media type of a file, told by its name's extension.
 */
public class MediaFileUtil {

    private static final Map<String, MediaFileType> TYPES = new HashMap<>();

    static {
        add("jpg", "image/jpeg");
        add("jpeg", "image/jpeg");
        add("png", "image/png");
        add("gif", "image/gif");
        add("webp", "image/webp");
        add("bmp", "image/bmp");
        add("mp4", "video/mp4");
        add("3gp", "video/3gpp");
        add("mp3", "audio/mpeg");
        add("aac", "audio/aac");
        add("wav", "audio/x-wav");
    }

    private static void add(String extension, String mimeType) {
        TYPES.put(extension, new MediaFileType(mimeType));
    }

    /** The type for the path's extension, or null when it has none or an unknown one. */
    public static MediaFileType getFileType(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot < 0) return null;
        return TYPES.get(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    public static class MediaFileType {
        public final String mimeType;

        MediaFileType(String mimeType) {
            this.mimeType = mimeType;
        }
    }
}
