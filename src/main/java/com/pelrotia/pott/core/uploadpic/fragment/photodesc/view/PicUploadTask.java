/*
 * Uploads one photo as a single node of the workflow built by PostPicTask. enqueue prepares the
 * photo's bean: it copies the file into the app cache and fills in the description, client and
 * location fields. It then submits the upload request with a PicUploadCallback, which runs the
 * completion node when the server answers.
 */
package com.pelrotia.pott.core.uploadpic.fragment.photodesc.view;

import app.startup.helper.AppContext;
import app.filter.ui.ImageLoader;
import com.pott.app.common.log.Logger;
import app.workflow.chain.Node;
import app.workflow.chain.Scheduler;
import com.pott.app.core.Api;
import com.pott.app.net.NetApi;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;

public class PicUploadTask implements Scheduler {

    public final PhotoInfoBean info;
    public final String desp;
    public final String themeId;
    public final String photoTag;
    /**
     * The number of photos in the run, passed on so the callback can detect the last result.
     */
    public final int total;
    public final PostPicTask task;

    public PicUploadTask(PostPicTask task, PhotoInfoBean info, String desp, String themeId, String photoTag, int total) {
        this.task = task;
        this.info = info;
        this.desp = desp;
        this.themeId = themeId;
        this.photoTag = photoTag;
        this.total = total;
    }

    @Override
    public void enqueue(final Node completion) {

        // A cached bean for the path is preferred. Either way the bean is changed in place, so the
        // changes below stay on the cached or argument object.
        PhotoInfoBean photoInfoBean = Api.photoCache.get(info.filePath);

        if (photoInfoBean == null) {
            photoInfoBean = info;
        }

        // EXIF is read from info.filePath, the original file, before filePath is switched to the
        // copy.
        photoInfoBean.setExif(ImageLoader.readExif(info.filePath));
        // The original path is kept so it can still be sent and logged after filePath points at
        // the copy.
        String srcPath = photoInfoBean.filePath;

        // 将原图复制到缓存目录，上传使用复制后的文件
        String convertFile = AppContext.application.getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + "postpic.jpg";
        ImageLoader.copyFile(photoInfoBean.filePath, convertFile);
        photoInfoBean.setDESC(desp);
        photoInfoBean.filePath = convertFile;
        photoInfoBean.CLIENT = photoInfoBean.bid;
        // Set to 1 when the photo has no coordinates of its own (lat or lng is 0), and to 0 when
        // both are non-zero. For example, lat 0 with lng 121.5 gives 1; lat is then taken from
        // sid_lat below and lng stays 121.5.
        photoInfoBean.none_origin_local = photoInfoBean.lat != 0 && photoInfoBean.lng != 0 ? 0 : 1;

        photoInfoBean.lat = photoInfoBean.lat == 0 ? photoInfoBean.sid_lat : photoInfoBean.lat;

        photoInfoBean.lng = photoInfoBean.lng == 0 ? photoInfoBean.sid_lng : photoInfoBean.lng;

        Logger.log("TAG_UPLOAD_PIC", "upload pics: " + photoInfoBean.toString() + " srcPath= " + srcPath);

        // Coordinates are sent as strings. The callback gets a null ProcessHandler, plus the
        // completion node so the workflow can continue after the response.
        NetApi.subscribe(NetApi.uploadService.uploadPhoto(AppContext.daoManager.getUser().getUid(), photoInfoBean.filePath, photoInfoBean.lng + "",
                photoInfoBean.lat + "",
                photoInfoBean.DESC,
                photoInfoBean.length,
                photoInfoBean.width,
                photoInfoBean.SID,
                photoInfoBean.TYPE, photoInfoBean.ADDRESS,
                photoInfoBean.shooting_time,
                photoInfoBean.CLIENT,
                photoInfoBean.sid_lat,
                photoInfoBean.sid_lng, photoInfoBean.none_origin_local, srcPath, photoInfoBean.exif,
                photoInfoBean.is_ai, themeId, photoTag, ""),
                new PicUploadCallback(this, null, srcPath, completion));
    }

}
