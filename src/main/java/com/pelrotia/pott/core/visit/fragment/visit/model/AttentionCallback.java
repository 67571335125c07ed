/*
 * Each handler sends one request for the visitor's uid. Only on success is the item's relation
 * recomputed and the button changed, so a failed request leaves both as they were.
 */
package com.pelrotia.pott.core.visit.fragment.visit.model;

import com.pelrotia.pott.framework.widget.stateimageview.BaseStateImageView;

import app.flow.presenter.BaseSubscriber;
import app.http.common.ObservableUtil;
import app.ui.util.RelationUtils;

/**
 * The follow button of a visitor row: follows or unfollows the visitor; the row's relation and the
 * button change once the server agrees.
 */
public class AttentionCallback implements BaseStateImageView.StateImageOperate {
    public final VisitModel model;
    public final VisitModel.ViewHolder holder;

    public AttentionCallback(VisitModel model, VisitModel.ViewHolder holder) {
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onActivate() {
        // The subscriber is given null, so no view is tied to this request.
        ObservableUtil.subscribe(ObservableUtil.instance.attention(model.item.getUid()), new BaseSubscriber(null) {
            @Override
            public void onSuccess(Object response) {
                // The new relation is derived from the current one, not set outright, so it keeps
                // whatever else the old value held.
                model.item.setRelation(RelationUtils.updateRelation(true, model.item.getRelation()));
                holder.imageAdd.showCheckedFor(model.item.getNickName());
            }
        });
    }

    @Override
    public void onDeactivate() {
        ObservableUtil.subscribe(ObservableUtil.instance.cancelAttention(model.item.getUid()), new BaseSubscriber(null) {
            @Override
            public void onSuccess(Object response) {
                // Same update as in onActivate with false, and the button goes back to unchecked.
                model.item.setRelation(RelationUtils.updateRelation(false, model.item.getRelation()));
                holder.imageAdd.showUnchecked();
            }
        });
    }
}
