/*
 * Confirm-dialog callback that deletes the model's photo. onConfirm sends a delete request for the
 * feed id and, on success, removes the feed from the model at the holder's adapter position. Both
 * the confirm dialog and the more-options dialog are cancelled on confirm and on cancel.
 */
package app.detail.action;

import com.pelrotia.pott.common.model.BaseDetailModel;

import app.common.album.ConfirmCallback;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.util.ToastUtils;
import app.http.common.ObservableUtil;

public class DetailPhotoDeleteAction implements ConfirmCallback {

    public final BaseDetailModel.ViewHolder holder;
    public final BaseDetailModel model;

    public DetailPhotoDeleteAction(BaseDetailModel model, BaseDetailModel.ViewHolder holder) {
        this.model = model;
        this.holder = holder;
    }

    @Override public void onConfirm() {
        String feedId = model.feedBean.getFeedid();
        ObservableUtil.subscribe(ObservableUtil.instance.deleteUserPic(feedId), new BaseSubscriber(null){
            @Override public void onFail(String errorMessage) {
                super.onFail(errorMessage);
            }

            @Override public void onSuccess(Object response) {
                DataResponse dataResponse = (DataResponse) response;
                ToastUtils.show("图片删除成功");
                // getAdapterPosition is read when the response arrives, not when the user
                // confirms, so it reflects any list changes made in between.
                model.removeFeed(holder.getAdapterPosition(), model.feedBean.getFeedid());
            }
        });
        // The dialogs close as soon as the request is queued, without waiting for its result.
        model.confirmDialog.cancel();
        model.moreDialog.cancel();
    }

    @Override public void cancel() {
        model.confirmDialog.cancel();
        model.moreDialog.cancel();
    }
}
