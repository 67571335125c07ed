package com.pelrotia.pott.core.user_edit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.user_edit.personal.view.UserEditInfoFragment;
import com.talvetra.pott.base.BaseStepGroupActivity;

/**
 * The edit-my-profile screen: hosts the profile edit page (avatar, nickname, gender, home region,
 * introduction) as its only step.
 */
public class UserEditActivity extends BaseStepGroupActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restore the base class has set up the saved step; this call then shows it.
        navigateToStep(UserEditInfoFragment.class, getIntent().getExtras());
        findViewById(R.id.back_icon).setOnClickListener(v -> finish());
        // the step's save action sits on the title bar's right text
        findViewById(R.id.text_right).setOnClickListener(v -> {
            if (currentStep != null) {
                currentStep.onEnter();
            }
        });
    }

    /** The step sets the title bar: back, title and the right-hand text (the step's save). */
    @Override
    public void onPageStateChanged(boolean needReset, boolean showBack, boolean showTitle, String title, String rightTitle, int rightTitleBg) {
        findViewById(R.id.back_icon).setVisibility(showBack ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.title)).setText(showTitle ? title : "");
        ((TextView) findViewById(R.id.text_right)).setText(rightTitle);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_edit;
    }
}
