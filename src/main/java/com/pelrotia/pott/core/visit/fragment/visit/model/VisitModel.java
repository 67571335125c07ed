/*
 * List item for one visitor row, holding the ListBean it shows. Through PresenterAdapter it
 * supplies the item_visit layout and a creator that builds its ViewHolder. bindData fills the
 * avatar, name and description. It makes a click on the row open that user's profile by uid. It
 * also sets up the attention image from the row's relation value, choosing its icon from
 * RelationUtils.
 */
package com.pelrotia.pott.core.visit.fragment.visit.model;

import app.ui.util.RelationUtils;
import app.common.album.Router;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.ItemHolder;
import app.recycler.BaseAdapter.ViewHolderCreator;
import app.startup.helper.AppContext;
import app.filter.ui.ImageLoader;
import app.ui.presenter.PresenterAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.visit.fragment.visit.entity.VisitEntity;
import com.pelrotia.pott.core.visit.fragment.visit.presenter.VisitPresenterImpl;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;
import com.pelrotia.pott.framework.widget.stateimageview.AttentionStateImageView;

public class VisitModel extends PresenterAdapter {

    @NonNull
    public VisitEntity.ListBean item;

    /**
     * The row must not be null, since bindData reads its fields without checks.
     */
    public VisitModel(@NonNull VisitEntity.ListBean item) {
        super();
        this.item = item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_visit;
    }

    @Override
    @NonNull
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // The constructor reference builds a ViewHolder for each inflated item view.
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.imageAvatar)
        public CircleImageView imageAvatar;
        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.tvMsg)
        public TextView tvMsg;
        @BindView(R.id.imageAdd)
        public AttentionStateImageView imageAdd;
        @BindView(R.id.imagePic)
        public ImageView imagePic;
        @BindView(R.id.imagePoint)
        public ImageView imagePoint;
        @BindView(R.id.tvAdd)
        public TextView tvAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills all seven view fields once per holder, and bindData
            // then reuses them for each row.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        // The cast relies on the holder having come from this model's creator.
        ViewHolder itemHolder = (VisitModel.ViewHolder) holder;

        ImageLoader.load(AppContext.context, true, item.getAvatar(), itemHolder.imageAvatar);
        itemHolder.tvTitle.setText(item.getNickName());
        itemHolder.tvMsg.setText(item.getDesc());
        // The click listener is set again on every bind, so a recycled view opens the uid of the
        // row it currently shows.
        itemHolder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Router.openUserProfileById(item.getUid());
        });
        // Followed state comes from the raw relation. The first icon is ic_visit_3 when
        // updateRelation(true, relation) counts as mutual, otherwise ic_visit_2. The presenter
        // must be a VisitPresenterImpl for the activity lookup.
        itemHolder.imageAdd.bind(((VisitPresenterImpl) presenter).getActivity(), RelationUtils.isFollowed(item.getRelation()),
                RelationUtils.isEachOther(RelationUtils.updateRelation(true, item.getRelation()))
                        ? R.imageb.ic_visit_3
                        : R.imageb.ic_visit_2,
                R.imageb.ic_visit,
                new AttentionCallback(this, itemHolder));
    }
}
