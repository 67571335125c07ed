package com.pelrotia.pott.core.home.fragment.hot.frag.attention.comment;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.common.model.BaseDetailModel;
import com.pelrotia.pott.core.home.fragment.hot.frag.attention.presenter.AttentionPresenterImpl;

/**
 * A post of the following feed, with its comment shortcut; exposures count for the attention page.
 */
public class AttentionCommentModel extends BaseDetailModel<AttentionPresenterImpl> {

    public AttentionCommentModel(@NonNull CommonDataEntity.ListBean listBean) {
        super(listBean);
        exposureSource = FeedExposureEntity.Source.ATTENTION;
    }

    @Override
    public void onPicDelete(int position, String feedId) {
        presenter.notifyPicDelete(position, feedId);
    }

    /**
     * The like itself is already saved on the feed; the following feed keeps no other count.
     */
    @Override
    public void onLikeClick(boolean isLike) {
    }

    @Override
    public Activity getActivity() {
        return presenter.getActivity();
    }
}
