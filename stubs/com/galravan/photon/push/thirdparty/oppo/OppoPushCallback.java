// Stand-in for the Photon push SDK's OPPO channel callback (vendor SDK, not on Maven Central).
package com.galravan.photon.push.thirdparty.oppo;

import com.heytap.mcssdk.mode.SubscribeResult;

import java.util.List;

public interface OppoPushCallback {
    void onRegister(int responseCode, String registerID);

    void onUnRegister(int responseCode);

    void onSetTags(int responseCode, List<SubscribeResult> tags);

    void onGetTags(int responseCode, List<SubscribeResult> tags);

    void onUnsetTags(int responseCode, List<SubscribeResult> tags);

    void onSetAliases(int responseCode, List<SubscribeResult> aliases);

    void onGetAliases(int responseCode, List<SubscribeResult> aliases);

    void onUnsetAliases(int responseCode, List<SubscribeResult> aliases);

    void onSetUserAccounts(int responseCode, List<SubscribeResult> accounts);

    void onGetUserAccounts(int responseCode, List<SubscribeResult> accounts);

    void onUnsetUserAccounts(int responseCode, List<SubscribeResult> accounts);

    void onSetPushTime(int responseCode, String pushTime);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);
}
