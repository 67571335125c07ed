/*
 * Opens a full-screen window with no title that slides in and out over 200 ms, then goes straight
 * to the HomeFloatingFrag step with a fresh DescParams. The "marker" extra from the launching
 * intent is passed to that step in a Bundle, and a ToggleEvent(false) is posted on the EventBus
 * once setup is done. The photo selection callbacks are accepted but do nothing.
 */
package com.pelrotia.pott.core.photoselect.view;

import android.os.Bundle;
import android.transition.Slide;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvetra.pott.base.BaseStepGroupWithParamsActivity;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.presenter.PhotoDescPresenterImpl;

import java.io.Serializable;

import com.pelrotia.pott.common.event.ToggleEvent;
import app.pager.touch.PhotoSelectListener;
import app.feed.publish.desc.DescParams;
import app.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

public class PhotoSelectFloatActivity extends
        BaseStepGroupWithParamsActivity<PhotoDescPresenterImpl, DescParams> implements PhotoSelectListener {

    @BindView(R.id.parent)
    public LinearLayout llParent;

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    public boolean useDefaultToolbar() {
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_photo_select_float;
    }


    /**
     * The background is transparent while the bottom part is shown and white otherwise.
     */
    public void updateParentBackground(boolean isShowBottom) {
        if (isShowBottom) {
            llParent.setBackgroundColor(ScreenUtils.getColor(R.color.trans));
        } else {

            llParent.setBackgroundColor(ScreenUtils.getColor(R.color.white));
        }
    }

    @Override
    public void onPhotoAdded(int size, PhotoInfoBean photo) {

    }

    @Override
    public void onPhotoRemoved(int size, PhotoInfoBean photo) {

    }

    @Override
    public void onPageStateChanged(boolean sameType, boolean isForward, boolean isCornerFrame, String bgUrl, String bgFilePath, int bgType) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onCreate so that it comes before any
        // content the base class may set. Android only accepts feature requests before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // 设置进入此动画
        window.setEnterTransition(new Slide().setDuration(200));

        // 设置退出动画
        window.setExitTransition(new Slide().setDuration(200));
        WindowManager.LayoutParams windowAttributes = window.getAttributes();
        windowAttributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowAttributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowAttributes);
        // Binding happens after super.onCreate, once the content layout is expected to be in
        // place.
        ButterKnife.bind(this);
        Bundle bundle = new Bundle();
        Serializable serializable = getIntent().getSerializableExtra("marker");
        bundle.putSerializable("marker", serializable);
        // Step params are set before navigation so that the first step can read them.
        setStepParams(new DescParams());
        navigateToStep(HomeFloatingFrag.class, bundle);
        EventBus.getDefault().post(new ToggleEvent(false));
    }


}
