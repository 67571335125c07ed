/*
 * Shows a daily's title and introduction in the item_daily_title layout through DailyTitleModel's
 * view holder. bindData fills that holder, then inflates a share layout, fills it with the same
 * two strings and appends it to the inherited container. Both copies are filled by bindTexts from
 * the fields set in the constructor.
 */
package app.share.model.daily;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.daily.presenter.DailyRecommendPresenterImpl;
import com.pelrotia.pott.core.daily.view.DailyTitleModel;
import com.pelrotia.pott.framework.Utils;

import app.share.card.BaseDialogCard;
import app.util.ScreenUtils;

/**
 * Share card of a daily's title and introduction, shown like DailyTitleModel.
 */
public class DailyTitleCard extends BaseDialogCard<DailyRecommendPresenterImpl, DailyTitleModel.ViewHolder> {

    /**
     * Public and not final; bindData reads the current value each time, so later changes show up
     * on the next bind.
     */
    public String title;
    public String introduction;

    /**
     * The subtitle argument is kept as introduction.
     */
    public DailyTitleCard(String title, String subtitle) {
        this.title = title;
        this.introduction = subtitle;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_daily_title;
    }

    @Override
    public DailyTitleModel.ViewHolder createViewHolder(View view) {
        return new DailyTitleModel.ViewHolder(view);
    }

    /**
     * The only place the texts are set, shared by the on-screen and share copies; a null value is
     * passed to setText unchanged.
     */
    public void bindTexts(TextView titleView, TextView introductionView) {
        titleView.setText(title);
        introductionView.setText(introduction);
    }

    @Override
    public boolean saveVideo(Utils.Callback<Void> result) {
        // Reports success without invoking result.
        return true;
    }

    @Override
    public void bindData(@NonNull DailyTitleModel.ViewHolder holder) {
        bindTexts(holder.titleTv, holder.introductionTv);
        View shareView = ScreenUtils.getLayoutView(R.layout.test_daily_title_share);
        TextView tvTitle = shareView.findViewById(R.id.tvTitle);
        TextView tvSubTitle = shareView.findViewById(R.id.tvSubTitle);
        bindTexts(tvTitle, tvSubTitle);
        // Each bindData call appends one more share view to the container.
        container.addView(shareView, containerParams);
    }
}
