/*
 * User card of a daily recommendation, drawn twice by bindData. It fills the on-screen holder at
 * screen width minus 50dp. It then inflates a share layout, fills it through the same bindHeader
 * at a fixed width and appends it to the inherited container. saveVideo reports success without
 * doing any work.
 */
package app.share.model.daily;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.daily.entity.DailyRecommendEntity;
import com.pelrotia.pott.core.daily.view.DailyUserModel;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.util.ScreenUtils;

public class DailyUserCard extends DailyUserModel {

    public DailyUserCard(DailyRecommendEntity.Content content) {
        super(content);
    }

    @Override
    public boolean saveVideo(Utils.Callback result) {
        // Returns true and never calls result.
        return true;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        // bind the visible card, then a fixed-width copy for the share image
        bindHeader(holder.gridLayout, holder.ivUser, holder.titleTv, holder.descTv, holder.userDescTv, ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(50));

        View shareView = ScreenUtils.getLayoutView(R.layout.test_daily_user_share);
        GridLayout layoutFollowList = shareView.findViewById(R.id.layoutFollowList);
        CircleImageView ivHead = shareView.findViewById(R.id.ivHead);
        TextView tvName = shareView.findViewById(R.id.tvTitle);
        TextView tvDes = shareView.findViewById(R.id.tvDes);
        // The tvUserDes view takes the fifth bindHeader slot, where the holder passes userDescTv.
        TextView tvDistance = shareView.findViewById(R.id.tvUserDes);
        // The share width is 375dp minus 30dp, which is 345dp, or 690px at density 2.
        bindHeader(layoutFollowList, ivHead, tvName, tvDes, tvDistance, ScreenUtils.dpToPx(375) - ScreenUtils.dpToPx(30));
        // Each call appends another share view to the container.
        container.addView(shareView, containerParams);
    }
}
