package app.location.unlocked.tag;

import android.view.ViewGroup;

import app.detail.action.PresenterViewHolder;
import app.location.submit.SubmitLocationParam;
import app.recycler.ItemHolder;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.presenter.UnlockedLocationPresenter;

public abstract class UnlockedLocationBaseHolder<VH extends ItemHolder> extends PresenterViewHolder<UnlockedLocationPresenter, VH> {

    public VH holder;
    public SubmitLocationParam callback;

    public UnlockedLocationBaseHolder(ViewGroup parent,SubmitLocationParam callback) {
        this.callback = callback;
        holder = createHolder(parent);
    }

    public abstract VH createHolder(ViewGroup parent);

}
