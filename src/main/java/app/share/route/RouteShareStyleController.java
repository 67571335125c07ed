/*
 * Keeps the style strip's adapter in step with the share pager and fills image grids. selectStyle
 * flags the style whose type matches and reports its index, which onStyleSelected passes to the
 * pager. bindImageGridWithMargin adds one image view per URL, and each ShareBitmapLoadListener
 * bumps loadedCount so the callback fires once every image has arrived. ShareScrollPagerAdapter
 * serves prebuilt share pages as pager views.
 */
package app.share.route;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.pelrotia.pott.common.entity.RouteShareEntity;
import com.pelrotia.pott.core.share.common.ShareScrollView;
import com.pelrotia.pott.core.share.route.model.ItemRouteShareStyleModel;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.ViewPagerFixed;

import app.jalnovan.main.feature.AppGlobals;
import app.filter.ui.ImageLoader;
import app.recycler.AdapterItem;
import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;

import java.util.List;

public class RouteShareStyleController {
    /**
     * Shared with ShareBitmapLoadListener, which increments it for each loaded image; it is reset
     * to 0 at each grid bind.
     */
    public int loadedCount;

    public LoadMoreAdapter<?> adapter;

    public RouteShareStyleController() {
        this.adapter = new LoadMoreAdapter<Object>();
    }

    public void onStyleSelected(ViewPagerFixed fixed, RouteShareEntity.Style style) {
        this.selectStyle(style, fixed::setCurrentItem);
    }

    public final void selectStyle(RouteShareEntity.Style style, Utils.Callback<Integer> then) {
        // Stays 0 when no model matches, so the pager falls back to the first page.
        int toChange = 0;
        for (int i = 0; i < this.adapter.models.size(); ++i) {
            AdapterItem item = (AdapterItem) this.adapter.models.get(i);
            if (item instanceof ItemRouteShareStyleModel) {
                ItemRouteShareStyleModel model = (ItemRouteShareStyleModel) item;
                // Matching is by type: if two styles share a type, both are flagged and the later
                // index wins.
                boolean isNew = style.getType() == model.style.getType();

                if (isNew) {
                    toChange = i;
                }

                // Every model is rewritten, which clears the previous selection.
                model.style.setSelected(isNew);
            }
        }

        if (then != null) {
            then.call(toChange);
        }

        // A full refresh, so every item redraws its selection state.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Same as the margin variant with a margin of 0.
     */
    public void bindImageGrid(GridLayout container, int columns, int rows, int width, int height, List<String> imageUrls, Utils.Callback<Boolean> callback) {
        this.bindImageGridWithMargin(container,
                columns,
                rows, width,
                height/*cellHeight*/,
                0,
                imageUrls,
                callback);
    }

    public void bindImageGridWithMargin(GridLayout container, int columns, int rows,
                                 int width, int height/*cellHeight*/, int margin,
                                 List<String> imageUrls,
                                 Utils.Callback<Boolean> callback) {
        this.loadedCount = 0;
        // At most 180 images are added. For example, with 200 URLs only the first 180 load and the
        // callback waits for 180.
        final int maxItems = 180;
        container.setColumnCount(columns);//列
        container.setRowCount(rows);//行

        String url;
        for (int i = 0; i < imageUrls.size() && i < maxItems; i++) {
            url = imageUrls.get(i);
            // only the first maxItems images are loaded, so only they are counted
            int loadingCount = Math.min(imageUrls.size(), maxItems);

            //创建imageView
            ImageView imageView = new ImageView(AppGlobals.context);

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //布局参数
            GridLayout.LayoutParams gridllParams = new GridLayout.LayoutParams();
            gridllParams.width = width;
            gridllParams.height = height;
            // The full margin goes on the right and half on top and bottom, so rows end up one
            // margin apart. For example, margin 10 gives 10 on the right and 5 above and below.
            gridllParams.rightMargin = margin;
            gridllParams.topMargin = margin / 2;
            gridllParams.bottomMargin = margin / 2;

            imageView.setLayoutParams(gridllParams);
            // Each image gets its own listener, but all listeners share this controller's counter.
            ImageLoader.load(imageView, ImageLoader.buildImageUrl(false, url), new ShareBitmapLoadListener(this, callback, loadingCount));
            // Views are appended without clearing the container, so binding again adds to any
            // children already there.
            container.addView(imageView, gridllParams);
        }
    }

    /**
     * Pager adapter whose page keys are the page views themselves.
     */
    public static class ShareScrollPagerAdapter extends PagerAdapter {

        public List<ShareScrollView> pages;

        public ShareScrollPagerAdapter(List<ShareScrollView> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            // A null page list counts as zero pages.
            return CommonUtils.nullToEmptyList(this.pages).size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem added for this position.
            container.removeView(this.pages.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inserted at index 0 and returned as the key, so isViewFromObject can match by
            // identity.
            container.addView(this.pages.get(position), 0);
            return this.pages.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

}
