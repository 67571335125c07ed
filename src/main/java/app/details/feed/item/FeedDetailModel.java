package app.details.feed.item;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.common.model.BaseDetailModel;
import com.pelrotia.pott.core.details.feed.presenter.BaseDetailPresenterImpl;

import app.comment.input.CommentInputController;
import app.recycler.ItemHolder;

/**
 * <b>description</b>：详情页帖子的Model
 */
public class FeedDetailModel<T> extends BaseDetailModel {
    /**
     * When true, bindData also calls refreshHolder on the holder it was just given.
     */
    public boolean needBind;
    /**
     * The holder this model is currently bound to. It is set in bindData and cleared in unbind, so
     * null means not bound.
     */
    public BaseDetailModel.ViewHolder holder;

    public FeedExposureEntity.Source exposureSource = FeedExposureEntity.Source.NONE;

    public FeedDetailModel(@NonNull CommonDataEntity.ListBean listBean) {
        super(listBean);
        // The enum value is read once, here. Changing exposureSource later does not change
        // feedSource.
        super.exposureSource = this.exposureSource;
    }

    @Override
    public void setCommentHelper(CommentInputController controller) {
        this.commentHelper = controller;
        // controller must not be null. It gets this model's exposure source at the time of the
        // call.
        this.commentHelper.exposureSource = this.exposureSource;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        // The item holder must be a BaseDetailModel.ViewHolder, or the cast throws
        // ClassCastException.
        this.bindData((BaseDetailModel.ViewHolder) itemHolder);
    }

    @Override
    public Activity getActivity() {
        // presenter must be a BaseDetailPresenterImpl, or the cast throws.
        return ((BaseDetailPresenterImpl) presenter).getActivity();
    }

    @Override
    public void unbind(@NonNull ItemHolder itemHolder) {
        super.unbind((BaseDetailModel.ViewHolder) itemHolder);
        holder = null;
    }

    @Override
    public void bindData(@NonNull BaseDetailModel.ViewHolder holder) {
        super.bindData(holder);
        // Set only after the base binding has run.
        this.holder = holder;
        if (needBind){
            refreshHolder(holder);
        }
    }

    @Override
    public void onPicDelete(int position, String url) {
        ((BaseDetailPresenterImpl) presenter).notifyPicDelete(position, url);
    }

    @Override
    public void onLikeClick(boolean isLike) {
        ((BaseDetailPresenterImpl) presenter).onLikeClicked(isLike);
    }

    /** Whether the labels line (tvLabel) may show; refreshHolder hides it otherwise. */
    public boolean labelVisible = true;
    /** Whether the divider under the labels (mLabelLine) may show; refreshHolder hides it otherwise. */
    public boolean dividerVisible = true;
    /** Set by subclasses whose feed is not a plain feed (e.g. LabelDescFeedModel). */
    public boolean specialFeed;

    public void setLabelVisible(boolean labelVisible) {
        this.labelVisible = labelVisible;
    }

    public void setDividerVisible(boolean dividerVisible) {
        this.dividerVisible = dividerVisible;
    }

    public boolean isLabelVisible() {
        return labelVisible;
    }

    public boolean isDividerVisible() {
        return dividerVisible;
    }

    /**
     * Applies this model's own view state on top of the base binding: hides the labels line and
     * its divider when they may not show, then binds the extra views.
     */
    public void refreshHolder(@NonNull BaseDetailModel.ViewHolder holder) {
        if (!isLabelVisible()) {
            holder.tvLabel.setVisibility(View.GONE);
        }
        if (holder.mLabelLine != null && !isDividerVisible()) {
            holder.mLabelLine.setVisibility(View.GONE);
        }
        bindExtra(holder);
    }

    /** Hook for the views a subclass adds to the item; nothing here. */
    public void bindExtra(@NonNull BaseDetailModel.ViewHolder holder) {
    }

    /** Refreshes the holder this model is bound to now, if any. */
    public void refresh() {
        if (holder != null) {
            refreshHolder(holder);
        }
    }
}
