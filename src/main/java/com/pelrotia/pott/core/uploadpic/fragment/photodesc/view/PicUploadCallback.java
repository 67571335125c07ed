/*
 * Handles the server response for one photo upload started by PicUploadTask. Either outcome logs
 * the source path, counts the photo as done on the fragment and runs the completion node passed to
 * enqueue. It then reports to the UploadCallback held by the owning PostPicTask.
 */
package com.pelrotia.pott.core.uploadpic.fragment.photodesc.view;

import com.base.kit.flow.subscriber.ProcessHandler;
import com.app.base.mvp.contract.ResponseSubscriber;
import com.app.base.http.HttpResponse;
import com.pott.app.common.log.Logger;
import app.workflow.chain.Node;
import app.workflow.chain.WorkNode;
import com.pott.app.net.event.UploadFinishEvent;
import com.pelrotia.pott.core.uploadpic.entity.UploadEntity;

public class PicUploadCallback extends ResponseSubscriber {

    public final PicUploadTask uploadTask;
    public final String srcPath;
    public final Node completion;

    public PicUploadCallback(PicUploadTask uploadTask, ProcessHandler process, String srcPath, Node completion) {
        super(process);
        this.uploadTask = uploadTask;
        this.srcPath = srcPath;
        this.completion = completion;
    }

    @Override
    public void onFailed(String msg) {
        Logger.log("TAG_UPLOAD_PIC", "upload pic filed " + srcPath + " msg:" + msg);
        // Counting happens before the completion node runs. When this is the last photo,
        // UploadFinishEvent is therefore posted before the workflow moves on.
        this.recordUploadDone(uploadTask.total);
        ((WorkNode) completion).run();
        uploadTask.task.callback.onFailure(msg);
    }

    @Override
    public void onSuccess(Object data) {
        // The response's data field is handed to the callback as the UploadEntity.
        HttpResponse result = (HttpResponse) data;
        Logger.log("TAG_UPLOAD_PIC", "upload pic success " + srcPath);
        this.recordUploadDone(uploadTask.total);
        ((WorkNode) completion).run();
        uploadTask.task.callback.onSuccess((UploadEntity) result.data);
    }

    /**
     * The counter lives on the fragment and PostPicTask resets it to 0, so all uploads of one run
     * share it. With total 3, the third result, success or failure, raises it to 3 and posts
     * UploadFinishEvent.
     */
    public final void recordUploadDone(final int total) {
        PhotoDescFragment pstFragment = uploadTask.task.fragment;
        pstFragment.uploadedCount ++;
        if (pstFragment.uploadedCount >= total) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new UploadFinishEvent());
        }
    }
}
