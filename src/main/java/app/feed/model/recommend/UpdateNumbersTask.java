/*
 * Copies the like, mark and comment counts from the activity's listBean into its three TextViews.
 * Because it touches views, it must run on the UI thread.
 */
package app.feed.model.recommend;

import android.widget.TextView;

import com.pelrotia.pott.core.recommend.view.RecommendDetailActivity;

public class UpdateNumbersTask implements Runnable {

    public final RecommendDetailActivity activity;

    public UpdateNumbersTask(RecommendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.tvLikeNumber.setText(activity.listBean.getLike_num());
        // The mark count is turned into a String by concatenation with an empty string and set
        // with BufferType.NORMAL.
        activity.mMarkNumber.setText(activity.listBean.getSid_mark_num() + "", TextView.BufferType.NORMAL);
        activity.tvCommentNumber.setText(activity.listBean.getComment_num());
    }
}
