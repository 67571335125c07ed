/*
 * Reuses the location row layout as a topic entry: binding sets a topic icon, a fixed caption and
 * a right arrow, and a click opens label selection from the top activity, passing the labels
 * currently held in DescParams.
 */
package app.upload.photodesc.item;

import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.model.DescLocationModel;

import app.common.album.Router;
import app.jalnovan.main.feature.AppGlobals;
import app.feed.publish.desc.DescParams;

/**
 * 描述页面中参加话题的item
 */
public class LocationDescItem extends DescLocationModel {

    public LocationDescItem(RelativeLayout itemView) {
        super(itemView);
        // Sets the holder over the same row view so bindLocation can reach its views.
        holder = new DescLocationModel.ViewHolder(itemView);
    }


    @Override
    public void bindLocation(final DescParams descData) {
        ViewHolder vh = this.holder;
        vh.iv.setImageResource(R.drawable.ic_feed_topic_blue);
        vh.textLoc.setText("参加话题");
        vh.imageFillLocation.setImageResource(R.drawable.ic_right_gray_grzx);

        vh.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            Router.openLabelSelect(AppGlobals.getTopActivity(), descData.getLabels());
        });
    }
}
