/*
 * Fills a RecyclerView adapter with the media of a DescParams: one single-item model for a video,
 * or one model per photo followed, when more may be added, by an add-photo tile. The caller must
 * set descData, activity and the callbacks before loadItems, which clears and rebuilds the list on
 * every call. For photos it also attaches, once, an ItemTouchHelper whose PhotoDragCallback
 * reorders photos and models together.
 */
package app.upload.photodesc.item;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;

import butterknife.ButterKnife;

import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.model.DescMultiPhotoModel;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.model.DescSinglePhotoModel;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.presenter.PhotoDescPresenterImpl;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.NormalRecyclerView;

import app.detail.action.PresenterViewHolder;
import app.feed.publish.desc.DescParams;
import app.feed.publish.desc.FromType;
import app.log.upload.LogReporter;
import app.recycler.ItemHolder;
import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;

public class PhotoDescItems extends PresenterViewHolder<PhotoDescPresenterImpl, PhotoDescItems.PhotoDescViewHolder> {

    public static class PhotoDescViewHolder extends ItemHolder {

        public PhotoDescViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * PhotoDragCallback reorders this adapter's models in place during drags.
     */
    public LoadMoreAdapter<?> modelAdapter = new LoadMoreAdapter<>();
    public Activity activity;
    public Utils.Callback<Void> clickCallback;                                   // 点击添加图片
    /**
     * Passed to every multi-photo model built in loadItems.
     */
    public Utils.ItemCallback<Integer, PhotoInfoBean> photoInfoCallback;

    public DescParams descData;
    public ItemTouchHelper touchHelper;

    public NormalRecyclerView recyclerView;
    public PhotoDescViewHolder holder;

    public PhotoDescItems(NormalRecyclerView rv) {
        // The recycler view itself serves as the holder's item view.
        this.holder = new PhotoDescViewHolder(rv);
        this.recyclerView = rv;
    }

    public void loadItems() {
        modelAdapter.clearModels();

        // Missing params or a photo post with no photos are logged as errors; a video post with no
        // videos just leaves the list empty.
        if (descData == null ||
                (!descData.isVideo() && CommonUtils.isEmptyList(descData.getPhotos())) ) {
            LogReporter.error("TAG_UPLOAD_PIC", " params == null ?? ");
            return;
        } else if (descData.isVideo() && CommonUtils.isEmptyList(descData.getVideos())) {
            return;
        }

        if (descData.isVideo()) {
            DescSinglePhotoModel descSinglePhotoModel = new DescSinglePhotoModel(descData, activity);
            // hideEdit is set only when the source type is FromReEdit.
            descSinglePhotoModel.hideEdit = descData.getFromType() == FromType.FromReEdit;
            modelAdapter.addModel(descSinglePhotoModel);
        } else {
            for (int i = 0; i < descData.getPhotos().size(); i++) {
                // Each photo model gets the total photo count along with its own bean.
                modelAdapter.addModel(new DescMultiPhotoModel(descData.getPhotos().size(), descData.getPhotos().get(i), activity, this.photoInfoCallback));
            }

            // Re-edit or ten or more photos means no add tile, so the drag callback is told there
            // is none; 10 photos give 10 items, all draggable.
            if (descData.getFromType() == FromType.FromReEdit || descData.getPhotos().size() >= 10) {
                // The helper is made on the first load only; later loads keep its callback,
                // including the add-tile flag chosen then.
                if (touchHelper == null) {
                    touchHelper = new ItemTouchHelper(new PhotoDragCallback(modelAdapter, descData, false));
                    touchHelper.attachToRecyclerView(recyclerView);
                }
            } else {
                modelAdapter.addModel(new AddPhotoItem(clickCallback));
                if (touchHelper == null) {
                    touchHelper = new ItemTouchHelper(new PhotoDragCallback(modelAdapter, descData, true));
                    touchHelper.attachToRecyclerView(recyclerView);
                }
            }
        }
    }
}
