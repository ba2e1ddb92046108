package com.velridex.client.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * FFmpeg command lines (for RxFFmpegInvoke) used to build a dubbed video: strip the audio from a
 * video, mix recorded clips over a background track at their start times, and put a video and an
 * audio track together.
 */
public class FFmpegCommands {

    /**
     * Copies the video stream of in to out without its audio.
     */
    public static String[] extractVideo(String in, String out) {
        return new String[]{"ffmpeg", "-y", "-i", in, "-vcodec", "copy", "-an", out};
    }

    /**
     * Mixes the background audio (at bgVolume) with each clip, delayed to its start and at its own
     * volume; the result lasts as long as the background.
     */
    public static String[] composeAudio(String bgAudio, List<ComposeAudioInfo> infos, double bgVolume, String out) {
        List<String> cmd = new ArrayList<>();
        cmd.add("ffmpeg");
        cmd.add("-y");
        cmd.add("-i");
        cmd.add(bgAudio);
        for (ComposeAudioInfo info : infos) {
            cmd.add("-i");
            cmd.add(info.audioUrl);
        }
        StringBuilder filter = new StringBuilder(String.format(Locale.US, "[0:a]volume=%.2f[a0];", bgVolume));
        StringBuilder inputs = new StringBuilder("[a0]");
        for (int i = 0; i < infos.size(); i++) {
            ComposeAudioInfo info = infos.get(i);
            filter.append(String.format(Locale.US, "[%d:a]adelay=%d|%d,volume=%.2f[a%d];",
                    i + 1, info.audioComposeStart, info.audioComposeStart, info.volume, i + 1));
            inputs.append("[a").append(i + 1).append(']');
        }
        filter.append(inputs).append("amix=inputs=").append(infos.size() + 1)
                .append(":duration=first:dropout_transition=0");
        cmd.add("-filter_complex");
        cmd.add(filter.toString());
        cmd.add("-ac");
        cmd.add("2");
        cmd.add(out);
        return cmd.toArray(new String[0]);
    }

    /**
     * Puts the video stream of video and the audio of audio into out, as long as the shorter.
     */
    public static String[] composeVideo(String video, String audio, String out) {
        return new String[]{"ffmpeg", "-y", "-i", video, "-i", audio, "-map", "0:v", "-map", "1:a",
                "-c:v", "copy", "-c:a", "aac", "-shortest", out};
    }

    /**
     * One clip to mix: its file, where it starts (ms) and its volume (1.0 = unchanged).
     */
    public static class ComposeAudioInfo {
        public String audioUrl;
        public long audioComposeStart;
        public double volume = 1.0;

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public void setAudioComposeStart(long audioComposeStart) {
            this.audioComposeStart = audioComposeStart;
        }

        public void setVolume(double volume) {
            this.volume = volume;
        }
    }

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
