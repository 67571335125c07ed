// Stand-in for the China Telecom account SDK's login page view settings (vendor SDK, not on Maven Central).
package cn.com.chinatelecom.account.sdk;

import android.graphics.drawable.Drawable;
import java.util.HashMap;
import java.util.Map;

public class AuthViewConfig {
    /** The values set, by setter name. */
    public final Map<String, Object[]> values;

    AuthViewConfig(Map<String, Object[]> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object[]> values = new HashMap<>();

        private Builder put(String name, Object... args) {
            values.put(name, args);
            return this;
        }

        public Builder setNavParentView(int viewId, int color) {
            return put("setNavParentView", viewId, color);
        }

        public Builder setNavTitleView(int viewId, String text, int color, int size) {
            return put("setNavTitleView", viewId, text, color, size);
        }

        public Builder setNavGoBackView(int viewId, Drawable icon) {
            return put("setNavGoBackView", viewId, icon);
        }

        public Builder setLogoView(int viewId, Drawable logo, int width, int height, boolean hidden, int offsetY) {
            return put("setLogoView", viewId, logo, width, height, hidden, offsetY);
        }

        public Builder setLoginParentView(int viewId, int color, Drawable background, int width, int height, int offsetY) {
            return put("setLoginParentView", viewId, color, background, width, height, offsetY);
        }

        public Builder setLoginBtnView(int viewId, String text, int color, int size) {
            return put("setLoginBtnView", viewId, text, color, size);
        }

        public Builder setDesinNumberView(int viewId, int color, int size, int offsetY) {
            return put("setDesinNumberView", viewId, color, size, offsetY);
        }

        public Builder setBrandView(int viewId, int offsetY) {
            return put("setBrandView", viewId, offsetY);
        }

        public Builder setOtherLoginView(int viewId, int offsetY, String text, int color, int size, boolean hidden) {
            return put("setOtherLoginView", viewId, offsetY, text, color, size, hidden);
        }

        public Builder setPrivacyCheckBox(int viewId, String checkedImage, int state) {
            return put("setPrivacyCheckBox", viewId, checkedImage, state);
        }

        public Builder setPrivacyParentView(int viewId, int offsetY) {
            return put("setPrivacyParentView", viewId, offsetY);
        }

        public Builder setPrivacyTextView(int viewId, String text, int color, int size) {
            return put("setPrivacyTextView", viewId, text, color, size);
        }

        public Builder setCtAccountPrivacyProtocolLink(int start, int end, int color) {
            return put("setCtAccountPrivacyProtocolLink", start, end, color);
        }

        public Builder setCustomPrivacyProtocolLink(int start, int end, int color, String url, String title) {
            return put("setCustomPrivacyProtocolLink", start, end, color, url, title);
        }

        public Builder setDialogView(int viewId, int backgroundId, int color, int size) {
            return put("setDialogView", viewId, backgroundId, color, size);
        }

        public Builder setDialogPrivacyText(int viewId, String text, int color, int size) {
            return put("setDialogPrivacyText", viewId, text, color, size);
        }

        public Builder setDialogCtAccountPrivacyProtocolLink(int start, int end, int color) {
            return put("setDialogCtAccountPrivacyProtocolLink", start, end, color);
        }

        public Builder setDialogCustomPrivacyProtocolLink(int start, int end, int color, String url, String title) {
            return put("setDialogCustomPrivacyProtocolLink", start, end, color, url, title);
        }

        public AuthViewConfig build() {
            return new AuthViewConfig(new HashMap<>(values));
        }
    }
}
