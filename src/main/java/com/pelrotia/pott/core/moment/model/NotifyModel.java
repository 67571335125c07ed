/*
 * Binds one notification to a row: who or what triggered it, the text, an optional picture and the
 * time. A row tap goes to the presenter, which must be a MomentPresenterImpl. Types 1 and 3 show
 * the user's avatar, nickname with the content, and a picture. Type 2 shows the user and an arrow
 * label. Type 5 shows a site's picture and name. Other types change nothing except the time.
 */
package com.pelrotia.pott.core.moment.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;
import com.pelrotia.pott.core.moment.presenter.MomentPresenterImpl;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.jalnovan.main.feature.AppGlobals;
import app.util.TimeUtils;
import app.recycler.BaseAdapter.ViewHolderCreator;
import app.recycler.ItemHolder;
import app.filter.ui.ImageLoader;
import app.ui.presenter.PresenterAdapter;

import java.text.MessageFormat;

public class NotifyModel extends PresenterAdapter {

    /**
     * Notification shown by this row; its type picks the layout in bindData.
     */
    @NonNull
    public NotifyEntity.ListBean notify;

    public NotifyModel(@NonNull NotifyEntity.ListBean notify) {
        this.notify = notify;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder viewHolder = (ViewHolder) itemHolder;
        // Any exception, such as a missing user or site, is printed and ends binding early. The
        // time is then cleared; the row click is set before the type-specific binding.
        try {
            // Set before the switch, so a row tap still works if a branch throws partway through.
            viewHolder.itemView.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                ((MomentPresenterImpl) presenter).onItemClicked(notify);
            });
            switch (notify.getType()) {
                case 1:
                case 3:
                    // Types 1 and 3 share a layout: the user's avatar, "nickname content", and the
                    // notification picture. The add image and add label are hidden.
                    ImageLoader.load(viewHolder.itemView.getContext(), true, notify.getUser().getAvatar(), viewHolder.imageAvatar);
                    // The "{0} {1}" pattern joins with one space; nickname "Ann" and content
                    // "liked" give "Ann liked".
                    viewHolder.tvTitle.setText(MessageFormat.format("{0} {1}", notify.getUser().getNickName(), notify.getContent()));
                    ImageLoader.load(viewHolder.itemView.getContext(), true, notify.getPicture(), viewHolder.imagePic);
                    viewHolder.imageAdd.setVisibility(View.GONE);
                    viewHolder.tvAdd.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(viewHolder.tvAdd, View.GONE);
                    break;
                // Type 2 has no picture. The image is cleared so a reused holder shows none, and
                // the label shows ">" in gray on white.
                case 2:
                    ImageLoader.load(viewHolder.itemView.getContext(), true, notify.getUser().getAvatar(), viewHolder.imageAvatar);
                    viewHolder.tvTitle.setText(MessageFormat.format("{0} {1}", notify.getUser().getNickName(), notify.getContent()));
                    viewHolder.imageAdd.setVisibility(View.GONE);
                    viewHolder.tvAdd.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(viewHolder.tvAdd, View.VISIBLE);
                    viewHolder.tvAdd.setText(">");
                    viewHolder.tvAdd.setBackgroundColor(AppGlobals.context.getResources().getColor(R.color.white));
                    viewHolder.tvAdd.setTextColor(AppGlobals.context.getResources().getColor(R.color.gray_photo_select));
                    viewHolder.imagePic.setImageDrawable(null);
                    break;
                // Type 5 takes the avatar and name from the site, with the content placed before
                // the name. The label is made visible and keeps its current text and colors.
                case 5:
                    ImageLoader.load(viewHolder.itemView.getContext(), true, notify.getSite().getPic(), viewHolder.imageAvatar);
                    viewHolder.tvTitle.setText(MessageFormat.format("{0} {1}", notify.getContent(), notify.getSite().getName()));
                    viewHolder.imagePic.setImageDrawable(null);
                    viewHolder.imageAdd.setVisibility(View.GONE);
                    viewHolder.tvAdd.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(viewHolder.tvAdd, View.VISIBLE);
                    break;
            }
            // Reached only if nothing above threw; the notification time is parsed to a date and
            // then formatted.
            viewHolder.tvMsg.setText(TimeUtils.formatTime(TimeUtils.toDate(notify.getTime())));
        } catch (Exception e) {
            e.printStackTrace();
            // Clears the time so the row does not keep one from an earlier bind.
            viewHolder.tvMsg.setText(null);
        }
    }

    @NonNull
    @Override
    public ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        // An anonymous creator that builds the same holder a constructor reference would.
        return new ViewHolderCreator<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder create(@NonNull View itemView) {
                return new ViewHolder(itemView);
            }
        };
    }

    @Override
    public int getLayoutRes() {
        // Inflates the item_fans layout, whose ids ViewHolder binds.
        return R.layout.item_fans;
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.image_avatar)
        public CircleImageView imageAvatar;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_msg)
        public TextView tvMsg;
        @BindView(R.id.image_add)
        public ImageView imageAdd;
        @BindView(R.id.image_pic)
        public ImageView imagePic;
        @BindView(R.id.tv_add)
        public TextView tvAdd;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the six annotated fields from itemView before bindData uses them.
            ButterKnife.bind(this, itemView);
        }

    }
}
