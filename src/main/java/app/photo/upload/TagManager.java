/*
 * Uploads a post's media one file at a time and publishes the feed entry built from what was
 * uploaded, with each step a node of one Workflow. upload builds the nodes: each file's upload
 * node adds its guid and sizes to a shared images list, and each publish node drains that list
 * into a postMedia call through publish. A publish success either starts the next upload or ends
 * the chain with onUploadFinished. An upload or publish failure reports the unpublished files and
 * does not advance the chain.
 */
package app.photo.upload;

import android.util.SparseArray;

import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.uploadpic.entity.UploadEntity;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.http.PhotoDescApi;

import app.feed.publish.desc.DescParams;
import app.flow.presenter.BaseSubscriber;
import app.http.common.ObservableUtil;
import app.jalnovan.main.feature.AppGlobals;
import app.model.response.DataResponse;
import app.perf.json.JsonUtils;
import app.upload.multipart.MultiPartUploadUtil;
import app.uploadpic.poiselect.entity.PoiSearchResult;
import app.util.CommonUtils;
import app.workflow.chain.WorkNode;
import app.workflow.chain.Workflow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Publishes a post (AppGlobals.uploadManager): uploads each file of the post's DescParams through
 * MultiPartUploadUtil, then publishes the feed (/v1/feed/uploadv2/index) with the uploaded guids.
 * A single-photo post and each photo of a non-multi post go out as their own feed; a multi post
 * goes out once all its files are up.
 */
public class TagManager {

    /** Gets told of the upload list (implemented by the home feed's progress card). */
    public interface Callback {
    }

    /** The post waiting to be published: the theme it belongs to and what the user wrote. */
    public static class UploadItem implements Serializable {
        private static final long serialVersionUID = 1L;
        public String themeId;
        public DescParams param;

        public UploadItem(String themeId, DescParams param) {
            this.themeId = themeId;
            this.param = param;
        }

        public String getThemeId() {
            return themeId;
        }

        public DescParams getParam() {
            return param;
        }
    }

    public interface UploadListener {
        /** uploaded: the photo just published (null for a multi post); next: the next one to show. */
        void onUploadResult(PhotoInfoBean uploaded, PhotoInfoBean next, UploadEntity uploadEntity);

        /** failed: the photos not published. */
        void onUploadError(List<PhotoInfoBean> failed);

        void onUploadFinished();
    }

    /** A workflow node that uploads one file; the node advances when the upload has finished. */
    public WorkNode uploadFile(int tag, final String path, final int type, final MultiPartUploadUtil.UploadListener listener) {
        return new WorkNode(tag, node -> MultiPartUploadUtil.uploadFile(path, type, new UploadListenerProxy(this, listener, node)));
    }

    /** The list as a JSON array (the images field of the publish calls). */
    public static String join(List<?> list) {
        // Null is sent as an empty list, so the server still gets a JSON array.
        return JsonUtils.toJson(list == null ? new ArrayList<>() : list);
    }

    /**
     * Node layout: file i uploads in node 2*i. A publish node 2*i+1 follows every file of a
     * separate-photo post, but only the last file of a video or multi post. Three separate photos
     * give nodes 0,1,2,3,4,5; a three-photo multi post gives 0,2,4,5.
     */
    public void upload(final UploadItem item, final UploadListener listener) {
        final DescParams param = item.getParam();
        final List<PhotoInfoBean> files = new ArrayList<>();
        // A video post sends only its first video; any further videos in the list are left out.
        if (param.isVideo()) {
            if (param.getVideos() != null && !param.getVideos().isEmpty()) {
                files.add(param.getVideos().get(0));
            }
        } else if (param.getPhotos() != null) {
            files.addAll(param.getPhotos());
        }
        // With nothing to send, the error reports an empty list and no workflow starts, so
        // onUploadFinished is not called.
        if (files.isEmpty()) {
            listener.onUploadError(files);
            return;
        }
        // When true, the whole post is one feed, so any failure reports every file, since none of
        // them has been published.
        final boolean onePost = param.isVideo() || param.isMulti();
        final List<Map<String, Object>> images = new ArrayList<>();
        final boolean[] failed = {false};
        Workflow workflow = new Workflow(new SparseArray<>());
        for (int i = 0; i < files.size(); i++) {
            final int index = i;
            final PhotoInfoBean file = files.get(i);
            workflow.addNode(uploadFile(2 * i, file.filePath, param.isVideo() ? 2 : 1, new MultiPartUploadUtil.UploadListener() {
                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onFailure(String msg) {
                    failed[0] = true;
                    // A separate-photo post reports this file and those after it, because earlier
                    // ones are already published; failing at index 1 of 3 reports files 1 and 2.
                    listener.onUploadError(new ArrayList<>(files.subList(onePost ? 0 : index, files.size())));
                }

                @Override
                public void onUploadFinished(String guid, String hlsUrl) {
                    Map<String, Object> image = new HashMap<>();
                    image.put("guid", guid);
                    image.put("type", param.isVideo() ? "mp4" : "jpg");
                    image.put("length", file.length);
                    image.put("width", file.width);
                    image.put("assetId", file.asset_id);
                    images.add(image);
                }
            }));
            if (!onePost || i == files.size() - 1) {
                workflow.addNode(new WorkNode(2 * i + 1, node -> {
                    // Copying and then clearing keeps each separate-photo publish to the one image
                    // uploaded since the previous publish.
                    List<Map<String, Object>> batch = new ArrayList<>(images);
                    images.clear();
                    publish(item, batch, new BaseSubscriber<DataResponse<UploadEntity>>(null) {
                        @Override
                        public void onSuccess(DataResponse<UploadEntity> response) {
                            // In a one-post upload this node exists only for the last index, so
                            // next is null and the chain ends after a single result.
                            PhotoInfoBean next = index + 1 < files.size() ? files.get(index + 1) : null;
                            listener.onUploadResult(onePost ? null : file, next, response.data);
                            if (next == null) {
                                listener.onUploadFinished();
                            } else {
                                // Starts the next file's upload node.
                                node.run();
                            }
                        }

                        @Override
                        public void onFail(String message) {
                            // Without a node.run here, the remaining uploads never start after a
                            // failed publish.
                            listener.onUploadError(new ArrayList<>(files.subList(onePost ? 0 : index, files.size())));
                        }
                    });
                }));
            }
        }
        workflow.start();
    }

    /**
     * Sends one postMedia request for the post with the given image entries. A missing POI becomes
     * empty strings and zero coordinates. The duration is the first video's, or 0 for photos.
     * Labels and images go as JSON arrays. Flags go as "0"/"1" strings: a self-only post sends
     * "1", and pictures with a location send "0".
     */
    private void publish(UploadItem item, List<Map<String, Object>> images, BaseSubscriber<DataResponse<UploadEntity>> subscriber) {
        DescParams param = item.getParam();
        PoiSearchResult.PoiItem poi = param.getPoiData();
        String uid = AppGlobals.daoManager.getUser().getUid();
        long duration = 0;
        if (param.isVideo() && !param.getVideos().isEmpty()) {
            duration = param.getVideos().get(0).duration;
        }
        ObservableUtil.subscribe(CommonUtils.createCachedService(PhotoDescApi.class).postMedia(uid,
                String.valueOf(param.getLat()), String.valueOf(param.getLng()), param.getDesc(),
                poi == null ? "" : poi.sid, poi == null ? "" : poi.type, poi == null ? "" : poi.name,
                String.valueOf(param.getShootingTime()), param.isPicsHasLocation() ? "0" : "1",
                poi == null ? 0f : (float) poi.lat, poi == null ? 0f : (float) poi.lng, "",
                poi == null ? "" : poi.getAddress(), String.valueOf(param.getId()), item.getThemeId(), join(param.getLabels()),
                "0", "0", param.isOnlySelfSee() ? "1" : "0", join(images), duration, param.isVideo() ? 1 : 0), subscriber);
    }
}
