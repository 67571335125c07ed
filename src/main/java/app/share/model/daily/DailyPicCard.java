/*
 * Picture card of a daily recommendation, drawn twice by bindData. It first fills the on-screen
 * holder at screen width minus 50dp. It then inflates a separate share layout and fills it through
 * the same bindPage with a fixed width. The share view is appended to the inherited container.
 * saveVideo reports success without doing any work.
 */
package app.share.model.daily;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.daily.entity.DailyRecommendEntity;
import com.pelrotia.pott.core.daily.view.DailyPIcModel;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.ViewPagerFixed;

import app.util.ScreenUtils;

public class DailyPicCard extends DailyPIcModel {

    public DailyPicCard(DailyRecommendEntity.Content content) {
        super(content);
    }

    @Override
    public boolean saveVideo(Utils.Callback result) {
        // Returns true and leaves result uncalled.
        return true;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        // bind the visible card, then a fixed-width copy for the share image
        bindPage(holder.mViewPager, holder.avatarIv, holder.userTv, holder.mImageLocation, holder.mTextViewAddress,
                holder.tvLocalDes, holder.rlTitleBottom, holder.picDescTv, holder.layoutVideoLoading,
                holder.tvTime, holder.ivVideo, ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(50));

        // The view ids differ from the holder's names, so only argument position ties them to
        // bindPage.
        View shareView = ScreenUtils.getLayoutView(R.layout.test_daily_pic_share);
        ViewPagerFixed vpPic = shareView.findViewById(R.id.vpPic);
        ImageView ivAvatar = shareView.findViewById(R.id.ivAvatar);
        TextView tvName = shareView.findViewById(R.id.tvName);
        ImageView ivLocation = shareView.findViewById(R.id.ivLocation);
        TextView tvLocation = shareView.findViewById(R.id.tvLocation);
        TextView tvDistance = shareView.findViewById(R.id.tvDistance);
        LinearLayout llLocation = shareView.findViewById(R.id.llLocation);
        TextView tvDes = shareView.findViewById(R.id.tvPicDes);
        ProgressBar layoutVideoLoading = shareView.findViewById(R.id.layoutVideoLoading);
        TextView tvVoiceCount = shareView.findViewById(R.id.tvVoiceCount);
        ImageView ivVolume = shareView.findViewById(R.id.ivVolume);

        // Position decides the role of each view: tvDistance stands where tvLocalDes did,
        // llLocation replaces rlTitleBottom, tvVoiceCount replaces tvTime and ivVolume replaces
        // ivVideo. The width is 375dp minus 30dp, which is 345dp, or 1035px at density 3.
        bindPage(vpPic, ivAvatar, tvName, ivLocation, tvLocation,
                tvDistance, llLocation, tvDes, layoutVideoLoading,
                tvVoiceCount, ivVolume, ScreenUtils.dpToPx(375) - ScreenUtils.dpToPx(30));
        // Each bindData call adds another share view to the inherited container.
        container.addView(shareView, containerParams);
    }
}
