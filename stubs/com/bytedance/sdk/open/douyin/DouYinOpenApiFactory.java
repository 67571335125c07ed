// Stand-in for the Douyin open SDK (com.bytedance.sdk.open.douyin): hands a share to the installed
// Douyin app through a plain ACTION_SEND intent; answers "not supported" when it is not installed.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import java.io.File;
import java.util.ArrayList;

public class DouYinOpenApiFactory {
    static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";

    public static DouYinOpenApi create(final Activity activity) {
        return new DouYinOpenApi() {
            @Override
            public boolean isAppSupportShare() {
                try {
                    activity.getPackageManager().getPackageInfo(DOUYIN_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean share(Share.Request request) {
                // Only a VideoObject can be shared here; any other media object makes share return
                // false without starting anything.
                if (request == null || request.mMediaContent == null
                        || !(request.mMediaContent.mMediaObject instanceof VideoObject) || !isAppSupportShare()) {
                    return false;
                }
                ArrayList<Uri> uris = new ArrayList<>();
                for (String path : ((VideoObject) request.mMediaContent.mMediaObject).mVideoPaths) {
                    uris.add(Uri.fromFile(new File(path)));
                }
                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                intent.setPackage(DOUYIN_PACKAGE);
                intent.setType("video/*");
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                intent.putExtra("state", request.mState);
                activity.startActivity(intent);
                return true;
            }
        };
    }
}
