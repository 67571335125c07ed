/*
 * Row binding reads the partner's profile only from the session cache's cached lookup. When
 * nothing is cached, the row shows the raw chatWith id and loads a null avatar. A tap asks the
 * cache for the profile through a callback and opens the single chat only if a profile comes back.
 * bindSessionText and bindLongClick are static so the group row can reuse them with this same
 * holder. updateSession swaps the session, and the next bindData shows it.
 */
package com.pelrotia.pott.core.im.model;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galravan.photon.im.PhotonIMSession;
import com.pelrotia.pott.R;
import com.pelrotia.pott.core.home.fragment.contents.notify.entity.NotifyClickData;
import com.pelrotia.pott.core.im.view.IMChatSingleActivity;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.circleimage.CircleImageView;

import app.filter.ui.ImageLoader;
import app.flow.presenter.BasePresenter;
import app.im.chat.ui.BaseChatView;
import app.im.chat.ChatSessionCache;
import app.recycler.BaseAdapter;
import app.recycler.ItemHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One single-chat row of the session list: the partner's avatar and name, the last message, its
 * time and the unread count. A tap marks the session read and opens the chat, a long press hands the row to longClickListener
 * (the delete menu).
 */
public class ItemChatSessionModel extends BaseChatView<BasePresenter, ItemChatSessionModel.ViewHolder> {

    /**
     * This listener may be null; the long press is then still consumed, but nothing is reported.
     */
    public Utils.Callback<NotifyClickData> longClickListener;

    public ItemChatSessionModel(PhotonIMSession session) {
        this.session = session;
    }

    /**
     * The new session appears on screen only when the row is bound again.
     */
    public void updateSession(PhotonIMSession session) {
        this.session = session;
    }

    @Override
    public void bindData(@NonNull ViewHolder holder) {
        UserProfileInfoEntity profile = ChatSessionCache.CacheHolder.INSTANCE.getCachedProfile(session.chatWith);
        holder.textName.setText(profile == null ? session.chatWith : profile.getNickName());
        ImageLoader.load(holder.imageAvatar, profile == null ? null : profile.getAvatar());
        bindSessionText(holder, session);
        // The profile arrives through the callback; if it is null, nothing opens.
        holder.itemView.setOnClickListener(v -> ChatSessionCache.CacheHolder.INSTANCE.getUserProfile(session.chatWith, partner -> {
            if (partner != null) {
                IMChatSingleActivity.start(partner);
            }
        }));
        bindLongClick(holder.itemView, session, longClickListener);
    }

    /**
     * Last message, its time and the unread badge, shared by the single and group rows.
     */
    public static void bindSessionText(ViewHolder holder, PhotonIMSession session) {
        holder.textMessage.setText(session.lastMsgContent == null ? "" : session.lastMsgContent);
        // The time is shown as month-day hour:minute in the default locale. A time of zero or less
        // leaves the label empty.
        holder.textTime.setText(session.lastMsgTime <= 0 ? ""
                : new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(session.lastMsgTime)));
        // The badge is hidden at zero unread. Above 99 it is capped: 150 shows "99+", while 99
        // shows "99".
        holder.textUnread.setVisibility(session.unreadCount > 0 ? View.VISIBLE : View.GONE);
        holder.textUnread.setText(session.unreadCount > 99 ? "99+" : String.valueOf(session.unreadCount));
    }

    /**
     * A long press reports the row's view, session and the touch point.
     */
    public static void bindLongClick(View itemView, PhotonIMSession session, Utils.Callback<NotifyClickData> listener) {
        // The array keeps the raw screen coordinates of the last ACTION_DOWN on this row. It is an
        // array so both lambdas can share mutable state through an effectively final variable.
        final int[] touch = new int[2];
        itemView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touch[0] = (int) event.getRawX();
                touch[1] = (int) event.getRawY();
            }
            // Returning false leaves the touch unconsumed, so the normal click and long-click
            // handling still run.
            return false;
        });
        itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.accept(new NotifyClickData(v, session, touch[0], touch[1]));
            }
            // Returning true consumes the long press, so no plain click follows it.
            return true;
        });
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolderCreator<ViewHolder> getViewHolderCreator() {
        return ViewHolder::new;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_chat_session;
    }

    /**
     * The group row builds this same holder for the shared layout.
     */
    public static class ViewHolder extends ItemHolder {
        public CircleImageView imageAvatar;
        public TextView textName;
        public TextView textMessage;
        public TextView textTime;
        public TextView textUnread;

        public ViewHolder(View itemView) {
            super(itemView);
            imageAvatar = itemView.findViewById(R.id.image_avatar);
            textName = itemView.findViewById(R.id.text_name);
            textMessage = itemView.findViewById(R.id.text_message);
            textTime = itemView.findViewById(R.id.text_time);
            textUnread = itemView.findViewById(R.id.text_unread);
        }
    }
}
