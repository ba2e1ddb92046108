// Stand-in for GalleryFinal (not served by any registry): only the members the app calls.
package cn.finalteam.galleryfinal;

import android.graphics.Color;

/**
 * Colours of the gallery screens. {@link #DEFAULT} is used until a theme is configured.
 */
public class ThemeConfig {
    /** White title bar icons. */
    public static final ThemeConfig DEFAULT = new Builder().build();

    private final int titleBarIconColor;

    private ThemeConfig(Builder builder) {
        this.titleBarIconColor = builder.titleBarIconColor;
    }

    /** Colour of the icons (back, camera) on the title bar. */
    public int getTitleBarIconColor() {
        return titleBarIconColor;
    }

    public static class Builder {
        private int titleBarIconColor = Color.WHITE;

        public Builder setTitleBarIconColor(int titleBarIconColor) {
            this.titleBarIconColor = titleBarIconColor;
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
