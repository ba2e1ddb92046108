// Stand-in for the Geetest OneLogin SDK (not served by any registry): the look of the authorisation page, of which the stand-in's plain page uses the login button's text.
package com.geetest.onelogin.config;

import android.graphics.Typeface;

/**
 * The styling of the carrier's authorisation page (background, bars, logo, number, buttons,
 * privacy terms). The stand-in's page is plain: of the settings it uses only the login button's
 * text.
 */
public class OneLoginThemeConfig {
    private final String logBtnText;

    private OneLoginThemeConfig(String logBtnText) {
        this.logBtnText = logBtnText;
    }

    public String getLogBtnText() {
        return logBtnText;
    }

    public static class Builder {
        private String logBtnText;

        public Builder setAuthBGImgPath(String path) {
            return this;
        }

        public Builder setDialogTheme(boolean isDialogTheme, int width, int height, int x, int y, boolean isBottom, boolean isLoginButtonClickDismiss) {
            return this;
        }

        public Builder setStatusBar(int statusBarColor, int navigationBarColor, boolean lightColor) {
            return this;
        }

        public Builder setAuthNavLayout(int navColor, int height, boolean isHiddenNavLine, boolean isHiddenNavBack) {
            return this;
        }

        public Builder setAuthNavTextView(String navText, int navTextColor, int navTextSize, boolean navWebTextNormal, String navWebText, int navWebTextColor, int navWebTextSize) {
            return this;
        }

        public Builder setAuthNavReturnImgView(String path, int width, int height, boolean hidden, int offsetX) {
            return this;
        }

        public Builder setLogoImgView(String path, int width, int height, boolean hidden, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setNumberView(int color, int size, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setSwitchView(String text, int color, int size, boolean hidden, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setLogBtnLayout(String path, int width, int height, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setLogBtnTextView(String text, int color, int size) {
            logBtnText = text;
            return this;
        }

        public Builder setLogBtnLoadingView(String path, int width, int height, int offsetRightX) {
            return this;
        }

        public Builder setSloganView(int color, int size, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setPrivacyCheckBox(String uncheckedPath, String checkedPath, boolean isChecked, int width, int height) {
            return this;
        }

        public Builder setPrivacyClauseText(String clauseNameOne, String clauseUrlOne, String clauseNameTwo, String clauseUrlTwo, String clauseNameThree, String clauseUrlThree) {
            return this;
        }

        public Builder setPrivacyLayout(int width, int offsetY, int offsetBottomY, int offsetX, boolean isGravityCenter) {
            return this;
        }

        public Builder setPrivacyClauseView(int baseColor, int clauseColor, int size) {
            return this;
        }

        public Builder setPrivacyTextView(String textOne, String textTwo, String textThree, String textFour) {
            return this;
        }

        public Builder setAuthNavTextViewTypeface(Typeface navTextTypeface, Typeface navWebTextTypeface) {
            return this;
        }

        public Builder setNumberViewTypeface(Typeface typeface) {
            return this;
        }

        public Builder setSwitchViewTypeface(Typeface typeface) {
            return this;
        }

        public Builder setLogBtnTextViewTypeface(Typeface typeface) {
            return this;
        }

        public Builder setSloganViewTypeface(Typeface typeface) {
            return this;
        }

        public Builder setPrivacyClauseViewTypeface(Typeface baseTypeface, Typeface clauseTypeface) {
            return this;
        }

        public Builder setPrivacyUnCheckedToastText(String text) {
            return this;
        }

        public OneLoginThemeConfig build() {
            return new OneLoginThemeConfig(logBtnText);
        }
    }
}
