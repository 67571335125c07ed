package support.app.main.core.search.fragment.contact.model;

import android.view.View;

import com.pelrotia.pott.core.search.fragment.contact.model.ContactModel;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;
import app.ui.util.RelationUtils;

/**
 * The follow request of a contact row's add button: once the server accepts it, the contact is
 * followed and its row swaps the add button for the ">" text.
 */
public class AddFriendCallback extends BaseSubscriber<DataResponse<BaseResponse>> {
    public final ContactModel model;
    public final ContactModel.ViewHolder holder;

    public AddFriendCallback(ContactModel model, LoadingView loadingView, ContactModel.ViewHolder holder) {
        super(loadingView);
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onSuccess(DataResponse<BaseResponse> response) {
        model.contact.relation = RelationUtils.updateRelation(true, model.contact.relation);
        holder.imageAdd.setVisibility(View.GONE);
        holder.tvAdd.setVisibility(View.VISIBLE);
    }
}
