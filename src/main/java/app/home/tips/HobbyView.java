/*
 * Loading view that can display a list of hobby entries.
 */
package app.home.tips;

import com.pelrotia.pott.core.home.activity.entity.HobbyEntity;

import app.flow.presenter.LoadingView;

import java.util.List;

public interface HobbyView extends LoadingView {

    void showHobbies(List<HobbyEntity.HobbyData> list);
}
