/*
 * Renders a notification row showing a user, a video cover and text info, with two separate click
 * targets. bindData lets the base class bind first, then fills the views from listBean's user,
 * video info and text info. A tap on the row calls Router.openMapShareStyle, while a tap on the
 * cover starts PlayerActivity with the video URL. Images load through the presenter's activity, so
 * presenter must be set before binding.
 */
package com.pelrotia.pott.core.home.fragment.contents.notify.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyEntity;
import com.pelrotia.pott.core.media.PlayerActivity;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.notify.holder.NotifyClickItem;
import app.player.media.PlayerVideoInfo;
import app.common.album.Router;
import app.filter.ui.ImageLoader;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import com.pelrotia.pott.R;

public class NotifyType21Model extends NotifyClickItem<NotifyType21Model.ViewHolder> {

    public NotifyType21Model(@NonNull NotifyEntity.ListBean listBean) {
        super(listBean);
    }
    @Override
    public void bindData(@NonNull ViewHolder viewholder) {
        // The base binding runs first. The setOnClickListener below then replaces any click
        // listener the base put on itemView, since a view holds only one.
        super.bindData(viewholder);
        ViewHolder holder = viewholder;
        // getUser, getVideoInfo and getTextInfo are dereferenced directly in this method, so each
        // must be non-null at bind time.
        ImageLoader.load(presenter.getActivity(), true, listBean.getUser().getAvatar(), holder.imageAvatar);
        holder.textNick.setText(listBean.getUser().getNickName());
        ImageLoader.load(presenter.getActivity(), false, listBean.getVideoInfo().getCover(), holder.imageBg);
        holder.textTitle.setText(listBean.getTextInfo().getTitle());
        holder.textInfo.setText(listBean.getTextInfo().getContent());
        holder.textNext.setText(listBean.getTextInfo().getButtonText());
        NotifyTextBinder.bindTime(listBean, holder.textTime);
        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Router.openMapShareStyle(0);
        });
        // The cover has its own listener, so a tap on it plays the video instead of reaching the
        // row's listener.
        holder.imageBg.setOnClickListener(this::onClick);
    }
    /**
     * Receives cover taps through the method reference set in bindData, reporting each click to
     * VdsAgent.lambdaOnClick before acting.
     */
    private void onClick(View v){
        VdsAgent.lambdaOnClick(v);
        // Exceptions from missing video info, a null activity or the player start are caught and
        // printed, and the row stays usable.
        try {
            FragmentActivity activity = presenter.getActivity();
            String videoUrl = listBean.getVideoInfo().getUrl();
            PlayerActivity.start(activity, new PlayerVideoInfo(videoUrl, null, -1L, false, R.mipmap.icon_make_video_bg, false));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_notify_type21;
    }


    public static class ViewHolder extends ItemHolder {



        @BindView(R.id.image_avatar)
        public CircleImageView imageAvatar;

        @BindView(R.id.text_nick)
        public TextView textNick;

        @BindView(R.id.image_bg)
        public ImageView imageBg;

        @BindView(R.id.text_title)
        public MediumSizeTextView textTitle;

        @BindView(R.id.text_info)
        public TextView textInfo;

        @BindView(R.id.text_next)
        public TextView textNext;
        @BindView(R.id.text_time)
        public TextView textTime;


        public ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }


}
