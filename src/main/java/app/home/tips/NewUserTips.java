/*
 * Tracks two new-user tips, one for posting a photo and one for recommendations, through boolean
 * flags in the default preferences. A true flag means the tip may still be shown. Showing the
 * post-photo tip sets its flag to false first, so it appears at most once until resetTips sets
 * both flags back to true. Hiding the recommend tip clears its flag in the same way. The icon and
 * text views are looked up from the alert layout each time the tip is shown.
 */
package app.home.tips;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.contents.main.Tab4Fragment;
import com.pelrotia.pott.core.user.profile.view.UserProfileFragment;

import app.common.SpUtils;
import app.jalnovan.main.feature.AppGlobals;

public class NewUserTips {

    public TextView text;
    public ImageView icon;

    public void resetTips() {
        SpUtils.getDefault().preferences.edit().putBoolean("key_show_new_user_post_photo_tip", true).apply();
        SpUtils.getDefault().preferences.edit().putBoolean("key_show_new_user_recommend_tip", true).apply();
    }

    public void release() {}

    public void hideRecommendTip(LinearLayout alert) {
        // Returning early on an alert that is already hidden avoids writing the flag again.
        if (alert.getVisibility() != View.VISIBLE) return;  //已经隐藏了
        alert.setVisibility(View.GONE);
        SpUtils.getDefault().preferences.edit().putBoolean("key_show_new_user_recommend_tip", false).apply();
    }

    public void showPostPhotoTip(LinearLayout alert) {
        // A missing flag reads as true, so a fresh install shows the tip once.
        if (!SpUtils.getDefault().preferences.getBoolean("key_show_new_user_post_photo_tip", true)) return;
        SpUtils.getDefault().preferences.edit().putBoolean("key_show_new_user_post_photo_tip", false).apply();
        alert.setVisibility(View.VISIBLE);
        icon = alert.findViewById(R.id.iv_img_new_alert);
        text = alert.findViewById(R.id.tv_new_alert_text);
        icon.setImageResource(R.drawable.ic_arrow_alert_down);
        text.setText(R.string.new_user_post_photo_tip);
    }

    public void checkTipVisibility(Fragment currentFragment, LinearLayout alert) {
        if (!AppGlobals.shouldShowFindGuide()) return;
        if (currentFragment instanceof Tab4Fragment) {

        } else if (currentFragment instanceof UserProfileFragment) {
        }
    }
}
