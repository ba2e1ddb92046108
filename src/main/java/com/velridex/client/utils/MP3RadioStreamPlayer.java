package com.velridex.client.utils;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.velridex.client.module.LineListData;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes an audio file (local path or URL) on a background thread and reports its loudness curve:
 * the mean absolute 16-bit sample value of each of 21 equal stretches of time, with the largest
 * and smallest of them.
 */
public class MP3RadioStreamPlayer {

    private static final int POINTS = 21;

    private String urlString;
    private getResultCallback callback;
    private MediaExtractor extractor;
    private MediaCodec codec;
    private volatile boolean released;

    public interface getResultCallback {
        void getLineData(LineListData lineListData);
    }

    public void setUrlString(String urlString) {
        this.urlString = urlString;
    }

    public void setCallback(getResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Opens the source and its first audio track here (so a bad source throws at once), then
     * decodes it on a new thread and hands the curve to the callback from that thread.
     */
    public void play() throws IOException {
        extractor = new MediaExtractor();
        extractor.setDataSource(urlString);
        MediaFormat format = null;
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat f = extractor.getTrackFormat(i);
            String mime = f.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) {
                extractor.selectTrack(i);
                format = f;
                break;
            }
        }
        if (format == null) {
            release();
            throw new IOException("no audio track in " + urlString);
        }
        codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        codec.configure(format, null, null, 0);
        final long durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                decode(durationUs);
            }
        }, "mp3-line").start();
    }

    private void decode(long durationUs) {
        double[] sums = new double[POINTS];
        long[] counts = new long[POINTS];
        try {
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean outputDone = false;
            while (!outputDone && !released) {
                if (!inputDone) {
                    int in = codec.dequeueInputBuffer(10000);
                    if (in >= 0) {
                        int size = extractor.readSampleData(codec.getInputBuffer(in), 0);
                        if (size < 0) {
                            codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int out = codec.dequeueOutputBuffer(info, 10000);
                if (out >= 0) {
                    ByteBuffer buffer = codec.getOutputBuffer(out);
                    if (buffer != null && info.size > 0) {
                        int point = durationUs > 0 ? (int) Math.min(POINTS - 1, info.presentationTimeUs * POINTS / durationUs) : 0;
                        buffer.position(info.offset);
                        buffer.limit(info.offset + info.size);
                        ShortBuffer samples = buffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                        while (samples.hasRemaining()) {
                            sums[point] += Math.abs(samples.get());
                            counts[point]++;
                        }
                    }
                    codec.releaseOutputBuffer(out, false);
                    outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            // No curve goes to the callback, so the decoder is freed here rather than by it.
            release();
            return;
        }
        if (released) {
            return;
        }
        LineListData data = new LineListData();
        List<LineListData.DataBean> line = new ArrayList<>();
        float max = 0;
        float min = Float.MAX_VALUE;
        for (int i = 0; i < POINTS; i++) {
            LineListData.DataBean bean = new LineListData.DataBean();
            bean.setAvg(counts[i] == 0 ? 0 : (float) (sums[i] / counts[i]));
            max = Math.max(max, bean.getAvg());
            min = Math.min(min, bean.getAvg());
            line.add(bean);
        }
        data.setLineList(line);
        data.setLineAvgMax(max);
        data.setLineAvgMin(min);
        if (callback != null) {
            callback.getLineData(data);
        }
    }

    /**
     * Stops a decode still running and frees the decoder and the source.
     */
    public synchronized void release() {
        released = true;
        if (codec != null) {
            try {
                codec.stop();
            } catch (IllegalStateException ignored) {
            }
            codec.release();
            codec = null;
        }
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
    }
}
