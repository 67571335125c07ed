/*
 * Detail-list item model for tag feeds. It marks its exposures with the TAG source and, when a tag
 * is selected, asks the presenter's adapter to redraw the model at the given index.
 */
package app.label.pager;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.common.model.BaseNewDetailModel;
import com.pelrotia.pott.core.details.base.BaseLabelPresenter;

import app.recycler.BaseAdapter;

public class TagDetailModel extends BaseNewDetailModel<BaseLabelPresenter<?>> {
    public TagDetailModel(@NonNull CommonDataEntity.ListBean bean) {
        super(bean);
        exposureSource = FeedExposureEntity.Source.TAG;
    }

    @Override
    public void onTagSelected(int itemType, String tag) {
        final BaseAdapter adapter = presenter.getAdapter();
        // itemType is used as the adapter position here, so it must be a valid index into the
        // adapter's models.
        adapter.notifyModelChanged(adapter.getModelAt(itemType));
    }

    @Override
    public void setCommentVisible(boolean commentVisible) {

    }

    @Override
    public Activity getActivity() {
        return presenter.getActivity();
    }
}
