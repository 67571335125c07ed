/*
 * Builds a dialog card: initView creates a RelativeLayout container with 375dp-wide, wrap-content
 * params, inflates the layout from getLayoutRes, hands the view to the subclass's createViewHolder
 * and then passes the resulting holder to bindData, so a subclass's createViewHolder runs before
 * its bindData.
 */
package app.share.card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelrotia.pott.framework.Utils;

import app.startup.helper.AppContext;
import app.detail.action.PresenterViewHolder;
import app.flow.presenter.BasePresenter;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;

public abstract class BaseDialogCard<P extends BasePresenter, VH extends ItemHolder> extends PresenterViewHolder<P, VH> {

    public RelativeLayout container;

    public RelativeLayout.LayoutParams containerParams;

    public VH holder;

    public void initView() {
        container = new RelativeLayout(AppContext.context);

        containerParams = new RelativeLayout.LayoutParams(ScreenUtils.dpToPx(375.0F), ViewGroup.LayoutParams.WRAP_CONTENT);

        // Inflated with a null parent, so the view is not attached to container by this call.
        final View view = View.inflate(AppContext.context, getLayoutRes(), null);
        holder = createViewHolder(view);
        bindData(holder);
    }

    public abstract VH createViewHolder(View view);

    public abstract boolean saveVideo(Utils.Callback<Void> callback);

}
