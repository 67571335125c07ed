/*
 * Receives photos shared from the system gallery and forwards up to ten of them to HomeActivity as
 * publish DescParams. Login means a non-empty device identifier. It is checked before the shared
 * intent is resolved and again after the 500 ms delayed resolution, and a logged-out user is sent
 * to the guide screen. An empty resolution opens HomeActivity without any photos.
 */
package com.pelrotia.pott.core.router;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pelrotia.pott.core.home.activity.view.HomeActivity;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

import app.jalnovan.main.feature.AppGlobals;
import app.common.album.MediaPathResolver;
import app.common.album.Router;
import app.util.CommonUtils;
import app.perf.json.JsonUtils;
import app.util.ToastUtils;
import app.filter.ui.ImageLoader;
import app.feed.publish.desc.DescParams;
import com.pelrotia.pott.R;

import java.util.ArrayList;
import java.util.List;

public class SysGalleryShareActivity extends AppCompatActivity {

    /**
     * Login state is derived only from whether a device identifier is present.
     */
    public final boolean isLoggedIn() {
        return !TextUtils.isEmpty(AppGlobals.getDeviceIdentifier());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_gallery_share);

        LinearLayout layout = findViewById(R.id.layout_3);
        // Checked before any resolution work, so a logged-out user never waits the 500 ms.
        if (!isLoggedIn()) {
            Router.openGuideFromActivity(this);
            finish();
            return;
        }
        // Resolution of the shared intent is posted 500 ms later on the layout view.
        layout.postDelayed(() -> {
            MediaPathResolver.handleShareIntent(AppGlobals.context, getIntent(), ret -> {
                // An empty result still opens HomeActivity, just without share data.
                if (CommonUtils.isEmptyList(ret)) {
                    startActivity(new Intent(this, HomeActivity.class));
                    finish();
                    return;
                }
                List<PhotoInfoBean> list = new ArrayList<>();
                // Only the first 10 paths are kept. For example, 14 shared photos yield 10 beans.
                for (String s : CommonUtils.safeSubList(ret, 0, 10)) {
                    PhotoInfoBean bean = ImageLoader.createPhotoInfo(s);
                    list.add(bean);
                }
                // Compares against the full size, so the toast shows only when photos were
                // dropped. Exactly 10 shows none.
                boolean isMax = ret.size() > 10;

                // Login is checked again because it may have changed during the delay and the
                // asynchronous resolution.
                if (isLoggedIn()) {
                    Intent intent = new Intent(this, HomeActivity.class);
                    intent.putExtra("descParams", JsonUtils.toJson(new DescParams(null, list)));
                    intent.putExtra("key_from_system_gallery", true);
                    Router.startIntent(this, intent);
                    finish();
                    if (isMax) {
                        // Shown after finish and formatted with the cap of 10.
                        ToastUtils.showToast(CommonUtils.getFormattedString(R.string.sys_gallery_share_toast, 10));
                    }
                } else {
                    Router.openGuideFromActivity(this);
                    finish();
                }
            });
        }, 500L);
    }
}
