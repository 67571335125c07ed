/*
 * Handles a successful follow or unfollow request for a creator row. It flips the followed state
 * of the relation captured at construction, writes the result into the add icon's tag and has the
 * model repaint the icon. A toast and a global notify refresh follow only when the captured
 * relation was not already followed.
 */
package app.creator.userlist.callback;

import app.ui.util.RelationUtils;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.details.location.creator.model.CreatorModel;

import app.jalnovan.main.feature.AppGlobals;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.filter.ui.ImageLoader;

public class CreatorAddSubscriber extends BaseSubscriber {
    public final CreatorModel model;
    public final int relation;
    public final CreatorModel.ViewHolder holder;

    public CreatorAddSubscriber(
        CreatorModel model,
        LoadingView loadingView,
        int relation,
        CreatorModel.ViewHolder holder) {
        super(loadingView);
        this.model = model;
        this.relation = relation;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object response) {
        // The field holds the relation from before the request, so this local shadows it with the
        // flipped value and the field stays available for the check below.
        final int relation = RelationUtils.updateRelation(!RelationUtils.isFollowed(this.relation), this.relation);
        holder.imageAdd.setTag(relation);
        model.updateAddIcon(relation, holder);
        // Only when the user was not following before, i.e. just followed
        if (!RelationUtils.isFollowed(this.relation)) {
            ToastUtils.showToast(ScreenUtils.getString(R.string.followed_success));
            AppGlobals.notifyManager.refresh();
        }
    }
}
