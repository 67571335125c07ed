/*
 * Edits an existing post again. Publishing runs on a background task that builds a Workflow with
 * one node per list item, plus a final node. Remote items reuse their stored guid, while local
 * files are uploaded through the upload manager, and each finished item adds an Image to a shared
 * list. The final node joins those images into a UserEditEntity and sends it through the
 * presenter, and the activity finishes once the presenter responds. The page also shows a
 * calendar, an optional modify-time tip, and a confirm dialog on back.
 */
package com.pelrotia.pott.core.uploadpic.fragment.photodesc.view;

import app.ui.widget.DialogHelper;
import app.log.upload.LogReporter;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.pelrotia.pott.R;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.presenter.PhotoDescPresenterImpl;
import com.pelrotia.pott.core.uploadpic.fragment.poiselect.view.poiselect.PoiSelectFomreditFragment;
import com.pelrotia.pott.core.user_edit.personal.entity.UserEditEntity;

import app.common.SpUtils;
import app.common.album.ConfirmCallback;
import shared.client.app.common.util.publish.Image;
import app.photo.upload.TagManager;
import app.upload.multipart.MultiPartUploadUtil;
import app.workflow.chain.WorkNode;
import app.workflow.chain.Workflow;
import app.startup.helper.AppContext;
import app.feed.publish.desc.DescParams;
import app.upload.photodesc.item.PhotoDescItem;
import app.task.TaskExecutor;
import app.filter.ui.ImageLoader;
import app.util.ParseUtils;
import app.util.ToastUtils;
import app.recycler.AdapterItem;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class ReeditFragment extends BasePhotoDescFragment<PhotoDescPresenterImpl,DescParams> {

    /**
     * Intentionally empty: updated params are not handled in the re-edit flow.
     */
    @Override
    public void onParamsUpdated(DescParams updatedData) {

    }

    @Override
    public void onNextClick() {
        onPublishClicked();
    }

    @Override
    public void showModifyTimeTip() {
        super.showModifyTimeTip();
        // The base tip setup runs first. If the list is not ready yet, the holder-specific changes
        // and the page-state update below are skipped.
        if (mRv == null){
            return;
        }

        if (descEditModel.holder != null) {
            descEditModel.holder.imageDescBox.setVisibility(View.GONE);
        }

        // The tip stays hidden once the preference key_hide_modify_time_tip is true. It is shown
        // only while that key is false or unset.
        if (descEditModel.holder != null && !SpUtils.getDefault().preferences.getBoolean("key_hide_modify_time_tip",false)) {
            descEditModel.holder.layoutModifyTimeTip.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) descEditModel.holder.layoutModifyTimeTip.getLayoutParams();
            // Positioning is posted to llCalendar so it runs after the current UI-thread work,
            // when the calendar's layout values are available.
            descEditModel.holder.llCalendar.post(() -> descEditModel.updateTimeTipPosition(layoutParams));
            descEditModel.holder.layoutModifyTimeTip.setOnClickListener(v -> {
                descEditModel.onTipCloseClick(v);
            });

        }
        // Sets the step page state with publish labels on both buttons and the back arrow icon.
        stepListener.onPageStateChanged(true, true, true, "发布", "发布", R.drawable.left_fanhui);
    }

    /**
     * Kept as a field so the dialog's own cancel callback can reach the dialog it belongs to.
     */
    public Dialog backDialog;
    @Override
    public boolean showBackDialog() {
        // Returning true means back is handled by this dialog. Confirm closes the activity only if
        // the fragment is still attached.
        this.backDialog = DialogHelper.showConfirmDialog(getActivity(), getResources().getString(R.string.edit_photo_cancel_tip), "取消", "确定", new ConfirmCallback() {
            @Override
            public void onConfirm() {
                Activity activity = getActivity();
                if (activity == null) return;
                activity.finish();
            }

            @Override
            public void cancel() {
                backDialog.cancel();
            }
        });
        return true;
    }

    @Override
    public void onPublishClicked() {
        // Without stepParams there is nothing to edit, so the page just closes.
        if (stepParams == null) {
            if(getActivity() == null||getActivity().isFinishing()){
                return ;
            }
            getActivity().finish();
            return;
        }
        // Captured before the background task so it can later be compared with the submitted
        // entity's time, showing the "time updated" toast only when the user changed it.
        long shootingTime = stepParams.getShootingTime();
        LogReporter.error("TAG_UPLOAD_PIC", "onPublishClicked : reedit");
        TaskExecutor.execute(1, "", new TaskExecutor.Task<Object, Object, Object>() {
            @Override
            public Object executeTask(Object[] objects) {
                /**
                 * (编辑发布页面)
                 * 1.创建图片列表
                 * 2.编辑页面直接上传，拿到guid，组装图片数据。
                 * 3.图片数据 + 文字 上传 。
                 */
                SparseArray<WorkNode> workNodes = new SparseArray<>();


                // tag is incremented for every adapter item, including ones that are not
                // PhotoDescItem. For example, three items where the second is not a photo give
                // node tags 1 and 3.
                int tag = 0;
                Workflow workflow = new Workflow(workNodes);
                // Filled from node and upload callbacks, then read by the final node when it
                // builds the request.
                final List<Image> images = new LinkedList<>();
                for (AdapterItem item : photoAdapter.modelAdapter.getItems()) {
                    tag++;
                    final Image.Builder builder = new Image.Builder();
                    if (item instanceof PhotoDescItem) {
                        // For video posts the item's photoModel is used; otherwise photoInfo.
                        final PhotoInfoBean photoInfo = ReeditFragment.this.params.isVideo() ? ((PhotoDescItem) item).photoModel : ((PhotoDescItem) item).photoInfo;
                        builder.assetId = photoInfo.asset_id;
                        // 3000 and 4000 are passed to parseInt as the values to use when length or
                        // width does not parse.
                        builder.length = ParseUtils.parseInt(photoInfo.length, 3000);
                        builder.width = ParseUtils.parseInt(photoInfo.width, 4000);
                        // A filePath starting with "http" is treated as already on the server, so
                        // its stored guid is reused and nothing is uploaded. The type comes from
                        // the photo's own isVideo, not from params.
                        if (photoInfo.filePath.startsWith("http")) {
                            final int finalTag = tag;
                            workflow.addNode(new WorkNode(finalTag, node -> {

                                builder.guid = photoInfo.guid;
                                builder.type = photoInfo.isVideo() ? "mp4" : "jpg";



                                images.add(builder.build());

                                node.run();
                            }));
                        } else {

                            // upload type: 2 for video, 1 for image
                            workflow.addNode(AppContext.uploadManager.uploadFile(tag, photoInfo.filePath, ReeditFragment.this.params.isVideo() ? 2 : 1, new MultiPartUploadUtil.UploadListener() {
                                @Override
                                public void onUploadFinished(String guid, String type) {
                                    builder.guid = guid;
                                    builder.type = type;
                                    images.add(builder.build());
                                }

                                @Override
                                public void onProgress(int current) {

                                }

                                @Override
                                public void onFailure(final String errorMessage) {
                                    ToastUtils.showToast(errorMessage);
                                }
                            }));
                        }


                    }
                }

                // Integer.MAX_VALUE is above every item tag from 1 to n, so this submit node has
                // the largest key in workNodes.
                workflow.addNode(new WorkNode(Integer.MAX_VALUE, node -> {
                    UserEditEntity entity = UserEditEntity.generateEntity(stepParams, stepParams.getReeditBean());
                    String imagesJson = TagManager.join(images);
                    entity.setImages(imagesJson);
                    presenter.uploadUserEdit(entity, stepParams.getPosition(), success -> {
                        // Success must be a non-null true, and the submitted shooting time must
                        // differ from the one captured before the task.
                        if (success != null && success && entity.getShootingTime() != shootingTime) {
                            ToastUtils.showToastResource(R.string.user_edit_shoot_time_update_success);
                        }
                        // The activity is finished after any presenter response, failure included,
                        // unless it is already gone or finishing.
                        if(getActivity() == null||getActivity().isFinishing()){
                            return ;
                        }
                        getActivity().finish();
                    });
                    node.run();

                }));
                // Started only after every node, including the submit node, has been added.
                workflow.start();
                return null;
            }
        });
    }

    @Override
    public void onInitData() {
        // Registers the place-selection fragment for re-editing as this page's related step.
        stepListener.hasStep(PoiSelectFomreditFragment.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_uploadphotos;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // requireNonNull throws if the base class returned no view; otherwise ButterKnife binds
        // this fragment's annotated views to it.
        ButterKnife.bind(this, Objects.requireNonNull(view));
        return view;
    }

    @Override
    public boolean showCalendar() {
        // Re-editing always shows the calendar, which the modify-time tip is positioned against.
        return true;
    }

}
