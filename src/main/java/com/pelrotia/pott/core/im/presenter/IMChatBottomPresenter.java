/*
 * Builds outgoing chat messages from the chat input bar and hands them to the IM helper for
 * delivery. Text, audio and image sends each fill the one shared builder and take the built
 * message for their type. They save it to PhotonIMDatabase and post a SendItemMessageEvent before
 * sending. Audio and image first upload the file, then point the body's local file and URL at the
 * uploaded address and update the stored row; a failed upload stores status 3 instead of sending.
 * Several images go strictly one after another through imageMsgIndex, while custom shares are
 * saved and sent without an event.
 */
package com.pelrotia.pott.core.im.presenter;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Pair;

import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMMessage;
import com.galravan.photon.im.messagebody.PhotonIMAudioBody;
import com.galravan.photon.im.messagebody.PhotonIMImageBody;
import com.pelrotia.pott.core.im.IMChatPageContract;
import com.pelrotia.pott.core.im.entity.ChatUploadResourceData;
import com.pelrotia.pott.core.im.entity.ItemChatMessageData;
import com.pelrotia.pott.core.im.entity.event.SendItemMessageEvent;
import com.pelrotia.pott.core.im.repository.IMChatRepositoryImpl;
import com.pelrotia.pott.core.mine.data.User;
import com.pelrotia.pott.core.share.common.entity.ShareUserEntity;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.framework.Utils;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import app.jalnovan.main.feature.AppGlobals;
import app.im.chat.ChatGroupView;
import app.im.chat.IMReceiveHelper;
import app.flow.presenter.BaseSubscriber;
import app.model.response.DataResponse;
import app.filter.network.NetworkState;
import app.util.CommonUtils;

public class IMChatBottomPresenter extends IMChatPageContract.BottomPresenter<IMChatRepositoryImpl> {

    /**
     * Shared by every send method, each of which sets its fields on it immediately before build().
     */
    public ItemChatMessageData.Builder builder;

    /**
     * Position of the next image to send in processImageMessageSend's list; 0 between batches.
     */
    public int imageMsgIndex;

    public IMChatBottomPresenter() {
        mRepository = new IMChatRepositoryImpl();
        mCompositeDisposable = new CompositeDisposable();
        builder = new ItemChatMessageData.Builder();
    }

    /**
     * With a view set, handleChatAudioGuideTip and scrollToChatPageBottom act on it; the
     * no-argument constructor leaves mView unset, so those calls return early.
     */
    public IMChatBottomPresenter(ChatGroupView view) {
        mView = view;
        mRepository = new IMChatRepositoryImpl();
        mCompositeDisposable = new CompositeDisposable();
        builder = new ItemChatMessageData.Builder();
    }

    private PhotonIMMessage buildImageMessage(String thumbnailPath, String resourceUrl,
                                              UserProfileInfoEntity targetUser) {
        User user = AppGlobals.daoManager.getUser();
        String chatWith = targetUser.getChatWith();
        builder
                .messageId(UUID.randomUUID().toString())
                .content("")
                .chatWith(chatWith)
                .from(user.getUid())
                .to(chatWith)
                .localFile(thumbnailPath)
                .fileUrl(resourceUrl)
                .whRatio(getImageWHRatio(thumbnailPath))
                .status(NetworkState.isAvailable() ? 2 : 3)
                .chatType(targetUser.getChatType())
                .messageType(3);
        // The build() result is read at 3, the same number passed to messageType, to get the image
        // message. Status is 2 when the network is available and 3 otherwise.
        return builder.build().get(3);
    }

    private double getImageWHRatio(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes only the header so outWidth and outHeight are filled without loading pixels; for
        // example 1080x1920 gives 1080 / 1920 = 0.5625.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return 1.0 * options.outWidth / options.outHeight;
    }

    private void handleSendItemImageMessage(String filePath, UserProfileInfoEntity targetUser, Utils.Callback<Boolean> callback) {
        // The local file serves as both thumbnail and URL until the upload returns the real
        // address.
        PhotonIMMessage imageMessage = buildImageMessage(filePath, filePath, targetUser);
        String path = filePath;
        // The message is stored and announced before the upload starts, so the chat can list it
        // while the file is still uploading.
        PhotonIMDatabase.getInstance().saveMessage(imageMessage);
        EventBus.getDefault().post(new SendItemMessageEvent(imageMessage));
        uploadFileToCDN(IMReceiveHelper.ResourceType.image, path, result -> {
            // An empty result means the upload failed, because uploadFileToCDN maps onFail to an
            // empty string. The callback gets false before status 3 is stored.
            if (TextUtils.isEmpty(result)) {
                callback.onResult(false);
                imageMessage.status = 3;
                PhotonIMDatabase.getInstance().updateMessage(imageMessage);
                return;
            }
            ((PhotonIMImageBody) imageMessage.body).localFile = result;
            ((PhotonIMImageBody) imageMessage.body).url = result;
            PhotonIMDatabase.getInstance().updateMessage(imageMessage);
            IMReceiveHelper.HelperHolder.INSTANCE.sendChatMessage(imageMessage, false, callback);
        });
    }

    private void uploadFileToCDN(IMReceiveHelper.ResourceType resourceType, String filePath,
                                 Utils.Callback<String> callback) {
        // Adapts the subscriber to a string callback: the uploaded URL on success, an empty string
        // on failure, so callers only test for emptiness. A success whose URL is empty therefore
        // reads as a failure.
        IMReceiveHelper.HelperHolder.INSTANCE.uploadFile(resourceType, filePath,
                new BaseSubscriber<DataResponse<ChatUploadResourceData>>(null) {
                    @Override
                    public void onFail(String msg) {
                        callback.onResult("");
                    }

                    @Override
                    public void onSuccess(DataResponse<ChatUploadResourceData> chatUploadImageData) {
                        callback.onResult(chatUploadImageData.data.getUrl());
                    }
                });
    }

    @Override
    public void handleChatAudioGuideTip(boolean show) {
        if (mView == null) return;
        // The show flag drives the view's progress indicator directly.
        mView.setProgressVisible(show);
    }

    @Override
    public void handleSendItemAudioMessage(String audioFile, long duration, UserProfileInfoEntity targetUser) {
        // Same flow as an image send, except that status is always 2 whatever the network state,
        // mediaTime carries the duration, and the built message is read at 4.
        User user = AppGlobals.daoManager.getUser();
        String chatWith = targetUser.getChatWith();
        builder
                .messageId(UUID.randomUUID().toString())
                .content("")
                .chatWith(chatWith)
                .from(user.getUid())
                .to(chatWith)
                .localFile(audioFile)
                .fileUrl(audioFile)
                .mediaTime(duration)
                .status(2)
                .chatType(targetUser.getChatType())
                .messageType(4);
        PhotonIMMessage audioMessage = builder.build().get(4);
        PhotonIMDatabase.getInstance().saveMessage(audioMessage);
        EventBus.getDefault().post(new SendItemMessageEvent(audioMessage));
        uploadFileToCDN(IMReceiveHelper.ResourceType.audio, audioFile, result -> {
            // A failed upload stores status 3 and stops; no callback exists to report it.
            if (TextUtils.isEmpty(result)) {
                audioMessage.status = 3;
                PhotonIMDatabase.getInstance().updateMessage(audioMessage);
                return;
            }
            ((PhotonIMAudioBody) audioMessage.body).localFile = result;
            ((PhotonIMAudioBody) audioMessage.body).url = result;
            PhotonIMDatabase.getInstance().updateMessage(audioMessage);
            // Sent with a null callback, so the caller learns nothing about delivery.
            IMReceiveHelper.HelperHolder.INSTANCE.sendChatMessage(audioMessage, false, null);
        });
    }


    public void handleSendItemCustomShareMessage(Pair<Integer, String> customShareInfo, ShareUserEntity shareUserEntity,
                                                 Utils.Callback<Boolean> callback) {
        // Returns without saving when the info is null, its body string is empty or its type
        // number is 0.
        if (customShareInfo == null || TextUtils.isEmpty(customShareInfo.second)
                || customShareInfo.first == 0) {
            return;
        }
        User user = AppGlobals.daoManager.getUser();
        builder
                .messageId(UUID.randomUUID().toString())
                .chatWith(shareUserEntity.getTargetId())
                .from(user.getUid())
                .to(shareUserEntity.getTargetId())
                .status(NetworkState.isAvailable() ? 4 : 3)
                .chatType(shareUserEntity.getChatType())
                .customMdgType(customShareInfo.first)
                .customMsgBody(customShareInfo.second)
                .messageType(1);
        // Status is 4 with network and 3 without. Unlike the other sends, no SendItemMessageEvent
        // is posted, and sendChatMessage runs at once with the caller's callback.
        PhotonIMMessage message = builder.build().get(1);
        PhotonIMDatabase.getInstance().saveMessage(message);
        IMReceiveHelper.HelperHolder.INSTANCE.sendChatMessage(message, false, callback);
    }

    @Override
    public void handleSendItemTextMessage(String content, UserProfileInfoEntity targetUser, List<String> atIdList) {
        // Empty content sends nothing.
        if (TextUtils.isEmpty(content)) return;
        String chatWith = targetUser.getChatWith();
        User user = AppGlobals.daoManager.getUser();
        builder.messageId(UUID.randomUUID().toString())
                .content(content)
                .chatWith(chatWith)
                .from(user.getUid())
                .to(chatWith)
                .status(NetworkState.isAvailable() ? 2 : 3)
                .chatType(targetUser.getChatType())
                .atList(atIdList)
                .messageType(2);
        PhotonIMMessage message = builder.build().get(2);
        // atType is set to 1 only for a group chat with a non-empty at list; otherwise it keeps
        // the built value.
        if (targetUser.isGroupChat() && !CommonUtils.isEmptyList(atIdList)) {
            message.atType = 1;
        }
        PhotonIMDatabase.getInstance().saveMessage(message);
        EventBus.getDefault().post(new SendItemMessageEvent(message));
        // Text goes through sendMessage rather than sendChatMessage and takes no callback.
        IMReceiveHelper.HelperHolder.INSTANCE.sendMessage(message);
    }

    @Override
    public void scrollToChatPageBottom() {
        if (mView == null) return;
        // Only re-enables editing on the view.
        mView.setEditable(true);
    }

    @Override
    public void processImageMessageSend(final List<String> images, UserProfileInfoEntity targetUser) {
        // Recursion ends when the index reaches the list size. For example, three images send
        // indices 0, 1 and 2; then index 3 resets it to 0 and deletes the temp dir.
        if (imageMsgIndex == images.size()) {
            imageMsgIndex = 0;
            CommonUtils.deleteRecursively(new File(CommonUtils.getTempDir()));
            return;
        }
        // The next image starts only from this callback, so sends stay in list order. The callback
        // ignores its result, so a failed upload still moves on to the next image.
        handleSendItemImageMessage(images.get(imageMsgIndex), targetUser, result -> {
            imageMsgIndex++;
            processImageMessageSend(images, targetUser);
        });
    }
}
