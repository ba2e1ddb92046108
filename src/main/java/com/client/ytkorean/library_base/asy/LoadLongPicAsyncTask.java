package com.client.ytkorean.library_base.asy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.os.AsyncTask;

import com.client.ytkorean.library_base.event.LoadLongPicEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads a long picture and cuts it into slices short enough to be drawn (at most 2048 pixels
 * tall each), then posts them top to bottom as a LoadLongPicEvent. A picture that cannot be loaded
 * posts an empty list.
 */
public class LoadLongPicAsyncTask extends AsyncTask<String, Void, List<Bitmap>> {
    private static final int SLICE_HEIGHT = 2048;

    @Override
    protected List<Bitmap> doInBackground(String... urls) {
        List<Bitmap> slices = new ArrayList<>();
        if (urls == null || urls.length == 0 || urls[0] == null) {
            return slices;
        }
        try {
            byte[] bytes = download(urls[0]);
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(bytes, 0, bytes.length, false);
            if (decoder == null) {
                return slices;
            }
            int width = decoder.getWidth();
            int height = decoder.getHeight();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            for (int top = 0; top < height; top += SLICE_HEIGHT) {
                Bitmap slice = decoder.decodeRegion(new Rect(0, top, width, Math.min(height, top + SLICE_HEIGHT)), options);
                if (slice != null) {
                    slices.add(slice);
                }
            }
            decoder.recycle();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        return slices;
    }

    private static byte[] download(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setInstanceFollowRedirects(true);
        try (InputStream in = connection.getInputStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(List<Bitmap> bitmaps) {
        EventBus.getDefault().post(new LoadLongPicEvent(bitmaps));
    }
}
