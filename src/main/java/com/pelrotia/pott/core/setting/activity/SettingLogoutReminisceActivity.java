/*
 * Shows what the user would lose by deleting the account, using counts passed in as tip data, and
 * leads on to the deletion screen. start serializes the tip data to JSON in an intent extra and
 * onCreate parses it back, so both sides must use the same key and type.
 */
package com.pelrotia.pott.core.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.pott.base.BaseActivity;
import com.momocv.R;
import com.pelrotia.pott.core.setting.fragment.main.entity.LogoutTipInfoData;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.common.album.Router;
import app.util.CommonUtils;
import app.perf.json.JsonUtils;

public class SettingLogoutReminisceActivity extends BaseActivity {
    @BindView(R.id.imageBackButton)
    public ImageView imageBackButton;
    @BindView(R.id.title)
    public TextView textTitle;
    @BindView(R.id.textLogoutButton)
    public MediumSizeTextView textLogoutButton;
    @BindView(R.id.textFirstTip)
    public TextView textFirstTip;
    @BindView(R.id.textSecondTip)
    public TextView textSecondTip;
    @BindView(R.id.textThirdTip)
    public TextView textThirdTip;

    /**
     * Null tip data opens nothing, so the calling screen stays in place.
     */
    public static void start(Activity activity, LogoutTipInfoData logoutTipInfoData) {
        if (logoutTipInfoData == null) {
            return;
        }
        Intent intent = new Intent(activity, SettingLogoutReminisceActivity.class);
        intent.putExtra("key_logout_tip_info_data", JsonUtils.toJson(logoutTipInfoData));
        Router.startIntent(activity, intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_logout_reminisce);
        ButterKnife.bind(this);

        // The extra is expected to come from start, and the lines below read infoData directly.
        LogoutTipInfoData infoData = JsonUtils.fromJson(getIntent().getStringExtra("key_logout_tip_info_data"), LogoutTipInfoData.class);
        // Each tip fills a formatted string resource: the photo count in the first, country and
        // city counts in the second, and follow and fun counts in the third.
        textFirstTip.setText(CommonUtils.getFormattedString(R.string.setting_logout_reminisce_first_tip, new Object[]{infoData.getPhotoNum()}));
        textSecondTip.setText(CommonUtils.getFormattedString(R.string.setting_logout_reminisce_second_tip, new Object[]{infoData.getCountryNum(), infoData.getCityNum()}));
        textThirdTip.setText(CommonUtils.getFormattedString(R.string.setting_logout_reminisce_third_tip, new Object[]{infoData.getFollowNum(), infoData.getFunNum()}));

        textTitle.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(textTitle, View.VISIBLE);
        textTitle.setText(R.string.setting_logout_reminisce_title);

        imageBackButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ActivityCompat.finishAfterTransition(this);
        });

        textLogoutButton.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Passing false opens SettingLogoutActivity itself in logout mode, not the
            // change-phone screen.
            SettingLogoutActivity.start(SettingLogoutReminisceActivity.this, false);
        });
    }

    @Override
    public boolean needsStatusBarPadding() {
        return true;
    }
}
