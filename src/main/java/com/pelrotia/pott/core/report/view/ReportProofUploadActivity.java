/*
 * Lets the user add a description and proof pictures to a report, then sends it. The pending
 * report arrives as JSON in the launching intent. Picked photo paths come back through
 * onActivityResult and are kept in picPathList. refreshPicContainer rebuilds the thumbnail strip
 * from a path list each time it changes. The send button copies the pictures and the description
 * into the report, hands it to the presenter, and finishes with an OK result once the uploads are
 * done. showConfirmDialog backs both the delete prompt and the missing-picture notice.
 */
package com.pelrotia.pott.core.report.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.momocv.R;
import com.pelrotia.pott.common.photo_preview.PreviewPhotoActivity;
import com.pelrotia.pott.core.report.entity.ReportType;
import com.pelrotia.pott.core.report.entity.SubmitReportData;
import com.pelrotia.pott.core.report.presenter.ReportPresenter;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.KeyboardWithEmojiPanelLayout;
import com.pelrotia.pott.framework.widget.MediumSizeTextView;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.util.CommonUtils;
import app.perf.json.JsonUtils;
import app.util.ScreenUtils;
import report.contract.ReportBaseView;
import app.photo.preview.PreviewPhotoBean;
import app.common.album.Router;
import app.ui.widget.StatusBarTintDialog;
import app.filter.ui.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReportProofUploadActivity extends BaseCommonActivity<ReportPresenter> implements ReportBaseView {

    @BindView(R.id.title)
    public MediumSizeTextView title;
    @BindView(R.id.textRight)
    public MediumSizeTextView textRight;
    @BindView(R.id.editReportDesc)
    public EditText editReportDesc;
    @BindView(R.id.textDescCountTip)
    public TextView textDescCountTip;
    @BindView(R.id.layoutPicContainer)
    public LinearLayout layoutPicContainer;
    @BindView(R.id.textPicCountTip)
    public MediumSizeTextView textPicCountTip;
    @BindView(R.id.progressBarLoadingPic)
    public RelativeLayout progressBarLoadingPic;

    /**
     * The report is passed as JSON under "key_submit_report_data" and the screen is opened with
     * request code 4097.
     */
    public static void start(Activity activity, SubmitReportData submitReportData) {

        Intent intent = new Intent();
        intent.setClass(activity, ReportProofUploadActivity.class);
        intent.putExtra("key_submit_report_data", JsonUtils.toJson(submitReportData));
        Router.startIntentForResult(activity, intent, 4097);
    }

    public SubmitReportData submitReportData;
    public List<String> picPathList = new ArrayList<>();
    public Dialog confirmDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_proof_upload;
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public void initData() {
        // Reads back the JSON written by start into submitReportData, which the send button later
        // fills and submits.
        submitReportData = JsonUtils.fromJson(getIntent().getStringExtra("key_submit_report_data"), SubmitReportData.class);
    }

    @Override
    public void initViews() {

        // Views must be bound before any of the fields below are touched.
        ButterKnife.bind(this);

        title.setText(R.string.report_proof_upload_title);
        textRight.setText(R.string.preview_photo_send_pic_button);
        textRight.setVisibility(View.VISIBLE);
        // Turns the title bar's right text into a 58 by 35 dp send button.
        ViewGroup.LayoutParams layoutParams = textRight.getLayoutParams();
        layoutParams.width = ScreenUtils.dpToPx(58);
        layoutParams.height = ScreenUtils.dpToPx(35);
        textRight.setLayoutParams(layoutParams);
        textRight.setBackgroundResource(R.drawable.shape_black_25_radius_bg);

        // Both counters start at zero and are updated later by the text watcher and
        // refreshPicContainer.
        textDescCountTip.setText(CommonUtils.getFormattedString(R.string.report_proof_upload_desc_count_tip,0));
        textPicCountTip.setText(CommonUtils.getFormattedString(R.string.report_proof_upload_pic_count_tip,0));

        // An empty list makes the strip show only the add tile.
        List<String> list = Collections.emptyList();
        refreshPicContainer(list);
    }

    /**
     * Rebuilds the strip from scratch: the add tile goes in first and each picture is inserted
     * just before it, so the add tile stays last. The counter shows the size of the list passed
     * in.
     */
    public final void refreshPicContainer(List<String> picPathList) {
        layoutPicContainer.removeAllViews();
        ImageView iv = new ImageView(this);
        // The add tile is a fixed 80 dp square.
        int i = ScreenUtils.dpToPx(80);
        iv.setBackgroundResource(R.mipmap.icon_add_big);
        iv.setLayoutParams(new ViewGroup.LayoutParams(i, i));
        layoutPicContainer.addView(iv, layoutPicContainer.getChildCount());
        iv.setOnClickListener(v1 -> {
            // The album opens with the field picPathList, not the list passed to this method, as
            // the current selection.
            SimpleAlbumSelectActivity.startWithSelected(ReportProofUploadActivity.this, this.picPathList);
        });

        if (CommonUtils.isEmptyList(picPathList)){
            textPicCountTip.setText(CommonUtils.getFormattedString(R.string.report_proof_upload_pic_count_tip,0));
            return;
        }

        // For two paths the children end up as [pic0, pic1, add].
        for (int i1 = 0; i1 < picPathList.size(); i1++) {
            String path = picPathList.get(i1);
            View inflate = ScreenUtils.getLayoutView(R.layout.activity_report_proof_upload_2);
            inflate.findViewById(R.id.btn_del_pic).setOnClickListener(v ->{
                // 确认删除
                showConfirmDialog(getString(R.string.report_proof_upload_dialog_text), false, v1 ->{
                    // 点击确认删除触发
                    picPathList.remove(path);
                    refreshPicContainer(picPathList);
                });
            });
            ImageView viewById = inflate.findViewById(R.id.iv_pic);
            ImageLoader.load(path,viewById);
            viewById.setOnClickListener(v ->{
                Rect rect = new Rect();
                viewById.getGlobalVisibleRect(rect);
                List<String> imagePreviewList = this.picPathList;
                // Finds the tapped picture's position in the field's list, which the preview opens
                // at.
                int imagePreviewIndex = imagePreviewList.indexOf(path);
                List<Rect> rectList = new ArrayList<>();
                for (int i2 = 0; i2 < imagePreviewList.size(); i2++) {
                    // Every entry gets the tapped thumbnail's on-screen bounds, one per image in
                    // the list.
                    rectList.add(rect);
                }
                PreviewPhotoBean bean = new PreviewPhotoBean();
                bean.style = 2;
                bean.imageList = imagePreviewList;
                bean.index = imagePreviewIndex;
                bean.rectList = rectList;
                bean.canDownLoad = false;
                PreviewPhotoActivity.start(ReportProofUploadActivity.this,bean);
            });
            // getChildCount()-1 places the picture before the add tile.
            layoutPicContainer.addView(inflate,layoutPicContainer.getChildCount()-1);
        }
        // With six pictures the strip holds seven children and the add tile sits at index 6, so
        // removing that index hides the add tile.
        if (layoutPicContainer.getChildCount() >= 7) {
            layoutPicContainer.removeViewAt(6);
        }
        textPicCountTip.setText(CommonUtils.getFormattedString(R.string.report_proof_upload_pic_count_tip,picPathList.size()));
    }

    @Override
    public void initListeners() {
        textRight.setOnClickListener(v -> {
            // The stored integer father type is mapped back to a ReportType to check the IM case.
            ReportType fatherType = ReportType.get(submitReportData.getFatherType());
            submitReportData.setImagePathList(picPathList);
            boolean emptyList = CommonUtils.isEmptyList(submitReportData.getImagePathList());
            // An IM report needs at least one picture. The notice hides Cancel and has no
            // callback, so any button only closes it.
            if (fatherType == ReportType.FOR_IM && emptyList){
                showConfirmDialog(getString(R.string.report_proof_upload_dialog_text_2),true,null);
                return;
            }
            submitReportData.setDesc(editReportDesc.getText().toString());

            // The loading overlay is shown only when there are images to upload.
            progressBarLoadingPic.setVisibility(emptyList ? View.INVISIBLE : View.VISIBLE);
            presenter.handleSubmitReportData(submitReportData,v1 -> {
                // This runs once the uploads finish, before the report request is sent, so the
                // screen closes without waiting for the submission result.
                progressBarLoadingPic.setVisibility(View.INVISIBLE);
                Intent intent = new Intent();
                // The caller receives "key_should_close_page" set to true with RESULT_OK.
                intent.putExtra("key_should_close_page", true);
                setResult(RESULT_OK,intent);
                finish();
            });
        });

        editReportDesc.addTextChangedListener(new KeyboardWithEmojiPanelLayout.TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter follows the current length of the text, in characters.
                textDescCountTip.setText(CommonUtils.getFormattedString(R.string.report_proof_upload_desc_count_tip,s.length()));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data, for example a cancelled pick, is ignored.
        if (data == null) return;
        if (requestCode == 4098){
            String selected = data.getStringExtra("key_select_photo_data");
            List<String> selectPhotoList = JsonUtils.fromJsonByType(selected, new TypeToken<List<String>>(){}.getType());
            // An empty or unparsable selection keeps the current pictures.
            if (CommonUtils.isEmptyList(selectPhotoList)) return;
            // The field is replaced by the new list object and that same object is passed to the
            // refresh, which is why deletes from the strip also change the field.
            this.picPathList = selectPhotoList;
            refreshPicContainer(selectPhotoList);
        }
    }

    /**
     * Shows a bottom sheet with a title and Confirm/Cancel. Either button closes it, and only
     * Confirm runs callBack when one is given. hideCancel hides the Cancel button.
     */
    public final void showConfirmDialog(String dialogTitle, boolean hideCancel, Utils.Callback<Void> callBack) {

        int[] buttonId = new int[]{R.id.tvConfirm, R.id.tvCancel};

        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.tvConfirm:
                    if (callBack != null) {
                        callBack.call(null);
                    }
                    break;
                default:
                    break;
            }
            // confirmDialog is assigned at the end of this method, before any click can arrive, so
            // it refers to this dialog.
            confirmDialog.dismiss();
        };

        View layoutView = View.inflate(this, R.layout.activity_report_proof_upload_3, null);
        TextView title = layoutView.findViewById(R.id.title);
        TextView info = layoutView.findViewById(R.id.info);
        TextView tvCancel = layoutView.findViewById(R.id.tvCancel);

        tvCancel.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
        title.setText(dialogTitle);
        info.setVisibility(TextUtils.isEmpty("") ? View.GONE : View.VISIBLE);
        info.setText("");

        // The sheet sits at the bottom of the screen and is first sized to the full screen width.
        StatusBarTintDialog dialog = new StatusBarTintDialog(this, R.style.ShareStyle);
        dialog.setContentView(layoutView);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ScreenUtils.getScreenWidth();
            dialogWindow.setAttributes(lp);
            dialog.show();
        }

        if (buttonId.length > 0 && listener != null) {
            for (int aButtonId : buttonId) {
                // Both buttons share one listener, which tells them apart by view id.
                layoutView.findViewById(aButtonId).setOnClickListener(listener);
            }
        }

        // This overrides the earlier setting, so a touch outside the sheet does not close it; only
        // a button does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialogWindow.setContentView(layoutView);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The final layout is full width with content height and no dimming behind the sheet.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.dimAmount = 0F;
        dialogWindow.setAttributes(layoutParams);
        confirmDialog = dialog;
    }
}
