// Stand-in for the China Telecom account SDK's login page layout ids (vendor SDK, not on Maven Central).
package cn.com.chinatelecom.account.sdk;

import android.view.View;
import java.util.HashMap;
import java.util.Map;

public class AuthPageConfig {
    /** The values set, by setter name. */
    public final Map<String, Object[]> values;

    AuthPageConfig(Map<String, Object[]> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object[]> values = new HashMap<>();

        private Builder put(String name, Object... args) {
            values.put(name, args);
            return this;
        }

        public Builder setAuthActivityLayoutId(int layoutId) {
            return put("setAuthActivityLayoutId", layoutId);
        }

        public Builder setAuthActivityViewIds(int goBackId, int numberId, int brandId, int loginButtonId, int loadingId, int loginTextId, int otherLoginId, int checkBoxId, int privacyTextId) {
            return put("setAuthActivityViewIds", goBackId, numberId, brandId, loginButtonId, loadingId, loginTextId, otherLoginId, checkBoxId, privacyTextId);
        }

        public Builder setPrivacyDialogLayoutId(int layoutId) {
            return put("setPrivacyDialogLayoutId", layoutId);
        }

        public Builder setPrivacyDialogViewIds(int privacyTextId, int cancelId, int confirmId) {
            return put("setPrivacyDialogViewIds", privacyTextId, cancelId, confirmId);
        }

        public Builder setWebviewActivityLayoutId(int layoutId) {
            return put("setWebviewActivityLayoutId", layoutId);
        }

        public Builder setWebviewActivityViewIds(int goBackId, int progressId, int webViewId) {
            return put("setWebviewActivityViewIds", goBackId, progressId, webViewId);
        }

        public Builder setExtendView1(int viewId, View.OnClickListener listener) {
            return put("setExtendView1", viewId, listener);
        }

        public Builder setExtendView2(int viewId, View.OnClickListener listener) {
            return put("setExtendView2", viewId, listener);
        }

        public Builder setExtendView3(int viewId, View.OnClickListener listener) {
            return put("setExtendView3", viewId, listener);
        }

        public AuthPageConfig build() {
            return new AuthPageConfig(new HashMap<>(values));
        }
    }
}
