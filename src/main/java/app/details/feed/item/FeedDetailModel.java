package app.details.feed.item;

import android.app.Activity;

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
        feedSource = this.exposureSource;
    }

    @Override
    public void setDataSource(CommentInputController controller) {
        this.inputController = controller;
        // controller must not be null. It gets this model's exposure source at the time of the
        // call.
        this.inputController.exposureSource = this.exposureSource;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        // The item holder must be a BaseDetailModel.ViewHolder, or the cast throws
        // ClassCastException.
        this.bindData((BaseDetailModel.ViewHolder) itemHolder);
    }

    @Override
    public Activity getActivity2() {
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
}
