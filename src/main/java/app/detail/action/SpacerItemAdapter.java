/*
 * Presenter adapter for a blank spacer row whose height and background are fixed at construction.
 * Binding makes the row span every column of the grid, overwrites its layout height and sets its
 * background, and the row's holder is built from the item_spacer layout.
 */
package app.detail.action;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;
import app.util.ScreenUtils;
import com.pelrotia.pott.R;

public class SpacerItemAdapter extends PresenterAdapter {

    public int height;
    public int backgroundRes;

    public SpacerItemAdapter(int height, int backgroundRes) {
        this.height = height;
        this.backgroundRes = backgroundRes;
    }

    @Override
    public void bindData(@NonNull ItemHolder item) {
        // The cast assumes every holder passed here came from getViewHolderCreator below.
        RecyclerView.ViewHolder holder = (SpacerViewHolder) item;
        // Full span stretches the spacer across every column instead of occupying one grid cell.
        ScreenUtils.setFullSpan(holder.itemView, true);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The height is applied as raw pixels, with no dp conversion, and replaces whatever the
        // layout file declared.
        layoutParams.height = this.height;
        holder.itemView.setLayoutParams(layoutParams);
        holder.itemView.setBackgroundResource(backgroundRes);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_spacer;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<SpacerViewHolder> getViewHolderCreator() {
        // Each new spacer view is wrapped by the SpacerViewHolder constructor.
        return SpacerViewHolder::new;
    }

    public static class SpacerViewHolder extends ItemHolder {

        public SpacerViewHolder(View view) {
            super(view);
            // Binds any annotated views of this holder to the inflated row view.
            ButterKnife.bind(this, view);
        }
    }
}
