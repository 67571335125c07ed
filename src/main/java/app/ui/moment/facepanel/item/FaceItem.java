/*
 * Binds one MomentFace to a cell of layout_moment_face_item. bindData loads the face's image URL
 * into the icon and sets three marks from the item's flags. The flags are public and mutable but
 * are read only in bindData, so a change shows once the item is bound again. The holder looks its
 * child views up once, when it is created.
 */
package app.ui.moment.facepanel.item;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.mm.recorduisdk.R;
import com.mm.recorduisdk.bean.MomentFace;

import app.filter.ui.ImageLoader;
import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

/**
 * One face (mask) in the face panel grid: its icon, the selected ring and the loading mark.
 */
public class FaceItem extends AdapterItem<FaceItem.FaceItemHolder> {
    public final MomentFace face;
    /**
     * Set together with loading and downloaded by the owner of the item; bindData turns each into
     * VISIBLE or GONE.
     */
    public boolean selected;
    public boolean loading;
    /** The resource is on the device (no download mark). */
    public boolean downloaded;

    public FaceItem(MomentFace face) {
        this.face = face;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_moment_face_item;
    }

    @Override
    public void bindData(@NonNull FaceItemHolder holder) {
        super.bindData(holder);
        ImageLoader.load(holder.iconView, face.getImageUrl());
        holder.selectView.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Loading wins over the download mark: downloaded false with loading true hides it, and it
        // shows only when both are false.
        holder.downloadView.setVisibility(downloaded || loading ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<FaceItemHolder> getViewHolderCreator() {
        // The holder constructor is the creator, so every new holder finds its views by id at
        // once.
        return FaceItemHolder::new;
    }

    public static class FaceItemHolder extends ItemHolder {
        public final ImageView iconView;
        public final View selectView;
        public final View tagView;
        public final View downloadView;
        public final View loadingView;

        public FaceItemHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.moment_face_icon);
            selectView = itemView.findViewById(R.id.moment_face_select_bg);
            tagView = itemView.findViewById(R.id.moment_face_tag);
            downloadView = itemView.findViewById(R.id.moment_face_download);
            loadingView = itemView.findViewById(R.id.moment_face_loading);
        }
    }
}
