/*
 * Loading view that shows a map location together with an integer named outside.
 */
package app.home.tips;

import com.pelrotia.pott.core.home.activity.entity.MapLocationEntity;

import app.flow.presenter.LoadingView;

public interface LocationView extends LoadingView {
    void showLocation(MapLocationEntity locationEntity, int outside);
}
