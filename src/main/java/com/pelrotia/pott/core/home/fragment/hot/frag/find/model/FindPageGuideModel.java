/*
 * Shows a one-time guide overlay on the Find page over the third item of the grid. showGuideTip
 * reads the fragment's grid RecyclerView and adapter models. When the model at index 2 is a
 * NewRecommendModel, it takes that model's medium image URL. It then places the overlay's cover
 * image and tip layout at that item's on-screen top edge. Any failed check returns early and
 * leaves the overlay as it was. Tapping the overlay hides it and stores false under the guide
 * preference key.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.find.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.presenter.FindPresenterImpl;
import com.pelrotia.pott.core.home.fragment.hot.frag.find.FindFragment;

import lib.app.core.feed.FeedHelper;
import lib.app.core.helper.PreferenceHelper;
import lib.app.core.helper.image.ImageSize;
import lib.app.core.model.base.BasePresenterModel;
import lib.common.util.AppUtils;
import lib.framework.recycler.adapter.ItemViewHolder;
import lib.framework.ui.util.UiUtils;
import lib.misc.collection.ListUtils;
import lib.tools.outline.common.Outline;

public class FindPageGuideModel extends BasePresenterModel<FindPresenterImpl,
        FindPageGuideModel.ViewHolder> {

    /**
     * Built once in the constructor from the RelativeLayout passed in, which is the view the
     * holder binds its cover image and tip layout from.
     */
    public FindPageGuideModel.ViewHolder viewHolder;

    public FindPageGuideModel(RelativeLayout layoutGuideTip) {
        viewHolder = new FindPageGuideModel.ViewHolder(layoutGuideTip);
    }

    public void showGuideTip(FindFragment pager) {
        if (!FeedHelper.shouldShowGuide()) {
            return;
        }
        // Positions come from the grid layout manager, so the list must exist and use a
        // GridLayoutManager; any other manager skips the guide.
        if (pager.rvHomeMap == null
                || !(pager.rvHomeMap.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) pager.rvHomeMap.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        String guideCoverUrl = "";
        // 从集合中获取需要用于引导封面的数据对象
        if (pager.getListAdapter() != null && ListUtils.nonNullList(pager.getListAdapter().models).size
                () >= 3) {
            // Index 2 is the third model, and the size check above ensures it exists; if it is
            // another model type the URL stays empty and the method returns below.
            Object recommendBean = pager.getListAdapter().models.get(2);
            if (recommendBean instanceof NewRecommendModel) {
                guideCoverUrl = FeedHelper.getImageUrl(false, ((NewRecommendModel) recommendBean).item.getGuid(), ImageSize.M);
            }
        }

        if (TextUtils.isEmpty(guideCoverUrl)) {
            return;
        }

        // 获取引导封面对应的列表项
        View view = layoutManager.findViewByPosition(2);
        // findViewByPosition returns null when position 2 is not currently laid out, for example
        // scrolled away, and then no overlay is shown.
        if (view == null) {
            return;
        }
        // location[1] is the item's top edge in screen pixels; it becomes the cover's top margin
        // below.
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // 设置引导遮罩显示
        viewHolder.itemView.setVisibility(View.VISIBLE);
        // The same value is used for width and height, so the cover copy is square.
        int guideCoverWH = Outline.gridItemSize(2F, UiUtils
                .getScreenWidth(), 3);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.imageGuideCoverPic.getLayoutParams();
        layoutParams.width = guideCoverWH;
        layoutParams.height = guideCoverWH;
        layoutParams.topMargin = location[1];
        viewHolder.imageGuideCoverPic.setLayoutParams(layoutParams);
        // 加载封面图
        AppUtils.loadImage(viewHolder.imageGuideCoverPic,
                guideCoverUrl);

        // 调整topMargin
        layoutParams = (RelativeLayout.LayoutParams) viewHolder.layoutGuideTip.getLayoutParams();
        // The tip is placed 44dp above the item's top edge; for an item near the top of the screen
        // this margin goes negative.
        layoutParams.topMargin = location[1] - UiUtils.dp2px(44F);
        viewHolder.layoutGuideTip.setLayoutParams(layoutParams);
        // 处理点击事件
        AppUtils.setOnClick(viewHolder.itemView, figureId -> {
            viewHolder.itemView.setVisibility(View.GONE);
            Outline.putBoolean(PreferenceHelper
                    .getInstance().preferences, "key_should_show_find_guide", false);
        });
    }

    /**
     * Binds the tip layout and cover image by id from the view given to the constructor.
     */
    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.layout_guide_tip)
        public RelativeLayout layoutGuideTip;
        @BindView(R.id.image_guide_cover_pic)
        public ImageView imageGuideCoverPic;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
