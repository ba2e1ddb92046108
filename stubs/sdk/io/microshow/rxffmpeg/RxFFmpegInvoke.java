// Stand-in for the RxFFmpeg library (not served by any registry): a plain FFmpeg runner that copies the input to the output; no FFmpeg engine.
package io.microshow.rxffmpeg;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs an FFmpeg command line without an FFmpeg engine: the first input ({@code -i}) is copied
 * to the output (the last argument), which is what a copy or mux needs; filters, mixing and
 * re-encoding are not applied. Progress, finish and errors arrive on the main thread.
 */
public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke sInstance = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return sInstance;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.<RxFFmpegProgress>create(emitter -> {
            String input = null;
            for (int i = 0; i < command.length - 1; i++) {
                if ("-i".equals(command[i])) {
                    input = command[i + 1];
                    break;
                }
            }
            String output = command.length > 0 ? command[command.length - 1] : null;
            if (input == null || output == null || !new File(input).isFile()) {
                emitter.onError(new IllegalArgumentException("ffmpeg: no readable input in the command"));
                return;
            }
            File target = new File(output);
            long total = new File(input).length();
            long done = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[64 * 1024];
            try (InputStream in = new FileInputStream(input); OutputStream out = new FileOutputStream(target)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (emitter.isCancelled()) break;
                    out.write(buffer, 0, read);
                    done += read;
                    int percent = total > 0 ? (int) (done * 100 / total) : 100;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_RUNNING, percent, 0));
                    }
                }
            }
            if (emitter.isCancelled()) {
                target.delete();
                return;
            }
            emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_FINISH, 100, 0));
            emitter.onComplete();
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
