/*
 * Hosts a step-based screen whose top bar (back icon, title, a text button and an image button) is
 * set by the current step through onPageStateChanged. onCreate inflates the layout, binds the four
 * views with ButterKnife and passes VisitFragment.class to hasStep. Bar clicks all arrive in
 * onClick. Back consults canNavigate and finishes when it returns false. The two right-hand
 * controls are handed to currentStep.handleRightTitleClick.
 */
package com.pelrotia.pott.core.visit.acitivity.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.startup.helper.AppContext;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvetra.pott.base.BaseStepGroupActivity;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.visit.fragment.visit.VisitFragment;
import com.pelrotia.pott.framework.widget.NotificationImage;

public class VisitActivity extends BaseStepGroupActivity {

    @BindView(R.id.back_icon)
    public NotificationImage backIcon;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.publish)
    public TextView publish;

    @BindView(R.id.image_title_right)
    public ImageView imageTitleRight;

    /**
     * rightTitleBg is either a sentinel or a drawable resource id. With -1, publish shows as dark
     * text with no background. With -2, only the image button shows. With -3, both right controls
     * are hidden. Any other value becomes publish's background with white text; for example,
     * VisitSettingFragment passes -3, so neither control shows. titleStr and rightTitleStr are set
     * whatever the visibility.
     */
    @Override
    public void onPageStateChanged(boolean needReset, boolean showTopBack, boolean showTitle, String titleStr, String rightTitleStr, int rightTitleBg) {
        backIcon.setVisibility(showTopBack ? View.VISIBLE : View.GONE);
        int titleVisibility = showTitle ? View.VISIBLE : View.GONE;
        title.setVisibility(titleVisibility);
        // Each visibility change on title and publish is also passed to VdsAgent with the same
        // value.
        VdsAgent.onSetViewVisibility(title, titleVisibility);
        title.setText(titleStr);
        publish.setText(rightTitleStr);
        if (rightTitleBg == -1) {
            publish.setTextColor(AppContext.context.getResources().getColor(R.color.color_032e3f));
            publish.setBackground(null);
            publish.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(publish, View.VISIBLE);
            imageTitleRight.setVisibility(View.GONE);
        } else if(rightTitleBg == -2){
            imageTitleRight.setVisibility(View.VISIBLE);
            publish.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(publish, View.GONE);
        }else if(rightTitleBg == -3){
            imageTitleRight.setVisibility(View.GONE);
            publish.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(publish, View.GONE);
        }else {
            publish.setTextColor(AppContext.context.getResources().getColor(R.color.white));
            publish.setBackground(getDrawable(rightTitleBg));
            imageTitleRight.setVisibility(View.GONE);
            publish.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(publish, View.VISIBLE);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_make_note;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView, because it looks the bound views up in
        // the inflated layout and fails if a required id is absent.
        setContentView(R.layout.activity_make_note);
        ButterKnife.bind(this);
        hasStep(VisitFragment.class);
    }

    @OnClick({R.id.publish, R.id.image_title_right, R.id.back_icon})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.back_icon) {
            // Back returns to the previous step; on the first step it closes the screen.
            if (!canNavigate())
                finish();
        } else {
            // Both publish and image_title_right go to the current fragment, so currentStep
            // must be non-null by the time they are clicked.
            currentStep.handleRightTitleClick();
        }
    }
}
