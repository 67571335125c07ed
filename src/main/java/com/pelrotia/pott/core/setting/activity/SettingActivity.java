/*
 * Hosts the settings screen as a step-based activity whose title bar is set by the step currently
 * shown. onCreate sets the layout, binds the title-bar views with ButterKnife and registers
 * CommonSettingFragment as a step. Steps then call onPageStateChanged to set the back icon, title
 * and publish button. The back icon asks goBack to handle the press and finishes the activity when
 * it reports false.
 */
package com.pelrotia.pott.core.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.pott.base.BaseStepGroupActivity;
import com.pelrotia.pott.core.setting.fragment.main.view.CommonSettingFragment;
import com.pelrotia.pott.framework.widget.NotificationImage;

public class SettingActivity extends BaseStepGroupActivity {
    @BindView(R.id.action_menu_presenter)
    public NotificationImage backIcon;

    @BindView(R.id.image_title_right_2)
    public ImageView imageTitleRight;

    @BindView(R.id.publish)
    public TextView publish;

    @BindView(R.id.title)
    public TextView title;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // layout just set; before this the title-bar fields are null.
        ButterKnife.bind(this);
        hasStep(CommonSettingFragment.class);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting;
    }

    // Negative styles are presets; any other value is used as the publish button's background drawable.
    @Override
    public void onPageStateChanged(boolean showBar, boolean showBack, boolean showTitle, String titleText, String publishText, int publishStyle) {
        this.backIcon.setVisibility(showBack ? View.VISIBLE : View.GONE);
        TextView titleView = this.title;
        int titleVisibility = View.GONE;
        if (showTitle) {
            titleVisibility = View.VISIBLE;
        }
        titleView.setVisibility(titleVisibility);
        // Each visibility change on the title or publish TextView is also passed to VdsAgent with
        // the same value that was just applied.
        VdsAgent.onSetViewVisibility(titleView, titleVisibility);
        this.title.setText(titleText);
        this.publish.setText(publishText);
        // Example: -1 keeps publish visible with alpha0 text and no background; -2 hides it and
        // shows the right image; -3 hides both.
        if (publishStyle == -1) {
            this.publish.setTextColor(getResources().getColor(R.color.alpha0));
            this.publish.setBackground(null);
            TextView publishView = this.publish;
            publishView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(publishView, View.VISIBLE);
            this.imageTitleRight.setVisibility(View.GONE);
        } else if (publishStyle == -2) {
            this.imageTitleRight.setVisibility(View.VISIBLE);
            TextView publishView = this.publish;
            publishView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(publishView, View.GONE);
        } else if (publishStyle == -3) {
            this.imageTitleRight.setVisibility(View.GONE);
            TextView publishView = this.publish;
            publishView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(publishView, View.GONE);
        } else {
            // In this branch publishStyle must be a valid drawable resource id, because
            // getDrawable throws Resources.NotFoundException for any other value.
            this.publish.setTextColor(getResources().getColor(R.color.design_default_color_on_primary));
            this.publish.setBackground(getDrawable(publishStyle));
            this.imageTitleRight.setVisibility(View.GONE);
            TextView publishView = this.publish;
            publishView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(publishView, View.VISIBLE);
        }
    }

    @OnClick({R.id.action_menu_presenter})
    public void onClick() {
        // When goBack reports false, the activity is closed instead.
        if (!goBack()) {
            finish();
        }
    }
}
