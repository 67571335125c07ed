/*
 * Turns presenter requests into calls on the UnlockedLocationApi service from
 * CommonUtils.createCachedService. The three reads pass their argument straight through. The
 * submission flattens a SubmitLocationParam into the service's arguments, encoding pictures and
 * tags as JSON array strings.
 */
package com.pelrotia.pott.core.locationcommit.unlockedlocation.repository;

import com.google.gson.JsonArray;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.UnlockedLocationApi;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.UnlockedLocationContract$Repository;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.entity.SelectLocationTypeData;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.entity.UnLockLocationData;
import com.pelrotia.pott.core.locationcommit.unlockedlocation.entity.UnLockLocationPicsData;

import app.util.CommonUtils;
import app.model.response.DataResponse;
import app.location.submit.SubmitLocationParam;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public class UnlockedLocationRepository implements UnlockedLocationContract$Repository {

    @Override public Flowable<DataResponse<UnLockLocationData>> getUnlockedLocationList(int start) {
        return CommonUtils.createCachedService(UnlockedLocationApi.class).getUnlockLocationList(start);
    }

    @Override public Flowable<DataResponse<UnLockLocationPicsData>> getUnlockLocationPicList(String sid) {
        return CommonUtils.createCachedService(UnlockedLocationApi.class).getUnlockLocationPicList(sid);
    }

    @Override public Flowable<DataResponse<List<SelectLocationTypeData>>> selectLocationType() {
        return CommonUtils.createCachedService(UnlockedLocationApi.class).selectLocationType();
    }

    @Override public Flowable<DataResponse<Object>> submitRecommendLocation(SubmitLocationParam param, List<String> morePics) {
        JsonArray pics = new JsonArray();
        // The pictures loaded for the location come first and the extra ones after, so any cut at
        // the limit below falls on the extra pictures.
        List<String> allPics = new ArrayList<>(param.getPicsData().getList());
        allPics.addAll(morePics);
        // At most ten pictures are sent; for example, 7 loaded and 5 extra send all 7 and the
        // first 3 extra.
        for (int i = 0; i < allPics.size() && i< 10; i++) {
            pics.add(allPics.get(i));
        }
        JsonArray tags = new JsonArray();
        // An empty tag list leaves the array empty, so the string [] is sent.
        if ( param.getTypeTags().size()  > 0) {
            for (String data : param.getTypeTags()) {
                tags.add(data);
            }
        }
        // The store's open flag is sent as 1 or 0; the other store fields are passed as they are.
        return CommonUtils.createCachedService(UnlockedLocationApi.class).submitRecommendLocation(param.getLocationBaseInfo().getSid(), pics.toString(), param.getSelectLocationType().getTypeId(),
                tags.toString(), param.getRecommendReason(), param.getStoreInfoBean().isOpen() ? 1 : 0, param.getStoreInfoBean().getName(),
                param.getStoreInfoBean().getTel(), param.getStoreInfoBean().getWx());
    }
}
