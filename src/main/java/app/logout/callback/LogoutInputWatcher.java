/*
 * Text watcher that clears the phone number error on each edit and, once the input is long enough,
 * asks the activity to verify the phone number and code read from its two fields.
 */
package app.logout.callback;

import com.pelrotia.pott.core.setting.activity.SettingLogoutActivity;
import com.pelrotia.pott.framework.widget.KeyboardWithEmojiPanelLayout;

public class LogoutInputWatcher extends KeyboardWithEmojiPanelLayout.TextWatcherAdapter {

    public final SettingLogoutActivity activity;

    public LogoutInputWatcher(SettingLogoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.showPhoneNumError("");

        // Only while isLogoutAllowed is false: five characters do nothing, and each edit at six or
        // more calls verifyPhoneCode again.
        if (!activity.isLogoutAllowed() && s.length() >= 6) {
            activity.verifyPhoneCode(activity.editPhoneNum.getText().toString(), activity.editVerifyCode.getText().toString());
        }
    }

}
