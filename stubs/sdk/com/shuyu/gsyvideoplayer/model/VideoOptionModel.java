// Stand-in for the GSY video player SDK (not served by any registry): one engine option; no decoding.
package com.shuyu.gsyvideoplayer.model;

/**
 * An engine option (category, name, integer value) handed to the manager with
 * {@code setOptionModelList}.
 */
public class VideoOptionModel {
    private final int category;
    private final String name;
    private final int valueInt;

    public VideoOptionModel(int category, String name, int valueInt) {
        this.category = category;
        this.name = name;
        this.valueInt = valueInt;
    }
}
