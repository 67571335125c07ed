package com.pelrotia.pott.core.details.location.creator.model;

import app.ui.util.RelationUtils;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

/**
 * Result of the follow button of a creator row. relation is the value the button showed when it was
 * tapped: a follow was sent unless it counted as followed. On success the row's relation, the
 * button's tag and its icon move to the new state.
 */
public class AttentionCallback extends BaseSubscriber<DataResponse<BaseResponse>> {
    public final CreatorModel model;
    public final int relation;
    public final CreatorModel.ViewHolder holder;

    public AttentionCallback(CreatorModel model, LoadingView loadingView, int relation, CreatorModel.ViewHolder holder) {
        super(loadingView);
        this.model = model;
        this.relation = relation;
        this.holder = holder;
    }

    @Override
    public void onSuccess(DataResponse<BaseResponse> response) {
        int updated = RelationUtils.updateRelation(!RelationUtils.isFollowed(relation), relation);
        model.listBean.setRelation(updated);
        holder.imageAdd.setTag(Integer.valueOf(updated));
        model.updateAddIcon(updated, holder);
    }
}
