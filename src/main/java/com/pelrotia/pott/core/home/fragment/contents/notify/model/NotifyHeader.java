/*
 * Renders the dynamic-notifications header row: up to three avatars from the DynamicData given to
 * the constructor, plus a red dot driven by the saved Notify dynamic count. bindData hides every
 * avatar first, then shows one avatar for each of the first three URLs, so a recycled row never
 * keeps stale images. A tap clears the unread state in two places, the cached NotifyData in
 * NotifyManager.store and the persisted Notify. It then updates the row to match and opens the
 * dynamic notification page.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.mine.data.Notify;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import com.pelrotia.pott.core.home.notify.NotifyManager;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyData;
import base.app.core.helper.router.PublishLauncher;
import base.app.core.helper.widget.list.model.BasePresenterModel;
import app.recycler.ItemHolder;
import app.recycler.BaseAdapter;
import base.ui.image.ImageLoaderUtils;

public class NotifyHeader extends BasePresenterModel<NotifyHeader.ViewHolder> {
    public NotifyData.DynamicData data;

    public NotifyHeader(NotifyData.DynamicData data) {
        this.data = data;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return NotifyHeader.ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_notify_header;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.tv_red_point)
        public TextView tvRedPoint;

        @BindViews({R.id.iv_user_avatar_1, R.id.iv_user_avatar_2, R.id.iv_user_avatar_3})
        public CircleImageView[] images;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        // Resets all three avatars first. With two URLs, avatar 3 stays hidden instead of showing
        // an image from an earlier bind.
        for (CircleImageView image : holder.images) {
            image.setVisibility(View.GONE);
        }
        // Null data, a null list or an empty list leaves every avatar hidden.
        if(data != null && data.getGuid() != null && data.getGuid().size() > 0){
            for (int i=0;i<data.getGuid().size();i++){
                // images has exactly three slots, so only indices 0 to 2 are filled. With five
                // URLs, the first three show and the last two are skipped.
                if(i<3){
                    holder.images[i].setVisibility(View.VISIBLE);
                    ImageLoaderUtils.loadImage(holder.itemView.getContext(), true, data.getGuid().get(i),holder.images[i]);
                }
            }
        }

        // The dot shows only while the saved dynamic count is above zero. Zero or a negative count
        // hides it.
        int redPointVisibility = NotifyManager.getNotify().getDynamic() > 0 ?  View.VISIBLE : View.GONE;
        holder.tvRedPoint.setVisibility(redPointVisibility);
        VdsAgent.onSetViewVisibility(holder.tvRedPoint, redPointVisibility);
        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            NotifyData notifyData = NotifyManager.store.notifyData;
            // Replaces the cached dynamic data with an empty DynamicData, so the cache no longer
            // holds the old avatars. This is skipped when nothing is cached yet.
            if(null != notifyData)notifyData.setDynamic(new NotifyData.DynamicData());
            Notify notify = NotifyManager.getNotify();
            // Zeroing and saving the count means the next bindData finds 0 and keeps the dot
            // hidden.
            notify.setDynamic(0);
            NotifyManager.saveNotify(notify);
            // Updates the visible row directly, so it already shows the cleared state before the
            // page opens.
            for (CircleImageView image : holder.images) {
                image.setVisibility(View.GONE);
            }
            holder.tvRedPoint.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.tvRedPoint, View.GONE);
            PublishLauncher.openDynamicNotifyPage();
        });
    }
}
