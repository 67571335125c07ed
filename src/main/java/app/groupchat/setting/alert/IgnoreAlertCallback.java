/*
 * Handles a successful ignore-alert request for a group chat by copying the fragment's current
 * ignoreMessageAlert value into the local PhotonIM session and into the cached group profile. The
 * value is read when the response arrives, so the fragment must already hold the chosen setting by
 * then.
 */
package app.groupchat.setting.alert;

import com.galravan.photon.im.PhotonIMDatabase;
import com.pelrotia.pott.core.groupchat.setting.fragment.view.GroupChatSettingsMainFragment;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;

import app.flow.presenter.BaseSubscriber;
import app.flow.presenter.LoadingView;
import app.groupchat.settings.params.GroupChatSettingsParams;
import app.im.chat.ChatSessionCache;
import app.model.response.BaseResponse;
import app.model.response.DataResponse;

public class IgnoreAlertCallback extends BaseSubscriber<DataResponse<BaseResponse>> {

    public final GroupChatSettingsParams groupInfo;
    public final GroupChatSettingsMainFragment fragment;

    public IgnoreAlertCallback(GroupChatSettingsMainFragment fragment, LoadingView loadingView, GroupChatSettingsParams groupInfo) {
        super(loadingView);
        this.fragment = fragment;
        this.groupInfo = groupInfo;
    }

    @Override
    public void onSuccess(DataResponse<BaseResponse> response) {
        // The local session is updated first, whether or not a cached profile exists.
        PhotonIMDatabase.getInstance().updateSessionIgnoreAlert(2, groupInfo.getGroupId(), fragment.ignoreMessageAlert);
        UserProfileInfoEntity cachedProfile = ChatSessionCache.CacheHolder.INSTANCE.getCachedProfile(groupInfo.getGroupId());
        // A missing cached profile or a missing group base info skips the cache step, leaving only
        // the database copy changed.
        if (cachedProfile != null && cachedProfile.getGroupChatBaseInfo() != null) {
            cachedProfile.getGroupChatBaseInfo().setIgnoreMessageAlert(fragment.ignoreMessageAlert);
            // Saving writes the changed profile back, so later cache reads see the new alert
            // setting.
            ChatSessionCache.CacheHolder.INSTANCE.saveProfile(cachedProfile);
        }
    }
}
