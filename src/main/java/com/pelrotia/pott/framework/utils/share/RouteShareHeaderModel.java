/*
 * Share-page header item showing a title, an avatar and a background image. bindData fills the
 * recycler holder's views at a width taken from the screen. It then inflates a second copy of the
 * same layout, fills it at a fixed 375 dp width and adds it to the inherited root for the combined
 * share image. fillViews does both fills, and checkReady reports ready at once because nothing is
 * loaded asynchronously here.
 */
package com.pelrotia.pott.framework.utils.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.filter.ui.ImageLoader;
import app.recycler.ItemHolder;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;

public class RouteShareHeaderModel extends ShareModel {

    /**
     * Text, avatar URL and background URL for both copies; each fillViews call reads them afresh.
     */
    public String title;
    public String avatarUrl;
    public String headerUrl;


    @Override
    public int getLayoutRes() {
        return R.layout.item_route_share_header;
    }

    @Override
    public ItemHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.parent)
        public LinearLayout parent;
        @BindView(R.id.fade)
        public ImageView imageAvatar;
        @BindView(R.id.filter_drawer_main_panel)
        public ImageView imageBg;
        @BindView(R.id.image_header)
        public ImageView imageHeader;
        @BindView(R.id.mtrl_child_content_container)
        public MediumSizeTextView textNickName;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public RouteShareHeaderModel(String title, String avatarUrl, String headerUrl) {
        this.title = title;
        this.avatarUrl = avatarUrl;
        this.headerUrl = headerUrl;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        super.bindData(viewHolder);

        // Width is the screen width minus the route_share_header_width dimension, e.g. 1080 - 60 =
        // 1020 px, which fillViews turns into a header image height of (int)(1020 * 0.136) = 138.
        fillViews(viewHolder.imageAvatar, viewHolder.imageBg, viewHolder.imageHeader,
                viewHolder.textNickName, ScreenUtils.getScreenWidth() - ScreenUtils.getDimenPixelSize(R.dimen.route_share_header_width));

        View headerView = View.inflate(AppGlobals.context, R.layout.item_route_share_header, null);
        ImageView imageAvatar = headerView.findViewById(R.id.fade);
        ImageView imageBg = headerView.findViewById(R.id.filter_drawer_main_panel);
        ImageView imageHeader = headerView.findViewById(R.id.image_header);
        TextView textNickName = headerView.findViewById(R.id.mtrl_child_content_container);
        fillViews(imageAvatar, imageBg, imageHeader, textNickName, ScreenUtils.dp2px(375.0F));
        root.addView(headerView, rootParams);
    }

    public final void fillViews(ImageView imageAvatar, ImageView imageBg, ImageView imageHeader, TextView textNickName, int width) {
        // A width equal to 375 dp in pixels leaves the header image at its layout size; any other
        // width replaces its params with width by 13.6% of width. If the screen-derived width
        // happens to equal 375 dp in pixels, the holder's header image is left unresized as well.
        if (width != ScreenUtils.dp2px(375.0F)) {
            imageHeader.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (width * 0.136F)));
        }
        ImageLoader.load(AppGlobals.context,true, avatarUrl,imageAvatar);
        ImageLoader.load(AppGlobals.context, headerUrl, imageBg);
        textNickName.setText(title);
    }

    @Override
    public boolean checkReady(Utils.Callback callback) {
        return true;
    }
}
