/*
 * Opens a one-to-one chat page for a user profile and turns the emoji key on only while the page
 * is resumed.
 */
package com.pelrotia.pott.core.im.view;

import android.content.Context;
import android.content.Intent;

import com.pelrotia.pott.core.im.presenter.IMChatPagePresenter;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;

import app.jalnovan.main.feature.AppGlobals;
import app.perf.json.JsonUtils;

public class IMChatSingleActivity extends IMChatPageActivity<IMChatPagePresenter> {
    public static void start(UserProfileInfoEntity userProfileInfoEntity) {
        Context context = AppGlobals.appContext;
        Intent intent = new Intent(context, IMChatSingleActivity.class);
        // Needed because the activity is started from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The profile travels as a JSON string under "key_user_info".
        intent.putExtra("key_user_info", JsonUtils.toJson(userProfileInfoEntity));
        context.startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set after the superclass pause, which keeps the emoji key off while the page is not in
        // front.
        this.emojiKeyEnabled = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.emojiKeyEnabled = true;
    }
}
