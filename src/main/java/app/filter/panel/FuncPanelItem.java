/*
 * Binds one play-mode entry of the function panel to its cover image, title and circular progress
 * bar; the bar reads 100 when the item is selected and 0 otherwise. A click fills the bar at once
 * and passes the mode to the listener. The click does not change the selected flag, so the next
 * bind restores the bar from whatever setSelected last stored.
 */
package app.filter.panel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.mm.recorduisdk.R;
import com.mm.recorduisdk.recorder.view.CircleProgressBar;
import com.mm.recorduisdk.utils.filter.Utils;

import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

public class FuncPanelItem extends AbstractPresenterItem {
    public PlayMode item;
    public Utils.Callback<PlayMode> listener;

    /**
     * Read only in bindData; a change shows only after setSelected is called and the row is
     * rebound.
     */
    public boolean selected;

    public FuncPanelItem(PlayMode item, Utils.Callback<PlayMode> listener) {
        this.item = item;
        this.listener = listener;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_play_mode_function_panel_view;
    }


    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<FuncViewHolder> getViewHolderCreator() {
        return FuncViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder baseHolder) {
        FuncViewHolder holder = ((FuncViewHolder) baseHolder);
        holder.coverImage.setImageResource(item.getIconResId());
        holder.titleText.setText(item.getTitle());
        holder.progressBar.setProgressInLimit(selected ? 100.0F : 0.0F);
        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Fills the bar before the listener runs, so the tap gives visible feedback even when
            // the listener is null.
            holder.progressBar.setProgressInLimit(100.0F);
            if (listener != null) {
                listener.call(item);
            }
        });
    }

    public static class FuncViewHolder extends ItemHolder {
        public ImageView coverImage;
        public CircleProgressBar progressBar;
        public TextView titleText;

        public FuncViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.image_func_cover);
            progressBar = itemView.findViewById(R.id.circleProgressBar1);
            titleText = itemView.findViewById(R.id.text_func_title);
        }
    }
}
