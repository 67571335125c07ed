package com.pelrotia.pott.core.locationcommit.unlockedlocation.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.entity.UnLockLocationData;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.presenter.UnlockedLocationPresenter;
import com.talvetra.pott.base.BaseStepGroupWithParamsActivity;

import app.location.submit.SubmitLocationParam;
import app.location.submit.SubmitLocationView;
import app.util.ToastUtils;

/**
 * Recommending a place: first the place is picked among the user's unlocked places, then its type,
 * tags, pictures, store details and reason are filled in and submitted. Opened for a known place,
 * the flow starts at the description step.
 */
public class SubmitRecommendLocationActivity
        extends BaseStepGroupWithParamsActivity<UnlockedLocationPresenter, SubmitLocationParam>
        implements SubmitLocationView {

    private static final String KEY_SID = "key_sid";
    private static final String KEY_ADDRESS = "key_address";
    private static final String KEY_NAME = "key_name";

    public TextView title;
    public TextView publish;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SubmitRecommendLocationActivity.class));
    }

    /** Opens the description step for the place sid (named name, at address). */
    public static void startWithUnlockLocation(Activity activity, String sid, String name, String address) {
        Intent intent = new Intent(activity, SubmitRecommendLocationActivity.class);
        intent.putExtra(KEY_SID, sid);
        intent.putExtra(KEY_NAME, name);
        intent.putExtra(KEY_ADDRESS, address);
        activity.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_submit_recommend_location;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStepParams(new SubmitLocationParam());
        super.onCreate(savedInstanceState);
        title = findViewById(R.id.title);
        publish = findViewById(R.id.publish);
        findViewById(R.id.back_icon).setOnClickListener(v -> {
            if (!canNavigate()) {
                finish();
            }
        });
        publish.setOnClickListener(v -> submit());
        String sid = getIntent().getStringExtra(KEY_SID);
        if (TextUtils.isEmpty(sid)) {
            hasStep(SubmitLocationSelectFragment.class);
        } else {
            getStepParams().setLocationBaseInfo(new UnLockLocationData.ListBean(
                    getIntent().getStringExtra(KEY_ADDRESS), getIntent().getStringExtra(KEY_NAME), sid));
            hasStep(SubmitLocationDescFragment.class);
        }
    }

    /** Sends the recommendation once a type (and for an open store its name, tel and wx) is given. */
    public void submit() {
        SubmitLocationParam params = getStepParams();
        if (params.getLocationBaseInfo() == null || !params.canSubmit()) {
            ToastUtils.showToast(getString(R.string.submit_location_incomplete));
            return;
        }
        presenter.submitRecommendLocation(params, params.getRecommendPics());
        finish();
    }

    /** A step's title; its hint is the submit button's text and iconRes its background (0: no button). */
    @Override
    public void onPageStateChanged(boolean showBar, boolean showBack, boolean showTitle, String titleText,
                                   String hint, int iconRes) {
        title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        title.setText(titleText);
        if (iconRes == 0 || TextUtils.isEmpty(hint)) {
            publish.setVisibility(View.GONE);
        } else {
            publish.setVisibility(View.VISIBLE);
            publish.setText(hint);
            publish.setBackgroundResource(iconRes);
            publish.setTextColor(Color.WHITE);
        }
    }
}
