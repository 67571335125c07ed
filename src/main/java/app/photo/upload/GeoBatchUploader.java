/*
 * Background worker that takes photos carrying GPS data from a blocking queue and asks the server
 * to resolve their locations in batches. run loops forever: it waits for a session key, takes
 * photos one at a time, and sends the pending list once it holds 30 photos or a start-request tag
 * arrives. Each send posts lat/lng pairs through ObservableUtil, then blocks on LOCK until the
 * success or failure callback has reported to the handler and replaced pendingPhotos, so each
 * worker has at most one batch in flight.
 */
package app.photo.upload;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.PhotoInfoEntity;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

import app.core.main.feature.photo.PhotoBidHelper;
import app.http.common.ObservableUtil;
import app.jalnovan.main.feature.AppGlobals;
import app.filter.ui.ImageLoader;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 从{@link #photoQueue}取出带GPS信息的图片，满30张或遇到开始请求标记时，
 * 批量请求服务器解析其地理位置信息，并回调结果。
 */
public class GeoBatchUploader implements Runnable {
    /**
     * Static monitor shared by every instance; the request callbacks notify on it after swapping
     * pendingPhotos, and run waits on it.
     */
    public static final Object LOCK = new Object();
    public BlockingQueue<PhotoInfoBean> photoQueue;

    /**
     * Declared as the empty GeoBatchCallback, but both request callbacks cast it to
     * PhotoSyncManager.GeoResultHandler, so it must implement that type.
     */
    public GeoBatchCallback callback;
    /**
     * Photos waiting for the next request; response entries are matched to it by position, and the
     * callbacks replace it with a new list rather than clearing it.
     */
    public List<PhotoInfoBean> pendingPhotos = new ArrayList<>();

    public GeoBatchUploader(BlockingQueue<PhotoInfoBean> queue, GeoBatchCallback geoBatchCallback) {
        photoQueue = queue;
        callback = geoBatchCallback;
    }

    @Override
    public void run() {
        PhotoInfoBean photo;
        while (true) {
            // Proceeds when there is no DAO manager or a session key exists; otherwise falls to
            // the one-second sleep below without touching the queue.
            if (AppGlobals.daoManager == null || !TextUtils.isEmpty(ImageLoader.getSessionKey())) {
                photo = new PhotoInfoBean();
                try {
                    // Blocks until a photo is queued; if interrupted, photo stays the empty bean
                    // created above and only the send check runs.
                    photo = (PhotoInfoBean) this.photoQueue.take();
                    // Photos without GPS data are skipped before the send check, start tags
                    // included, so such a tag never triggers a send.
                    if (!photo.hasGpsInfo()) {
                        continue;
                    }
                    // A start tag whose location was already requested only triggers the send; any
                    // other photo with a file path joins the batch.
                    if (!(photo.isStartRequestTag() && photo.hasRequestLat)
                        && !TextUtils.isEmpty(photo.filePath)) {
                        this.pendingPhotos.add(photo);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Example: with 29 pending, the 30th photo brings the size to 30 and the batch is
                // sent; with 5 pending, a start tag sends those 5 at once.
                if (this.pendingPhotos.size() > 0 && (photo.isStartRequestTag() ||
                    this.pendingPhotos.size() >= 30)) {
                    // Each entry is a {lat, lng} object, built in the same order as pendingPhotos.
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < this.pendingPhotos.size(); i++) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("lat", ((PhotoInfoBean) this.pendingPhotos.get(i)).lat);
                            jsonObject.put("lng", ((PhotoInfoBean) this.pendingPhotos.get(i)).lng);
                            array.put(jsonObject);
                        } catch (Exception e2) {
                        }
                    }
                    // Keeps the identity of the list being sent; the wait below ends once a
                    // callback has assigned a different list.
                    final List<PhotoInfoBean> sentBatch = this.pendingPhotos;
                    //批量请求图片的地理位置信息
                    ObservableUtil.subscribe(
                        ObservableUtil.instance.getPhotoInfo(array.toString()), new BaseSubscriber<DataResponse<PhotoInfoEntity>>(null) {
                        @Override
                        public void onSuccess(DataResponse<PhotoInfoEntity> dataResponse) {
                            PhotoInfoEntity photoInfoEntity = (PhotoInfoEntity) dataResponse.data;
                            MDLog.i("TAG_photoTag", "需要批量请求的图片成功 " + photoInfoEntity.getList().size());
                            // Entry i of the response resolves photo i of pendingPhotos, which at
                            // this point is still the list that was sent.
                            for (int i = 0; i < GeoBatchUploader.this.pendingPhotos.size(); i++) {
                                PhotoInfoBean photoInfoBean = (PhotoInfoBean) GeoBatchUploader.this.pendingPhotos.get(i);
                                PhotoInfoEntity.ListBean listBean = (PhotoInfoEntity.ListBean) photoInfoEntity.getList().get(i);
                                // A null entry fills every location field and both bid values with
                                // the position-error text and still marks the photo as requested.
                                if (listBean == null) {
                                    String string =
                                        ScreenUtils.getString((int) R.string.position_errors);
                                    photoInfoBean.country = string;
                                    photoInfoBean.province = string;
                                    photoInfoBean.city = string;
                                    photoInfoBean.distinct = string;
                                    photoInfoBean.business = string;
                                    photoInfoBean.address_description = string;
                                    photoInfoBean.bidReal = string;
                                    photoInfoBean.bid = string;
                                    photoInfoBean.hasRequestLat = true;
                                } else {
                                    // Each empty level falls back to the one above: with country
                                    // X, empty province and city Y, province becomes X and city Y,
                                    // and an empty district and business both become Y.
                                    photoInfoBean.country
                                        = TextUtils.isEmpty(listBean.getCountry()) ?
                                        ScreenUtils.getString((int) R.string.position_errors)
                                        : listBean.getCountry();
                                    photoInfoBean.province
                                        = TextUtils.isEmpty(listBean.province) ? photoInfoBean.country
                                        : listBean.province;
                                    photoInfoBean.city = TextUtils.isEmpty(listBean.city) ?
                                        photoInfoBean.province : listBean.city;
                                    photoInfoBean.distinct = TextUtils.isEmpty(listBean.district) ?
                                        photoInfoBean.city : listBean.getDistrict();
                                    photoInfoBean.business = TextUtils.isEmpty(listBean.getBusiness()) ?
                                        photoInfoBean.distinct
                                        : listBean.getBusiness();
                                    photoInfoBean.address_description
                                        = listBean.getFormattedAddress();
                                    // Bids are computed after the location fields so getBids sees
                                    // the updated bean; it is called once per index.
                                    photoInfoBean.bidReal = PhotoBidHelper.getBids(photoInfoBean)[0];
                                    photoInfoBean.bid = PhotoBidHelper.getBids(photoInfoBean)[1];
                                    photoInfoBean.hasRequestLat = true;
                                }
                                MDLog.i("TAG_photoTag", "成功" + photoInfoBean.toString());
                            }

                            //更新完成回调
                            ((PhotoSyncManager.GeoResultHandler) GeoBatchUploader.this.callback).onGeoResolved(GeoBatchUploader.this.pendingPhotos);
                            // Reset and notify under LOCK so the worker waiting below sees the new
                            // list and goes back to taking photos.
                            synchronized (GeoBatchUploader.LOCK) {
                                GeoBatchUploader.this.pendingPhotos = new ArrayList<>();
                                GeoBatchUploader.LOCK.notify();
                            }
                        }

                        @Override
                        public void onFail(String errMsg) {
                            super.onFail(errMsg);
                            MDLog.i("TAG_photoTag", "需要批量请求的图片失败");
                            //跟新失败回调
                            ((PhotoSyncManager.GeoResultHandler) GeoBatchUploader.this.callback).onGeoFailed(errMsg);
                            // The failed batch is dropped from pending without a retry, and the
                            // worker is released the same way as on success.
                            synchronized (GeoBatchUploader.LOCK) {
                                GeoBatchUploader.this.pendingPhotos = new ArrayList<>();
                                GeoBatchUploader.LOCK.notify();
                            }
                        }
                    });
                    synchronized (LOCK) {
                        try {
                            // Re-checks after every wakeup, because LOCK is shared and a wakeup
                            // alone does not show that this worker's callback has run.
                            while (this.pendingPhotos == sentBatch) {
                                LOCK.wait();
                            }
                        } catch (InterruptedException e3) {
                            e3.printStackTrace();
                        }
                    }
                }
            } else {
                // Without a session key the worker polls once a second, leaving queued photos in
                // place.
                try {
                    //ImageLoader.getSessionKey() 为空时等待后重试
                    Thread.sleep(1000);
                    //继续循环
                } catch (InterruptedException e4) {
                    e4.printStackTrace();
                }
            }
        }
    }

    public interface GeoBatchCallback {
    }
}
