/*
 * Renders an item as a topic card with tag text, title and description, a row of up to three
 * background images rebuilt on each bind, and a click that logs an event and routes by the item's
 * goto payload. Unlike the tag card, it shows the tag text and has no update notice.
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

import app.ui.presenter.PresenterAdapter;
import route.launch.LaunchMode;
import app.util.CommonUtils;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.perf.json.JsonUtils;
import app.filter.ui.ImageLoader;

import java.util.List;
import route.launch.GotoRouter;

public class PGCTopicModel extends PresenterAdapter {

    public PGCEntity.PGCItem item;

    public PGCTopicModel(PGCEntity.PGCItem item) {
        this.item = item;
    }

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ViewHolder holder = (ViewHolder) itemHolder;
        holder.textTag.setText(item.getTagText());
        holder.textTagName.setText(item.getTitle());
        holder.textTagMsg.setText(item.getDesc());
        // The shared weighted params give each image an equal share of the layout; two images, for
        // example, take half each.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        // Old children must be removed, because holders are recycled and the loop below always
        // adds new views.
        holder.layoutImage.removeAllViews();
        List<PGCEntity.PGCItem.BgImageBean> bgImage = item.getBgImage();
        // At most three images are added, and with none the layout stays empty.
        for (int i = 0; i < bgImage.size() && i < 3; i++) {
            PGCEntity.PGCItem.BgImageBean imageBean = bgImage.get(i);
            ImageView imageView = new ImageView(AppGlobals.context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.load(imageView, AppGlobals.getImageUrl(false, imageBean.getGuid()), true);
            holder.layoutImage.addView(imageView, layoutParams);
        }
        // The listener is replaced on every bind, so a recycled holder routes by the current item
        // only. The item type goes into the logged event as a string.
        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ImageLoader.logEvent(CommonUtils.getString(R.string.feed_tag_square),
                    "square_item_type", String.valueOf(item.getType()));
            GotoRouter.start(JsonUtils.toJson(item.getGotoX()), LaunchMode.ALWAYS_NOT);
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.rv_item_pgc_topic;
    }

    public static class ViewHolder extends ItemHolder {

        @BindView(R.id.text_tag)
        public MediumSizeTextView textTag;
        @BindView(R.id.text_tag_name)
        public MediumSizeTextView textTagName;
        @BindView(R.id.text_tag_msg)
        public TextView textTagMsg;
        @BindView(R.id.layout_image)
        public LinearLayout layoutImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
