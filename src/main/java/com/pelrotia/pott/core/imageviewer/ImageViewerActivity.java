/*
 * Shows a single image, full screen, from a Uri passed in the intent, with a shared-element enter
 * transition. The transition is postponed, then started after a fixed delay. Tapping either the
 * image or the clear button closes the screen with the reverse transition.
 */
package com.pelrotia.pott.core.imageviewer;

import android.net.Uri;
import android.os.Handler;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrotia.pott.R;
import com.pelrotia.pott.framework.bigimageviewer.view.BigImageView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

public class ImageViewerActivity extends BaseCommonActivity {
    @BindView(R.id.bigImage)
    public BigImageView bigImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_img_preview;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        // Holds the enter transition so it does not run before the image view has content.
        supportPostponeEnterTransition();
        // The name "uri" must match the shared-element name used by the screen that launched this
        // one, or no shared transition plays.
        ViewCompat.setTransitionName(this.bigImage, "uri");
        Uri uri = (Uri) getIntent().getParcelableExtra("uri");
        this.bigImage.showImage(uri);
        // Resumes after a fixed 200 ms, not when the image finishes loading, so the transition
        // starts even if the image is not ready yet.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageViewerActivity.this.supportStartPostponedEnterTransition();
            }
        }, 200L);
    }

    @OnClick({R.id.bigImage})
    public void onBgClicked() {
        supportFinishAfterTransition();
    }

    @OnClick({R.id.clear_button})
    public void onClearClicked() {
        supportFinishAfterTransition();
    }
}
