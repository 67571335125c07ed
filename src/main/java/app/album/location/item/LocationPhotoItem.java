/*
 * Shows one group of photos under a key as a row in the location album list. bindData uses the
 * newer of the group's first and last photos as the cover and shows that photo's location text. It
 * also shows the photo count with a date, using the file's modification time when no shooting time
 * is known. It sets a check icon whose image depends on the highlighted and selectable flags. Taps
 * go to ItemAnimCallback, and the holder caches the row's views found by id in
 * item_album_location.
 */
package app.album.location.item;

import app.extra.view.click.util.ClickUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.album.fragment.location.presenter.LocationPresenterImpl;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

import app.common.UiThreadPoster;
import app.jalnovan.main.feature.AppGlobals;
import app.filter.ui.ImageLoader;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;
import app.ui.presenter.PresenterAdapter;
import app.util.TimeUtils;

import java.io.File;
import java.text.MessageFormat;
import java.util.Date;
import java.util.List;

public class LocationPhotoItem extends PresenterAdapter {

    public LabelBean label;
    public String groupKey;
    public List<PhotoInfoBean> photos;
    public boolean showTime;

    /**
     * When false, bindData shows the can-upload icon and may shake it. ItemAnimCallback hides the
     * check icon on tap when this is true.
     */
    public boolean selectable;
    /**
     * When true, bindData shows the new-photo icon. ItemAnimCallback resets the flag on tap.
     */
    public boolean highlighted;

    public LocationPhotoItem(String group,
                             List<PhotoInfoBean> photoList,
                             LabelBean labelBean,
                             boolean showTime,
                             boolean customLabel) {
        this.photos = photoList;
        this.label = labelBean;
        this.groupKey = group;
        this.showTime = showTime;
    }

    /**
     * Returns the list the item holds, not a copy, so changes made through it affect this item.
     */
    public static List<PhotoInfoBean> photosOf(LocationPhotoItem item) {
        return item.photos;
    }

    @Override
    public void bindData(@NonNull ItemHolder holder) {
        LocationPhotoHolder itemHolder = (LocationPhotoHolder) holder;

        // The photos list must not be empty, because get(0) throws on an empty list.
        PhotoInfoBean firstInfo = photos.get(0);
        PhotoInfoBean lastInfo = photos.get(photos.size() - 1);
        // The cover is whichever end of the list has the larger modifyTime. On a tie, for example
        // 5 and 5, lastInfo wins.
        PhotoInfoBean hotBean = firstInfo.modifyTime > lastInfo.modifyTime
                ? firstInfo : lastInfo;

        ImageLoader.load(AppGlobals.context, hotBean.filePath, itemHolder.thumb);

        String label = ImageLoader.getLocationText(hotBean);

        itemHolder.titleText.setText(label);

        // The shooting time is treated as seconds and multiplied by 1000 for the millisecond Date
        // constructor. For example, 1600000000 becomes 1600000000000 ms.
        String timeStr = TimeUtils.formatDate(new Date(hotBean.getFormatShootingTime() * 1000L));

        // Fall back to the file's modification time when the shooting time is unknown
        if ("未知".equals(timeStr)) {
            File f = new File(hotBean.filePath);
            // File.lastModified is in milliseconds and returns 0 for a missing file. It is divided
            // by 1000 to match the seconds value that TimeUtils.toDate takes here.
            timeStr = TimeUtils.formatDate(TimeUtils.toDate(f.lastModified() / 1000L));
        }

        // An empty date leaves only the count, so 3 photos show "3张". Otherwise the date follows
        // the count after a dot separator.
        if (TextUtils.isEmpty(timeStr)) {
            itemHolder.countText.setText(MessageFormat.format("{0}张", photos.size()));
        } else {
            itemHolder.countText.setText(MessageFormat.format("{0}张·{1}", photos.size(), timeStr));
        }

        // The icon is hidden first because holders are reused. The checks below may show it again,
        // and when both apply, the can-upload image set later wins.
        itemHolder.checkIcon.setVisibility(View.GONE);

        if (highlighted) {
            itemHolder.checkIcon.setVisibility(View.VISIBLE);
            itemHolder.checkIcon.setImageResource(R.mipmap.icon_photo_new);

        }

        if (!selectable) {
            itemHolder.checkIcon.setVisibility(View.VISIBLE);
            itemHolder.checkIcon.setImageResource(R.mipmap.icon_photo_can_upload);
            // The presenter is cast to LocationPresenterImpl and asked whether this adapter
            // position should animate. If so, the animation on the check icon is posted to the UI
            // thread with a 500 ms delay.
            if (((LocationPresenterImpl) presenter).isAnimView(itemHolder.getAdapterPosition())) {
                UiThreadPoster.postDelayed(() -> AppGlobals.playStaggeredAnimation(itemHolder.checkIcon, 2,
                        new int[]{0, 10, 0, -10, 0, 10, 0, -10},
                        new int[]{10, 0, -10, 0, 10, 0, -10, 0}), 500);
            }
        }

        // A new ItemAnimCallback is attached on every bind, so a click always acts on this item
        // and this holder's current views.
        ClickUtils.setOnClick(itemHolder.itemView, new ItemAnimCallback(this, itemHolder));
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<LocationPhotoHolder> getViewHolderCreator() {
        // Holders are built through the LocationPhotoHolder constructor reference, for rows
        // inflated from getLayoutRes.
        return LocationPhotoHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_album_location;
    }

    /**
     * Looks up the thumbnail, title, count and check views once per inflated row so that every
     * bindData can reuse them.
     */
    @SuppressWarnings("CanBeFinal")
    public static class LocationPhotoHolder extends ItemHolder {

        public ImageView thumb;
        public TextView titleText;
        public TextView countText;
        public ImageView checkIcon;

        public LocationPhotoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            thumb = itemView.findViewById(R.id.p_location_item_thumb);
            titleText = itemView.findViewById(R.id.p_location_item_title);
            countText = itemView.findViewById(R.id.p_location_item_count);
            checkIcon = itemView.findViewById(R.id.p_location_item_check);
            ImageView playIcon = itemView.findViewById(R.id.p_location_item_play);
        }
    }

}
