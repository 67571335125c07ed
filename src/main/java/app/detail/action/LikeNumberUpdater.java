/*
 * Runnable that shows the like count from a like response on mTextViewLikeNum. It reaches that
 * view through the LikeSubscriber's outer holder.
 */
package app.detail.action;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.common.entity.CommonLikeEntity;
import com.pelrotia.pott.common.model.BaseDetailModel;

import app.model.response.DataResponse;

public class LikeNumberUpdater implements Runnable {

    public final DataResponse response;
    public final BaseDetailModel.LikeStateListener.LikeSubscriber parentHolder;

    public LikeNumberUpdater(BaseDetailModel.LikeStateListener.LikeSubscriber parentHolder, DataResponse response) {
        this.parentHolder = parentHolder;
        this.response = response;
    }

    @Override public void run() {
        // The count is hidden when it is zero and shown otherwise. For example, getLikeNum() 3
        // gives VISIBLE and the text "3", while 0 gives GONE. response.data must be a
        // CommonLikeEntity, or the cast throws.
        int visibility = ((CommonLikeEntity) response.data).getLikeNum() == 0 ? View.GONE : View.VISIBLE;
        parentHolder.outer.holder.mTextViewLikeNum.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(parentHolder.outer.holder.mTextViewLikeNum, visibility);
        parentHolder.outer.holder.mTextViewLikeNum.setText(((CommonLikeEntity) response.data).getLikeNum() + "");
    }

}
