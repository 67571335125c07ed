/*
 * Renders an item as a tag card with title and description, a row of up to three background images
 * rebuilt on each bind, an optional update notice, and a click that logs an event and routes by
 * the item's goto payload. The adapter creates the holder through getViewHolderCreator for the
 * getLayoutRes layout and may call bindData again on a recycled holder.
 */
package com.pelrotia.pott.core.home.fragment.hot.frag.pgc.model;

import android.view.View;
import app.jalnovan.main.feature.AppGlobals;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.hot.frag.pgc.entity.PGCEntity;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;

import app.common.album.StringUtils;
import app.ui.presenter.PresenterAdapter;
import route.launch.LaunchMode;
import app.util.CommonUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.perf.json.JsonUtils;
import app.filter.ui.ImageLoader;

import java.util.List;
import route.launch.GotoRouter;

public class PGCTagModel extends PresenterAdapter {

    public PGCEntity.PGCItem item;

    public PGCTagModel(PGCEntity.PGCItem item) {
        this.item = item;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder holder = (ViewHolder) itemHolder;
        holder.textTagName.setText(item.getTitle());
        holder.textTagMsg.setText(item.getDesc());
        // One params object with weight 1 is shared by every image, so each added view gets an
        // equal share of the layout. Three images take a third each, and a single image takes all
        // of it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        // Clearing first keeps a recycled holder from showing the previous item's images next to
        // the new ones.
        holder.layoutImage.removeAllViews();
        List<PGCEntity.PGCItem.BgImageBean> bgImage = item.getBgImage();
        // An empty list leaves the layout blank, and a list of five adds only the first three.
        for (int i = 0; i < bgImage.size() && i < 3; i++) {
            PGCEntity.PGCItem.BgImageBean imageBean = bgImage.get(i);
            // The image views are created with the global context held by AppGlobals, not with the
            // holder's view context.
            ImageView imageView = new ImageView(AppGlobals.context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.load(imageView, AppGlobals.getImageUrl(false, imageBean.getGuid()), true);
            holder.layoutImage.addView(imageView, layoutParams);
        }
        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ImageLoader.logEvent(CommonUtils.getString(R.string.feed_tag_square),
                    "square_item_type", String.valueOf(item.getType()));
            GotoRouter.start(JsonUtils.toJson(item.getGotoX()), LaunchMode.ALWAYS_NOT);
        });
        // The notice view is hidden when getTitleNewNotice is empty and shown otherwise. VdsAgent
        // is told of the change, and the text is set in both cases.
        int visibility = StringUtils.isEmpty(item.getTitleNewNotice()) ? View.GONE : View.VISIBLE;
        holder.textUpdate.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(holder.textUpdate, visibility);
        holder.textUpdate.setText(item.getTitleNewNotice());
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.rv_item_pgc_tag;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.text_tag_name)
        public MediumSizeTextView textTagName;
        @BindView(R.id.text_tag_msg)
        public TextView textTagMsg;
        @BindView(R.id.layout_image)
        public LinearLayout layoutImage;
        @BindView(R.id.text_update)
        public TextView textUpdate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
