/*
 * Each item shows one album photo with a check toggle and a preview tap. An item's check state is
 * kept in two places: the photo bean's hasSelect flag and the shared selectedPaths list.
 * addSelectedPath and removeSelectedPath always update both together. After each toggle,
 * selectChangeCallback receives the whole shared list, not just the changed path. A tap on the
 * photo opens the preview only after setActivity and setPhotoList have supplied an activity and a
 * non-empty list; before that, the tap does nothing.
 */
package com.pelrotia.pott.core.im.model;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.photo_preview.PreviewPhotoActivity;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.framework.Utils;

import app.filter.ui.ImageLoader;
import app.photo.preview.PreviewPhotoBean;
import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.CommonUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One photo of the chat's album picker. Its check mark adds the photo's path to (or removes it
 * from) the picker's shared selection, at most 9; tapping the photo opens the IM preview, whose
 * check box comes back to the chat page as an IMAlbumSelectStatusEvent for the same index.
 */
public class ItemChatAlbumModel extends AdapterItem<ItemChatAlbumModel.ViewHolder> {

    /**
     * The bind code checks this cap against selectedPaths.size() before adding a path, and also
     * passes it to the preview as maxCount.
     */
    public static final int MAX_SELECT = 9;

    /** Index of the photo in photoList, which is also the preview's page index. */
    public final int index;
    public final PhotoInfoBean data;
    /** The picker's selection, shared by every item. */
    public final List<String> selectedPaths;

    /**
     * This is the holder from the most recent bindData call, and each bind replaces it.
     */
    public ViewHolder viewHolder;
    public Activity activity;
    public List<PhotoInfoBean> photoList;
    public Utils.Callback<List<String>> selectChangeCallback;

    public ItemChatAlbumModel(int index, PhotoInfoBean data, List<String> selectedPaths) {
        this.index = index;
        this.data = data;
        this.selectedPaths = selectedPaths;
    }

    public void setCallback(Utils.Callback<List<String>> callback) {
        this.selectChangeCallback = callback;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setPhotoList(List<PhotoInfoBean> photoList) {
        this.photoList = photoList;
    }

    public void addSelectedPath() {
        data.hasSelect = true;
        // The contains check keeps duplicates out, so size() counts distinct paths toward
        // MAX_SELECT.
        if (!selectedPaths.contains(data.filePath)) {
            selectedPaths.add(data.filePath);
        }
    }

    public void removeSelectedPath() {
        data.hasSelect = false;
        // remove(Object) drops the first entry equal to the path and does nothing if the path is
        // absent.
        selectedPaths.remove(data.filePath);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_im_chat_album_photo;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        viewHolder = holder;
        ImageLoader.load(data.filePath, holder.imageAlbumPhoto);
        // The icon is set from hasSelect on every bind, because a reused holder may still show
        // another photo's state.
        holder.imageSelectItem.setImageResource(data.hasSelect ? R.mipmap.common_icon_ok : R.mipmap.common_icon_circle);
        holder.imageSelectItem.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Deselecting is always allowed. Selecting is refused when the list is full: with 9
            // paths held, a tap on an unchecked photo only shows the toast, and the flag, list,
            // icon and callback stay untouched.
            boolean select = !data.hasSelect;
            if (select && selectedPaths.size() >= MAX_SELECT) {
                ToastUtils.showToastResource(R.string.im_chat_page_toast);
                return;
            }
            if (select) {
                addSelectedPath();
            } else {
                removeSelectedPath();
            }
            // The icon is changed in place instead of through a rebind.
            holder.imageSelectItem.setImageResource(select ? R.mipmap.common_icon_ok : R.mipmap.common_icon_circle);
            if (selectChangeCallback != null) {
                selectChangeCallback.call(selectedPaths);
            }
        });
        holder.imageAlbumPhoto.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Without an activity or a photo list there is nothing to start the preview from, so
            // the tap is ignored.
            if (activity == null || CommonUtils.isEmptyList(photoList)) {
                return;
            }
            PreviewPhotoBean bean = new PreviewPhotoBean();
            bean.fromIMAlbum = true;
            bean.showPreviewIndex = true;
            bean.index = index;
            bean.maxCount = MAX_SELECT;
            bean.imageList = new ArrayList<>();
            // imageList holds every photo's path in photoList order, so bean.index opens the
            // preview on the tapped photo.
            for (PhotoInfoBean photo : photoList) {
                bean.imageList.add(photo.filePath);
                // The preview keys its check boxes by file name without the extension.
                if (photo.hasSelect) {
                    String name = CommonUtils.getLastPathSegment(photo.filePath);
                    int dot = name.lastIndexOf('.');
                    // Only the last extension is cut off: "/a/IMG_1.jpg" gives "IMG_1", "x.tar.gz"
                    // gives "x.tar", and a name with no dot is kept whole.
                    bean.checkboxMap.put(dot < 0 ? name : name.substring(0, dot), true);
                }
            }
            PreviewPhotoActivity.start(activity, bean);
        });
    }

    public static class ViewHolder extends ItemHolder {
        public final ImageView imageAlbumPhoto;
        public final ImageView imageSelectItem;

        public ViewHolder(View view) {
            super(view);
            imageAlbumPhoto = view.findViewById(R.id.image_album_photo);
            imageSelectItem = view.findViewById(R.id.image_select_item);
        }
    }
}
