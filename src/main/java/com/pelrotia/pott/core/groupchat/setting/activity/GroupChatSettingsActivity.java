/*
 * Hosts the group chat settings flow as fragment steps under one shared title bar, beginning with
 * GroupChatSettingsMainFragment. On a fresh start the step params are built from the "groupId"
 * intent extra, an empty group info and a UI-update flag. When the activity is recreated with
 * saved state, they are restored from JSON that onSaveInstanceState stored under the same key.
 * Back and right-title clicks are passed to the current step, and steps set the title bar through
 * onPageStateChanged.
 */
package com.pelrotia.pott.core.groupchat.setting.activity;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.pott.base.BaseStepGroupWithParamsActivity;
import com.momocv.R;
import com.pelrotia.pott.core.groupchat.setting.activity.repository.presenter.GroupChatSettingsPresenterImpl;
import com.pelrotia.pott.core.groupchat.setting.fragment.entity.GroupInfoEntity;
import com.pelrotia.pott.core.groupchat.setting.fragment.view.GroupAnnouncementFragment;
import com.pelrotia.pott.core.groupchat.setting.fragment.view.GroupChatSettingsMainFragment;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.NotificationImage;

import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.perf.json.JsonUtils;
import app.groupchat.settings.params.GroupChatSettingsParams;
import app.groupchat.settings.params.GroupChatSettingsView;
import app.log.upload.LogReporter;

public class GroupChatSettingsActivity
        extends BaseStepGroupWithParamsActivity<GroupChatSettingsPresenterImpl, GroupChatSettingsParams>
        implements GroupChatSettingsView {

    @BindView(R.id.back_icon)
    public NotificationImage backIcon;
    @BindView(R.id.title)
    public MediumSizeTextView title;
    @BindView(R.id.publish)
    public TextView publish;

    @Override
    public int getContentLayout() {
        return R.layout.activity_group_chat_settings;
    }

    /**
     * Always true: this activity asks for a title bar.
     */
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds backIcon, title and publish and their click handlers before any step is added.
        ButterKnife.bind(this);
        GroupInfoEntity entity = new GroupInfoEntity();
        // Fresh params carry an empty InfoBean rather than null info.
        entity.setInfo(new GroupInfoEntity.InfoBean());
        if (savedInstanceState != null) {
            String params = savedInstanceState.getString("RESOTRE_KEY_CURRENT_PARAMS_GROUP_PARAMS");
            LogReporter.error("GROUP", " GroupChatSettingsActivity 异常重启 ：" + params);
            // If parsing yields null, setStepParams is not called, but the main step is still
            // added below.
            GroupChatSettingsParams result = JsonUtils.fromJson(params, GroupChatSettingsParams.class);
            if (result != null) {
                setStepParams(result);
            }
        } else {
            setStepParams(GroupChatSettingsParams
                    .builder()
                    .setUiNeedUpdate(true)
                    .setGroupId(getIntent().getStringExtra("groupId"))
                    .setGroupInfo(entity)
                    .build());
        }
        // Called on both the fresh path and the restored path.
        hasStep(GroupChatSettingsMainFragment.class);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate; the whole params object is stored as JSON
        // so it survives recreation.
        outState.putString("RESOTRE_KEY_CURRENT_PARAMS_GROUP_PARAMS",
                JsonUtils.toJson(getStepParams()));
    }

    @OnClick(R.id.back_icon)
    public void onBackClicked() {
        // The announcement step handles back by itself; for any other step, canNavigate is asked
        // first and the activity finishes only when it returns false.
        if (currentStep instanceof GroupAnnouncementFragment) {
            currentStep.handleBackClick();
        } else {
            if (!canNavigate()) {
                finish();
            }
        }
    }

    @OnClick(R.id.publish)
    public void onRightTitleClicked() {
        // Assumes a step is current whenever publish is clicked.
        currentStep.handleRightTitleClick();
    }

    /**
     * The group id travels as the "groupId" extra that onCreate reads on a fresh start.
     */
    public static void launch(Activity context, String groupId) {
        Intent intent = new Intent(context, GroupChatSettingsActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    public void onPageStateChanged(boolean showTitleBar, boolean showLeftBack, boolean showTitle, String title, String rightTitle, int rightTitleBackground) {
        // GONE rather than INVISIBLE, so the hidden back icon takes no space in the bar.
        backIcon.setVisibility(showLeftBack ? View.VISIBLE : View.GONE);
        this.title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(this.title, showTitle ? View.VISIBLE : View.GONE);
        this.title.setText(title);
        this.publish.setText(rightTitle);
        // publish is first made visible and then hidden again below when rightTitleBackground is
        // 0, so its final visibility depends only on that argument.
        this.publish.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(this.publish, View.VISIBLE);
        // 0 hides the right title, -1 shows it as plain text, anything else is its background drawable
        if (rightTitleBackground == 0) {
            this.publish.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(this.publish, View.GONE);
        } else if (rightTitleBackground == -1) {
            // Plain-text style: black text, no background and a zero right margin.
            publish.setTextColor(ContextCompat.getColor(AppGlobals.appContext, cn.com.chinatelecom.account.sdk.R.color.black));
            this.publish.setBackground(null);
            ((FrameLayout.LayoutParams) this.publish.getLayoutParams()).rightMargin = 0;
        } else {
            publish.setTextColor(ContextCompat.getColor(AppGlobals.appContext, R.color.white));
            // Any other value is used as a drawable resource id, with white text and a right
            // margin taken from group_chat_settings_margin.
            this.publish.setBackground(getDrawable(rightTitleBackground));
            ((FrameLayout.LayoutParams) this.publish.getLayoutParams()).rightMargin = ScreenUtils.getDimenPixelSize(R.dimen.group_chat_settings_margin);
        }
    }
}
