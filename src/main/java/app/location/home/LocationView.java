/*
 * Contract for the location screen's view. It receives common data, either whole or placed at a
 * list position for a moment id. It exposes its activity and keyboard panel, and supplies the
 * Flowable requests for recommended locations by coordinates and page and for common data by type.
 */
package app.location.home;

import android.app.Activity;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.home.fragment.hot.frag.location.entity.RecommendLocationEntity;
import com.pelrotia.pott.framework.widget.KeyboardSimplePanelLayout;

import app.common.base.BaseView;
import app.model.response.DataResponse;

import io.reactivex.Flowable;

public interface LocationView extends BaseView {

    void showCommonData(CommonDataEntity entity);

    void showCommonDataAt(CommonDataEntity data, int position, String momentId);

    Activity getActivity();

    Flowable<DataResponse<RecommendLocationEntity>> fetchLocation(float longitude, float latitude, int current, String mParam1);

    Flowable<DataResponse<CommonDataEntity>> fetchCommonData(int type, String mParam1);

    KeyboardSimplePanelLayout getKeyboardPanel();
}
