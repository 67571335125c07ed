package app.share.model.daily;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.daily.view.DailyTitleModel;
import com.pelrotia.pott.framework.Utils;

import app.util2.ScreenUtils;

public class DailyTitleCard extends DailyTitleModel {

    public DailyTitleCard(String title, String subtitle) {
        super(title, subtitle);
    }

    @Override
    public boolean saveVideo(Utils.Callback<Void> result) {
        // Always returns true and never calls result.
        return true;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        bindTexts(holder.titleTv, holder.introductionTv);
        // Share copy of the same title and subtitle; unlike the other cards, no width is passed.
        View shareView = ScreenUtils.getLayoutView(R.layout.test_daily_title_share);
        TextView tvTitle = shareView.findViewById(R.id.tvTitle);
        TextView tvSubTitle = shareView.findViewById(R.id.tvSubTitle);
        bindTexts(tvTitle, tvSubTitle);
        container.addView(shareView, containerParams);
    }
}
