/*
 * Loads the interest list for the hobby view and collects the user's picks for submission.
 * getHobbyList passes a list to the view when one is attached, substituting an empty list if the
 * response or its data is null or the request fails. hobbyClick adds or removes entries in
 * hobbyMap by id, and submitHobby serialises what is left to JSON and reports the outcome through
 * a Boolean callback. hobbyMap is the shared state, so picks made through hobbyClick must come
 * before submitHobby.
 */
package com.pelrotia.pott.core.home.activity.presenter;

import com.pelrotia.pott.core.home.activity.HobbyContract;
import com.pelrotia.pott.core.home.activity.entity.HobbyEntity;
import com.pelrotia.pott.core.home.activity.entity.HobbySubmitEntity;
import com.pelrotia.pott.core.home.activity.repository.HobbyRepositoryImpl;
import com.pelrotia.pott.framework.Utils;

import app.home.tips.HobbyView;
import app.util.CommonUtils;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.perf.json.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HobbyPresenterImpl extends HobbyContract.Presenter<HobbyRepositoryImpl> {
    /**
     * Keyed by id, so picking the same item twice keeps one entry; as a HashMap it does not keep
     * click order.
     */
    public Map<String, HobbyEntity.HobbyData> hobbyMap = new HashMap<>();


    @Override
    public void getHobbyList() {
        subscribe(mRepository.getHobbyList(), new BaseSubscriber<DataResponse<HobbyEntity>>(null) {
            @Override
            public void onSuccess(DataResponse<HobbyEntity> response) {
                // The view may have been detached before the response arrives.
                if (HobbyPresenterImpl.this.mView == null) {
                    return;
                }
                List<HobbyEntity.HobbyData> data = null;
                if (response != null && response.data != null) {
                    // getList's result goes to the view unchanged, even if it is null.
                    data = response.data.getList();
                    HobbyPresenterImpl.this.mView.showHobbies(data);
                } else {
                    HobbyPresenterImpl.this.mView.showHobbies(Collections.emptyList());
                }
            }

            @Override
            public void onFail(String msg) {
                if (HobbyPresenterImpl.this.mView == null) {
                    return;
                }
                // A failure shows an empty list rather than leaving the view waiting.
                HobbyPresenterImpl.this.mView.showHobbies(Collections.emptyList());
            }
        });
    }

    /**
     * Selecting id "a" and then deselecting it leaves the map empty; removing an id that was never
     * added does nothing.
     */
    public void hobbyClick(HobbyEntity.HobbyData data, boolean selected) {
        if (selected) {
            hobbyMap.put(data.id, data);
        } else {
            hobbyMap.remove(data.id);
        }
    }

    @Override
    public void submitHobby(Utils.Callback<Boolean> callback) {
        // With nothing selected it returns without a request and without calling callback, so the
        // caller gets no result at all.
        if (CommonUtils.isEmptyMap(hobbyMap)) {
            return;
        }
        // The values are copied into a list, so the JSON is an array of the full HobbyData
        // objects, not just their ids.
        String json = JsonUtils.toJson(new ArrayList<>(hobbyMap.values()));

        subscribe(mRepository.submitHobby(json), new BaseSubscriber<DataResponse<HobbySubmitEntity>>(null) {

            @Override
            public void onSuccess(DataResponse<HobbySubmitEntity> submitEntityDataResponse) {
                // callback may be null; any success counts as true, whatever the response body
                // holds.
                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onFail(String msg) {
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
    }
}
