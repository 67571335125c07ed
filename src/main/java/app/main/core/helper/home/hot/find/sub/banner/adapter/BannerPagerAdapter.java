/*
 * Builds one center-cropped image page for each entry in the model's banner list and loads the
 * banner's background image into it. A tap opens the label page with the banner's label id and
 * name, and empty strings as the first two arguments. The count is read from the live list each
 * time the pager asks.
 */
package app.main.core.helper.home.hot.find.sub.banner.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.entity.BannerEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.findsub.model.RecommendBannerModel;

import app.common.album.Router;
import app.filter.ui.ImageLoader;

/**
 * Pages of the discover banner: one image per banner theme; a tap opens the theme's label.
 */
public class BannerPagerAdapter extends PagerAdapter {
    public final RecommendBannerModel model;

    public BannerPagerAdapter(RecommendBannerModel model) {
        this.model = model;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return model.bannerList == null ? 0 : model.bannerList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BannerEntity.ListBean banner = model.bannerList.get(position);
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.load(image, banner.getBg_image());
        image.setOnClickListener(v -> {
            // The tap is reported to VdsAgent before the label page opens.
            VdsAgent.lambdaOnClick(v);
            Router.openLabelPage("", "", banner.getLabel_id(), banner.getLabel_name());
        });
        // Each page fills the pager in both directions. destroyItem can remove this same view
        // because isViewFromObject compares the view with the object returned here.
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
