package app.page.listener;

import com.pelrotia.pott.core.draftbox.model.DraftBoxModel;
import com.pelrotia.pott.core.draftbox.presenter.DraftBoxPresenterImpl;

import app.common.album.ConfirmCallback;
import app.startup.helper.DaoHolder;

/**
 * Confirm callback for the draft box dialog's remove prompt.
 */
public class DraftBoxCancelAction implements ConfirmCallback {
    public final DraftBoxModel model;
    public final DraftBoxModel.ViewHolder holder;

    public DraftBoxCancelAction(DraftBoxModel model, DraftBoxModel.ViewHolder viewHolder) {
        this.model = model;
        this.holder = viewHolder;
    }

    /**
     * Closes the dialog only; the draft stays stored and listed.
     */
    @Override
    public void onConfirm() {
        model.dialog.dismiss();
    }

    /**
     * Deletes the stored draft, drops its row at the holder's current adapter position, then
     * closes the dialog.
     */
    @Override
    public void cancel() {
        DaoHolder.daoManager.deleteDescParam(model.draft);

        ((DraftBoxPresenterImpl) model.presenter).onItemRemoved(holder.getAdapterPosition());
        model.dialog.dismiss();
    }

}
