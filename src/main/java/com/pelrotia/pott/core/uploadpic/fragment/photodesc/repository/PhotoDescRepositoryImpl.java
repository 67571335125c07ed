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

/**
 * Builds the multipart requests for PhotoDescApi out of the plain field values collected on the
 * description screen.
 */
public class PhotoDescRepositoryImpl implements PhotoDescContract.Repository {
    @Override
    public io.reactivex.Flowable<DataResponse<SearchLabelBean>> generateSearchData(String str, int i2) {
        return ObservableUtil.instance.searchLabel(str, i2);
    }

    @Override
    public io.reactivex.Flowable<DataResponse<UploadEntity>> posPic(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, String str12, float f2, float f3, int i2, String str13, String str14, int i3, String str15, String str16) {
        // The photo part is named "source", uses str2 as both the file name and the path that is
        // read, and is always sent as image/jpeg. Numbers are sent as decimal text, e.g. f2 = 1.5f
        // becomes "1.5".
        return CommonUtils.createCachedService(PhotoDescApi.class).posPic(convertToRequestBody(str), MultipartBody.Part.createFormData("source", str2, RequestBody.create(MediaType.parse("image/jpeg"), new File(str2))), convertToRequestBody(str3), convertToRequestBody(str4), convertToRequestBody(str5), convertToRequestBody(str6), convertToRequestBody(str7), convertToRequestBody(str8), convertToRequestBody(str9), convertToRequestBody(str10), convertToRequestBody(str11), convertToRequestBody(str12), convertToRequestBody(f2 + ""), convertToRequestBody(f3 + ""), convertToRequestBody(i2 + ""), convertToRequestBody(str13), convertToRequestBody(str14), convertToRequestBody(i3 + ""), convertToRequestBody(str15), convertToRequestBody(str16));
    }

    /**
     * Null or empty input becomes an empty text/plain part, so every field is still sent and none
     * is omitted.
     */
    public static RequestBody convertToRequestBody(String str) {
        return RequestBody.create(MediaType.parse("text/plain"), StringUtils.isEmpty((CharSequence) str) ? "" : str);
    }

    @Override
    public io.reactivex.Flowable<DataResponse<EditResponseData>> uploadUserEdit(UserEditEntity userEditEntity) {
        return CommonUtils.createCachedService(PhotoDescApi.class).uploadUserEdit(userEditEntity.getFeedid(), userEditEntity.getDesc(), userEditEntity.getSid(), userEditEntity.getSid_lat(), userEditEntity.getSid_lng(), userEditEntity.getAddress(), userEditEntity.getAddress_desc(), userEditEntity.getLabels(), userEditEntity.getIsPrivate(), userEditEntity.getShootingTime(), userEditEntity.getImages());
    }
}
