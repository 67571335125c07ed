/*
 * Content observer that passes media store changes on to a registered callback, but only while the
 * current user has a uid and the changed URI looks like image or media content.
 */
package app.photo.upload;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import app.jalnovan.main.feature.AppGlobals;

public class MediaStoreObserver extends ContentObserver {

    public ChangeCallback changeCallback;

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        MDLog.i("TAG_photoTag", "图库有改变：Uri = " + uri);
        // Changes are ignored while the current user's uid is empty.
        if (TextUtils.isEmpty(AppGlobals.daoManager.getUser().getUid())) {
            return;
        }
        // Only URIs whose text contains images or media reach changeCallback, and nothing happens
        // if it is unset.
        if (uri.toString().contains("images") || uri.toString().contains("media")
            ) {
            ChangeCallback callback = changeCallback;
            if (callback != null) {
                callback.onChanged();
            }
        }
    }

    public MediaStoreObserver(Handler handler) {
        super(handler);
    }

    public interface ChangeCallback {
        /**
         * 图库发生变化时回调
         */
        void onChanged();
    }
}
