/*
 * A drop-down popup that lists media directories, paired with a full-screen translucent mask
 * window. The constructor builds the list and its click handler and adds the mask to the
 * WindowManager at once; dismiss and removeMask take the mask down only while it is still
 * attached. setDirectories wraps each directory with its list index. A click sets the title bar
 * text to the directory name, dismisses the popup and switches the MediaController to that
 * directory or to its empty state. The click path casts the listener to AlbumDirectoryListener and
 * reads its fragment and popup.
 */
package com.mm.recorduisdk.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.recorduisdk.R;

import app.recycler.AdapterItem;
import app.recycler.BaseAdapter;
import app.recycler.ClickAdapter;
import app.recycler.ItemHolder;
import app.face.util.RecorderUtils;
import app.ui.base.view.titlebar.AlbumTitleBar;
import app.ui.recorder.album.controller.MediaController;
import recorder.view.listeners.AlbumDirectoryListener;
import app.filter.panel.AlbumDirectoryItem;
import app.filter.panel.MediaDirectory;
import app.filter.widget.BackKeyDismissListener;
import app.ui.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DirectoriesPopWindow extends PopupWindow {

    public View contentView;
    public RecyclerView recyclerView;
    public View maskLayout;
    public View maskView;
    public WindowManager windowManager;
    public OnDirectoriesWindowListener listener;
    public View targetView;
    public BaseAdapter adapter;
    public Context context;

    public DirectoriesPopWindow(Context context, final View targetView) {
        super(context);
        this.windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        this.context = context;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with outside-touchable and focusable, so that
        // touches outside the popup can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        this.targetView = targetView;

        contentView = LayoutInflater.from(context).inflate(R.layout.pop_album_directory, null);
        setContentView(contentView);

        recyclerView = (RecyclerView)contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(RecorderUtils.dipToPxByDisplay(11.0F), RecorderUtils.dipToPxByDisplay(15.0F), RecorderUtils.dipToPxByDisplay(11.0F)));
        adapter = new ClickAdapter();
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, @NonNull ItemHolder holder, int position, @NonNull AdapterItem<?> item) {
                if (item instanceof AlbumDirectoryItem) {
                    AlbumDirectoryItem directoryItem = (AlbumDirectoryItem)item;
                    if (listener != null) {
                        int index = directoryItem.index;
                        MediaDirectory directory = directoryItem.directory;
                        // The listener must be an AlbumDirectoryListener; any other implementation
                        // throws ClassCastException here.
                        AlbumDirectoryListener directoryListener = (AlbumDirectoryListener) listener;
                        AlbumTitleBar titleBar = directoryListener.fragment.titleBar;
                        if (titleBar != null) {
                            String name = directory.getName();
                            TextView titleView = titleBar.titleView;
                            if (titleView != null) {
                                titleView.setText(name);
                            }
                        }
                        // Dismissing before the reload also removes the mask, through the dismiss
                        // override below.
                        directoryListener.popWindow.dismiss();
                        // Picking an empty directory shows the empty state and records its index
                        // as directoryIndex.
                        if (directory != null && directory.getMedias() != null && !directory.getMedias().isEmpty()) {
                            MediaController controller = directoryListener.fragment.mediaController;
                            // reload only when another directory was picked
                            if (index != controller.directoryIndex) {
                                // Resets the controller, clears selections, stores the new index
                                // and then replaces the adapter's items with those built from the
                                // picked directory.
                                controller.reset();
                                controller.selectedMedias.clear();
                                controller.directoryIndex = index;
                                controller.adapter.clear();
                                controller.adapter.addAll((Collection) controller.toItems(directory));
                            }
                        } else {
                            // This branch also covers a null directory; name was read from it
                            // above only when the title bar and title view exist.
                            directoryListener.fragment.mediaController.directoryIndex = index;
                            directoryListener.fragment.mediaController.showEmpty();
                        }
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);

        maskLayout = LayoutInflater.from(this.context).inflate(R.layout.pop_album_directory_mask, null);
        maskView = maskLayout.findViewById(R.id.mask);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();//窗口显示属性的集合
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;//位图信息控制
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;//定义显示类型
        // ARGB color with alpha 0x18, so a black tint at about 9% opacity.
        maskView.setBackgroundColor(0x18000000);
        maskView.setFitsSystemWindows(false);
        // Back-key presses on the mask go to a BackKeyDismissListener bound to this popup.
        maskView.setOnKeyListener(new BackKeyDismissListener(this));

        // The mask is attached here in the constructor, so it appears before show() is called and
        // stays until dismiss or removeMask.
        windowManager.addView(maskLayout, layoutParams);
    }

    public static void removeMask(DirectoriesPopWindow window) {
        // A non-null parent means the mask is still attached, which keeps a second removal from
        // running.
        if (window.maskView != null && window.maskLayout.getParent() != null) {
            window.windowManager.removeViewImmediate(window.maskLayout);
        }
    }

    @Override
    public void dismiss() {
        if (maskView != null && maskLayout.getParent() != null) {
            windowManager.removeViewImmediate(maskLayout);
        }
        // The mask is removed first, then the popup itself.
        super.dismiss();
    }

    public void setListener(OnDirectoriesWindowListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Anchors below targetView, offset right by its measured width; that width is 0 if the
        // view has not been measured yet.
        PopupWindowCompat.showAsDropDown(this, targetView, targetView.getMeasuredWidth(), 0, Gravity.RIGHT);
    }

    public void setDirectories(List<MediaDirectory> list) {
        // A null list leaves the current items in place, while an empty list clears them.
        if (list == null) {
            return;
        }
        List<AdapterItem<?>> result = new ArrayList<>(list.size());
        for(int i = 0; i < list.size(); i++) {
            // The loop index i becomes the item's index, which the click handler compares with the
            // controller's directoryIndex.
            AlbumDirectoryItem item = new AlbumDirectoryItem(i, list.get(i));
            result.add(item);
        }

        adapter.clear();
        adapter.addAll((Collection) result);
    }

    public interface OnDirectoriesWindowListener {
    }
}
