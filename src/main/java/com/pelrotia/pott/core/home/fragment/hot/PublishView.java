package com.pelrotia.pott.core.home.fragment.hot;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.pelrotia.pott.core.mine.data.Notify;
import com.pelrotia.pott.core.uploadpic.entity.UploadEntity;

import app.flow.presenter.LoadingView;

/**
 * View of the hot tab: badges, upload progress and the result of a post.
 */
public interface PublishView extends LoadingView {
    FragmentActivity getActivity();

    Context getContext();

    void dismissDialog();

    void showToast(String string);

    void onPullRefresh();

    /**
     * Upload progress: current of total photos sent.
     */
    void updateProgress(int total, int current);

    void showNotify(Notify notify);

    void showUpload(UploadEntity entity);
}
