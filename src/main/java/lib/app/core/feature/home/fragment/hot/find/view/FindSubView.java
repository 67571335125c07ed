package lib.app.core.feature.home.fragment.hot.find.view;

import androidx.fragment.app.FragmentActivity;

import com.pelrotia.pott.common.entity.CommonDataEntity;

import app.flow.presenter.LoadingView;

/**
 * View of one channel page of discover: paging, the banner and the city it shows.
 */
public interface FindSubView extends LoadingView {
    FragmentActivity getActivity();

    /**
     * Whether the server has more pages after the ones shown.
     */
    void setRemain(boolean remain);

    /**
     * The first page came with a banner (data.bannerEntity); it sits at the top of the list.
     */
    void showBanner(CommonDataEntity data);

    void showGuide(int itemSize, CommonDataEntity.ListBean listBean, int typeId);

    void setLoadMoreEnabled(boolean enabled);

    void updateCity(String city, String district);
}
