/*
 * Handles a successful like request on a place-detail card: the like flag is inverted from the
 * bean's own value rather than read from the reply, and the count text, the icon and the like
 * layout's tag are then refreshed from the bean.
 */
package com.app.module.feature.detail.location.list.callback;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonLikeEntity;
import com.pelrotia.pott.core.details.location.main.model.LocDetailModel;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;

/**
 * A like of a place-detail card answered: the card flips its like state and shows the count the
 * server gives back.
 */
public class LikeClickCallback extends BaseSubscriber<DataResponse<CommonLikeEntity>> {

    public final LocDetailModel model;
    public final LocDetailModel.ViewHolder holder;

    public LikeClickCallback(LocDetailModel model, LoadingView loadingView, LocDetailModel.ViewHolder holder) {
        super(loadingView);
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onSuccess(DataResponse<CommonLikeEntity> response) {
        boolean liked = !model.listBean.isIs_like();
        model.listBean.setIs_like(liked);
        // With no data in the reply the old count stays, so the text can show the count from
        // before the flip.
        if (response.data != null) {
            model.listBean.setLike_num(String.valueOf(response.data.likeNum));
        }
        holder.mTextViewLike.setText(model.listBean.getLike_num());
        holder.mImageLike.setImageResource(liked ? R.mipmap.icon_z_h : R.mipmap.ic_z);
        holder.mLineaLayoutLike.setTag(liked);
    }
}
