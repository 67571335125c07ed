/*
 * Handles a successful label-follow request on a feed flow details screen. It records the follow
 * on the activity, hides the right-hand text and shows a toast. It then updates the label header
 * at the top of the list so that row shows the new state.
 */
package app.details.feed.flow;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.details.feed.model.LabelHeaderModel;
import com.pelrotia.pott.core.details.feed.view.BaseFeedFlowDetailsActivity;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;
import app.recycler.AdapterItem;
import app.ui.list.LoadMoreAdapter;
import app.util.ToastUtils;

import java.util.Objects;

/**
 * 标签关注sub回调
 */
public class FlowFollowCallback extends BaseSubscriber<DataResponse<BaseResponse>> {

    public final BaseFeedFlowDetailsActivity flowActivity;


    public FlowFollowCallback(BaseFeedFlowDetailsActivity flowActivity, LoadingView view) {
        super(view);
        this.flowActivity = flowActivity;
    }

    @Override
    public void onSuccess(DataResponse<BaseResponse> dataResponse) {
        flowActivity.labelSub = true;
        flowActivity.textRight.setVisibility(View.GONE);
        // Reports the same visibility change to the GrowingIO agent, as after each setVisibility
        // call in these files.
        VdsAgent.onSetViewVisibility(flowActivity.textRight, View.GONE);
        ToastUtils.showToast("已关注");

        if (flowActivity.mRv.getAdapter() instanceof LoadMoreAdapter) {

            // An empty list has no header row, so nothing more is updated.
            if (flowActivity.mRv.getAdapter().getItemCount() == 0) return;

            AdapterItem item = ((LoadMoreAdapter) flowActivity.mRv.getAdapter()).getModel(0);

            // Only a label header in position 0 carries the follow flag; any other first item is
            // left as it is.
            if (item instanceof LabelHeaderModel) {
                //意味着 这里一定是 标签头部
                ((LabelHeaderModel) Objects.requireNonNull(((LoadMoreAdapter) flowActivity.mRv.getAdapter()).getModel(0))).labelInfo.labelIsSub = true;
                // Re-binds row 0 so the header picks up the flag set just above.
                flowActivity.mRv.getAdapter().notifyItemChanged(0);
            }
        }
    }
}
