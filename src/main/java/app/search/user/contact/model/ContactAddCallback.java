/*
 * Handles the result of a request to add a contact. On success it hides that row's add button,
 * shows an add-success toast and refreshes AppGlobals.pageHelper. On failure it shows the server
 * message as a toast after BaseSubscriber's handling.
 */
package app.search.user.contact.model;

import android.view.View;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.search.fragment.contact.model.ContactModel;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.DataResponse;
import app.jalnovan.main.feature.AppGlobals;
import app.util.ScreenUtils;
import app.util.ToastUtils;

public class ContactAddCallback extends BaseSubscriber<DataResponse<String>> {

    public final ContactModel.ViewHolder viewHolder;

    public ContactAddCallback(ContactModel model, LoadingView view, ContactModel.ViewHolder viewHolder) {
        super(view);
        this.viewHolder = viewHolder;
    }

    @Override
    public void onFail(String msg) {
        super.onFail(msg);
        ToastUtils.showToast(msg);
    }

    @Override
    public void onSuccess(DataResponse<String> stringDataResponse) {
        // GONE also removes the button's space from the row layout.
        viewHolder.imageAdd.setVisibility(View.GONE);
        ToastUtils.showToast(ScreenUtils.getString(R.string.add_success));
        AppGlobals.pageHelper.refresh();
    }
}
