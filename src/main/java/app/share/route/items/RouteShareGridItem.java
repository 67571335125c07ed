/*
 * Share-dialog card that lays a route's images out in a three-column grid twice: once sized for
 * the screen in the holder's view, and once at a fixed 375dp in a separate view added to
 * container. layoutGrid sizes the cells through computeCellSize and hands image binding to
 * RouteShareStyleController. That controller's completion callback updates ready only for the
 * container copy, and saveVideo reports that flag.
 */
package app.share.route.items;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import androidx.annotation.NonNull;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.RouteShareEntity;
import com.pelrotia.pott.framework.Utils;

import app.share.card.BaseDialogCard;
import app.share.route.RouteShareStyleController;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;
import app.util.CommonUtils;
import app.layout.grid.size.GridSizeCalculator;

import java.util.List;

public class RouteShareGridItem extends BaseDialogCard {

    public static class GridItemHolder extends ItemHolder {
        public GridItemHolder(View itemView) {
            super(itemView);
        }
    }

    public RouteShareEntity entity;
    public boolean ready;
    private View saveView;

    public RouteShareGridItem(RouteShareEntity entity) {
        this.entity = entity;
    }

    @Override
    public ItemHolder createViewHolder(View view) {
        return new GridItemHolder(view);
    }

    /**
     * Binds the visible view at screen width minus 50dp, then a 375dp copy added to container;
     * ready follows the copy's grid.
     */
    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        layoutGrid(itemHolder.itemView, ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(50));
        View real = ScreenUtils.getLayoutView(R.layout.layout_share_grid_item);
        // saveView is set before the copy is laid out, so a grid callback that arrives during
        // layoutGrid already matches it.
        saveView = real;
        layoutGrid(real, ScreenUtils.dpToPx(375));
        container.addView(real, containerParams);
    }

    @Override
    public boolean saveVideo(Utils.Callback onReady) {
        // The callback is not stored here; this only reports whether the container copy's images
        // have finished loading.
        return ready;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_share_grid_item;
    }

    public final void layoutGrid(View itemView, int w) {
        int column = 3;
        List<String> imageList = CommonUtils.nullToEmptyList(entity.getInfo().getImageList());
        // Ceiling division: 7 images give (7 + 2) / 3 = 3 rows, and a null or empty list gives 0.
        int row = (imageList.size() + column - 1) / column;
        // Rows are separated by 1dp gaps, so the height is row cells plus row - 1 gaps.
        int height = ScreenUtils.dpToPx(1) * (row - 1) + computeCellSize(w) * row;
        List<String> images = imageList;
        GridLayout layout = itemView.findViewById(R.id.grid_layout);
        int imageWidth = computeCellSize(w);
        RouteShareStyleController styleController = new RouteShareStyleController();
        styleController.bindImageGridWithMargin(layout, column, row, imageWidth, imageWidth, ScreenUtils.dpToPx(1), images, ready -> {
            // Only the container copy's result counts; the on-screen view's callback is ignored.
            if (itemView == saveView) {
                RouteShareGridItem.this.ready = ready;
            }
        });
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
        // The width is three cells plus the two 1dp gaps between them.
        layoutParams.width = computeCellSize(w) * column + ScreenUtils.dpToPx(2);
        layoutParams.height = height;
        layout.setLayoutParams(layoutParams);
    }


    public final int computeCellSize(int w) {
        // Passes the width less 15dp on each side, with a column count of 3.
        return GridSizeCalculator.calculate(2.0F, w - ScreenUtils.dpToPx(15 * 2), 3);
    }

}
