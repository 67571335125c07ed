/*
 * Base for form rows that are driven by an UnlockedLocationPresenter. It stores the submit
 * callback, makes its inflated layout the only child of the given container, and lets the subclass
 * build its typed ItemHolder from that row.
 */
package app.location.unlocked.tag;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.detail.action.PresenterViewHolder;
import app.location.submit.SubmitLocationParam;
import app.recycler.ItemHolder;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.presenter.UnlockedLocationPresenter;

public abstract class UnlockedLocationBaseHolder<VH extends ItemHolder> extends PresenterViewHolder<UnlockedLocationPresenter, VH> {

    public VH holder;
    public SubmitLocationParam callback;

    /** Puts the row's layout into its slot of the form (replacing an earlier row) and binds it. */
    public UnlockedLocationBaseHolder(ViewGroup parent,SubmitLocationParam callback) {
        this.callback = callback;
        // Inflating against the parent gives the row the parent's layout params, while passing
        // false leaves attaching to the explicit addView below.
        ViewGroup row = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
        parent.removeAllViews();
        parent.addView(row);
        holder = createHolder(row);
    }

    /**
     * This is called from the base constructor, before any subclass field initializers run, so
     * implementations must not rely on subclass fields.
     */
    public abstract VH createHolder(ViewGroup parent);

}
