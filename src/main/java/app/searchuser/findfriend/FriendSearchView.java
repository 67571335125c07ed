/*
 * View contract for finding friends. The presenter hands it a may-know result or list together
 * with a uid, an avatar, messages and the empty state, and reads its activity. It also declares
 * hideLoading5 next to the inherited loading calls.
 */
package app.searchuser.findfriend;

import android.app.Activity;

import com.pelrotia.pott.core.searchuser.fragment.findfriend.entity.AvatarEntity;
import com.pelrotia.pott.core.search.fragment.findfriend.entity.MayBeRecogEntity;

import app.flow.presenter.LoadingView;

import java.util.List;

/**
 * <pre>
 *     desc   : 找好友
 * </pre>
 */
public interface FriendSearchView extends LoadingView {

    void showMayBeRecog( MayBeRecogEntity mayBeRecogEntity, int uid);

    void showRecogList( List<MayBeRecogEntity.ListBean> recogList, int uid);

    void showMessage(String message);

    Activity getActivity();

    void hideLoading5();

    void showAvatar(AvatarEntity avatarEntity);

    void showEmptyView();
}
