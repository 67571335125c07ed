/*
 * Presenter contract of the photo edit page, using PhotoEditView as its view. It fills the bottom
 * function panel and sizes the preview. It animates the panel against the GL texture view, and
 * sets beauty levels by edit type. processImage renders a filter onto a PhotoInfoBean and hands
 * the result to a callback.
 */
package com.pelrotia.pott.core.photoselect;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.photoselect.enitity.data.PhotoEditType;
import com.pelrotia.pott.core.searchuser.fragment.recommand.entity.ItemImageSize;
import com.pelrotia.pott.framework.Utils;

import app.flow.presenter.BasePresenter;
import app.main.core.module.photoselect.PhotoEditView;

import java.util.Map;

import project.android.imageprocessing.FastImageGLTextureView;

/**
 * Presenter contract of the photo edit page: the bottom function panel, the preview size and
 * its animations, beauty levels and the final render.
 */
public abstract class PhotoEditPageContract$Presenter<Repository> extends BasePresenter<PhotoEditPageContract$Repository, PhotoEditView> {
    /**
     * The map holds a level for each edit type; the callback receives the EditType chosen in the
     * panel.
     */
    public abstract void bindBottomFuncPanelData(RecyclerView recyclerView, int panelType, Map<PhotoEditType.EditType, Integer> map, Utils.Callback<PhotoEditType.EditType> callback);

    public abstract ItemImageSize getShownImageSize(int maxHeight, String path);

    public abstract int getValidAreaMaxHeight();

    public abstract void hideBottomPanelAnimation(FastImageGLTextureView textureView, FrameLayout panel);

    public abstract void showBottomPanelAnimation(FastImageGLTextureView textureView, FrameLayout panel);

    /**
     * forceProcess is passed so the implementation can render even when it would otherwise skip
     * the work.
     */
    public abstract void processImage(String filterName, PhotoInfoBean photoInfoBean, boolean forceProcess, Utils.Callback<PhotoInfoBean> callback);

    public abstract void setBeautyLevelByEditType(PhotoEditType.EditType editType, int level);

    public abstract void updateProgressActivityResult(Map<PhotoEditType.EditType, Integer> map);
}
