// Stand-in for the China Mobile (CMIC) one-tap login SDK's login page theme (vendor SDK, not on Maven Central).
package com.cmic.sso.sdk;

import java.util.HashMap;
import java.util.Map;

public class AuthThemeConfig {
    /** The values set, by setter name. */
    public final Map<String, Object[]> values;

    AuthThemeConfig(Map<String, Object[]> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object[]> values = new HashMap<>();

        /**
         * Setters only record their arguments under the setter's name, so both setNavText
         * overloads share one key and the later call wins; no login page is styled from them,
         * unlike the SDK.
         */
        private Builder put(String name, Object... args) {
            values.put(name, args);
            return this;
        }

        public Builder setStatusBar(int color, boolean lightColor) {
            return put("setStatusBar", color, lightColor);
        }

        public Builder setNavColor(int color) {
            return put("setNavColor", color);
        }

        public Builder setNavText(String text) {
            return put("setNavText", text);
        }

        public Builder setNavText(String text, int color, int size) {
            return put("setNavText", text, color, size);
        }

        public Builder setLogoHidden(boolean hidden) {
            return put("setLogoHidden", hidden);
        }

        public Builder setNavReturnImgPath(String path) {
            return put("setNavReturnImgPath", path);
        }

        public Builder setLogoImgPath(String path) {
            return put("setLogoImgPath", path);
        }

        public Builder setLogoOffsetY(int offsetY) {
            return put("setLogoOffsetY", offsetY);
        }

        public Builder setLogoWidthDip(int width) {
            return put("setLogoWidthDip", width);
        }

        public Builder setLogoHeightDip(int height) {
            return put("setLogoHeightDip", height);
        }

        public Builder setLogBtnText(String text, int color, int size) {
            return put("setLogBtnText", text, color, size);
        }

        public Builder setLogBtnImgPath(String path) {
            return put("setLogBtnImgPath", path);
        }

        public Builder setLogBtn(int width, int height) {
            return put("setLogBtn", width, height);
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            return put("setSwitchAccHidden", hidden);
        }

        public Builder setSwitchAccTex(String text, int color, int size) {
            return put("setSwitchAccTex", text, color, size);
        }

        public Builder setSwitchOffsetY(int offsetY) {
            return put("setSwitchOffsetY", offsetY);
        }

        public Builder setNumberColor(int color) {
            return put("setNumberColor", color);
        }

        public Builder setNumberSize(int size) {
            return put("setNumberSize", size);
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return put("setNumFieldOffsetY", offsetY);
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return put("setLogBtnOffsetY", offsetY);
        }

        public Builder setSloganOffsetY(int offsetY) {
            return put("setSloganOffsetY", offsetY);
        }

        public Builder setPrivacyOffsetY_B(int offsetY) {
            return put("setPrivacyOffsetY_B", offsetY);
        }

        public Builder setCheckBoxImgPath(String checkedPath, String uncheckedPath, int width, int height) {
            return put("setCheckBoxImgPath", checkedPath, uncheckedPath, width, height);
        }

        public Builder setPrivacyState(boolean checked) {
            return put("setPrivacyState", checked);
        }

        public Builder setClauseOne(String name, String url) {
            return put("setClauseOne", name, url);
        }

        public Builder setClauseTwo(String name, String url) {
            return put("setClauseTwo", name, url);
        }

        public Builder setClauseColor(int baseColor, int clauseColor) {
            return put("setClauseColor", baseColor, clauseColor);
        }

        public Builder privacyAlignment(String before, String clauseOne, String clauseOneUrl, String clauseTwo, String clauseTwoUrl, String after) {
            return put("privacyAlignment", before, clauseOne, clauseOneUrl, clauseTwo, clauseTwoUrl, after);
        }

        public Builder setPrivacyText(int size, int baseColor, int clauseColor, boolean gravityCenter) {
            return put("setPrivacyText", size, baseColor, clauseColor, gravityCenter);
        }

        public AuthThemeConfig build() {
            return new AuthThemeConfig(new HashMap<>(values));
        }
    }
}
