/*
 * This group row reuses ItemChatSessionModel's holder, layout, text binding and long-press
 * handling. The group's data comes from the cached profile's group info. When none is cached, the
 * row shows the raw chatWith id and no avatar, and a tap does nothing. groupSession always mirrors
 * session.
 */
package com.pelrotia.pott.core.im.model;

import androidx.annotation.NonNull;

import com.galravan.photon.im.PhotonIMSession;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyClickData;
import com.pelrotia.pott.core.im.entity.GroupBaseInfoEntity;
import com.pelrotia.pott.core.im.view.IMChatGroupActivity;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.framework.Utils;

import app.filter.ui.ImageLoader;
import app.flow.presenter.BasePresenter;
import app.im.chat.ui.BaseChatView;
import app.im.chat.ChatSessionCache;
import app.recycler.BaseAdapter;

/**
 * One group-chat row of the session list: the group's first avatar and name with its member count,
 * the last message, its time and the unread count. A tap opens the group chat.
 */
public class ItemGroupChatSessionModel extends BaseChatView<BasePresenter, ItemChatSessionModel.ViewHolder> {

    /**
     * The constructor and updateSession both set this to the same object as session; change the
     * two together.
     */
    public PhotonIMSession groupSession;
    public Utils.Callback<NotifyClickData> longClickListener;

    public ItemGroupChatSessionModel(PhotonIMSession session) {
        this.session = session;
        this.groupSession = session;
    }

    public void updateSession(PhotonIMSession session) {
        this.session = session;
        this.groupSession = session;
    }

    @Override
    public void bindData(@NonNull ItemChatSessionModel.ViewHolder holder) {
        UserProfileInfoEntity profile = ChatSessionCache.CacheHolder.INSTANCE.getCachedProfile(groupSession.chatWith);
        GroupBaseInfoEntity group = profile == null ? null : profile.getGroupChatBaseInfo();
        // A group called "Hikers" with 12 members is shown as "Hikers(12)".
        holder.textName.setText(group == null ? groupSession.chatWith : group.getNickName() + "(" + group.getUserNum() + ")");
        // Only the first avatar is used. The avatar is null when there is no group info or its
        // avatar list is null or empty.
        ImageLoader.load(holder.imageAvatar, group == null || group.getAvatars() == null || group.getAvatars().isEmpty() ? null : group.getAvatars().get(0));
        ItemChatSessionModel.bindSessionText(holder, groupSession);
        holder.itemView.setOnClickListener(v -> {
            // The group is captured at bind time, so a row bound before the cache was filled stays
            // inert until it is bound again.
            if (group != null) {
                // The session's unread count is passed along with the group.
                IMChatGroupActivity.start(group, groupSession.unreadCount);
            }
        });
        ItemChatSessionModel.bindLongClick(holder.itemView, groupSession, longClickListener);
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ItemChatSessionModel.ViewHolder> getViewHolderCreator() {
        return ItemChatSessionModel.ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_chat_session;
    }
}
