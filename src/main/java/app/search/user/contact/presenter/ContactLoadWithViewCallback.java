/*
 * Like ContactLoadCallback, runs the work node on both success and failure, and then also tells
 * the presenter's current view that contacts were uploaded. The view is read from the presenter
 * when the callback fires, not captured at construction.
 */
package app.search.user.contact.presenter;

import com.pelrotia.pott.core.searchuser.fragment.contact.presenter.ContactPresenterImpl;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;
import app.search.user.contact.SearchContactView;
import app.workflow.chain.Node;
import app.workflow.chain.WorkNode;

public class ContactLoadWithViewCallback extends BaseSubscriber<DataResponse<BaseResponse>> {
    public final ContactPresenterImpl presenter;
    public final Node callback;

    public ContactLoadWithViewCallback(ContactPresenterImpl presenter, LoadingView mView, Node callback) {
        super(mView);
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onSuccess(DataResponse<BaseResponse> dataResponse) {
        ((WorkNode) callback).run();
        // The view may already be detached, so onContactsUploaded runs only while mView is set.
        if (presenter.mView != null) {
            presenter.mView.onContactsUploaded();
        }
    }

    @Override
    public void onFail(String msg) {
        ((WorkNode) callback).run();
        // Same guard as in onSuccess, so a failed upload also notifies the view.
        if (presenter.mView != null) {
            presenter.mView.onContactsUploaded();
        }
    }
}
