/*
 * Detail-list item model for topic feeds, backed by LabelDetailPresenterImpl. It ignores comment
 * visibility and tag selection, takes its Activity from the presenter and keeps whatever comment
 * input controller it is given.
 */
package app.label.pager;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.model.BaseNewDetailModel;
import com.pelrotia.pott.core.details.location.label.presenter.LabelDetailPresenterImpl;

import app.comment.input.CommentInputController;

public class LabelDetailModel extends BaseNewDetailModel<LabelDetailPresenterImpl> {
    public LabelDetailModel(@NonNull CommonDataEntity.ListBean bean) {
        super(bean);
    }

    @Override
    public void setCommentVisible(boolean commentVisible) {

    }

    @Override
    public void onTagSelected(int itemType, String tag) {

    }

    @Override
    public Activity getActivity() {
        // presenter is dereferenced directly, so it must be non-null before this is called.
        return presenter.getActivity();
    }

    @Override
    public void setCommentHelper(CommentInputController helper) {
        this.commentHelper = helper;
    }

    /**
     * Whether the item zooms its own photos; off where pinch zoom runs through the list's shared
     * helper (zoomListener).
     */
    public boolean enableZoom = true;
}
