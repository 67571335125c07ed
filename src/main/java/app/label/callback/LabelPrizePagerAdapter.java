/*
 * Pages through a topic's prizes in a ViewPager, reusing page views the activity has already built
 * in activity.prizeViews, one per position, instead of inflating them. Each page's frame is sized
 * against the screen width and filled with the prize image, name and provider. Up to two winner
 * avatars open the prize's user list. Tapping the image opens a one-image full-screen preview.
 * instantiateItem attaches the view and returns it as the page key, and destroyItem detaches it
 * again.
 */
package app.label.callback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.previewlibrary.GPreviewActivity;
import com.previewlibrary.view.BasePhotoFragment;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.details.feed.model.UserViewInfo;
import com.pelrotia.pott.core.details.location.label.entity.LabelEntity;
import com.pelrotia.pott.core.details.location.label.view.NewLabelDetailActivity;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.common.album.Router;
import app.util.CommonUtils;
import app.util.ScreenUtils;
import app.filter.ui.ImageLoader;
import com.previewlibrary.GPreviewBuilder.IndicatorType;

import java.util.ArrayList;
import java.util.List;

public class LabelPrizePagerAdapter extends PagerAdapter {
    public final NewLabelDetailActivity activity;
    /**
     * Raw list whose elements are cast to PrizeBean in instantiateItem; its size is the page
     * count.
     */
    public final List                   prizes;
    public final float                  itemWidth;

    public LabelPrizePagerAdapter(NewLabelDetailActivity activity, List prizes, float itemWidth) {
        this.activity = activity;
        this.prizes = prizes;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getCount() {
        return prizes.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Holds because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        // Every position gets the same width fraction; a value below 1 lets the neighbouring page
        // show at the edge.
        return itemWidth;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @NonNull @Override public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // prizeViews must hold at least as many views as prizes has entries, or this get throws
        // for the last positions.
        View             pagerView  = activity.prizeViews.get(position);
        View prizeFrame = pagerView.findViewById(R.id.prize_frame);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) prizeFrame.getLayoutParams();

        // With several prizes, 50dp is taken off the screen width, and 30dp with one. For example,
        // if those come to 150px and 90px, a 1080px screen gives widths of 930px and 990px.
        if(prizes.size() > 1) {
            layoutParams.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(50.0F);
        } else {
            layoutParams.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(30.0F);
        }
        // The 15dp left margin is the same whichever width was chosen.
        layoutParams.leftMargin = ScreenUtils.dpToPx(15.0F);
        prizeFrame.setLayoutParams(layoutParams);


        // Throws ClassCastException if the list holds anything other than PrizeBean.
        LabelEntity.BaseInfoBean.PrizeBean prizeEntity = (LabelEntity.BaseInfoBean.PrizeBean) prizes.get(position);
        ImageView                          imagePrize  = pagerView.findViewById(R.id.image_prize);
        // The preview item is built from the same background URL that is loaded into the thumbnail
        // below.
        UserViewInfo info = new UserViewInfo(prizeEntity.getPrize_bg());
        imagePrize.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // The activity's activity field is the context both for launching the preview and for
            // loading images.
            final Activity context       = activity.activity;
            Intent         intent        = new Intent();
            ArrayList<UserViewInfo> infos = new ArrayList<>();
            infos.add(info);
            // The extras give the preview a one-item list opened at index 0, in single-fling mode
            // with a numeric indicator.
            intent.putParcelableArrayListExtra("imagePaths", infos);
            intent.putExtra("position", 0);
            intent.putExtra("isSingleFling", true);
            intent.putExtra("type", IndicatorType.Number);
            intent.setClass(context, GPreviewActivity.class);
            // The preview fragment's listener is static, so it is cleared before launching;
            // otherwise a listener set by an earlier preview would carry into this one.
            BasePhotoFragment.listener = null;
            context.startActivity(intent);
            // Passing zero for both animation resources turns off the transition into the preview.
            context.overridePendingTransition(0, 0);
        });
        TextView textName     = pagerView.findViewById(R.id.text_name);
        TextView textProvider = pagerView.findViewById(R.id.text_provider);

        ImageLoader.load(activity.activity, prizeEntity.getPrize_bg(), imagePrize);
        textName.setText(activity.getString(R.string.label_name, prizeEntity.getPrize_name()));
        textProvider.setText(prizeEntity.getPrize_provider());

        CircleImageView imageRight1 = pagerView.findViewById(R.id.image_right1);
        CircleImageView imageRight2 = pagerView.findViewById(R.id.image_right2);
        List<LabelEntity.BaseInfoBean.UploadUserBean> prizeUserList =prizeEntity.getPrize_user();

        // When isEmptyList reports no winners, both avatars are hidden and no click listener is
        // attached.
        if(CommonUtils.isEmptyList(prizeUserList)) {
            imageRight1.setVisibility(View.GONE);
            imageRight2.setVisibility(View.GONE);
        } else {
            // Two or more winners show the first two avatars, and one winner shows only the first.
            // For example, five winners still show just two.
            if (prizeUserList.size() >= 2) {
                imageRight1.setVisibility(View.VISIBLE);
                imageRight2.setVisibility(View.VISIBLE);
                ImageLoader.load(activity.activity, true, prizeEntity.getPrize_user().get(0).getAvatar(), imageRight1);
                ImageLoader.load(activity.activity, true, prizeEntity.getPrize_user().get(1).getAvatar(), imageRight2);
            } else if (prizeUserList.size() == 1) {
                imageRight1.setVisibility(View.VISIBLE);
                imageRight2.setVisibility(View.GONE);
                ImageLoader.load(activity.activity, true, prizeEntity.getPrize_user().get(0).getAvatar(), imageRight1);
            } else {
                imageRight1.setVisibility(View.GONE);
                imageRight2.setVisibility(View.GONE);
            }

            // Both avatars share one listener that opens the prize's user list by prize id. It is
            // attached even to an avatar that is hidden.
            final View.OnClickListener listener = v -> {
                VdsAgent.lambdaOnClick(v);
                Router.openPrizeUser(prizeEntity.getPrize_id());
            };
            imageRight1.setOnClickListener(listener);
            imageRight2.setOnClickListener(listener);
        }
        // addView throws if the view still has a parent, so destroyItem must have removed this
        // reused view before its position is instantiated again.
        container.addView(pagerView);
        return pagerView;
    }
}
