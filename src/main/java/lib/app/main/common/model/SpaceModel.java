/*
 * Supplies a list adapter with a spacer row built from item_spacer and the plain ItemHolder. Size
 * and colour are set in bindData, so a recycled view is reset each time it is bound.
 */
package lib.app.main.common.model;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.R;

import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.ScreenUtils;

/**
 * Blank row of a list: height in pixels, filled with a colour resource.
 */
public class SpaceModel extends AdapterItem<ItemHolder> {
    public final int height;
    public final int colorRes;

    public SpaceModel(int height, int colorRes) {
        this.height = height;
        this.colorRes = colorRes;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        View view = holder.itemView;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet attached can have no layout params; a fresh set then fills the parent's
        // width.
        if (params == null) {
            params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        // The height is set even on existing params, because a recycled view keeps the previous
        // spacer's height.
        params.height = height;
        view.setLayoutParams(params);
        ScreenUtils.setFullSpan(view, true);
        // colorRes is a resource id and is resolved against the view's context, not used as a
        // colour value.
        view.setBackgroundColor(ContextCompat.getColor(view.getContext(), colorRes));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_spacer;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ItemHolder> getViewHolderCreator() {
        return ItemHolder::new;
    }
}
