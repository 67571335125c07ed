/*
 * Page listener for the photo preview pager. It records the selected index on the activity, then
 * refreshes the position label and the selection checkbox icon, but only when the static preview
 * parameters hold a non-empty image list.
 */
package app.photo.preview;

import com.pelrotia.pott.common.photo_preview.DampingViewPager;
import com.pelrotia.pott.common.photo_preview.PreviewPhotoActivity;

import app.util.CommonUtils;
import com.pelrotia.pott.R;

public class PreviewPageChangeListener extends DampingViewPager.PageChangeListener {

    public final PreviewPhotoActivity activity;

    public PreviewPageChangeListener(PreviewPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored before the guard, so it is updated even when no preview parameters
        // exist.
        activity.currentIndex = position;

        if (PreviewPhotoActivity.previewParams != null
                && !CommonUtils.isEmptyList(PreviewPhotoActivity.previewParams.imageList)) {
            // Position is zero-based, so the first of five images passes 1 and 5 as the format
            // arguments.
            activity.textPreviewIndex.setText(
                    CommonUtils.getFormattedString(
                            R.string.preview_page_change_listener_text,
                            new Object[]{position + 1, PreviewPhotoActivity.previewParams.imageList.size()}));

            // The icon shows whether the photo at this position is currently selected.
            activity.imageSelectCheckbox.setImageResource(
                    activity.isPhotoSelected(position)
                            ? R.mipmap.common_icon_ok
                            : R.mipmap.common_icon_circle);
        }
    }
}
