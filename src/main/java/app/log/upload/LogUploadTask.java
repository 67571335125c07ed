/*
 * Uploads one log entry to the log service. run() builds an inner msg object with the tag,
 * content, level, a millisecond timestamp and, when one is present, the user id. It stores msg as
 * a JSON string beside a fixed category and wraps that object in a one-element array. The array
 * text is sent through the log upload API, subscribed on the io scheduler and observed on the main
 * thread. Exceptions thrown while building or subscribing are caught and ignored, so the entry is
 * dropped silently.
 */
package app.log.upload;

import android.text.TextUtils;

import com.pelrotia.pott.framework.log.LogUploadApi;

import app.flow.presenter.BaseSubscriber;
import app.http.common.LogApiClient;
import app.model.response.DataResponse;
import app.jalnovan.main.feature.AppGlobals;

import org.json.JSONArray;
import org.json.JSONObject;

// 将单条日志封装为 json 并上传
public final class LogUploadTask implements Runnable {
    public final String tag;
    public final String content;
    public final String level;

    public LogUploadTask(String tag, String content, String level) {
        this.tag = tag;
        this.content = content;
        this.level = level;
    }

    @Override
    public void run() {
        try {
            JSONObject log = new JSONObject();
            log.put("category", "pott_android_log");

            JSONObject msg = new JSONObject();
            msg.put("tag", tag);
            msg.put("content", content);
            msg.put("level", level);
            long timestamp = System.currentTimeMillis();
            msg.put("timestamp", timestamp);

            // If getUser() returns null, the resulting NullPointerException lands in the catch and
            // the entry is not sent.
            String uid = AppGlobals.daoManager.getUser().getUid();
            if (!TextUtils.isEmpty(uid)) {
                msg.put("uid", uid);
            }
            // msg is nested as a string, not as an object, so its quotes are escaped inside the
            // outer JSON.
            log.put("msg", msg.toString());

            JSONArray logArray = new JSONArray();
            logArray.put(log);

            LogUploadApi logUploadApi = LogApiClient.logApi.create(LogUploadApi.class);
            logUploadApi.uploadLog(logArray.toString())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber(null) {
                        @Override
                        public void onSuccess(Object o) {
                            DataResponse response = (DataResponse) o;
                        }
                    });
        } catch (Exception ignored) {}
    }

}
