/*
 * Turns one user entry into a list row: it binds the avatar, nickname and description, shows a
 * follow-state icon and passes taps to the owning presenter. Both click handlers cast the
 * inherited presenter field to BaseCreatorPresenterImpl, so it must be one; the presenters set it
 * right after building each model. A tap on the follow icon reads the relation stored in the view
 * tag. It then either opens the profile or asks the presenter to follow or unfollow.
 */
package com.pelrotia.pott.core.details.location.creator.model;

import app.ui.util.RelationUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.details.location.creator.entity.UserListEntity;
import com.pelrotia.pott.core.details.location.creator.presenter.BaseCreatorPresenterImpl;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.jalnovan.main.feature.AppGlobals;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;
import app.filter.ui.ImageLoader;
import com.pelrotia.pott.R;

public class CreatorModel extends PresenterAdapter {
    @NonNull
    public UserListEntity.ListBean listBean;

    /**
     * ButterKnife fills this holder's fields in its constructor through the generated binding.
     */
    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_add)
        public ImageView imageAdd;
        @BindView(R.id.image_avatar)
        public CircleImageView imageAvatar;
        @BindView(R.id.tv_creator)
        public TextView tvCreator;
        @BindView(R.id.tv_msg)
        public TextView tvMsg;
        @BindView(R.id.tv_title)
        public TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public CreatorModel(@NonNull UserListEntity.ListBean listBean2) {
        this.listBean = listBean2;
    }

    /**
     * Mutual follow takes priority over one-way follow. A code that isEachOther accepts shows the
     * check icon even if isFollowed would also accept it, and a code that neither accepts shows
     * the add icon.
     */
    public final void updateAddIcon(int relation, @NonNull ViewHolder viewHolder) {
        viewHolder.imageAdd.setImageResource(RelationUtils.isEachOther(relation) ? R.mipmap.common_icon_ok : RelationUtils.isFollowed(relation) ? R.mipmap.icon_add_ok : R.mipmap.common_icon_add);
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder viewHolder = (ViewHolder) itemHolder;
        ImageLoader.load(AppGlobals.context, true, this.listBean.getAvatar(), viewHolder.imageAvatar);
        viewHolder.tvTitle.setText(this.listBean.getNickName());
        viewHolder.tvMsg.setText(this.listBean.getDesc());
        TextView textView = viewHolder.tvCreator;
        int addVisibility = View.VISIBLE;
        // Only the first item shows the creator label
        int creatorVisibility = viewHolder.getAdapterPosition() == 0 ? View.VISIBLE : View.GONE;
        textView.setVisibility(creatorVisibility);
        VdsAgent.onSetViewVisibility(textView, creatorVisibility);
        ImageView imageView = viewHolder.imageAdd;
        // The add icon is hidden when ImageLoader.isSelfUid accepts this row's uid, so that row
        // offers no follow action.
        if (ImageLoader.isSelfUid(this.listBean.getUid())) {
            addVisibility = View.GONE;
        }
        imageView.setVisibility(addVisibility);
        // The click handler acts on the relation stored in this tag, not on listBean. It reads the
        // tag at click time, so after binding the view holds the relation the row uses.
        viewHolder.imageAdd.setTag(Integer.valueOf(this.listBean.getRelation()));
        updateAddIcon(this.listBean.getRelation(), viewHolder);
        viewHolder.imageAdd.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            int intValue = (Integer) viewHolder.imageAdd.getTag();
            // A mutual relation makes the icon act like a row tap and open the profile, so it
            // never unfollows from this path.
            if (RelationUtils.isEachOther(intValue)) {
                ((BaseCreatorPresenterImpl) presenter).onItemClicked(listBean);
            } else {
                // Follow when not yet followed, otherwise unfollow
                ((BaseCreatorPresenterImpl) presenter).attention(!RelationUtils.isFollowed(intValue), listBean.getUid(), new AttentionCallback(this, null, intValue, viewHolder));
            }
        });
        // A tap anywhere else on the row opens the profile, but the presenter ignores it once its
        // view is detached.
        viewHolder.itemView.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            ((BaseCreatorPresenterImpl) presenter).onItemClicked(listBean);
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_fans;
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return new BaseAdapter.ViewHolderCreator<ViewHolder>() {
            @Override
            @NonNull
            public ViewHolder create(@NonNull View view) {
                return new ViewHolder(view);
            }
        };
    }
}
