// Stand-in for GalleryFinal (not served by any registry): only the members the app calls.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Loads a picture into a view for the gallery screens; the app supplies it with its
 * {@link CoreConfig}.
 */
public interface ImageLoader {
    /**
     * Shows the picture at path (a file path or URL) in imageView, decoded at about width x height,
     * with defaultDrawable until it is ready.
     */
    void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height);
}
