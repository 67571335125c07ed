/*
 * Renders a section title row in a multimedia list and gives it a fixed span. The title comes from
 * the constructor and is written into the holder's text view on bind.
 */
package app.filter.panel;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.recorduisdk.R;

import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

public class DirectoryTitleItem extends AdapterItem {
    public String title;

    public DirectoryTitleItem(String text) {
        this.title = text;
    }

    /**
     * With no title, bindData leaves whatever text the layout or an earlier bind put in the view.
     */
    public DirectoryTitleItem() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_layout_multimedia_directory;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<DirectoryTitleHolder> getViewHolderCreator() {
        return new BaseAdapter.ViewHolderCreator() {
            @NonNull
            @Override
            public ItemHolder create(@NonNull View v) {
                return new DirectoryTitleHolder(v);
            }
        };
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        DirectoryTitleHolder dHolder = (DirectoryTitleHolder) holder;
        super.bindData(holder);
        // A null or empty title skips setText, so a recycled holder keeps its earlier text.
        if (!TextUtils.isEmpty(title)) {
            dHolder.textView.setText(title);
        }
    }

    @Override
    public int getSpanSize(int position, int count, int decoration) {
        return 3;
    }

    public static class DirectoryTitleHolder extends ItemHolder {
        public final TextView textView;

        public DirectoryTitleHolder(View v) {
            super(v);
            textView = v.findViewById(R.id.text);
        }
    }
}
