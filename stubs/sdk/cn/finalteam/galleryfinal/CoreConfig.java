// Stand-in for GalleryFinal (not served by any registry): only the members the app calls.
package cn.finalteam.galleryfinal;

import android.content.Context;

/**
 * The gallery's setup, handed to {@link GalleryFinal#init(CoreConfig)}: the screen the pickers
 * start from, the image loader, the theme and the function settings.
 */
public class CoreConfig {
    private final Context context;
    private final ImageLoader imageLoader;
    private final ThemeConfig themeConfig;
    private final FunctionConfig functionConfig;

    private CoreConfig(Builder builder) {
        this.context = builder.context;
        this.imageLoader = builder.imageLoader;
        this.themeConfig = builder.themeConfig != null ? builder.themeConfig : ThemeConfig.DEFAULT;
        this.functionConfig = builder.functionConfig != null ? builder.functionConfig : new FunctionConfig.Builder().build();
    }

    public Context getContext() {
        return context;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public ThemeConfig getThemeConfig() {
        return themeConfig;
    }

    public FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public static class Builder {
        private final Context context;
        private final ImageLoader imageLoader;
        private final ThemeConfig themeConfig;
        private FunctionConfig functionConfig;

        /** context is the activity the pickers are opened from. */
        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
            this.imageLoader = imageLoader;
            this.themeConfig = themeConfig;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
