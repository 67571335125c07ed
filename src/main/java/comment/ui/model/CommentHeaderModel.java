/*
 * Feed detail row used as the header of a comment screen: it keeps the hosting Activity to return
 * from getActivity, sets hideTime, hides the v_line divider on each bind, and leaves like clicks
 * and picture deletes empty.
 */
package comment.ui.model;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.model.BaseDetailModel;
import com.pelrotia.pott.core.comment.refactor.presenter.CommentPresenter;

public class CommentHeaderModel extends BaseDetailModel<CommentPresenter> {
    public Activity activity;

    public CommentHeaderModel(Activity activity, @NonNull CommonDataEntity.ListBean listBean) {
        super(listBean);
        this.activity = activity;
        hideTime = true;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        // The divider is hidden after the base bind, so whatever the base sets for it is
        // overridden on this row.
        super.bindData(holder);
        View line = holder.itemView.findViewById(R.id.v_line);
        line.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(line, View.GONE);
    }

    @Override
    public void onLikeClick(boolean isLike) {

    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onPicDelete(int position, String feedId) {
    }
}
