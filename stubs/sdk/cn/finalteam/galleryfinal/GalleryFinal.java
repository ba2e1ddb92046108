// Stand-in for GalleryFinal (not served by any registry): only the members the app calls.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Picks pictures with the system's own picker and camera. {@link #init(CoreConfig)} keeps the
 * setup; each open call starts the system screen from the configured activity, copies what comes
 * back into files under the app's cache ("galleryfinal") and reports them to the callback on the
 * main thread. A cancelled pick reports nothing.
 */
public class GalleryFinal {
    private static final AtomicInteger SEQ = new AtomicInteger();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static CoreConfig coreConfig;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    /** The configured theme, or {@link ThemeConfig#DEFAULT} before {@link #init(CoreConfig)}. */
    public static ThemeConfig getGalleryTheme() {
        return coreConfig == null ? ThemeConfig.DEFAULT : coreConfig.getThemeConfig();
    }

    /** Picks up to maxSize pictures from the device; videos are not offered. */
    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        openGalleryMuti(requestCode, maxSize, callback, false);
    }

    /**
     * Picks up to maxSize pictures from the device (fewer when the function config allows fewer);
     * with showVideo, videos may be picked too.
     */
    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback, boolean showVideo) {
        if (coreConfig != null) {
            maxSize = Math.min(maxSize, coreConfig.getFunctionConfig().getMaxSize());
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (showVideo) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            intent.setType("image/*");
        }
        if (maxSize > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        start(requestCode, intent, null, Math.max(maxSize, 1), callback);
    }

    /**
     * Takes one photo with the camera. The camera writes it into a new gallery entry when one can
     * be made; otherwise the small picture the camera returns is kept.
     */
    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        ComponentActivity activity = activity();
        Uri output = null;
        if (activity != null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            try {
                output = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (RuntimeException e) {
                output = null;
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (output != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        start(requestCode, intent, output, 1, callback);
    }

    private static ComponentActivity activity() {
        Context context = coreConfig == null ? null : coreConfig.getContext();
        while (context instanceof ContextWrapper && !(context instanceof ComponentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (ComponentActivity) context;
    }

    private static void start(int requestCode, Intent intent, Uri output, int maxSize, OnHanlderResultCallback callback) {
        ComponentActivity activity = activity();
        if (activity == null) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "GalleryFinal is not initialised with an activity");
            }
            return;
        }
        ContentResolver resolver = activity.getContentResolver();
        File folder = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(), "galleryfinal");
        List<ActivityResultLauncher<Intent>> launcher = new ArrayList<>(1);
        launcher.add(activity.getActivityResultRegistry().register("galleryfinal#" + SEQ.incrementAndGet(),
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher.get(0).unregister();
                    onResult(resolver, folder, requestCode, result, output, maxSize, callback);
                }));
        try {
            launcher.get(0).launch(intent);
        } catch (ActivityNotFoundException e) {
            launcher.get(0).unregister();
            deleteQuietly(resolver, output);
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "no app can pick or take pictures");
            }
        }
    }

    private static void onResult(ContentResolver resolver, File folder, int requestCode, ActivityResult result,
                                 Uri output, int maxSize, OnHanlderResultCallback callback) {
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK) {
            deleteQuietly(resolver, output);
            return;
        }
        List<Uri> uris = new ArrayList<>();
        Bitmap thumbnail = null;
        if (output != null) {
            uris.add(output);
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && uris.size() < maxSize; i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                thumbnail = (Bitmap) data.getExtras().get("data");
            }
        }
        Bitmap cameraBitmap = thumbnail;
        new Thread(() -> {
            List<PhotoInfo> photos = new ArrayList<>();
            String error = null;
            try {
                folder.mkdirs();
                if (cameraBitmap != null) {
                    File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
                    try (OutputStream out = new FileOutputStream(file)) {
                        cameraBitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                    }
                    photos.add(describe(file, "image/jpeg"));
                }
                for (int i = 0; i < uris.size(); i++) {
                    photos.add(copy(resolver, folder, uris.get(i), i));
                }
            } catch (IOException | RuntimeException e) {
                error = e.getMessage();
            }
            String failure = error != null ? error : photos.isEmpty() ? "nothing was picked" : null;
            MAIN.post(() -> {
                if (callback == null) return;
                if (failure != null) {
                    callback.onHanlderFailure(requestCode, failure);
                } else {
                    callback.onHanlderSuccess(requestCode, photos);
                }
            });
        }).start();
    }

    /** Copies the picked content into a file of its own, named after the time and its type. */
    private static PhotoInfo copy(ContentResolver resolver, File folder, Uri uri, int index) throws IOException {
        String mime = resolver.getType(uri);
        String ext = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
        File file = new File(folder, "GF_" + System.currentTimeMillis() + "_" + index + "." + (ext != null ? ext : "jpg"));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return describe(file, mime != null ? mime : "image/jpeg");
    }

    private static PhotoInfo describe(File file, String mime) {
        PhotoInfo info = new PhotoInfo();
        info.setPhotoPath(file.getAbsolutePath());
        info.setMineType(mime);
        if (mime.startsWith("video")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file.getAbsolutePath());
                info.setWidth(parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
                info.setHeight(parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
            } catch (RuntimeException ignored) {
                // size unknown: left at 0
            } finally {
                try {
                    retriever.release();
                } catch (IOException | RuntimeException ignored) {
                    // nothing held
                }
            }
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            info.setWidth(Math.max(options.outWidth, 0));
            info.setHeight(Math.max(options.outHeight, 0));
        }
        return info;
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void deleteQuietly(ContentResolver resolver, Uri uri) {
        if (uri == null) return;
        try {
            resolver.delete(uri, null, null);
        } catch (RuntimeException ignored) {
            // an entry that is already gone
        }
    }

    /**
     * Receives the result of a pick: the picked pictures, or why none could be had.
     */
    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
