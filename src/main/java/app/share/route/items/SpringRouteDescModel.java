/*
 * Route-description card that lays the route's images out in a three-column grid over a background
 * sized to fit that grid. It binds the list item at screen width less 50dp and a detached 375dp
 * copy that is added to container. Only the copy's image-load result sets loaded, and saveVideo
 * returns that flag.
 */
package app.share.route.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.RouteShareEntity;
import com.pelrotia.pott.framework.Utils;

import app.recycler.ItemHolder;
import app.share.card.BaseDialogCard;
import app.share.route.RouteShareStyleController;
import app.util.CommonUtils;
import app.util.ScreenUtils;

import java.util.List;

public class SpringRouteDescModel extends BaseDialogCard {
    public RouteShareEntity entity;

    public SpringRouteDescModel(RouteShareEntity entity) {
        this.entity = entity;
    }

    @Override
    public ItemHolder createViewHolder(View view) {
        return new GridHolder(view);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.item_spring_route_desc;
    }


    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        GridHolder holder = (GridHolder) itemHolder;
        int width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(10 * 5);
        bindViews(holder.itemView, width);
        View view = ScreenUtils.getLayoutView(getLayoutRes());
        saveView = view;
        bindViews(view, ScreenUtils.dpToPx(375));
        container.addView(view, containerParams);
    }

    public boolean loaded;
    private View saveView;

    @Override
    public boolean saveVideo(Utils.Callback callback) {
        // The callback argument is ignored, so a caller seeing false must ask again later.
        return loaded;
    }

    public final void bindViews(View view, int width) {
        ImageView bgImg = view.findViewById(R.id.iv_bg);

        ViewGroup.LayoutParams layoutParams = bgImg.getLayoutParams();
        int count = CommonUtils.nullToEmptyList(entity.getInfo().getImageList()).size();
        // three images per row, a partly filled row counts as one
        int rowCount = count / 3 + (count % 3 > 0 ? 1 : 0);
        // With no images the grid is 200dp tall. Otherwise each square cell is (width - 54dp)/3
        // and rows are separated by 1dp, so 2 rows take two cells plus 1dp.
        int gridHeight = rowCount == 0 ? ScreenUtils.dpToPx(200) : (ScreenUtils.dpToPx(1) * (rowCount - 1) + (width - ScreenUtils.dpToPx(52) - ScreenUtils.dpToPx(2)) / 3 * rowCount);
        // The background extends 15dp plus 20dp beyond the grid height.
        layoutParams.height = gridHeight + ScreenUtils.dpToPx(15) + ScreenUtils.dpToPx(20);
        bgImg.setLayoutParams(layoutParams);

        List images = CommonUtils.nullToEmptyList(entity.getInfo().getImageList());
        GridLayout gridImageLayout = view.findViewById(R.id.grid_layout);
        // This is the same cell side used for gridHeight, so the grid content matches the height
        // set below.
        int dim = (width - ScreenUtils.dpToPx(52) - ScreenUtils.dpToPx(2)) / 3;
        new RouteShareStyleController().bindImageGridWithMargin(gridImageLayout, 3, rowCount, dim, dim, ScreenUtils.dpToPx(1), images, isLoaded -> {
            if (view == saveView) {
                loaded = isLoaded;
            }
        });

        FrameLayout.LayoutParams gridImageParams = (FrameLayout.LayoutParams) gridImageLayout.getLayoutParams();
        gridImageParams.height = gridHeight;
        gridImageLayout.setLayoutParams(gridImageParams);
    }

    public static class GridHolder extends ItemHolder {
        public GridHolder(View itemView) {
            super(itemView);
        }
    }
}
