package com.client.ytkorean.library_base.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.bumptech.glide.Glide;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;

/**
 * GalleryFinal setups of the app's pickers, each handed to GalleryFinal.init before a picker
 * opens from the given screen: one picture for the avatar, up to nine for a post, one for a
 * cover or a report. Pictures load with Glide.
 */
public class ImagePickerUtils {
    private static final ImageLoader GLIDE_LOADER = (activity, path, imageView, defaultDrawable, width, height) ->
            Glide.with(activity).load(path).placeholder(defaultDrawable).override(width, height).into(imageView);

    /** The avatar picker: one picture. */
    public CoreConfig initImagePicker(Context context) {
        return build(context, 1);
    }

    /** The post picker: up to nine pictures. */
    public CoreConfig initImagePicker2(Activity activity) {
        return build(activity, 9);
    }

    /** The cover and report picker: one picture. */
    public CoreConfig initImagePicker3(Activity activity) {
        return build(activity, 1);
    }

    private CoreConfig build(Context context, int maxSize) {
        ThemeConfig theme = new ThemeConfig.Builder()
                .setTitleBarIconColor(Color.WHITE)
                .build();
        FunctionConfig function = new FunctionConfig.Builder()
                .setMutiSelectMaxSize(maxSize)
                .build();
        return new CoreConfig.Builder(context, GLIDE_LOADER, theme)
                .setFunctionConfig(function)
                .build();
    }
}
