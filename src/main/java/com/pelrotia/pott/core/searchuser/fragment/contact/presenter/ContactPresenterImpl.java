/*
 * Drives the contact page's server work: it uploads the device's contacts in fixed-size chunks and
 * loads page 1 of matched contacts, reporting each outcome to the view. postContactInfo splits the
 * parallel mobile and name lists into sublists and wraps each one in a WorkNode. It then hands the
 * set of nodes to a Workflow. Each node subscribes to the repository upload through
 * postContactInfoReal. The last chunk gets a ContactLoadWithViewCallback and the earlier chunks
 * get a ContactLoadCallback. getContactInfo subscribes to the page query and forwards either the
 * list or the error message to mView.
 */
package com.pelrotia.pott.core.searchuser.fragment.contact.presenter;

import android.util.SparseArray;

import com.pelrotia.pott.core.searchuser.fragment.contact.ContactContract$Presenter;
import com.pelrotia.pott.core.searchuser.fragment.contact.repository.ContactRepositoryImpl;

import app.common.album.StatsManager;
import app.workflow.chain.WorkNode;
import app.workflow.chain.Workflow;
import app.search.user.contact.SearchContactView;
import app.search.user.contact.presenter.ContactLoadCallback;
import app.search.user.contact.presenter.ContactLoadWithViewCallback;
import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

import java.util.List;

public class ContactPresenterImpl extends ContactContract$Presenter<ContactRepositoryImpl> {

    /**
     * Upper bound on contacts per upload request; a list of 120 becomes chunks of 50, 50 and 20.
     */
    public static final int MAX_SEND_ONCE = 50;

    @Override
    public void getContactInfo(int page) {
        subscribe(mRepository.getContactInfo(page), new BaseSubscriber<DataResponse<List<StatsManager.ContactInfo>>>(mView) {
            @Override
            public void onFail(String message) {
                super.onFail(message);
                // mView may be null when a response arrives, so both callbacks check it before
                // touching the view.
                if (ContactPresenterImpl.this.mView == null) {
                    return;
                }
                ContactPresenterImpl.this.mView.showError(message);
            }

            @Override
            public void onSuccess(DataResponse<List<StatsManager.ContactInfo>> result) {
                if (ContactPresenterImpl.this.mView == null) {
                    return;
                }
                ContactPresenterImpl.this.mView.showContactList(result.data);
            }
        });
    }

    @Override
    public void postContactInfo(List<String> mobiles, List<String> names) {
        // With no contacts, the upload is skipped and onContactsUploaded is called at once, which loads
        // page 1.
        if (mobiles.size() == 0) {
            if (mView != null)
                mView.onContactsUploaded();
            return;
        }

        // Contacts are uploaded in chunks of MAX_SEND_ONCE, one work node per chunk
        SparseArray<WorkNode> nodes = new SparseArray<>();
        int maxCountOfOnceSend = MAX_SEND_ONCE;
        for (int i = 0; i < mobiles.size(); i++) {
            // The test is strictly greater, so exactly 50 remaining contacts fall into the else
            // branch as the final chunk.
            if (mobiles.size() - i > maxCountOfOnceSend) {
                List<String> mobileList = mobiles.subList(i, i + maxCountOfOnceSend);
                // names is cut with the same bounds as mobiles, so it must be at least as long as
                // mobiles and aligned with it by index.
                List<String> nameList = names.subList(i, i + maxCountOfOnceSend);
                WorkNode workNode = new WorkNode(i, callback -> postContactInfoReal(mobileList, nameList,
                        new ContactLoadCallback(this, (LoadingView) mView, callback)));
                nodes.append(workNode.nodeId, workNode);
                // Together with the loop's i++, this advances i by exactly MAX_SEND_ONCE, so for
                // 120 contacts the nodes start at 0, 50 and 100 and use those starts as node ids.
                i += maxCountOfOnceSend - 1;
            } else {
                List<String> mobileList = mobiles.subList(i, mobiles.size());
                List<String> nameList = names.subList(i, mobiles.size());
                WorkNode workNode = new WorkNode(i, callback -> postContactInfoReal(mobileList, nameList,
                        new ContactLoadWithViewCallback(this, (LoadingView) mView, callback)));
                nodes.append(workNode.nodeId, workNode);
                break;
            }
        }
        Workflow workflow = new Workflow(nodes);
        workflow.start();
    }

    private void postContactInfoReal(List<String> mobileList, List<String> nameList, BaseSubscriber<DataResponse<BaseResponse>> subscriber) {
        subscribe(mRepository.postContactInfo(mobileList, nameList), subscriber);
    }

    /**
     * mRepository backs both getContactInfo and postContactInfo, so it must be set before either
     * is called.
     */
    public void setContactRepository(ContactRepositoryImpl contactRepository) {
        this.mRepository = contactRepository;
    }

}
