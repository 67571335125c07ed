/*
 * Handles a successful follow request started from a label header row. It sets the header model's
 * follow flag, shows a toast and posts LabelMark(true) on the default EventBus for any subscriber.
 * It then hides tvSee in the holder it was given.
 */
package app.details.feed.item;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.core.comment.refactor.entity.event.LabelMark;
import com.pelrotia.pott.core.details.feed.model.LabelHeaderModel;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;
import app.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * <b>description</b>：标签关注成功sub回调
 */
public class FollowSuccessCallback extends BaseSubscriber<DataResponse> {

    public final LabelHeaderModel model;
    /**
     * Holder captured when the request was made; its tvSee is hidden on success.
     */
    public final LabelHeaderModel.ViewHolder holder;

    public FollowSuccessCallback(LabelHeaderModel model, LoadingView view, LabelHeaderModel.ViewHolder holder) {
        super(view);
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onSuccess(DataResponse response) {
        model.labelInfo.labelIsSub = true;
        ToastUtils.showToast("已关注");
        EventBus.getDefault().post(new LabelMark(true));
        holder.tvSee.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.tvSee, View.GONE);
    }
}
