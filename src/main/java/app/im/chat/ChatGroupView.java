/*
 * Contract that a group chat screen implements so a presenter can drive it: toggling progress and
 * editing, and showing the unread count, a user profile, group info and labels.
 */
package app.im.chat;

import androidx.fragment.app.FragmentActivity;

import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.core.im.entity.GroupBaseInfoEntity;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;

import app.flow.presenter.LoadingView;

import java.util.List;

public interface ChatGroupView extends LoadingView {

    void setProgressVisible(boolean visible);

    void setEditable(boolean enable);

    void showUnreadCount(int unreadMsgCount);

    void showUserProfile(UserProfileInfoEntity entity);

    void showGroupInfo(GroupBaseInfoEntity  entity);

    void showLabels(List<LabelBean> data);

    FragmentActivity getActivity();
}
