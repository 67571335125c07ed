/*
 * Subscriber that moves a work chain forward whatever the server answers. Both success and failure
 * cast the node to WorkNode and run it, ignoring the response and the message.
 */
package app.search.user.contact.presenter;

import com.pelrotia.pott.core.searchuser.fragment.contact.presenter.ContactPresenterImpl;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;
import app.workflow.chain.Node;
import app.workflow.chain.WorkNode;

public class ContactLoadCallback extends BaseSubscriber<DataResponse<BaseResponse>> {
    public final Node callback;

    public ContactLoadCallback(ContactPresenterImpl presenter, LoadingView mView, Node callback) {
        super(mView);
        this.callback = callback;
    }

    /**
     * The cast throws ClassCastException if the Node passed in is not a WorkNode.
     */
    @Override
    public void onSuccess(DataResponse<BaseResponse> dataResponse) {
        ((WorkNode) callback).run();
    }

    @Override
    public void onFail(String msg) {
        ((WorkNode) callback).run();
    }
}
