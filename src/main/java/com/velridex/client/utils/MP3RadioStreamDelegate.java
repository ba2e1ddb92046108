/*
 * Callbacks through which an MP3RadioStreamPlayer reports playback start, stop, errors and
 * buffering.
 */
package com.velridex.client.utils;

public interface MP3RadioStreamDelegate {
    void onRadioPlayerPlaybackStarted(MP3RadioStreamPlayer player);
    void onRadioPlayerStopped(MP3RadioStreamPlayer player);
    void onRadioPlayerError(MP3RadioStreamPlayer player);
    void onRadioPlayerBuffering(MP3RadioStreamPlayer player);
}
