/*
 * Callbacks a presenter uses to push profile info, gone-city data and a titled user gone-city
 * entity to a screen that also shows loading state.
 */
package app.user.profile.callback;

import com.pelrotia.pott.common.entity.GoneCityEntity;
import com.pelrotia.pott.core.user.profile.entity.UserGoneCityEntity;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;

import app.flow.presenter.LoadingView;

public interface GoneCityView extends LoadingView {

    void updateProfileInfo(UserProfileInfoEntity userProfileInfoEntity);

    void showGoneCity(GoneCityEntity goneCityEntity);

    void showUserGoneCity(String title, UserGoneCityEntity userGoneCityEntity);
}
