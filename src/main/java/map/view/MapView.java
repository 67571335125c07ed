/*
 * Map screen contract that adds page loading, common-list display, access to the activity and a
 * share-parameter holder to LoadingView.
 */
package map.view;

import android.app.Activity;

import com.pelrotia.pott.common.entity.CommonDataEntity;

import app.common.album.Router;
import app.flow.presenter.LoadingView;

import java.util.List;

public interface MapView extends LoadingView {

    Activity getActivity();

    void showPageLoading();

    void hidePageLoading();

    void showCommonList(List<CommonDataEntity.ListBean> listBeans);

    Router.VideoShareParam getCardCallbackHolder();
}
