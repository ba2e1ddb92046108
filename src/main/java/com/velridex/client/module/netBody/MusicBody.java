/*
 * Wraps an audio_info object that describes audio by channel count, format string and sample rate.
 * A serializer nests it as {"audio_info":{"channel":..,"format":..,"sample_rate":..}}.
 */
package com.velridex.client.module.netBody;

public class MusicBody {

    /**
     * Null until setAudio_info is called; by default Gson leaves null fields out of its output.
     */
    public AudioInfo audio_info;

    public AudioInfo getAudio_info() {
        return audio_info;
    }

    public void setAudio_info(AudioInfo audio_info) {
        this.audio_info = audio_info;
    }

    public static class AudioInfo {
        public int channel;
        public String format;
        public int sample_rate;

        public int getChannel() {
            return channel;
        }

        public String getFormat() {
            return format;
        }

        public int getSample_rate() {
            return sample_rate;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setSample_rate(int sample_rate) {
            this.sample_rate = sample_rate;
        }
    }
}
