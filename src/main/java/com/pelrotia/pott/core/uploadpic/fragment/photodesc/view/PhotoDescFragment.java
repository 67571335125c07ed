/*
 * Runs the photo description step of the picture upload flow. It shows one row per photo, with a
 * thumbnail and labels, and starts the upload from either the host title-bar action or the publish
 * button. The photos come from the "list" argument, and the "fromHome" flag chooses which title
 * bar and back behaviour apply. Labels picked on another screen come back through onActivityResult
 * and are stored in labelMap by row position, where both initView and PostPicTask read them.
 * startUpload gives this fragment and an UploadCallback to PostPicTask, which uploads each photo
 * and reports each result through that callback.
 */
package com.pelrotia.pott.core.uploadpic.fragment.photodesc.view;

import app.ui.widget.DialogHelper;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.task.TaskExecutor;
import com.talvetra.pott.base.LiveDataBus;
import app.util.ToastUtils;
import com.talvetra.pott.base.BaseStepFragment;
import com.kit.image.bitmap.util.BitmapUtils;
import app.filter.ui.ImageLoader;
import com.pott.app.common.router.UserRouter;
import app.ui.list.LoadMoreAdapter;
import com.pott.app.core.Api;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.PhotoDescView;
import com.pott.app.net.event.UploadStartEvent;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.uploadpic.entity.UploadEntity;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.model.DescModel;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.presenter.PhotoDescPresenterImpl;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoDescFragment extends BaseStepFragment<PhotoDescPresenterImpl> implements PhotoDescView {

    @BindView(R.id.rv)
    public LoadMoreRecyclerView mRv;
    @BindView(R.id.tv_tips)
    public TextView tvTips;
    @BindView(R.id.tv_publish)
    public TextView tvPublish;


    @BindView(R.id.frame_title)
    public FrameLayout frameTitle;
    @BindView(R.id.back_icon)
    public ImageView backIcon;
    @BindView(R.id.title)
    public TextView title;

    /**
     * Holds one DescModel per photo. It is attached to mRv in onCreateView and filled in initView.
     */
    public LoadMoreAdapter adapter = new LoadMoreAdapter<>();
    /**
     * Labels chosen for each row, keyed by adapter position. They outlive initView rebuilding the
     * rows, and PostPicTask reads them by the same index to build each photo's tag.
     */
    public Map<Integer, List<LabelBean>> labelMap = new HashMap<>();

    /** 已完成上传（成功或失败）的图片数 */
    public int uploadedCount = 0;

    /**
     * Kept in a field so the cancel button's listener can close the dialog it belongs to.
     */
    public Dialog dialog;

    /** 当前正在编辑标签的图片位置 */
    public int index;

    @Override
    public void onActivityResult(final int requestCode, int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no data the row's labels stay unchanged. Otherwise only the "list" extra is read,
        // and it is applied to the row saved in index.
        if (data == null) {
            return;
        }
        List<LabelBean> list = (List<LabelBean>) data.getSerializableExtra("list");
        DescModel descModel = (DescModel) adapter.getModel(index);
        // The model is updated in place and also stored in labelMap, so the labels persist when
        // initView recreates the models.
        descModel.labels = list;
        adapter.notifyModelChanged(descModel, adapter.getModel(index));
        labelMap.put(index, list);
    }



    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(adapter);

        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_desc_photo;
    }

    /**
     * Host title-bar publish action. If any photo lacks a chosen location, only the prompt dialog
     * is shown. Otherwise each upload result is posted on LiveDataBus under the failed or success
     * key, the user screen opens and the activity finishes.
     */
    @Override
    public void onRightTitleClicked() {
        final List<PhotoInfoBean> list = (List<PhotoInfoBean>) getArguments().getSerializable("list");
        if (!hasLocation(list)) {
            dialog = DialogHelper.createDialog(getContext(), R.layout.post_publichead_dialog,
                    new int[]{R.id.tv_cancel}, view -> {
                        dialog.cancel();
                    });
            return;
        }
        UploadCallback callback = new UploadCallback() {

            @Override
            public void onFailure(String reason) {
                LiveDataBus.get().with("KEY_HOME_POST_PIC_FAILED").setValue(reason);
            }

            @Override
            public void onSuccess(UploadEntity entity) {
                entity.setList(list);
                LiveDataBus.get().with("KEY_HOME_POST_PIC_SUCCESS").setValue(entity);

            }
        };
        // The upload starts before the activity finishes. PostPicTask still reads this fragment's
        // arguments, activity intent and labelMap when it runs.
        startUpload(callback);
        UserRouter.launch(getActivity(), 1, 2);
        getActivity().finish();
    }

    @OnClick(R.id.tv_publish)
    public void onPublishClicked() {
        final List<PhotoInfoBean> list = (List<PhotoInfoBean>) getArguments().getSerializable("list");
        if (!hasLocation(list)) {
            dialog = DialogHelper.createDialog(getContext(), R.layout.post_publichead_dialog,
                    new int[]{R.id.tv_cancel}, view -> {
                        dialog.cancel();
                    });
        } else {
            // Captured before finish() below, so the success callback launches the user screen
            // from this activity reference.
            final Activity activity = getActivity();
            UploadCallback callback = new UploadCallback() {

                @Override
                public void onFailure(String reason) {
                }

                @Override
                public void onSuccess(UploadEntity entity) {
                    // Runs once per uploaded photo, because PicUploadCallback calls onSuccess for
                    // each response.
                    entity.setList(list);
                    showToast("图片上传成功");
                    UserRouter.launch(activity, 1, 2);
                }
            };
            startUpload(callback);
            getActivity().finish();
        }
    }

    /**
     * With fromHome, or with a single photo that already has GPS info, the step listener handles
     * navigation. Otherwise the whole activity closes.
     */
    @OnClick(R.id.back_icon)
    public void onBackClicked() {
        if (getArguments().getBoolean("fromHome")) {
            stepListener.canNavigate();
        } else {
            List<PhotoInfoBean> list = (List<PhotoInfoBean>) getArguments().getSerializable("list");
            if (list.size() == 1 && list.get(0).hasGpsInfo()) {
                stepListener.canNavigate();
            } else {
                getActivity().finish();
            }
        }
    }


    /**
     * Always consumes the back press. From home it defers to the step listener; otherwise it
     * finishes the activity.
     */
    @Override
    public boolean onBackPressed() {

        if (!getArguments().getBoolean("fromHome")) {
            getActivity().finish();
            return true;
        }

        stepListener.canNavigate();
        return true;
    }

    /**
     * Builds the rows from the "list" argument. mRv is null until ButterKnife binds the views in
     * onCreateView, so a call before that does nothing.
     */
    @Override
    public void initView() {
        if (mRv == null) {
            return;
        }
        final Bundle bundle = getArguments();
        if (bundle != null && bundle.getBoolean("fromHome")) {
            tvTips.setVisibility(View.VISIBLE);
            tvPublish.setVisibility(View.VISIBLE);
            frameTitle.setVisibility(View.VISIBLE);
            title.setText("完善地点信息");
        } else {
            // Without fromHome, the host step's title bar gets the publish text and arrow, and the
            // in-page publish button and title frame are hidden.
            stepListener.onPageStateChanged(true, true, true, "发布", "发布", R.drawable.arrow_white);
            tvPublish.setVisibility(View.GONE);
            frameTitle.setVisibility(View.GONE);
        }

        List<PhotoInfoBean> list1 = (List<PhotoInfoBean>) bundle.getSerializable("list");
        List<DescModel> list = new ArrayList<>();

        for (int i = 0; i < list1.size(); i++) {
            PhotoInfoBean infoBean = list1.get(i);
            // A cached bean for the same file path, when present, replaces the argument bean, so
            // the row shows the cached data.
            PhotoInfoBean mdPhotoInfoBean = Api.photoCache.get(infoBean.filePath);

            if (mdPhotoInfoBean != null) {
                infoBean = mdPhotoInfoBean;
            }

            // The thumbnail is decoded at 258 by 258 and then rotated by the file's stored
            // rotation, so it is shown upright.
            Bitmap b = ImageLoader.decodeBitmap(infoBean.filePath, 258, 258);

            b = BitmapUtils.rotate(BitmapUtils.readRotation(infoBean.filePath), b);

            DescModel model = new DescModel(list1, infoBean, b);
            model.presenter = presenter;
            // Reapplies labels already chosen for this position, so they survive the rebuild.
            List<LabelBean> l = labelMap.get(i);
            if (l != null) {
                model.labels = l;
            }
            list.add(model);
        }

        // Replaces the rows while keeping the adapter's current hasMore flag.
        adapter.updateDataList(list, adapter.hasMore);

    }

    public void onPicUploadSuccess() {
        showToast("图片上传成功");
        UserRouter.launch(getActivity(), 1, 2);
    }

    /**
     * UploadStartEvent is posted on the default EventBus before the task is queued, so subscribers
     * see the start before any UploadFinishEvent from PicUploadCallback.
     */
    public final void startUpload(final UploadCallback callback) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new UploadStartEvent());
        TaskExecutor.execute("", new PostPicTask(this, callback));
    }

    /**
     * Returns true only when every photo has both sid_lat and sid_lng non-zero; an empty list also
     * returns true. For example, sid_lat 31.2 with sid_lng 0 returns false.
     */
    public final boolean hasLocation(final List<PhotoInfoBean> list) {
        for (PhotoInfoBean bean : list) {
            if (bean.sid_lat == 0 || bean.sid_lng == 0) {
                return false;
            }
        }
        return true;
    }

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Gets one call per photo result from PicUploadCallback: the server's UploadEntity on success,
     * or the message on failure.
     */
    public interface UploadCallback {
        void onSuccess(UploadEntity entity);

        void onFailure(String reason);
    }

}
