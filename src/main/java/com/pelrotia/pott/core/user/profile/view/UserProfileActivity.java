/*
 * Hosts the user profile screen as a single step, UserProfileFragment, inside a
 * BaseStepGroupActivity. Two static entry points build the launching Intent. start passes only the
 * user and group-chat ids. startWithTransition also serialises the card entity and the picture
 * list to JSON and asks for a shared-element animation. onCreate reads these extras back, sets up
 * the enter transition when one is requested, and hands the user, group-chat and card data to the
 * fragment. Back presses go to the fragment first.
 */
package com.pelrotia.pott.core.user.profile.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;
import android.view.Window;
import android.view.animation.OvershootInterpolator;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import butterknife.ButterKnife;

import com.galravan.photon.push.PhotonPushManager;
import com.talvetra.pott.base.BaseStepGroupActivity;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.recUser.entity.CustomTransition;
import com.pelrotia.pott.core.user.profile.presenter.UserProfilePresenter;

import app.perf.json.JsonUtils;
import com.pelrotia.pott.R;

import java.util.List;

public class UserProfileActivity extends BaseStepGroupActivity<UserProfilePresenter> {

    @Override
    public boolean useStepAnimation() {
        // The step animation and the shared-element open animation exclude each other. The flag
        // defaults to false, so launches through start use the step animation.
        return !getIntent().getBooleanExtra("key_open_with_animation", false);
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance to consume back. Default handling runs only when it
        // returns false or when the current step is some other type.
        if (currentStep instanceof UserProfileFragment) {
            if (!((UserProfileFragment)currentStep).handleBackPressed()) {
                super.onBackPressed();
            }
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String userId = getIntent().getStringExtra("key_user_id");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Window w = getWindow();
            boolean openAnimation = getIntent().getBooleanExtra("key_open_with_animation", false);
            if (w != null && openAnimation) {
                // Postponing holds the shared-element entry until
                // supportStartPostponedEnterTransition is called, so the screen can wait for its
                // content before animating.
                supportPostponeEnterTransition();
                TransitionSet transitionSet = new TransitionSet();
                Transition sharedElementTransition = new CustomTransition();
                transitionSet.addTransition(sharedElementTransition);
                transitionSet.setInterpolator(new OvershootInterpolator());
                // The transition runs for 500 ms with an overshoot interpolator, so the shared
                // elements pass their end bounds and settle back.
                transitionSet.setDuration(500);
                w.setSharedElementEnterTransition(transitionSet);
            }
        }

        PhotonPushManager.getInstance().logPushClick(getIntent());

        ButterKnife.bind(this);

        // Extras are copied one by one into fresh arguments, so a missing extra arrives in the
        // fragment as a null string.
        Bundle args = new Bundle();
        args.putString("key_user_id", userId);
        args.putString("key_group_chat_id", getIntent().getStringExtra("key_group_chat_id"));
        args.putString("key_item_card_data", getIntent().getStringExtra("key_item_card_data"));
        navigateToStep(UserProfileFragment.class, args);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_profile;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    public static void start(Context context, String userId, String groupChatId) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context, such as an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_user_id", userId);
        intent.putExtra("key_group_chat_id", groupChatId);
        context.startActivity(intent);
    }

    public static void startWithTransition(Activity activity, RecommendUserEntity.ListBean entity,
                                           View[] views, List<String> pictures) {
        Intent intent = new Intent(activity, UserProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_user_id", entity.getUser().getUid());
        intent.putExtra("key_item_card_data", JsonUtils.toJson(entity));
        intent.putExtra("key_open_with_animation", true);
        intent.putExtra("key_top_show_picture_url", JsonUtils.toJson(pictures));

        // Below Android O the scene transition is skipped. key_open_with_animation is still true,
        // though, so useStepAnimation returns false there too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Bundle options = null;
            // Each view is paired with its own transition name. A null or empty views array leaves
            // options null, which gives a normal launch with no shared elements.
            if (views != null && views.length > 0) {
                Pair<View, String>[] pairs = new Pair[views.length];
                for (int i = 0; i < views.length; i++) {
                    pairs[i] = Pair.create(views[i], views[i].getTransitionName());
                }
                options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs).toBundle();
            }
            activity.startActivity(intent, options);
        }
        else {
            activity.startActivity(intent);
        }
    }
}
