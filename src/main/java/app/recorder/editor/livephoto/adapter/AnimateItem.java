/*
 * A list row for one LiveAnimate. getViewHolderCreator supplies a factory that wraps the inflated
 * layout in an AnimateHolder, and bindData then fills that holder with the effect's name and
 * image. The selection marker shows only while the effect is selected. bindData reads the animate
 * afresh on each call, so changing selected and rebinding updates the row.
 */
package app.recorder.editor.livephoto.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.recorder.editor.livephoto.model.LiveAnimate;
import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.mm.recorduisdk.R;

public class AnimateItem extends AdapterItem {

    @NonNull
    public LiveAnimate animate;

    public AnimateItem(@NonNull LiveAnimate animate) {
        this.animate = animate;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.live_photo_animate_fuction_item_layout;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<AnimateHolder> getViewHolderCreator() {
        return new BaseAdapter.ViewHolderCreator<AnimateHolder>() {
            @NonNull
            @Override
            public AnimateHolder create(@NonNull View view) {
                return new AnimateHolder(view);
            }
        };
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        // The cast holds only for holders made by this item's own creator.
        final AnimateHolder videoHolder = (AnimateHolder) holder;
        super.bindData(videoHolder);

        videoHolder.nameView.setText(animate.name);
        videoHolder.imageView.setImageResource(animate.imageRes);
        // selected drives both the name's selected state and the marker below, so the two always
        // agree.
        videoHolder.nameView.setSelected(animate.selected);
        // GONE rather than INVISIBLE, so an unselected row leaves no space for the marker.
        int visibility = animate.selected ? View.VISIBLE : View.GONE;
        videoHolder.selectView.setVisibility(visibility);
        // The analytics agent is told of the same visibility just set on the view.
        VdsAgent.onSetViewVisibility(videoHolder.selectView, visibility);

    }

    /**
     * Looks up the three child views once per holder, so binding needs no further lookups.
     */
    public class AnimateHolder extends ItemHolder {
        public TextView nameView;
        public ImageView imageView;
        public View selectView;

        public AnimateHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.animate_name);
            imageView = (ImageView) itemView.findViewById(R.id.animate_image);
            selectView = itemView.findViewById(R.id.select_view);
        }
    }

}
