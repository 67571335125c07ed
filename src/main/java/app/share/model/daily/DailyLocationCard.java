/*
 * Location card of a daily recommendation whose bindData draws it twice. It fills the on-screen
 * holder at screen width minus 50dp. It then inflates a separate share layout, fills it through
 * the same bindLocationViews at a fixed width and appends it to the inherited container. saveVideo
 * reports success without doing any work.
 */
package app.share.model.daily;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.daily.entity.DailyRecommendEntity;
import com.pelrotia.pott.core.daily.view.DailyLocationModel;
import com.pelrotia.pott.framework.Utils;

import app.util.ScreenUtils;

public class DailyLocationCard extends DailyLocationModel {

    public DailyLocationCard(DailyRecommendEntity.Content content) {
        super(content);
    }

    @Override
    public boolean saveVideo(Utils.Callback result) {
        // Returns true without using result, so that callback is never invoked from here.
        return true;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        // bind the visible card, then a fixed-width copy for the share image
        bindLocationViews(holder.imageView, holder.storeTv, holder.storeNameTv,
                      holder.storeDescTv, holder.descTv, ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(50));

        View shareView =  ScreenUtils.getLayoutView(R.layout.daily_location_share_view);
        ImageView ivCover = shareView.findViewById(R.id.ivCover);
        TextView iconLocationSmall = shareView.findViewById(R.id.iconLocationSmall);
        TextView textLocationSmall = shareView.findViewById(R.id.textLocationSmall);
        TextView tvStoreDesc = shareView.findViewById(R.id.tvStoreDesc);
        TextView tvDes = shareView.findViewById(R.id.tvDes);

        // The share copy's width does not depend on the screen: 375dp minus 30dp is 345dp, which
        // is 690px at density 2.
        bindLocationViews(ivCover, iconLocationSmall,textLocationSmall, tvStoreDesc,tvDes,
                      ScreenUtils.dpToPx(375) - ScreenUtils.dpToPx(30));
        // container and containerParams come from the parent model; each bindData call appends one
        // more share view.
        container.addView(shareView, containerParams);
    }
}
