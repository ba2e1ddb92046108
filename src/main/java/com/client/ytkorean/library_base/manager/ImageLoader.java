/*
 * Wraps Glide requests that load an image from a URL, file path or resource into an ImageView,
 * each method fixing one mix of placeholder, error drawable, size, caching and crop or corner
 * transform. Every request starts from BaseApplication.getContext() rather than from the view's
 * own screen, and nothing is returned; results reach callers only through the optional listener
 * interfaces. The GIF helpers attach a RequestListener that inspects the decoded Drawable and
 * always returns false, so Glide still puts the image into the view itself. Callers reach the
 * methods through the object made by getInstance.
 */
package com.client.ytkorean.library_base.manager;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.client.ytkorean.library_base.R;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.widgets.GlideRoundTransform;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Description : Glide 工具类
 */
@SuppressLint("CheckResult")
public class ImageLoader {

    public static ImageLoader instance;

    /**
     * Creates the shared loader on the first call and returns that same object afterwards; the
     * class keeps no per-request fields, so any method can be called on it.
     */
    public static ImageLoader getInstance(){
        if(instance == null) {
            synchronized (ImageLoader.class) {
                instance = new ImageLoader();
            }
        }
        return instance;
    }

    /**
     * 【请求外部】
     */
    public void loadImage(ImageView iv, String url) {
        Glide.with(BaseApplication.getContext())
                .load(url)
                .error(R.drawable.default_hejinei)
                .into(iv);
    }

    /**
     * 【请求外部】
     * 直接加载
     */
    public void loadImageSized(ImageView iv, String url, int width, int height) {
        // override asks Glide to decode at the given pixel size, e.g. 300 and 200 give a 300×200
        // request, instead of sizing from the measured ImageView.
        Glide.with(BaseApplication.getContext())
                .load(url)
                .error(R.drawable.default_hejinei)
                .override(width, height)
                .into(iv);
    }



    /**
     * 圆形图片
     */
    public void loadCircleImage(ImageView iv, String url){
        // ALL keeps both the downloaded data and the transformed result in the disk cache, and
        // dontAnimate shows the image without a transition.
        RequestOptions options = new RequestOptions().priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        options = options.transform(new CircleCrop())
                .error(R.drawable.default_headimg);

        Glide.with(BaseApplication.getContext())
                .load(url)
                .apply(options)
                .into(iv);
    }

    /**
     * 圆角图片
     */
    public void loadRoundedImage(ImageView iv, String url, int dp){
        RequestOptions options = new RequestOptions().priority(Priority.HIGH)
                .dontAnimate()
                .error(R.drawable.default_hejinei)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // CenterCrop runs first so the corners are cut on the cropped bounds; the dp value goes to
        // RoundedCorners unchanged, which treats it as a pixel radius, e.g. 8 rounds by 8 pixels.
        options = options.transform(new CenterCrop(), new RoundedCorners(dp));

        Glide.with(BaseApplication.getContext())
                .load(url)
                .apply(options)
                .into(iv);
    }

    /**
     * 带占位图和错误图加载
     */
    public void loadImageWithPlaceholder(ImageView iv, String url, @DrawableRes int resid, int error){
        RequestOptions options = new RequestOptions()
                .placeholder(resid)
                .error(error);

        // The disk strategy is set on the request itself; options sets none, so ALL still holds
        // after apply.
        Glide.with(BaseApplication.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(options)
                .into(iv);
    }


    /**
     * 获取bitmap对象
     */
    public void loadBitmap(ImageView iv, String url){
        //asBitmap转换成bitmap，不支持gif加载并显示
        Glide.with(BaseApplication.getContext())
                .asBitmap()
                .load(url)
                .error(R.drawable.default_hejinei)
                .into(iv);
    }

    /**
     * 自定义圆角
     */
    public void loadRoundedCorners(ImageView iv, String url, int pix){
        RequestOptions options = new RequestOptions().priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        options = options.transform(new GlideRoundTransform(pix));

        Glide.with(BaseApplication.getContext())
                .load(url)
                .apply(options)
                .into(iv);
    }

    /**
     * 指定尺寸加载，不使用缓存；非http地址按本地文件加载
     */
    public void loadImageWithSize(ImageView iv, String url, @DrawableRes int resid, int error, int width, int height){
        // Both caches are turned off, so each call fetches or reads the source again and decodes
        // it at width×height, fitted inside that box without cropping.
        RequestOptions options = new RequestOptions()
                .placeholder(resid)
                .error(error)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(width, height)
                .skipMemoryCache(true)
                .fitCenter();

        // url must be non-null; the prefix check sends both http and https addresses to the
        // network loader, and anything else, e.g. /sdcard/a.jpg, is loaded as a file Uri.
        if(url.startsWith("http")) {
            Glide.with(BaseApplication.getContext())
                    .load(url)
                    .apply(options)
                    .into(iv);
        } else {
            Glide.with(BaseApplication.getContext())
                    .load(Uri.fromFile(new File(url)))
                    .apply(options)
                    .into(iv);
        }
    }

    public void loadCircleImageWithPlaceholder(ImageView iv, String url, @DrawableRes int resid, int error){
        RequestOptions options = new RequestOptions().priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        options = options.transform(new CircleCrop())
                .placeholder(resid)
                .error(error);

        Glide.with(BaseApplication.getContext())
                .load(url)
                .apply(options)
                .into(iv);
    }

    public void loadImageWithError(ImageView iv, String url, int resid){
        Glide.with(BaseApplication.getContext())
                .load(url)
                .error(resid)
                .into(iv);
    }

    /**
     * 通过请求返回它有关动图的信息
     */
    public void loadGifWithJudge(ImageView iv, String url, JudgeGifListener judgeListener) {
        Glide.with(BaseApplication.getContext())
                .load(url)
                .listener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return handleResource((Drawable) resource);
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        // Returning false lets Glide go on to its normal failure handling,
                        // including the error drawable if one were set.
                        return false;
                    }

                    private boolean handleResource(Drawable resource) {
                        if (judgeListener != null) {
                            // Reports true only when Glide decoded the data as a GifDrawable; a
                            // still image such as a JPEG yields false.
                            judgeListener.onGifCheck(resource instanceof GifDrawable);
                        }
                        // false leaves Glide to set the drawable on iv itself.
                        return false;
                    }
                })
                .into(iv);
    }

    /**
     * 加载Gif
     */
    public void loadGif(ImageView iv, String url) {
        Glide.with(BaseApplication.getContext())
                .load(url)
                .listener(new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return handleResource((Drawable) resource);
                    }
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }
                    private boolean handleResource(Drawable resource) {
                        if (resource instanceof GifDrawable) {
                            GifDrawable gifDrawable = (GifDrawable) resource;
                            gifDrawable.setLoopCount( -1); //循环播放动画
                        }
                        return false;
                    }
                })
                .into(iv);
    }

    /**
     * Callback for loadGifWithJudge, told on a successful load whether the result is a GIF.
     */
    public interface JudgeGifListener {
        void onGifCheck(boolean isGif);
    }

    /**
     * 加载GIF
     */
    public void loadGifWithDuration(ImageView iv, String url, GifListener gifListener) {
        Glide.with(BaseApplication.getContext())
                .load(url)
                .listener((RequestListener<Drawable>) new RequestListener() {
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return handleResource((Drawable) resource);
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    // The total play time is read through reflection: the drawable's state field,
                    // then its frameLoader, then that loader's gifDecoder, whose getDelay(i) gives
                    // the delay of frame i.
                    private boolean handleResource(Drawable resource) {
                        if (resource instanceof GifDrawable) {
                            try {
                                Field gifStateField = GifDrawable.class.getDeclaredField("state");
                                gifStateField.setAccessible(true);

                                Class gifStateClass = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
                                Field frameLoaderField = gifStateClass.getDeclaredField("frameLoader");
                                frameLoaderField.setAccessible(true);

                                Class gifFrameLoaderClass = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
                                Field gifDecoderField = gifFrameLoaderClass.getDeclaredField("gifDecoder");
                                gifDecoderField.setAccessible(true);
                                Class gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");

                                // Follows the private field chain from the drawable to its
                                // decoder; a field or class that cannot be found throws here and
                                // ends in the catch with a duration of 0.
                                Object gifDecoder = gifDecoderField.get(frameLoaderField.get(gifStateField.get(resource)));

                                Method getDelay = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
                                getDelay.setAccessible(true);
                                int duration = 0;

                                GifDrawable gifDrawable = (GifDrawable) resource;
                                // Set only after every reflective lookup succeeded, so when
                                // reflection fails the GIF keeps its earlier loop count.
                                gifDrawable.setLoopCount(1);  //整数值，播放次数
                                int count = gifDrawable.getFrameCount();
                                // Sums the delay of every frame, e.g. frames of 100, 100 and 50
                                // give 250; Glide's decoder reports these delays in milliseconds.
                                for (int i = 0; i < count; i++) {
                                    duration += (int) getDelay.invoke(gifDecoder, i);
                                }

                                if(gifListener != null) {
                                    gifListener.onTotalDuration(duration);
                                }

                            } catch (Exception e) {
                                // Any reflection or invoke failure is reported as 0, the same
                                // value a non-GIF result gets, so a 0 cannot tell the two cases
                                // apart.
                                e.printStackTrace();
                                if(gifListener != null) {
                                    gifListener.onTotalDuration(0);
                                }
                            }


                        } else {
                            if(gifListener != null) {
                                gifListener.onTotalDuration(0);
                            }
                        }
                        return false;
                    }
                })
                .centerCrop()
                .into(iv);
    }

    /**
     * Callback for loadGifWithDuration; it is not called when the load itself fails, since
     * onLoadFailed only returns false.
     */
    public interface GifListener {
        void onTotalDuration(int duration);
    }

    /**
     * 加载本应用中的资源图片
     * @param resId 资源ID
     * @param iv 视图
     */
    public void loadResourceImage(int resId, ImageView iv){
        // No placeholder or error drawable is set; resId is loaded as an Android resource rather
        // than a URL.
        Glide.with(BaseApplication.getContext())
                .load(resId)
                .into(iv);
    }

    /**
     * 圆角图片
     */
    public void loadRoundedImageWithPlaceholder(ImageView iv, String url, int dp, @DrawableRes int resid, int error){
        RequestOptions options = new RequestOptions().priority(Priority.HIGH)
                .dontAnimate()
                .placeholder(resid)
                .error(error)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Same crop-then-round order as loadRoundedImage, here with the caller's placeholder and
        // error drawables.
        options = options.transform(new CenterCrop(), new RoundedCorners(dp));

        Glide.with(BaseApplication.getContext())
                .load(url)
                .apply(options)
                .into(iv);
    }

    /**
     * Because of asBitmap the raw listener receives Bitmap resources, and its return value decides
     * whether Glide still sets the bitmap on iv; skipMemoryCache(false) keeps the memory cache in
     * use.
     */
    public void loadBitmapWithListener(ImageView iv, String url, RequestListener listener){
        //asBitmap转换成bitmap，不支持gif加载并显示
        Glide.with(BaseApplication.getContext())
                .asBitmap()
                .load(url)
                .placeholder(R.drawable.default_hejinei)
                .error(R.drawable.default_hejinei)
                .skipMemoryCache(false)
                .listener(listener)
                .transition(new BitmapTransitionOptions())   // 图片加载效果
                .into(iv);
    }
}
