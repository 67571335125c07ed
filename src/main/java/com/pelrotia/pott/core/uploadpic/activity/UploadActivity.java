package com.pelrotia.pott.core.uploadpic.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.recorduisdk.recorder.model.Video;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.view.BasePhotoDescFragment;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.view.DescFromAlbumFragment;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.view.ReeditFragment;
import com.talvetra.pott.base.BaseStepGroupWithParamsActivity;

import java.util.ArrayList;
import java.util.Collections;

import app.album.data.VideoInfoBean;
import app.feed.publish.desc.DescParams;
import app.feed.publish.desc.FromType;
import app.flow.presenter.BasePresenter;
import app.perf.json.JsonUtils;

/**
 * The publish screen (Router.openUpload, openUploadFromDraft, openUploadWithPhoto, openUploadReEdit):
 * its steps share one DescParams, read from the "descParams" JSON extra (the recorder editor's
 * "descParamString" with its video), or built from the feed in
 * "data" when "fromReEdit" is set. It starts on the description step (the re-edit step for a feed)
 * and shows the title bar the current step asks for; the bar's button publishes.
 */
public class UploadActivity extends BaseStepGroupWithParamsActivity<BasePresenter, DescParams> {

    public ImageView imageBack;
    public TextView textTitle;
    public TextView textRight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStepParams(readParams());
        imageBack = findViewById(R.id.image_back);
        textTitle = findViewById(R.id.text_title);
        textRight = findViewById(R.id.text_right);
        imageBack.setOnClickListener(v -> onBackPressed());
        textRight.setOnClickListener(v -> {
            if (currentStep instanceof BasePhotoDescFragment) {
                ((BasePhotoDescFragment) currentStep).onNextClick();
            }
        });
        boolean reEdit = getIntent().getBooleanExtra("fromReEdit", false);
        // After a restore the base class has set up the saved step; this call then shows it.
        navigateToStep(reEdit ? ReeditFragment.class : DescFromAlbumFragment.class,
                getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
    }

    public DescParams readParams() {
        DescParams params;
        if (getIntent().getBooleanExtra("fromReEdit", false)) {
            params = new DescParams();
            params.setFromType(FromType.FromReEdit);
            CommonDataEntity.ListBean feed = (CommonDataEntity.ListBean) getIntent().getSerializableExtra("data");
            if (feed != null) {
                params.setReeditBean(feed);
            }
            params.setPosition(getIntent().getIntExtra("position", 0));
            return params;
        }
        // The recorder SDK's editor hands its video on ("com.pott.upload") with the params it was opened with.
        String json = getIntent().getStringExtra(getIntent().hasExtra("descParams") ? "descParams" : "descParamString");
        params = JsonUtils.fromJson(json, DescParams.class);
        if (params == null) {
            params = new DescParams();
        }
        Video video = getIntent().getParcelableExtra("EXTRA_KEY_VIDEO_DATA");
        if (video != null) {
            params.setVideos(new ArrayList<>(Collections.singletonList(new VideoInfoBean(video))));
        }
        if (FromType.FromDraft.value.equals(getIntent().getStringExtra("from"))) {
            params.setFromType(FromType.FromDraft);
        }
        return params;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_upload;
    }

    /**
     * The steps' title bar: whether the back button, the title and the right button show, the
     * title, and the right button's text or (when it has no text) icon.
     */
    @Override
    public void onPageStateChanged(boolean showBack, boolean showTitle, boolean showRight,
                                   String title, String rightText, int rightIcon) {
        imageBack.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
        textTitle.setVisibility(showTitle ? View.VISIBLE : View.INVISIBLE);
        textTitle.setText(title);
        boolean hasRight = showRight && (!TextUtils.isEmpty(rightText) || rightIcon > 0);
        textRight.setVisibility(hasRight ? View.VISIBLE : View.GONE);
        textRight.setText(rightText);
        textRight.setCompoundDrawablesWithIntrinsicBounds(TextUtils.isEmpty(rightText) && rightIcon > 0 ? rightIcon : 0, 0, 0, 0);
    }
}
