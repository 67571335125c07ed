/*
 * Shows the about page as a single step that hosts SettingAboutFragment inside the step-group base
 * activity. onCreate binds the back icon through Butter Knife, registers the fragment as a step,
 * and wires the icon so that it finishes the activity when canNavigate returns false. start
 * launches the page from a given context.
 */
package com.pelrotia.pott.core.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.talvetra.pott.base.BaseStepGroupActivity;
import com.pelrotia.pott.core.setting.fragment.main.view.SettingAboutFragment;

public class SettingPageAboutActivity extends BaseStepGroupActivity {

    @BindView(R.id.back_icon)
    public ImageView backIcon;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingPageAboutActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // backIcon stays null until this call, so the listener below must be set after it.
        ButterKnife.bind(this);

        // Registers the about fragment as the step this activity shows.
        hasStep(SettingAboutFragment.class);

        this.backIcon.setOnClickListener(view -> {
            // Reports the click to the GrowingIO tracking agent before the handler's own logic
            // runs.
            VdsAgent.lambdaOnClick(view);
            // Close the page when there is no earlier step to return to
            if (!canNavigate()) {
                finish();
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting_page_about;
    }
}
