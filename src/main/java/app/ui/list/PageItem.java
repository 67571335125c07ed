/*
 * List item for a page row. Its layout is layoutRes, or R.layout.item_page when that is 0, and
 * each bound row gets a click listener.
 */
package app.ui.list;

import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;

import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import com.pelrotia.pott.R;

public class PageItem extends AdapterItem {
    public int layoutRes;

    @Override
    public void bindData(@NonNull ItemHolder itemHolder) {
        ((PageViewHolder) itemHolder).itemView.setOnClickListener(VdsAgent::lambdaOnClick);
    }

    @Override
    public int getLayoutRes() {
        int i = this.layoutRes;
        // A value of 0 means no layout was set.
        return i == 0 ? R.layout.item_page : i;
    }

    @Override
    @NonNull
    public BaseAdapter.ViewHolderCreator<PageViewHolder> getViewHolderCreator() {
        return PageViewHolder::new;
    }

    public static class PageViewHolder extends ItemHolder {
        public PageViewHolder(View view) {
            super(view);
            // ButterKnife binds this holder's annotated views to the row.
            ButterKnife.bind(this, view);
        }
    }
}
