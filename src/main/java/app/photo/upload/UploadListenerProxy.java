/*
 * Forwards failure, progress and finish events to a wrapped UploadListener; after forwarding a
 * finish it also runs the target chain node, which must be a WorkNode.
 */
package app.photo.upload;

import app.upload.multipart.MultiPartUploadUtil;
import app.workflow.chain.Node;
import app.workflow.chain.WorkNode;

public class UploadListenerProxy implements MultiPartUploadUtil.UploadListener {
    public final MultiPartUploadUtil.UploadListener listener;
    public final Node target;

    public UploadListenerProxy(TagManager jsBridge2, MultiPartUploadUtil.UploadListener jsBridge3, Node chainTimeNode) {
        this.listener = jsBridge3;
        this.target = chainTimeNode;
    }

    @Override
    public void onFailure(String errMsg) {
        this.listener.onFailure(errMsg);
    }

    @Override
    public void onProgress(int bytesRead) {
        this.listener.onProgress(bytesRead);
    }

    @Override
    public void onUploadFinished(String orginKey, String coverKey) {
        // The wrapped listener hears about the finished upload before the chain node runs.
        this.listener.onUploadFinished(orginKey, coverKey);
        ((WorkNode) this.target).run();
    }
}
