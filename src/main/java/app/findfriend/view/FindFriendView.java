/*
 * Callbacks a find-friend presenter drives on its screen: loading, empty and error states, the
 * recommended-user list, a MayBeRecogEntity card, toasts and the host Activity, plus a notice when
 * permission is refused for good.
 */
package app.findfriend.view;

import android.app.Activity;

import com.pelrotia.pott.core.search.fragment.findfriend.entity.RecommendUserEntity;
import com.pelrotia.pott.core.home.fragment.contents.findfriend.entity.MayBeRecogEntity;

import app.flow.presenter.LoadingView;

import java.util.List;

public interface FindFriendView extends LoadingView {

    void hideLoading3();

    void showEmpty();

    void showError(String message);

    void showRecommendUsers(List<RecommendUserEntity> userEntity);

    Activity getActivity();

    void showToast(String message);

    void showMayBeRecog(MayBeRecogEntity entity);

    /** The user dismissed the permission prompt for good. */
    void onGiveUpPermission();
}
