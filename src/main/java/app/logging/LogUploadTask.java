/*
 * Runnable that sends one log entry to the log upload API. run builds the JSON payload and
 * subscribes to the upload, with the request on the io scheduler and the result observed on the
 * main thread.
 */
package app.logging;

import android.text.TextUtils;

import com.mm.recorduisdk.utils.log.LogUploadApi;

import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LogUploadTask implements Runnable {

  public final String tag;

  public final String content;

  public final String level;

  public LogUploadTask(
      String tag, String content, String level) {
    this.tag = tag;
    this.content = content;
    this.level = level;
  }

  @Override
  public void run() {
    // Exceptions thrown while building the payload or subscribing are swallowed.
    try {
      JSONObject newObj = new JSONObject();
      newObj.put("category", "pott_android_log");

      JSONObject logObj = new JSONObject();
      logObj.put("tag", tag);
      logObj.put("content", content);
      logObj.put("level", level);
      // Time of the run, not of construction.
      logObj.put("timestamp", System.currentTimeMillis());
      if (!TextUtils.isEmpty(LogContext.userId)) {
        logObj.put("uid", LogContext.userId);
      }
      // msg holds the inner object as a JSON string, nested inside the outer object.
      newObj.put("msg", logObj.toString());

      // The API takes an array, here with exactly one entry.
      JSONArray uploadData = new JSONArray();
      uploadData.put(newObj);
      String finalUploadData = uploadData.toString();
      LogApiClient.client
          .create(LogUploadApi.class)
          .uploadLog(finalUploadData)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(
              (org.reactivestreams.Subscriber)
                  new BaseSubscriber<DataResponse>(null) {
                    @Override
                    public void onSuccess(DataResponse data) {}
                  });
    } catch (Exception ignored) {
      // ignored
    }
  }
}
