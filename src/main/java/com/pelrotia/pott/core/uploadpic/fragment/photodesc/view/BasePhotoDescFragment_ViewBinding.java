/*
 * Connects BasePhotoDescFragment's fields and buttons to its view tree. ButterKnife.bind in the
 * fragment's onCreateView reaches this class by its name. The constructor looks up each required
 * view into a fragment field and attaches debounced clicks: back goes to onBackClicked, and save
 * opens a confirm dialog that is handled by PhotoDescDialogListener. unbind nulls those fields and
 * detaches the listeners, and it can succeed only once.
 */
package com.pelrotia.pott.core.uploadpic.fragment.photodesc.view;

import app.ui.widget.DialogHelper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.momocv.R;
import com.pelrotia.pott.framework.widget.NormalRecyclerView;

import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import app.uploadpic.photodesc.presenter.PhotoDescDialogListener;

public class BasePhotoDescFragment_ViewBinding implements Unbinder {
    public BasePhotoDescFragment target;
    /**
     * The button views are kept so that unbind can remove their listeners.
     */
    public View backButton;
    public View saveButton;

    @UiThread
    public BasePhotoDescFragment_ViewBinding(BasePhotoDescFragment basePhotoDescFragment, View view) {
        this.target = basePhotoDescFragment;
        // findRequiredViewAsType fails if the id is missing or has another type, and the quoted
        // field name appears in that error.
        basePhotoDescFragment.mRv = Utils.findRequiredViewAsType(view, R.id.mRv, "field 'mRv'", NormalRecyclerView.class);
        basePhotoDescFragment.frameTitle = Utils.findRequiredViewAsType(view, R.id.frame_title, "field 'frameTitle'", FrameLayout.class);
        basePhotoDescFragment.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        basePhotoDescFragment.layoutDescEdit = Utils.findRequiredViewAsType(view, R.id.layout_desc_edit, "field 'layoutDescEdit'", ConstraintLayout.class);
        basePhotoDescFragment.layoutDescLocation = Utils.findRequiredViewAsType(view, R.id.layout_desc_location, "field 'layoutDescLocation'", RelativeLayout.class);
        basePhotoDescFragment.layoutDescLabel = Utils.findRequiredViewAsType(view, R.id.layout_desc_label, "field 'layoutDescLabel'", RelativeLayout.class);
        basePhotoDescFragment.textPublish = Utils.findRequiredViewAsType(view, R.id.text_publish, "field 'textPublish'", TextView.class);
        basePhotoDescFragment.llParent = Utils.findRequiredViewAsType(view, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.back_button, "method 'onBackClicked'");
        this.backButton = findRequiredView;
        // The debounced listener ignores rapid repeat taps, and each tap reaches the fragment's
        // onBackClicked.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                basePhotoDescFragment.onBackClicked();
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.save_button, "method 'onClick'");
        this.saveButton = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The save dialog replaces the fragment's dialog field. It uses its own third
                // string and a "保存" button, and it passes the fragment to PhotoDescDialogListener.
                basePhotoDescFragment.dialog = DialogHelper.showConfirmDialog(basePhotoDescFragment.getActivity(), ScreenUtils.getString(R.string.base_photo_desc_dialog_3), ScreenUtils.getString(R.string.base_photo_desc_dialog_5), ScreenUtils.getString(R.string.base_photo_desc_dialog), "保存", new PhotoDescDialogListener(basePhotoDescFragment));
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second unbind finds it null and throws.
        BasePhotoDescFragment basePhotoDescFragment = this.target;
        if (basePhotoDescFragment != null) {
            this.target = null;
            basePhotoDescFragment.mRv = null;
            basePhotoDescFragment.frameTitle = null;
            basePhotoDescFragment.title = null;
            basePhotoDescFragment.layoutDescEdit = null;
            basePhotoDescFragment.layoutDescLocation = null;
            basePhotoDescFragment.layoutDescLabel = null;
            basePhotoDescFragment.textPublish = null;
            basePhotoDescFragment.llParent = null;
            this.backButton.setOnClickListener(null);
            this.backButton = null;
            this.saveButton.setOnClickListener(null);
            this.saveButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
