package app.feed.model.recommend;

import android.widget.TextView;

import com.pelrotia.pott.core.recommend.view.RecommendDetailActivity;

/**
 * Copies the like, mark and comment counts from the activity's listBean into its views. Run it on
 * the main thread.
 */
public class UpdateNumbersTask implements Runnable {

    public final RecommendDetailActivity.DetailCallback task;

    public UpdateNumbersTask(RecommendDetailActivity.DetailCallback task) {
        this.task = task;
    }

    @Override
    public void run() {

        task.activity.tvLikeNumber.setText(task.activity.listBean.getLike_num());
        // Appending "" passes the count as text rather than as a string resource id.
        task.activity.mMarkNumber.setText(task.activity.listBean.getSid_mark_num() + "", TextView.BufferType.NORMAL);
        task.activity.tvCommentNumber.setText(task.activity.listBean.getComment_num());
    }
}
