/*
 * Binds one photo or video cell in an album grid. It packs the item's type, selectability,
 * selection count and path facts into a bit flag set on AlbumItemLayout. The AlbumHomeView
 * selector supplies whether the photo can be selected, how many items are selected and the photo's
 * selection index. The item then shows that index and, when showDuration is set, the duration and
 * thumbnail.
 */
package app.filter.panel;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.mm.recorduisdk.R;
import com.mm.recorduisdk.bean.MMChooseMediaParams;
import com.mm.recorduisdk.recorder.model.Photo;
import com.mm.recorduisdk.widget.AlbumItemLayout;

import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import recorder.view.listeners.AlbumHomeView;

public class PhotoItem extends AdapterItem {
    public AlbumHomeView selector;
    public boolean showDuration;
    public int thumbSize;
    public Photo photo;
    public MMChooseMediaParams params;
    public int extraFlags;

    public PhotoItem(AlbumHomeView selector, MMChooseMediaParams params, Photo photo, boolean showDuration, int thumbSize, int extraFlags) {
        this.params = params;
        this.showDuration = showDuration;
        this.thumbSize = thumbSize;
        this.selector = selector;
        this.photo = photo;
        this.extraFlags = extraFlags;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_layout_multimedia;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        PhotoItemHolder itemHolder = (PhotoItemHolder) holder;
        super.bindData(holder);
        // A null photo leaves the cell as the base class bound it.
        if (photo != null) {
            int flag;
            final int type = photo.type;
            // Mode 1 or type 2 sets bit 16. Otherwise a selectable photo sets 32 and the rest set
            // 64.
            if (params.getMode() == 1 || type == 2) {
                //视频
                flag = 16;
            } else if (selector.canSelectPhoto(photo)) {
                flag = 32;
            } else {
                flag = 64;
            }
            // 类型本身也作为标志位
            flag = type | 8 | flag;
            int selectedCount = selector.getSelectedCount();
            // Bit 128 is set when one item is selected and this one is type 2, or when two are
            // selected and this one is type 1. Every other case sets bit 256.
            if (selectedCount == 1 && type == 2 || selectedCount == 2 && type == 1) {
                flag = flag | 128;
            } else {
                flag = flag | 256;
            }
            // Bit 1024 is set when displayPath is non-empty and equals path, otherwise bit 512.
            // Continuing the example, 41 | 256 | 1024 = 1321.
            if (!TextUtils.isEmpty(photo.displayPath) && TextUtils.equals(photo.path, photo.displayPath)) {
                flag = flag | 1024;
            } else {
                flag = flag | 512;
            }
            itemHolder.itemLayout.setFlags(flag);

            //显示选中序号
            if (selector != null && selector.canSelectPhoto(photo)) {
                int selectedIndex = selector.getPhotoIndex(photo);

                String strNumber = "";
                // A selection index of 0 or below shows an empty number.
                if (selectedIndex > 0) {
                    strNumber = ("" + selectedIndex);
                }
                itemHolder.itemLayout.setTextNumber(strNumber);
            }

            if (showDuration) {
                String path;
                // isGif holds when displayPath equals path and a thumbnail path exists, and in
                // that case the thumbnail is loaded instead.
                boolean isGif = TextUtils.equals(photo.displayPath, photo.path) && !TextUtils.isEmpty(photo.thumbPath);
                if (photo.type == 2) {
                    // The duration is divided by 1000 before formatting, so 65000 becomes "01:05".
                    itemHolder.itemLayout.setDuration(DateUtils.formatElapsedTime(photo.duration / 1000L));
                    path = isGif ? photo.thumbPath : photo.displayPath;
                } else {
                    // For a non-video item without a thumbnail, an empty displayPath falls back to
                    // path.
                    path = isGif ? photo.thumbPath : TextUtils.isEmpty(photo.displayPath) ? photo.path : photo.displayPath;
                }
                itemHolder.itemLayout.loadImage(path, thumbSize, thumbSize);
            }
        }
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<PhotoItemHolder> getViewHolderCreator() {
        return new BaseAdapter.ViewHolderCreator() {
            @NonNull
            @Override
            public ItemHolder create(@NonNull View v) {
                return new PhotoItemHolder(v);
            }
        };
    }

    public static class PhotoItemHolder extends ItemHolder {
        public final AlbumItemLayout itemLayout;

        public PhotoItemHolder(View v) {
            super(v);
            itemLayout = v.findViewById(R.id.item_layout);
        }
    }
}
