package com.pelrotia.pott.core.uploadpic.fragment.photodesc;

import com.pelrotia.pott.common.entity.SearchLabelBean;
import com.pelrotia.pott.core.mine.data.PhotoInfoBean;
import com.pelrotia.pott.core.uploadpic.entity.UploadEntity;
import com.pelrotia.pott.core.user_edit.personal.entity.EditResponseData;
import com.pelrotia.pott.core.user_edit.personal.entity.UserEditEntity;

import com.pelrotia.pott.framework.Utils;

import app.flow.presenter.BaseModel;
import app.flow.presenter.BasePresenter;
import app.model.response.DataResponse;
import io.reactivex.Flowable;

public interface PhotoDescContract {

    abstract class Presenter<Repository> extends BasePresenter<PhotoDescContract.Repository, PhotoDescView> {

        /** Publishes one photo with its description, place and labels. */
        public abstract void postPic(PhotoInfoBean photo);

        /** Searches labels for the typed text, from the given offset. */
        public abstract void generateSearchData(String content, int offset);

        /** Saves the edit of a published photo; the callback hears whether it went through. */
        public abstract void uploadUserEdit(UserEditEntity userEditEntity, int position, Utils.Callback<Boolean> resultCallback);
    }

    interface Repository extends BaseModel {

        Flowable<DataResponse<SearchLabelBean>> generateSearchData(String keyword, int offset);

        /**
         * Arguments in order: uid, file path, lng, lat, description, length, width, sid, type, address,
         * shooting time, client, sid lat, sid lng, none_origin_local, file path, exif, is_ai, theme id,
         * labels.
         */
        Flowable<DataResponse<UploadEntity>> posPic(String uid, String filePath, String lng, String lat, String desc,
                                                    String length, String width, String sid, String type,
                                                    String address, String shootingTime, String client,
                                                    float sidLat, float sidLng, int noneOriginLocal,
                                                    String sourcePath, String exif, int isAi, String themeId,
                                                    String labels);

        Flowable<DataResponse<EditResponseData>> uploadUserEdit(UserEditEntity userEditEntity);
    }
}
