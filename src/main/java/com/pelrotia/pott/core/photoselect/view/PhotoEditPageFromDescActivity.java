/*
 * Edit page variant that returns the edited photo to its caller instead of opening the upload
 * page.
 */
package com.pelrotia.pott.core.photoselect.view;

import android.content.Intent;

import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.photoselect.presenter.PhotoEditPresenter;

public class PhotoEditPageFromDescActivity extends PhotoEditPageActivity<PhotoEditPresenter> {
    @Override
    public void onProcessFinished(PhotoInfoBean bean) {

        Intent intent = new Intent();
        intent.putExtra("key_edit_picture_file_path", getIntent().getStringExtra("key_edit_picture_file_path"));
        PhotoInfoBean photoInfoBean = (PhotoInfoBean) getIntent().getSerializableExtra("key_select_info_bean");
        // The caller's original bean is sent back, with its path swapped for the processed one
        // when a bean was returned. Result code 1000 matches the request code used in
        // startFromDesc.
        if (bean != null) {
            photoInfoBean.setFilePath(bean.filePath);
        }
        intent.putExtra("key_select_info_bean", photoInfoBean);

        setResult(1000, intent);
        finish();
    }
}
