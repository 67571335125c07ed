package com.pelrotia.pott.core.user_edit;

import android.os.Bundle;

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
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_edit;
    }
}
