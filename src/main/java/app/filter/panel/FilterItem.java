/*
 * Binds one filter entry of a panel list to its view holder, showing its category label, name and
 * icon, and tracking whether its lookup and unlock-animation resources exist on disk. bindData
 * fills the views, then updateItemState uses files under the filters directory to decide whether
 * to show the first unlock frame or the retry panel. Tapping the retry panel downloads or unzips
 * missing resources and re-runs updateItemState on the main thread. The holder stored by bindData
 * is the one that playUnlockAnimation and playShakeAnimation later act on, so both need a prior
 * bind.
 */
package app.filter.panel;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.DownloadTask;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.mm.recorduisdk.R;
import com.mm.recorduisdk.utils.filter.Utils;
import com.pelrotia.pott.common.entity.FilterResourceEntity;

import app.common.SpUtils;
import app.common.UiThreadPoster;
import app.filter.ui.FilterCallbackAdapter;
import app.common.album.FilterResourceManager;
import app.filter.ui.ImageLoader;
import app.face.util.RecorderUtils;
import app.photo.data.EmptyHolder;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.util.CommonUtils;
import app.workflow.chain.Workflow;
import app.workflow.chain.WorkNode;
import app.perf.json.JsonUtils;
import app.common.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FilterItem extends AbstractPresenterItem {
    public FilterResourceEntity.ItemFilter filter;
    /**
     * Called with this item when the row is clicked; when null, row clicks do nothing.
     */
    public Utils.Callback<FilterItem> listener;
    /**
     * Replaced on every bind and read by the two animation methods.
     */
    public FilterViewHolder holder;
    /**
     * Copied from the filter at construction; it picks the selected colours, the select icon and
     * the selected backgrounds in bindData.
     */
    public boolean original;

    public FilterItem(FilterResourceEntity.ItemFilter filter) {
        this.filter = filter;
        original = filter.isOriginal();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_new_photo_filter_view;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<FilterViewHolder> getViewHolderCreator() {
        return FilterViewHolder::new;
    }

    @Override
    public void bindData(@NonNull ItemHolder baseHolder) {
        FilterViewHolder holder = ((FilterViewHolder) baseHolder);
        this.holder = holder;

        final String category = CommonUtils.nullToEmptyString(filter.getCategory());
        // A null or empty category labels the row "Original"; otherwise the label joins category
        // and index, so category "F" with index 3 gives "F3".
        holder.categoryText.setText(TextUtils.isEmpty(category) ? "Original" : category + filter.getIndex());
        holder.categoryText.setTextColor(CommonUtils.getColor(original ? R.color.color_29_25 : R.color.color_151_25));
        holder.nameText.setText(filter.getDisplayName());
        holder.nameText.setTextColor(CommonUtils.getColor(original ? R.color.color_29 : R.color.color_151));
        if (filter.isOriginal()) {
            holder.iconView.setImageResource(R.mipmap.icon_filter_origin);
        } else {
            String icon = filter.getIcon();
            // Icon load failures are printed and swallowed so the rest of the row still binds.
            try {
                ImageLoader.load(3, holder.iconView, ImageLoader.buildImageUrl(false, icon));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        holder.smallFilterImage.setImageResource(original ? R.mipmap.icon_small_filter_select : R.mipmap.icon_small_filter_normal);
        holder.bottomBg.setSelected(original);
        holder.itemBg.setSelected(original);

        // Sets the first-frame and retry-panel visibility from what is on disk.
        updateItemState(holder, category);

        holder.itemView.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (listener != null) {
                listener.call(this);
            }
        });

        // Switches the retry panel to its loading look, then collects the URLs still needed: the
        // lookup, and the category animation only while an unlock animation is pending for this
        // filter.
        holder.missingResourceLayout.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            holder.refreshTip.setText(R.string.text_loading_tip);
            holder.refreshIcon.setVisibility(View.GONE);
            holder.loadingProgress.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.loadingProgress, View.VISIBLE);

            // Captured at click time so the callbacks below keep using this filter.
            FilterResourceEntity.ItemFilter filter = FilterItem.this.filter;

            // Every completion path ends here; posting to the main handler keeps the view refresh
            // on the UI thread whichever thread invokes the callback.
            Utils.Callback<List<File>> callback = files -> {
                Runnable runnable = () -> {
                    updateItemState(holder, CommonUtils.nullToEmptyString(filter.getCategory()));
                    EventBus.getDefault().post(new EmptyHolder());
                };
                UiThreadPoster.mainHandler.post(runnable);
            };

            // Resets the manager's shared retry counter before a new attempt.
            FilterResourceManager.retryCount = 0;
            FilterResourceEntity.Category category1 = FilterResourceManager.findCategory(filter.getCategory());

            List<String> missingUrlList = new ArrayList<>();
            String lookUp = filter.getLookUp();
            if (FilterResourceManager.isValidUrl(lookUp)) {
                missingUrlList.add(lookUp);
            }
            String animationUrl = category1.getAnimationUrl();
            if (FilterResourceManager.isValidUrl(animationUrl) && FilterResourceManager.hasUnlockAnim(filter.getCategory() + filter.getIndex())) {
                missingUrlList.add(animationUrl);
            }
            if (CommonUtils.isEmptyList(missingUrlList)) {
                callback.call(FilterResourceManager.toFileList(filter));
            } else {
                List<BaseDownloadTask> eventList = new ArrayList<>();
                for (int i = 0; i < missingUrlList.size(); i++) { // 去下载
                    String url = missingUrlList.get(i);
                    // The target file is the URL's last path segment under the filters directory,
                    // so a URL ending in "a.zip" maps to the filters directory plus "a.zip".
                    String filterFilePath = CommonUtils.getFiltersDir() + CommonUtils.getLastPathSegment(url);
                    // An existing archive is not downloaded again; it is unzipped in the
                    // background only when its folder, the same path with ".zip" removed, is
                    // missing.
                    if (CommonUtils.isValidInput(filterFilePath)) {
                        String unZipPath = filterFilePath.replace(".zip", "");
                        if (!CommonUtils.isValidInput(unZipPath)) {
                            RecorderUtils.runInBackground(() -> FileUtils.unzip(filterFilePath,
                                    unZipPath));
                        }
                    } else {
                        // Otherwise a download task is queued, tagged with its 1-based position in
                        // the URL list; the false flag makes the path a file rather than a
                        // directory.
                        DownloadTask e = (DownloadTask) FileDownloader.getImpl().create(url);
                        e.setTag(i + 1);
                        e.setPath(filterFilePath, false);
                        eventList.add(e);
                    }
                }

                // With nothing to download, the callback fires at once with the manager's file
                // list.
                if (CommonUtils.isEmptyList(eventList)) {
                    callback.call(FilterResourceManager.toFileList(filter));
                } else {
                    // Each finished task goes to FilterResourceManager.onDownloaded together with
                    // the full task list, the filter and the refresh callback.
                    Utils.FilterCallback<BaseDownloadTask> listener = downloadEvent -> FilterResourceManager.onDownloaded(callback,
                            eventList, filter, downloadEvent);
                    FileDownloadQueueSet params = new FileDownloadQueueSet(new FilterCallbackAdapter(listener));
                    // Tasks run in parallel, with no progress callbacks and one automatic retry
                    // each.
                    params.disableCallbackProgressTimes();
                    params.setAutoRetryTimes(1);
                    params.downloadTogether(eventList);
                    params.start();
                }
            }
        });
    }

    /**
     * Looks up each child view once per inflated row; FilterItem reads and updates these fields on
     * every bind and click.
     */
    public static class FilterViewHolder extends ItemHolder {
        public ImageView iconView;
        public TextView categoryText;
        public ImageView smallFilterImage;
        public TextView nameText;
        public ImageView firstFrame;
        public ImageView lockCover;
        public LinearLayout bottomBg;
        public RelativeLayout itemBg;
        public LinearLayout missingResourceLayout;
        public ImageView refreshIcon;
        public TextView refreshTip;
        public ProgressBar loadingProgress;
        /**
         * The tip text from the layout, saved before any click replaces it with the loading text,
         * so that updateItemState can restore it.
         */
        private CharSequence refreshTipText;

        public FilterViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.image_filter_icon);
            categoryText = itemView.findViewById(R.id.text_filter_category);
            smallFilterImage = itemView.findViewById(R.id.image_small_filter);
            nameText = itemView.findViewById(R.id.text_filter_name);
            lockCover = itemView.findViewById(R.id.image_lock_cover);
            bottomBg = itemView.findViewById(R.id.layout_item_bottom_bg);
            itemBg = itemView.findViewById(R.id.layout_item_filter_bg);
            firstFrame = itemView.findViewById(R.id.image_first_frame);

            missingResourceLayout = itemView.findViewById(R.id.layout_missing_resource);
            refreshIcon = itemView.findViewById(R.id.image_refresh_icon);
            refreshTip = itemView.findViewById(R.id.text_refresh_tip);
            loadingProgress = itemView.findViewById(R.id.progress_loading_resource);
            refreshTipText = refreshTip.getText();
        }
    }

    /**
     * Recomputes whether this filter's resources are ready, then sets the first frame, the retry
     * panel and the panel's idle look to match.
     */
    public final void updateItemState(@NonNull FilterViewHolder holder, String category) {
        FilterResourceEntity.ItemFilter f = filter;
        boolean applied;
        if (f.isOriginal()) {
            // The original filter needs no downloaded resources.
            applied = true;
        } else {
            // filterPath is the category's frame folder; unZipPath is the unzipped lookup folder,
            // so a lookup ending in "x.zip" gives the filters directory plus "x".
            String filterPath = CommonUtils.getFiltersDir() + f.getCategory();
            String unZipPath = CommonUtils.getFiltersDir() + CommonUtils.getLastPathSegment(f.getLookUp()).replace(".zip", "");
            // resources are ready when the lookup is unzipped and, if an unlock animation is pending, its frames exist
            applied = (CommonUtils.isValidInput(filterPath)
                    || !FilterResourceManager.hasUnlockAnim(f.getCategory() + f.getIndex()))
                    && CommonUtils.isValidInput(unZipPath);
        }

        // The first unlock frame is built as category/category_000.png, so category "F" gives the
        // filters directory plus "F/F_000.png".
        String filePath = CommonUtils.getFiltersDir() + category + "/" + category + "_000" + ".png";
        boolean needUnlock = !filter.isOriginal() &&
                FilterResourceManager.hasUnlockAnim(filter.getCategory() + filter.getIndex());
        // The first frame is loaded only while an unlock animation is pending and is otherwise
        // cleared to a colour resource; it is visible only when the animation is pending and
        // resources are ready.
        if (needUnlock) {
            ImageLoader.load(filePath, holder.firstFrame);
        } else {
            holder.firstFrame.setImageResource(R.color.white_00);
        }
        holder.firstFrame.setVisibility(needUnlock && applied ? View.VISIBLE : View.GONE);
        // The retry panel shows exactly when resources are not ready.
        int missingVisibility = applied ? View.GONE : View.VISIBLE;
        holder.missingResourceLayout.setVisibility(missingVisibility);
        VdsAgent.onSetViewVisibility(holder.missingResourceLayout, missingVisibility);
        // Returns the retry panel to its idle state: layout text, refresh icon, no spinner.
        holder.refreshTip.setText(holder.refreshTipText);
        holder.refreshIcon.setVisibility(View.VISIBLE);
        holder.loadingProgress.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.loadingProgress, View.GONE);
    }

    public void playUnlockAnimation() {
        // If resources are missing, this first starts the retry download through the panel's click
        // listener; the animation below still runs with whatever frames exist now.
        if (holder != null && holder.missingResourceLayout.getVisibility() == View.VISIBLE) {
            holder.missingResourceLayout.performClick();
        }

        // A null holder means the item has not been bound yet.
        if (filter == null || holder == null) {
            return;
        }

        if (!FilterResourceManager.hasUnlockAnim(filter.getCategory() + filter.getIndex())) {
            return;
        }

        // Marks this filter's unlock animation as consumed and writes the whole map as JSON to
        // shared preferences.
        String key = filter.getCategory() + filter.getIndex();
        Map<String, Boolean> map = FilterResourceManager.getUnlockAnimMap();
        map.put(key, false);
        SpUtils.getDefault().preferences.edit()
                .putString("key_filter_unlock_anim_map_data", JsonUtils.toJson(map)).apply();
        String category = filter.getCategory();
        FilterResourceEntity.Category c = FilterResourceManager.findCategory(category);
        AnimationDrawable drawable = new AnimationDrawable();
        if (CommonUtils.isValidInput(CommonUtils.getFiltersDir() + category)) {
            // Frames are named category_00i below 10 and category_0i from 10, so frame 7 of "F" is
            // F_007 and frame 12 is F_012; missing or unreadable files are skipped, and each frame
            // lasts 33 ms.
            for (int i = 0; i < c.getFrames(); i++) {
                String key1 = i < 10 ? (category + "_00" + i) : (category + "_0" + i);
                String path = CommonUtils.getFiltersDir() + category + "/" + key1 + ".png";
                if (CommonUtils.isValidInput(path)) {
                    Drawable frame = Drawable.createFromPath(path);
                    if (frame != null) {
                        drawable.addFrame(frame, 33);
                    }
                }
            }
            // One-shot playback stops on the last frame instead of looping.
            drawable.setOneShot(true);
        }

        // If the category folder is absent the drawable has no frames and the lock cover shows
        // nothing.
        holder.lockCover.setImageDrawable(drawable);
        drawable.start();

        // Hides the static first frame now that the animated cover replaces it.
        holder.firstFrame.setVisibility(View.GONE);
    }

    /**
     * Rocks the icon 0 to 6 to 0 to -6 degrees twice, as eight 50 ms rotations (400 ms in total)
     * chained through a Workflow; each node starts its rotation and, when it ends, calls run() on
     * the node it was given.
     */
    public void playShakeAnimation() {
        final View v = holder.iconView;
        int[] preDegrees = {0, 6, 0, -6, 0, 6, 0, -6};
        int[] curDegrees = {6, 0, -6, 0, 6, 0, -6, 0};
        int repeat = 0;

        SparseArray<WorkNode> workNodeArray = new SparseArray<>();
        // The outer loop runs once, so node ids are preDegrees.length * 0 + j, that is 0 to 7.
        for (int i = 0; i < 1; i++) {
            for (int j = 0; j < preDegrees.length; j++) {
                int finalJ = j;
                WorkNode workNode = new WorkNode(preDegrees.length * i + j, node -> {
                    float from = preDegrees[finalJ];
                    float to = curDegrees[finalJ];
                    RotateAnimation rotate = new RotateAnimation(from, to, RotateAnimation.RELATIVE_TO_SELF,
                            0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    LinearInterpolator lir = new LinearInterpolator();
                    rotate.setInterpolator(lir);
                    rotate.setDuration(50);
                    rotate.setRepeatCount(repeat);
                    // Fill-after keeps each step's end angle until the next step starts; the last
                    // step ends at 0 degrees.
                    rotate.setFillAfter(true);

                    rotate.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ((WorkNode) node).run();
                        }
                    });
                    v.startAnimation(rotate);
                });
                // Nodes are keyed by id, which the Workflow receives as its ordered set of steps.
                workNodeArray.append(workNode.nodeId, workNode);
            }
        }
        Workflow workflow = new Workflow(workNodeArray);
        workflow.start();
    }
}
