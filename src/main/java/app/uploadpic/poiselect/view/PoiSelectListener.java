package app.uploadpic.poiselect.view;

import app.flow.presenter.LoadingView;
import app.uploadpic.poiselect.entity.PoiSearchResult;

/**
 * Screen contract of the place pickers: told which place of the list the user tapped.
 */
public interface PoiSelectListener extends LoadingView {

    void onPoiItemClicked(PoiSearchResult.PoiItem poiItem);
}
