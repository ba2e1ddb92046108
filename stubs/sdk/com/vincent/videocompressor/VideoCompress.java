// Stand-in for the VideoCompressor library (not served by any registry): a plain task that copies the video; no re-encoding.
package com.vincent.videocompressor;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Video "compression" without a transcoder: the task copies the source file to the
 * destination, reporting progress in percent, and leaves no partial file behind on failure or
 * cancel.
 */
public class VideoCompress {

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    /**
     * Runs on the AsyncTask executor with {@code execute(sourcePath, destinationPath)}; the
     * listener hears start, progress and the result on the main thread.
     */
    public static class VideoCompressTask extends AsyncTask<String, Float, Boolean> {
        private final CompressListener mListener;
        private final int mQuality;

        public VideoCompressTask(CompressListener listener, int quality) {
            mListener = listener;
            mQuality = quality;
        }

        @Override
        protected void onPreExecute() {
            if (mListener != null) mListener.onStart();
        }

        @Override
        protected Boolean doInBackground(String... paths) {
            File source = new File(paths[0]);
            File target = new File(paths[1]);
            long total = source.length();
            long done = 0;
            byte[] buffer = new byte[64 * 1024];
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (isCancelled()) break;
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) publishProgress(done * 100f / total);
                }
            } catch (Exception e) {
                target.delete();
                return false;
            }
            if (isCancelled()) {
                target.delete();
                return false;
            }
            return true;
        }

        @Override
        protected void onProgressUpdate(Float... percent) {
            if (mListener != null) mListener.onProgress(percent[0]);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (mListener == null) return;
            if (result) {
                mListener.onSuccess();
            } else {
                mListener.onFail();
            }
        }
    }
}
