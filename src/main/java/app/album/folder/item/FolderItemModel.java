/*
 * Binds one album folder to a recycler row that shows its cover, name and photo count, and sends
 * row clicks to the presenter. The adapter builds rows through getViewHolderCreator and
 * getLayoutRes, then calls bindData for each item. bindData reads the folder afresh on every bind.
 */
package app.album.folder.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.album.fragment.photos.presenter.FolderPresenterImpl;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

import app.album.data.AlbumFolderInfo;
import app.jalnovan.main.feature.AppGlobals;
import app.filter.ui.ImageLoader;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;

public class FolderItemModel extends PresenterAdapter {

    /**
     * Folder shown by this row. It is read again on every bind, so changes to it appear at the
     * next rebind.
     */
    public AlbumFolderInfo view;


    public FolderItemModel(@NonNull AlbumFolderInfo view) {
        this.view = view;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<FolderViewHolder> getViewHolderCreator() {
        return FolderViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_photo_folder_info;
    }


    @Override
    public void bindData(@NonNull ItemHolder viewHolder) {
        FolderViewHolder mHolder = (FolderViewHolder) viewHolder;
        PhotoInfoBean cover = view.getCoverPhoto();
        // An empty path is passed to the loader when the folder has no cover photo.
        String url = "";
        if (cover != null) {
            url = cover.filePath;
        }

        ImageLoader.load(mHolder.itemView.getContext(), url, mHolder.coverImage);
        mHolder.selectIcon.setVisibility(View.GONE);

        mHolder.nameText.setText(view.getFolderName());

        // A null photo list counts as zero. A folder of 12 photos fills the count string with 12.
        int count = 0;
        if (view.getPhotoList() != null) {
            count = view.getPhotoList().size();
        }

        mHolder.countText.setText(AppGlobals.context.getString(R.string.pl_app_upload_a_picture, count));

        // The click casts presenter to FolderPresenterImpl, so this model must be given a
        // presenter of that type before a row is tapped.
        mHolder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            ((FolderPresenterImpl) presenter).onFolderItemSelected(view);
        });
    }

    public static class FolderViewHolder extends ItemHolder {
        public ImageView coverImage;
        public TextView nameText;
        public TextView countText;
        public ImageView selectIcon;

        /**
         * Looks up the four row views by id in the item layout.
         */
        public FolderViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            coverImage = (ImageView) rootView.findViewById(R.id.img_cover);
            nameText = (TextView) rootView.findViewById(R.id.tv_name);
            countText = (TextView) rootView.findViewById(R.id.tv_count);
            selectIcon = (ImageView) rootView.findViewById(R.id.img_selected);
        }
    }


}
