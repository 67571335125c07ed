/*
 * Builds one ViewPager page per badge: instantiateItem creates a fresh ImageView, has ImageLoader
 * fill it from the badge's url, adds it to the container and returns that same view as the page's
 * key, so isViewFromObject matches by identity and destroyItem removes exactly the view it made.
 */
package badge.banner.pager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelrotia.pott.common.entity.BadgeListEntity;

import app.filter.ui.ImageLoader;

import java.util.List;

/**
 * One page per newly earned badge, showing the badge image.
 */
public class BadgePagerAdapter extends PagerAdapter {

    public final List<BadgeListEntity.BaseListBean> badges;

    public BadgePagerAdapter(List<BadgeListEntity.BaseListBean> badges) {
        this.badges = badges;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager asks instantiateItem for no position and
        // the unchecked badges.get there is never reached.
        return badges == null ? 0 : badges.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.load(container.getContext(), badges.get(position).getUrl(), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
