/*
 * Text watcher that, on each edit, clears the activity's phone number error, then enables or
 * disables the send-code button and swaps its background according to isPhoneNumValid on the new
 * text.
 */
package app.logout.callback;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.setting.activity.SettingLogoutActivity;
import com.pelrotia.pott.framework.widget.KeyboardWithEmojiPanelLayout;

public class LogoutCodeWatcher extends KeyboardWithEmojiPanelLayout.TextWatcherAdapter {

    public final SettingLogoutActivity activity;

    public LogoutCodeWatcher(SettingLogoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.showPhoneNumError("");

        activity.textSendVerifyCode.setEnabled(activity.isPhoneNumValid(s.toString()));

        // Validity is checked again on the same text, so enabled state and background always
        // match.
        activity.textSendVerifyCode.setBackgroundResource(activity.isPhoneNumValid(s.toString()) ? R.drawable.shape_black_4_radius_bg : R.drawable.shape_color_dc_4_radius_bg);
    }

}
