/*
 * Shows one media directory as a list row with a cover image, the directory name and a count of
 * its media. The adapter builds an AlbumDirectoryHolder through the creator returned here.
 * bindData then fills the holder's three views from the directory stored on the item.
 */
package app.filter.panel;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mm.recorduisdk.R;

import app.filter.ui.ImageLoader;
import app.face.util.RecorderUtils;
import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

public class AlbumDirectoryItem extends AdapterItem {
    public int index;
    public MediaDirectory directory;

    public AlbumDirectoryItem(int index, @NonNull MediaDirectory directory) {
        this.directory = directory;
        this.index = index;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.pop_album_directory_item;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<AlbumDirectoryHolder> getViewHolderCreator() {
        return new BaseAdapter.ViewHolderCreator() {
            @NonNull
            @Override
            public ItemHolder create(@NonNull View v) {
                return new AlbumDirectoryHolder(v);
            }
        };
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        AlbumDirectoryHolder directoryHolder = (AlbumDirectoryHolder) holder;
        super.bindData(holder);
        // The cover is loaded from the directory's cover path, and the request is pointed at
        // coverView only after it has been built.
        ImageLoader imageLoader = ImageLoader.load(directory.getCoverPath());
        RecorderUtils.dipToPx(60.0F);
        RecorderUtils.dipToPx(60.0F);
        imageLoader.into(directoryHolder.coverView);
        directoryHolder.nameText.setText(directory.getName());
        String countText;
        // A directory whose id equals the literal "视频" shows only the bare number, so 12 media
        // give "12". Every other directory formats its count through the multpic_directory_count
        // string resource.
        if (TextUtils.equals(directory.getId(), "视频")) {
             countText = "" + directory.getMedias().size();
        } else {
            countText = AlbumDirectoryHolder.getCountText(directoryHolder).getResources().getString(
                    R.string.multpic_directory_count,
                    Integer.valueOf(directory.getMedias().size()));
        }
        AlbumDirectoryHolder.getCountText(directoryHolder).setText(countText);
    }

    public static class AlbumDirectoryHolder extends ItemHolder {
        public ImageView coverView;
        public TextView nameText;
        public TextView countText;

        public AlbumDirectoryHolder(View v) {
            super(v);
            coverView = v.findViewById(R.id.diretory_cover);
            nameText = v.findViewById(R.id.diretory_name);
            countText = v.findViewById(R.id.image_count);
        }

        /**
         * Static accessor for the count view. bindData goes through it both to reach resources for
         * the format string and for the final setText.
         */
        public static TextView getCountText(AlbumDirectoryHolder holder) {
            return holder.countText;
        }
    }
}
