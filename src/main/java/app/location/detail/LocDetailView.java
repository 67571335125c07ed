/*
 * Declares the callbacks that a location detail screen offers to the code driving it: error,
 * message and tip text, feed detail, user list and store detail data, item clicks with their
 * position and source page, a list refresh, and access to the hosting Activity.
 */
package app.location.detail;

import android.app.Activity;
import android.view.View;

import com.pelrotia.pott.common.entity.CommonDataEntity;
import com.pelrotia.pott.core.details.location.main.entity.StoreDetailEntity;
import com.pelrotia.pott.core.details.location.main.entity.UserListEntity;

import app.common.base.BaseView;

public interface LocDetailView extends BaseView {

    Activity getActivity();

    void showError(String message);
    void showMessage(String message);

    void showTip(String message);
    void showFeedDetail(CommonDataEntity commonDataEntity);
    void showUserList(UserListEntity userListEntity);
    void showStoreDetail(StoreDetailEntity storeDetailEntity);

    void onItemClick(View view, CommonDataEntity targetData, int position, String fromPage);

    void refreshList();

}
