/*
 * Builds the network calls for the photo description step. Label search is handed to the shared
 * ObservableUtil helper. Uploading a photo and saving an edited post both go through a cached
 * PhotoDescApi service. For the upload, each text field is wrapped as its own plain-text multipart
 * body by convertToRequestBody, and the image file is sent as one more part. Each method only
 * builds and returns the Flowable from the layer below.
 */
package com.pelrotia.pott.core.uploadpic.fragment.photodesc.repository;

import com.pelrotia.pott.common.entity.SearchLabelBean;
import com.pelrotia.pott.core.uploadpic.entity.UploadEntity;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.PhotoDescContract;
import com.pelrotia.pott.core.uploadpic.fragment.photodesc.http.PhotoDescApi;
import com.pelrotia.pott.core.user_edit.personal.entity.EditResponseData;
import com.pelrotia.pott.core.user_edit.personal.entity.UserEditEntity;

import app.http.common.ObservableUtil;
import app.util.CommonUtils;
import app.model.response.DataResponse;
import app.common.album.StringUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PhotoDescRepositoryImpl implements PhotoDescContract.Repository {
    @Override
    public io.reactivex.Flowable<DataResponse<SearchLabelBean>> generateSearchData(String keyword, int offset) {
        // The keyword and the paging offset go to the helper unchanged.
        return ObservableUtil.instance.searchLabel(keyword, offset);
    }

    @Override
    public io.reactivex.Flowable<DataResponse<UploadEntity>> posPic(String uid, String filePath, String lng, String lat, String desc, String length, String width, String sid, String type, String address, String shootingTime, String client, float sidLat, float sidLng, int noneOriginLocal, String sourcePath, String exif, int isAi, String themeId, String labels) {
        // The photo part is named "source", uses filePath as both the file name and the path that is
        // read, and is always sent as image/jpeg. Numbers are sent as decimal text, e.g. sidLat = 1.5f
        // becomes "1.5".
        return CommonUtils.createCachedService(PhotoDescApi.class).posPic(convertToRequestBody(uid), MultipartBody.Part.createFormData("source", filePath, RequestBody.create(MediaType.parse("image/jpeg"), new File(filePath))), convertToRequestBody(lng), convertToRequestBody(lat), convertToRequestBody(desc), convertToRequestBody(length), convertToRequestBody(width), convertToRequestBody(sid), convertToRequestBody(type), convertToRequestBody(address), convertToRequestBody(shootingTime), convertToRequestBody(client), convertToRequestBody(sidLat + ""), convertToRequestBody(sidLng + ""), convertToRequestBody(noneOriginLocal + ""), convertToRequestBody(sourcePath), convertToRequestBody(exif), convertToRequestBody(isAi + ""), convertToRequestBody(themeId), convertToRequestBody(labels));
    }

    /**
     * Wraps one form field as a text/plain body. A value that StringUtils.isEmpty reports as empty
     * is sent as empty text, so every part in posPic is always present. Public and static, so
     * other callers can build fields the same way.
     */
    public static RequestBody convertToRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), StringUtils.isEmpty(value) ? "" : value);
    }

    @Override
    public io.reactivex.Flowable<DataResponse<EditResponseData>> uploadUserEdit(UserEditEntity userEditEntity) {
        // Unlike posPic, this passes the entity's getters straight to the API with no multipart
        // wrapping. The API method's parameter types therefore decide how each value is encoded.
        return CommonUtils.createCachedService(PhotoDescApi.class).uploadUserEdit(userEditEntity.getFeedid(), userEditEntity.getDesc(), userEditEntity.getSid(), userEditEntity.getSid_lat(), userEditEntity.getSid_lng(), userEditEntity.getAddress(), userEditEntity.getAddress_desc(), userEditEntity.getLabels(), userEditEntity.getIsPrivate(), userEditEntity.getShootingTime(), userEditEntity.getImages());
    }
}
