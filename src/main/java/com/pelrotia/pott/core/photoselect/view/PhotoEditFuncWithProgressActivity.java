/*
 * Full-screen editor for one beauty adjustment with a slider. start sends an EditShareParam as
 * JSON for a result; initViews decodes it, prepares the presenter's image processing on the
 * texture view and applies the stored white, face and eye levels. initData places the slider at
 * the level of the type being edited and sizes the preview, and moving the slider updates that
 * level in the param and on the preview. Complete returns the param as JSON with RESULT_OK, while
 * back and cancel close without a result.
 */
package com.pelrotia.pott.core.photoselect.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.SeekParams;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.photoselect.enitity.data.EditShareParam;
import com.pelrotia.pott.core.photoselect.enitity.data.PhotoEditType.EditType;
import com.pelrotia.pott.core.photoselect.presenter.PhotoEditPresenter;
import com.pelrotia.pott.core.searchuser.fragment.recommand.entity.ItemImageSize;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.photo.listener.SeekBarListener;
import app.common.album.Router;
import app.perf.json.JsonUtils;

import java.util.Map;

import project.android.imageprocessing.FastImageGLTextureView;

/**
 * 美白、瘦脸、大眼界面
 */
public class PhotoEditFuncWithProgressActivity extends BaseCommonActivity<PhotoEditPresenter> {
    @BindView(R.id.textCancelButton)
    public TextView textCancelButton;
    @BindView(R.id.textCompleteButton)
    public MediumSizeTextView textCompleteButton;
    @BindView(R.id.imageBackButton)
    public ImageView imageBackButton;
    @BindView(R.id.indicatorSeekBar)
    public IndicatorSeekBar indicatorSeekBar;
    @BindView(R.id.imageEditTextureView)
    public FastImageGLTextureView imageEditTextureView;

    public EditShareParam shareParam;

    /**
     * The param travels as a JSON string under key_edit_share_param_data; the result comes back
     * under the same key, and the caller matches it by the request code given to Router.
     */
    public static void start(Activity activity, EditShareParam editShareParam) {
        Intent intent = new Intent();
        intent.setClass(activity, PhotoEditFuncWithProgressActivity.class);
        intent.putExtra("key_edit_share_param_data", JsonUtils.toJson(editShareParam));
        Router.startIntentForResult(activity, intent, 1002);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_feature_photo_edit_func_with_progress;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public boolean isStatusBarDark() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added after super.onCreate, hiding the status bar for this screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initData() {
        // The seek bar shows the saved level of the type currently being edited. shareParam is
        // only assigned in initViews.
        int progressByEditType = presenter.getProgressByEditType(shareParam.getProgressMap(), shareParam.getCurEditType());
        indicatorSeekBar.setProgress(progressByEditType);
        // The preview is resized to the image size the presenter fits into the maximum valid area
        // height.
        int validAreaMaxHeight = presenter.getValidAreaMaxHeight();
        ItemImageSize itemImageSize = presenter.getShownImageSize(validAreaMaxHeight, shareParam.getLocalFilePath());
        ViewGroup.LayoutParams layoutParams = imageEditTextureView.getLayoutParams();
        layoutParams.width = itemImageSize.getWidth();
        layoutParams.height = itemImageSize.getHeight();
        imageEditTextureView.setLayoutParams(layoutParams);
    }

    @Override
    public void initListeners() {
        // Back and cancel set no result, so the caller receives RESULT_CANCELED and none of the
        // slider changes.
        imageBackButton.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            supportFinishAfterTransition();
        });
        textCancelButton.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            supportFinishAfterTransition();
        });
        textCompleteButton.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            // The whole param, including any slider changes to the progress map, is sent back.
            Intent intent = new Intent();
            intent.putExtra("key_edit_share_param_data",JsonUtils.toJson(shareParam));
            setResult(Activity.RESULT_OK,intent);
            finish();
        });
        // The slider sets the level of the type being edited: on the preview, and in the param Complete sends back.
        indicatorSeekBar.setOnSeekChangeListener(new SeekBarListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                shareParam.getProgressMap().put(shareParam.getCurEditType(), seekParams.progress);
                presenter.setBeautyLevelByEditType(shareParam.getCurEditType(), seekParams.progress);
            }
        });
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        String shareParamStr = getIntent().getStringExtra("key_edit_share_param_data");
        shareParam = JsonUtils.fromJson(shareParamStr, EditShareParam.class);
        // Restores the filter position and binds the image processing to the texture view before
        // any level is applied.
        presenter.setCurrentFilterPosition(shareParam.getCurrentFilterPosition());
        presenter.initImageProcess(this,shareParam.getLocalFilePath(),imageEditTextureView);
        // All three levels are applied, not only the one being edited, so the preview also shows
        // earlier adjustments of the other types.
        Map<EditType, Integer> progressMap = shareParam.getProgressMap();
        presenter.setBeautyLevelByEditType(EditType.WHITE, presenter.getProgressByEditType(progressMap,EditType.WHITE));
        presenter.setBeautyLevelByEditType(EditType.FACE, presenter.getProgressByEditType(progressMap,EditType.FACE));
        presenter.setBeautyLevelByEditType(EditType.EYE,presenter.getProgressByEditType(progressMap,EditType.EYE));
    }
}
