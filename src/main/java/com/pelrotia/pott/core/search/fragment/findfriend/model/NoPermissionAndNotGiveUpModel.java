/*
 * List row with an auto-playing banner, filled with image URLs built from the urls list, and a
 * text view that calls requestPermissionViewClicked on the owning presenter. The presenter field
 * must be a NewFriendPresenterImpl when that text is clicked, or the cast fails.
 */
package com.pelrotia.pott.core.search.fragment.findfriend.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.ItemHolder;
import app.recycler.BaseAdapter.ViewHolderCreator;
import app.filter.ui.ImageLoader;
import com.client.main.core.search.fragment.findfriend.model.BannerListener;
import app.ui.presenter.PresenterAdapter;
import com.banner.data.entity.base.BaseBannerInfo;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.stx.xhb.xbanner.XBanner;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.presenter.NewFriendPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class NoPermissionAndNotGiveUpModel extends PresenterAdapter {

    public List<String> urls;

    public NoPermissionAndNotGiveUpModel(List<String> urls) {
        this.urls = urls;
    }

    @Override
    public void bindViewHolder(@NonNull ItemHolder recyclerViewHolder) {
        ViewHolder holder = (ViewHolder) recyclerViewHolder;
        holder.banner.a(new BannerListener(this));
        holder.banner.setAutoPlayAble(true);
        holder.banner.setIsClipChildrenMode(true);
        // Builds at most four banner items, for indexes 0 to 3, through ImageLoader.buildImageUrl.
        // An index past the end of urls throws, the exception is caught and printed, and that slot
        // is skipped. For example, a two-URL list yields two items, and a null list yields none.
        List<BannerItem> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            try {
                String imageUrl = ImageLoader.buildImageUrl(true, urls.get(i));
                BannerItem entity = new BannerItem(imageUrl);
                list.add(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The banner's data is replaced on every bind with the list just built.
        holder.banner.setBannerData(R.layout.item_no_permission_and_not_give_up_2, list);
        holder.textCreator.setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            ((NewFriendPresenterImpl)presenter).requestPermissionViewClicked();
        });
    }

    @Override
    @NonNull
    public ViewHolderCreator<ViewHolder> createViewHolder() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_no_permission_and_not_give_up;
    }

    /**
     * Banner entry holding one image URL already built by ImageLoader.
     */
    public static class BannerItem extends BaseBannerInfo {

        public String url;

        public BannerItem(String url) {
            this.url = url;
        }
    }

    public static class ViewHolder extends ItemHolder {
        @BindView(R.id.action_mode_bar)
        public XBanner banner;
        @BindView(R.id.image_location_2)
        public TextView textCreator;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
