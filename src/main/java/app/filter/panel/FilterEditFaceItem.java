/*
 * A list cell that shows a face count and a selected state in one TextView. The count is fixed at
 * construction and selected is a public flag the caller sets. bindData reads both on every bind to
 * set the text, the background and the selected state.
 */
package app.filter.panel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.recorduisdk.R;

import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

public class FilterEditFaceItem extends AdapterItem {
    public boolean selected = false;
    public int count;

    public FilterEditFaceItem(int count) {
        this.count = count;
        // The item id comes from hashCode(), so identity follows that object's hash rather than
        // its count.
        id(this.hashCode());
    }

    public int getCount() {
        return count;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.moment_filter_edit_face_list_item;
    }

    @Override
    public void bindData(@NonNull final ItemHolder holder) {
        final FilterEditFaceHolder faceItemHolder = (FilterEditFaceHolder) holder;
        super.bindData(holder);
        // A count of zero shows empty text on the filter_no_select background. Any other value,
        // such as 3, shows "3" on the selector background.
        if (getCount() != 0) {
            faceItemHolder.countText.setText(String.valueOf(getCount()));
            faceItemHolder.countText.setBackgroundResource(R.drawable.moment_filter_edit_face_selector);
        } else {
            faceItemHolder.countText.setText("");
            faceItemHolder.countText.setBackgroundResource(R.drawable.filter_no_select);
        }
        // Both branches set the selected state on every bind, so a recycled view never keeps the
        // previous item's state.
        if (selected) {
            faceItemHolder.countText.setSelected(true);
        } else {
            faceItemHolder.countText.setSelected(false);
        }
    }

    @Override
    public boolean isItemTheSame(@NonNull AdapterItem other) {
        return super.isItemTheSame(other);
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator getViewHolderCreator() {
        return new BaseAdapter.ViewHolderCreator() {
            @NonNull
            @Override
            public ItemHolder create(@NonNull View v) {
                return new FilterEditFaceHolder(v);
            }
        };
    }

    public class FilterEditFaceHolder extends ItemHolder {
        public TextView countText;

        public FilterEditFaceHolder(View v) {
            super(v);
            countText = (TextView) v.findViewById(R.id.filter_edit_face_text);
        }
    }
}
