/*
 * Builds the location list of the album: an input header, then for each outer group of the shared
 * media store a time header followed by one photo item per inner group. initView sets up the
 * RecyclerView and starts loading. bindData either runs the fill callback now or leaves it on the
 * store until its data arrives. Text typed into the header, or a touch on it, filters the
 * collected groups by location text into a flow of city chips. After a fill, a one-time guide
 * dialog can spotlight the first photo row.
 */
package com.pelrotia.pott.core.album.fragment.location.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.album.activity.view.AlbumFloatActivity;
import com.pelrotia.pott.core.album.fragment.location.LocationContract$Presenter;
import com.pelrotia.pott.core.album.fragment.location.model.CityTipTimeModel;
import com.pelrotia.pott.core.album.fragment.location.repository.LocationRepositoryImpl;
import com.pelrotia.pott.core.album.fragment.unlock.model.InputModel;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.entity.ItemFlowLayoutData;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.model.LocationFlowLayoutModel;
import com.pelrotia.pott.framework.widget.CustomRecyclerView;

import app.platform.base.AppContextHolder;
import app.util.ScreenUtils;
import app.common.UiThreadPoster;
import app.common.album.Router;
import app.photo.upload.AlbumDataStore;
import app.ui.widget.PaddingDecoration;
import app.ui.widget.StatusBarTintDialog;
import app.ui.list.LoadMoreAdapter;
import app.jalnovan.main.feature.AppGlobals;
import app.album.location.item.LocationPhotoItem;
import app.album.location.sort.PhotoGroupComparator;
import app.filter.ui.DismissDialogClickListener;
import app.filter.ui.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LocationPresenterImpl extends LocationContract$Presenter<LocationRepositoryImpl> {

    /**
     * Every inner group added to the list, in display order; generateLocationFlow searches these
     * by location text.
     */
    public List<Map.Entry<String, List<PhotoInfoBean>>> flowData = new ArrayList<>();

    /**
     * One adapter reused across loads; bindData clears it before refilling.
     */
    public LoadMoreAdapter adapter = new LoadMoreAdapter();
    public CustomRecyclerView moreRecyclerView;
    /**
     * Smallest position isAnimView has seen so far; MAX_VALUE means none yet.
     */
    public int minNoCardPosition = Integer.MAX_VALUE;
    public LabelBean labelBean;
    public boolean fromMap;

    /**
     * Returns null when no view is attached, so code that runs later must cope with null.
     */
    public Activity getActivity() {
        if (mView == null)
            return null;
        return mView.getActivity();
    }

    /**
     * The adapter and its recyclerView reference are set before loadAlbumPhotos adds items.
     */
    public void initView(CustomRecyclerView moreRecyclerView, LabelBean label, boolean fromMap) {
        this.fromMap = fromMap;
        this.moreRecyclerView = moreRecyclerView;
        moreRecyclerView.setItemAnimator(null);
        moreRecyclerView.setLayoutManager(new LinearLayoutManager(AppContextHolder.context));
        moreRecyclerView.addItemDecoration(new PaddingDecoration(0, ScreenUtils.getDimenPixelSize(R.dimen.location_padding), 0, ScreenUtils.getDimenPixelSize(R.dimen.location_padding_2)));
        moreRecyclerView.setAdapter(adapter);
        adapter.recyclerView = moreRecyclerView;
        loadAlbumPhotos(label);
    }

    /**
     * Returns true only for a position lower than every earlier one, and records it; e.g. calls
     * with 5, 3, 4 return true, true, false.
     */
    public boolean isAnimView(int position) {
        if (position < minNoCardPosition) {
            minNoCardPosition = position;
            return true;
        }
        return false;
    }

    public void loadAlbumPhotos(LabelBean label) {
        this.labelBean = label;
        bindData(label);
    }

    private void bindData(LabelBean label) {
        // Clearing first makes a reload replace the list instead of adding to it, and the header
        // added next lands at position 0.
        adapter.clear();
        AlbumDataStore store = AppGlobals.mediaTaskHelper;
        addInputHeader();
        // The callback ignores the groups passed to it and reads getGroupMap from the store. Each
        // outer key becomes a time header, followed by its inner groups sorted by
        // PhotoGroupComparator.
        AlbumDataStore.DataCallback callback = albumGroup -> {
            for (Map.Entry<String, Map<String, List<PhotoInfoBean>>> entry : AppGlobals.mediaTaskHelper.getGroupMap().entrySet()) {
                adapter.addItem(new CityTipTimeModel(entry.getKey()));
                List<Map.Entry<String, List<PhotoInfoBean>>> entries = new ArrayList<>(entry.getValue().entrySet());
                Collections.sort(entries, new PhotoGroupComparator(this));

                for (Map.Entry<String, List<PhotoInfoBean>> entry1 : entries) {
                    List<PhotoInfoBean> value = entry1.getValue();
                    // Stops at the first video; e.g. photo, video, photo ends on the second item
                    // with containVideo true.
                    boolean containVideo = false;
                    for (PhotoInfoBean bean : value) {
                        if (bean.isVideo()) {
                            containVideo = true;
                            break;
                        }
                    }
                    LocationPhotoItem locationPhotoItem = new LocationPhotoItem(entry1.getKey(), value, label, fromMap, containVideo);
                    // The store decides selectable by the group key and highlighted by the group's
                    // contents.
                    locationPhotoItem.selectable = AppGlobals.mediaTaskHelper.getGroupLabel(entry1.getKey());
                    locationPhotoItem.highlighted = AppGlobals.mediaTaskHelper.isHighlighted(value);
                    locationPhotoItem.presenter = this;
                    adapter.addItem(locationPhotoItem);
                    flowData.add(entry1);
                }
            }

            // More than one item means there is at least one row after the input header, so the
            // guide has something to point at.
            if (adapter.items.size() > 1) {
                showGuide();
            }
        };
        // Defer until the album data has been loaded, otherwise bind right away
        if (!store.loaded && store.photoGroups.size() <= 0) {
            // The callback is stored only when the store is neither loaded nor holding groups; a
            // store that is loaded with no groups runs it at once and adds only the header.
            store.pendingCallback = callback;
        } else {
            callback.onDataReady(store.photoGroups);
        }
    }

    public String lastKey;

    @SuppressLint("ClickableViewAccessibility")
    private void addInputHeader() {
        // Typed text and touches both lead to generateLocationFlow. A touch passes an empty key,
        // and returning false leaves the touch to the view's normal handling.
        InputModel inputModel = new InputModel(s -> generateLocationFlow(s), ScreenUtils.getString(R.string.location_input_model), 0);
        inputModel.onTouchListener = (v, event) -> {
            generateLocationFlow("");
            return false;
        };
        adapter.addItem(inputModel);
    }

    private void generateLocationFlow(String key) {
        // Repeating the previous key does nothing, so several touches in a row rebuild the chips
        // only once.
        if (key.equals(lastKey))
            return;
        lastKey = key;
        List<ItemFlowLayoutData> list = new ArrayList<>();
        for (Map.Entry<String, List<PhotoInfoBean>> entry : flowData) {
            // Each group is matched only on the location text of its first photo.
            String path = ImageLoader.getLocationText(entry.getValue().get(0));
            if (path.contains(key)) {
                ItemFlowLayoutData itemFlowLayoutData = new ItemFlowLayoutData(false, path, "", entry.getKey());
                // A chip is skipped when one that ItemFlowLayoutData's equality treats as the same
                // is already listed.
                if (!list.contains(itemFlowLayoutData))
                    list.add(itemFlowLayoutData);
            }
        }

        // Removes the item at position 0, which bindData made the input header, and then appends
        // the chip model at the end of the list.
        adapter.removeModel(adapter.getItem(0));
        LocationFlowLayoutModel model = new LocationFlowLayoutModel(list);
        // Tapping a chip opens photo selection for that chip's city, with the current label and
        // the fromMap flag.
        model.itemClickListener = s -> Router.openPhotoSelectInCity(getActivity(), null, s.getCity(), labelBean, fromMap);
        adapter.addItem(model);
    }


    public void showGuide() {
        // The Runnable runs 600 ms later, so getActivity and the list are read at that time, not
        // when showGuide is called.
        UiThreadPoster.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Goes on only when the host is AlbumFloatActivity with tab 0 selected; a null
                // activity also returns here.
                if (getActivity() instanceof AlbumFloatActivity) {
                    if (((AlbumFloatActivity) getActivity()).getCurrentTab() != 0)
                        return;
                } else {
                    return;
                }
                Activity context = getActivity();
                RecyclerView recyclerView = moreRecyclerView;
                // Once this flag is true, the guide never shows again.
                boolean aBoolean = AppGlobals.getPottPreferences().preferences.getBoolean("KEY_GUIDE_CARD_IS_SHOW", false);
                if (aBoolean)
                    return;

                AppGlobals.getPottPreferences().preferences.edit().putBoolean("KEY_GUIDE_CARD_IS_SHOW", true).apply();
                View popupView = View.inflate(context, R.layout.item_location, null);
                ImageView imageView = popupView.findViewById(R.id.image_bg);
                ImageView arrowImage = popupView.findViewById(R.id.image_tip);

                View pop_parent = popupView.findViewById(R.id.parent);
                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null)
                    return;
                // In the order bindData adds items, position 2 is the first photo group, after the
                // input header and the first time header.
                View youViewByPosition = layoutManager.findViewByPosition(2);
                if (youViewByPosition == null)
                    return;
                // A row that has not been laid out yet has zero size, and Bitmap.createBitmap
                // rejects a zero width or height.
                if (youViewByPosition.getWidth() <= 0 || youViewByPosition.getHeight() <= 0)
                    return;

                int[] location = new int[2];
                youViewByPosition.getLocationOnScreen(location);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pop_parent.getLayoutParams();
                // Puts the snapshot 45 dp above the row's top on screen and the arrow 85 dp above
                // it; e.g. a row at y 600 px on a 2x screen gives 510 and 430.
                layoutParams.topMargin = location[1] - ScreenUtils.dpToPx(45.0F);
                pop_parent.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) arrowImage.getLayoutParams();
                layoutParams2.topMargin = location[1] - ScreenUtils.dpToPx(85.0F);
                arrowImage.setLayoutParams(layoutParams2);
                // The row is drawn into an RGB_565 bitmap, which has no alpha channel, and is
                // shown as a copy inside the dialog.
                Bitmap output = Bitmap.createBitmap(youViewByPosition.getWidth(), youViewByPosition.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(output);
                youViewByPosition.draw(canvas);
                imageView.setImageBitmap(output);
                StatusBarTintDialog statusBarTintDialog = new StatusBarTintDialog(context, R.style.LocationStyle);
                statusBarTintDialog.setContentView(popupView);
                statusBarTintDialog.setCanceledOnTouchOutside(true);
                // A tap on the popup, or outside it, dismisses the dialog.
                popupView.setOnClickListener(new DismissDialogClickListener(statusBarTintDialog));
                Window window = statusBarTintDialog.getWindow();
                if (window == null)
                    return;
                WindowManager.LayoutParams wl = window.getAttributes();

                // Widens the dialog window to the full screen width before it is shown.
                wl.width = ScreenUtils.getScreenWidth();

                window.setAttributes(wl);
                statusBarTintDialog.show();
            }
        }, 600L);

    }
}
