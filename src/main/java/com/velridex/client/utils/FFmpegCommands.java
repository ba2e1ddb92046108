package com.velridex.client.utils;

/**
 * FFmpeg command lines for RxFFmpegInvoke.runCommandRxJava.
 */
public class FFmpegCommands {

    /**
     * Lays the image over the video's top-right corner, 10 px in from both edges, keeping the
     * audio as it is, and writes the result to out (replacing it).
     */
    public static String[] addWaterMark(String video, String image, String out) {
        return new String[]{"ffmpeg", "-y", "-i", video, "-i", image,
                "-filter_complex", "overlay=main_w-overlay_w-10:10",
                "-codec:a", "copy", "-preset", "superfast", out};
    }
}
