/*
 * Represents a list row showing an auto-playing image carousel and a tappable text, used with
 * NewFriendPresenterImpl. bindData installs an image loader on the XBanner, builds up to four
 * BannerItem pages from the first image URLs, and gives them to the banner with a per-page layout.
 * Tapping the text calls the presenter's requestPermissionViewClicked, so the model must be
 * attached to a NewFriendPresenterImpl.
 */
package com.pelrotia.pott.core.searchuser.fragment.findfriend.model;

import app.filter.ui.ImageLoader;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.momocv.R;
import com.stx.xhb.xbanner.XBanner;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.presenter.NewFriendPresenterImpl;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;

import java.util.ArrayList;
import java.util.List;

public class NoPermissionAndNotGiveUpModel extends PresenterAdapter {

    public List<String> imageUrls;

    public NoPermissionAndNotGiveUpModel(List<String> urls) {
        imageUrls = urls;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.xbanner)
        public XBanner banner;

        @BindView(R.id.textCreator)
        public TextView textCreator;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_no_permission_and_not_give_up_3;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Each page's model is a BannerItem, so the loader casts it back to read the URL already
        // built below.
        viewHolder.banner.loadImage((XBanner banner, Object model, View view, int position) -> ImageLoader.load(viewHolder.itemView.getContext(),
                ((BannerItem)model).url, (ImageView) view));

        viewHolder.banner.setAutoPlayAble(true);
        viewHolder.banner.setIsClipChildrenMode(true);
        List<BannerItem> models = new ArrayList<>();
        // There are at most four pages. With six URLs, only the first four are used; with two
        // URLs, indexes 2 and 3 throw and are skipped, which leaves two pages.
        for (int i = 0; i < 4; i++) {
            try {
                String url = imageUrls.get(i);
                // buildImageUrl runs once here, so the loader receives the finished URL rather
                // than the raw one.
                BannerItem item = new BannerItem(ImageLoader.buildImageUrl(true, url));
                models.add( item);
            } catch (Exception e) {
                // imageUrls may hold fewer than four entries
                e.printStackTrace();
            }
        }
        // This second layout is the one used for each carousel page, separate from the row layout
        // in getLayoutRes.
        viewHolder.banner.setBannerData(R.layout.item_no_permission_and_not_give_up_4, models);

        viewHolder.textCreator.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            ((NewFriendPresenterImpl) presenter).requestPermissionViewClicked();
        });
    }

    /**
     * Holds one carousel page's image URL, and extends SimpleBannerInfo so it can be handed to
     * setBannerData as page data.
     */
    public static class BannerItem extends SimpleBannerInfo {
        public String url;
        public BannerItem(String url) {
            this.url = url;
        }
    }
}
