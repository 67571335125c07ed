package com.pelrotia.pott.core.im.view;

import app.task.TaskExecutor;
import app.audio.AudioPlayer;
import app.extra.view.click.util.ClickUtils;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravan.photon.im.PhotonIMDatabase;
import com.galravan.photon.im.PhotonIMMessage;
import com.google.gson.reflect.TypeToken;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.pott.R;
import com.pelrotia.pott.common.entity.LabelBean;
import com.pelrotia.pott.common.entity.UserBean;
import com.pelrotia.pott.core.groupchat.setting.activity.GroupChatSettingsActivity;
import com.pelrotia.pott.core.im.entity.GroupBaseInfoEntity;
import com.pelrotia.pott.core.im.entity.ItemFullMessageData;
import com.pelrotia.pott.core.im.entity.event.IMAlbumSelectStatusEvent;
import com.pelrotia.pott.core.im.entity.event.InsertEmojiKeyEvent;
import com.pelrotia.pott.core.im.entity.event.ReceiveItemMessageEvent;
import com.pelrotia.pott.core.im.entity.event.SendImageMsgInPreviewEvent;
import com.pelrotia.pott.core.im.entity.event.SendItemMessageEvent;
import com.pelrotia.pott.core.im.entity.event.UpdateItemMessageEvent;
import com.pelrotia.pott.core.im.model.IMChatBottomModel;
import com.pelrotia.pott.core.im.model.ItemAudioMessageModel;
import com.pelrotia.pott.core.im.model.ItemChatAlbumModel;
import com.pelrotia.pott.core.im.presenter.IMChatBottomPresenter;
import com.pelrotia.pott.core.im.presenter.IMChatPagePresenter;
import com.pelrotia.pott.core.report.entity.ReportType;
import com.pelrotia.pott.core.report.view.ReportTypeSelectActivity;
import com.pelrotia.pott.core.user.profile.entity.UserProfileInfoEntity;
import com.pelrotia.pott.framework.Utils;
import com.pelrotia.pott.framework.widget.DragChangeStatusImageView;
import com.pelrotia.pott.framework.widget.KeyboardWithEmojiPanelLayout;
import com.pelrotia.pott.framework.widget.LoadMoreRecyclerView;
import com.pelrotia.pott.framework.widget.SuperSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.VpSwipeRefreshLayout;
import com.pelrotia.pott.framework.widget.base.BaseCommonActivity;

import app.im.chat.ChatGroupView;
import app.im.chat.ChatSessionCache;
import app.im.chat.ui.BaseChatView;
import app.comment.input.CommentUtils;
import app.common.UiThreadPoster;
import app.common.CustomDialog;
import app.common.SpUtils;
import app.common.album.StringUtils;
import app.common.album.Router;
import app.common.album.KeyboardUtils;
import app.ui.widget.StatusBarTintDialog;
import app.ui.list.LoadMoreAdapter;
import app.util.CommonUtils;
import app.recycler.AdapterItem;
import app.flow.presenter.BasePresenter;
import app.util.TimeUtils;
import app.util.ToastUtils;
import app.util.ScreenUtils;
import app.perf.json.JsonUtils;
import app.filter.ui.ImageLoader;
import support.cache.core.CacheRegistry;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.ui.util.RelationUtils;

/**
 * Abstract base for the chat page. It listens on EventBus from initViews until onDestroy, and each
 * handleIntent call builds a fresh adapter for the list.
 */
public abstract class IMChatPageActivity<P extends IMChatPagePresenter> extends BaseCommonActivity<P>
    implements ChatGroupView {

    @BindView(R.id.keyboard)
    public KeyboardWithEmojiPanelLayout keyboard;

    public IMChatBottomModel bottomModel;

    @BindView(R.id.layout_audio_chart)
    public RelativeLayout layoutAudioChart;
    @BindView(R.id.text_audio_record_time)
    public TextView textAudioRecordTime;
    @BindView(R.id.text_cancel_tip)
    public TextView textCancelTip;
    @BindView(R.id.text_chat_audio_guide)
    public TextView textChatAudioGuide;

    public LoadMoreAdapter<?> adapter;

    @BindView(R.id.recycleview)
    public LoadMoreRecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    public VpSwipeRefreshLayout swipeRefreshLayout;
    
    @BindView(R.id.img_chat_more)
    public ImageView imageChatMore;
    
    
    public List<UserBean> atUserList;
    public int groupUnreadCount;
    
    public boolean resumed = true;
    
    @BindView(R.id.text_has_new_message)
    public TextView textHasNewMsgButton;
    @BindView(R.id.text_unread_count_message)
    public TextView textUnreadCountMsgButton;
    
    public PhotonIMMessage lastItemMessage;
    
    public boolean emojiKeyEnabled = true;
    
    /**
     * Builds the bottom input model and its record listener. onNewIntent calls this again, so
     * every new intent replaces bottomModel and the listener.
     */
    @Override
    public void initData() {
        //初始化逻辑处理类
        bottomModel = new IMChatBottomModel(keyboard, presenter.getToUser(getIntent()));
        bottomModel.presenter = new IMChatBottomPresenter(this);
        
        bottomModel.recordListener = new DragChangeStatusImageView.RecordListener() {
            @Override
            public void onRecordStop(String path) {
                // An empty path or a focused input only closes the panel. Nothing is stopped or
                // sent in that case.
                if (TextUtils.isEmpty(path) || keyboard.hasFocus()) {
                    keyboard.hidePanel();
                } else {
                    if (presenter == null) {
                        return;
                    }
                    // Recording is stopped before the permission check, so it stops even when the
                    // audio may not be sent.
                    presenter.stopRecordAudio(true, path);
                    UserProfileInfoEntity toUser = presenter.getToUser(getIntent());
                    // Audio may be sent only with a valid relation or in a group chat. The same
                    // rule decides whether the audio guide is shown.
                    boolean canSendAudio = RelationUtils.isEachOther(toUser.getRelation()) || toUser.isGroupChat();
                    if (!canSendAudio) {
                        ToastUtils.showToastResource(R.string.chat_audio_send_fail_tip);
                        return;
                    }
                    layoutAudioChart.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(layoutAudioChart, View.GONE);
                    ToastUtils.showToastResource(R.string.chat_audio_send_timeout_tip);
                }
            }
            
            @Override
            public void onRecordFinish(String path) {
                layoutAudioChart.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(layoutAudioChart, View.GONE);
                textAudioRecordTime.setText(TimeUtils.formatDuration(0L));
                // A total duration of zero or less counts as a stop, so it follows the
                // onRecordStop path and nothing is sent.
                int audioTime = presenter.getAudioTotalDuration();
                
                if (audioTime <= 0) {
                    onRecordStop(path);
                } else {
                    presenter.stopRecordAudio(false, path);
                    bottomModel.presenter.handleSendItemAudioMessage(
                        path, audioTime, bottomModel.chatTarget);
                }
            }
            
            @Override
            public void onRecordProgress(String path, Integer duration) {
                // Posted to the main handler so the time label and the bottom views are only
                // touched on the main thread.
                UiThreadPoster.mainHandler.post(() -> {
                    textAudioRecordTime.setText(TimeUtils.formatDuration(duration * 1000L));
                    
                    // At a duration of 60 or more the button is marked for auto send and recording
                    // finishes. Every later progress tick above the limit calls onRecordFinish
                    // again.
                    if (duration >= 60) {
                        bottomModel.bottomViews.imageAudioButton.setAutoSendAudio(true);
                        onRecordFinish(path);
                        return;
                    }
                });
            }
        };
        
        // Starts from the profile in the intent. showUserProfile runs init again once a fetched
        // profile arrives.
        bottomModel.init(this, presenter.getToUser(getIntent()));
    }
    
    @Override
    public void showUserProfile(UserProfileInfoEntity entity) {
        // Cached before re-init so showUserMenu can prefer this newer profile.
        ChatSessionCache.CacheHolder.INSTANCE.saveProfile(entity);
        bottomModel.init(this, entity);
    }
    
    @Override
    public void initListeners() {
        final UserProfileInfoEntity toUser = presenter.getToUser(getIntent());
        
        ChatSessionCache.CacheHolder.INSTANCE.saveProfile(toUser);
        // groupUnreadCount comes from handleIntent, which onNewIntent runs before this method.
        presenter.loadHistoryMessage(false, groupUnreadCount, toUser, finalFirstUnreadMsgPos -> {
            //异步播放第一个视频、更新最后消息id
            UiThreadPoster.postDelayed(() -> {
                if (presenter == null) {
                    return;
                }
                presenter.checkPlayFirstVisibleItemVideo(recyclerView);
            }, 100);
            
            // The last message id moves forward only while the top unread tip is hidden. While the
            // tip shows, the old id stays so the jump to the first unread message still works.
            if (textUnreadCountMsgButton.getVisibility() != View.VISIBLE) {
                if (presenter != null) {
                    presenter.updateLastMessageIdWhenAfterLoad();
                }
            }
        });
        
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadMoreHistoryChatRecord(toUser);
            }
        });

        ClickUtils.setOnClick(imageChatMore, (Utils.Callback<Void>) v -> {
            if (toUser.isGroupChat()) {
                GroupChatSettingsActivity.launch(this, toUser.getGroupChatBaseInfo().getGid());
            } else {
                showUserMenu(toUser);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // presenterOf reads the same field as presenter, so this is a plain null check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && presenterOf(IMChatPageActivity.this) != null) {
                    //开始异步播放
                    presenter.checkPlayFirstVisibleItemVideo(recyclerView);
                    
                    presenter.updateReceiveMsgAutoScrollBottomStatus(recyclerView);
                    // Once the list sits at the bottom, the pending first unread message is
                    // cleared and the new message tip is hidden.
                    if (presenter.isReceiveMsgAutoScrollBottom()) {
                        presenter.setFirstItemUnreadMessage(null);
                        textHasNewMsgButton.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(textHasNewMsgButton, View.GONE);
                    }
                }
            }
            
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The top unread tip exists only for 10 or more unread messages, the same
                // threshold used in handleIntent.
                if (groupUnreadCount < 10 || presenter == null) {
                    return;
                }
                if (presenter.hideTopUnreadMessageTip(recyclerView)) {
                    textUnreadCountMsgButton.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(textUnreadCountMsgButton, View.GONE);
                    presenter.updateLastMessageIdWhenAfterLoad();
                }
            }
        });
        
        ClickUtils.setOnClick(textChatAudioGuide, (Utils.Callback<Void>) v -> {
            textChatAudioGuide.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(textChatAudioGuide, View.GONE);
            // Once dismissed the guide stays off. setProgressVisible reads this key with true as
            // the default.
            SpUtils.getDefault().preferences.edit().putBoolean("key_show_audio_guide", false).apply();
        });
        
        ClickUtils.setOnClick(textHasNewMsgButton, (Utils.Callback<Void>) view -> {
            if (presenter == null) {
                return;
            }
            textHasNewMsgButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(textHasNewMsgButton, View.GONE);
            presenter.smoothScrollToBottomUnreadMessage(recyclerView);
        });
        
        ClickUtils.setOnClick(textUnreadCountMsgButton, (Utils.Callback<Void>) view -> {
            if (presenter == null) {
                return;
            }
            // A private chat has no group info, so an empty id is passed.
            String groupId = toUser.getGroupChatBaseInfo() == null ? "" : toUser.getGroupChatBaseInfo().getGid();
            textUnreadCountMsgButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(textUnreadCountMsgButton, View.GONE);
            presenter.smoothScrollToTopUnreadMessage(recyclerView, groupId);
        });
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void albumSelectStatus(IMAlbumSelectStatusEvent event) {
        if (bottomModel == null) {
            return;
        }
        int position = event.getPosition();
        boolean select = event.isSelect();
        IMChatAlbumSelectDialog albumDialog = bottomModel.albumDialog;
        if (albumDialog == null || albumDialog.adapter == null) {
            return;
        }
        // The event position indexes the album adapter items directly. The cast assumes every item
        // there is an ItemChatAlbumModel.
        ItemChatAlbumModel model = (ItemChatAlbumModel) albumDialog.adapter.items.get(position);
        if (model.viewHolder == null) {
            return;
        }
        // At most 9 paths may be selected. A further selection shows a toast and leaves the paths
        // and icon unchanged.
        if (model.selectedPaths.size() == 9 && select) {
            ToastUtils.showToastResource(R.string.im_chat_page_toast);
            return;
        }
        model.data.hasSelect = select;
        if (!select) {
            model.removeSelectedPath();
        } else {
            model.addSelectedPath();
        }
        model.viewHolder.imageSelectItem.setImageResource(!select ? R.mipmap.common_icon_circle : R.mipmap.common_icon_ok);
        Utils.Callback<List<String>> selectChangeCallback = model.selectChangeCallback;
        if (selectChangeCallback != null) {
            selectChangeCallback.call(model.selectedPaths);
        }
    }
    
    /**
     * Static accessor to the presenter. getPresenter returns the same field.
     */
    public static BasePresenter presenterOf(IMChatPageActivity activity) {
        return activity.presenter;
    }
    
    public void showUserMenu(UserProfileInfoEntity userProfileInfoEntity) {
        // The cached profile, saved by showUserProfile or initListeners, is preferred over the one
        // passed in.
        UserProfileInfoEntity profile = ChatSessionCache.CacheHolder.INSTANCE.getCachedProfile(userProfileInfoEntity.getUid());
        final UserProfileInfoEntity target = profile == null ? userProfileInfoEntity : profile;
        View menuView = ScreenUtils.getLayoutView(R.layout.layout_chat_page_menu);
        
        StatusBarTintDialog menuDialog = StatusBarTintDialog.createDialog(this, menuView);
        
        menuView.findViewById(R.id.text_cancel).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            menuDialog.dismiss();
        });
        
        menuView.findViewById(R.id.text_message_tv).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            menuDialog.dismiss();
            // Forwarding to a chat selector needs a valid relation, otherwise a tip is shown.
            if (!RelationUtils.isEachOther(target.getRelation())) {
                ToastUtils.showToast(getString(R.string.chat_selector_invalid_tip));
                return;
            }
            Router.openChatSelectWithEntity(this, target, 1);
        });
        
        menuView.findViewById(R.id.text_profile_tv).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            menuDialog.dismiss();
            Router.openUserProfileById(target.getUid());
        });
        
        // 清空聊天记录
        menuView.findViewById(R.id.text_clear_chat).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            menuDialog.dismiss();
            
            // 数据为空，未有实际移除item，不刷新
            boolean needRefresh = false;
            // Each chat item with a message is deleted from the database. Other item types and
            // items without a message are skipped.
            for (AdapterItem adapterItem : adapter.items) {
                if (!(adapterItem instanceof BaseChatView)) {
                    continue;
                }
                PhotonIMMessage message = ((BaseChatView) adapterItem).message;
                if (message == null) {
                    continue;
                }
                needRefresh = true;
                PhotonIMDatabase.getInstance()
                    .deleteMessage(message.chatType, message.chatWith, message.id);
            }
            
            if (needRefresh) {
                adapter.refresh();
            }
        });
        
        // 举报
        menuView.findViewById(R.id.text_report).setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            menuDialog.dismiss();
            ReportTypeSelectActivity.start(this, ReportType.FOR_IM, "", "", target.getUid());
        });
        
        // 拉黑 取消拉黑
        TextView blackText = menuView.findViewById(R.id.text_black);
        // The label is chosen from is_black when the menu is built and does not follow later
        // changes.
        blackText.setText(CommonUtils.getString(target.is_black() ? R.string.external_friends_remove_black : R.string.external_friends_add_black));
        blackText.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            menuDialog.dismiss();
            // Removing from the blacklist happens at once. Adding needs confirmation in a dialog
            // that cannot be cancelled.
            if (target.is_black()) {
                presenter.handleAddOrRemoveBlack(false, target);
            } else {
                CustomDialog.Builder builder = new CustomDialog.Builder(IMChatPageActivity.this);
                builder.cancelable = false;
                builder.setContent(R.string.external_friends_black_msg);
                builder.setNegativeText(R.string.cancel);
                builder.setPositiveText(R.string.external_friends_add_black);
                builder.positiveListener = (dialog, which) -> {
                    dialog.dismiss();
                    presenter.handleAddOrRemoveBlack(true, target);
                };
                builder.setTitle(R.string.external_friends_sure_add_black_msg);
                Dialog dialog = builder.build();
                dialog.show();
                VdsAgent.showDialog(dialog);
            }
        });
    }
    
    @Override
    public void initViews() {
        // Views must be bound before handleIntent, which uses them. The EventBus registration is
        // undone in onDestroy.
        ButterKnife.bind(this);
        
        EventBus.getDefault().register(this);
        
        handleIntent(getIntent());
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The panel is hidden only on finger up or cancel above the input, and only when no @
        // users are pending.
        boolean handleHideKeyboard = ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL;
        if (keyboard != null && CommentUtils.isTouchAboveEditText(this, ev)) {
            if (CommonUtils.isEmptyList(atUserList)) {
                if (handleHideKeyboard) {
                    keyboard.hidePanel();
                }
            }
        }
        if (handleHideKeyboard) {
            // Pending @ users are dropped after every up or cancel. When atUserList is null, the
            // list cleared is an empty one and the field stays null.
            CommonUtils.nullToEmptyList(atUserList).clear();
        }
        return super.dispatchTouchEvent(ev);
    }
    
    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }
    
    @Override
    public void setProgressVisible(boolean visible) {
        // Runs after 80 ms. The guide shows only when the preference is still true, the target
        // exists, audio is allowed, and progress is not visible.
        textChatAudioGuide.postDelayed(() -> {
            if (presenter == null) {
                return;
            }
            UserProfileInfoEntity toUser = presenter.getToUser(getIntent());
            
            boolean showAudioGuide = SpUtils.getDefault().preferences.getBoolean("key_show_audio_guide", true);
            
            //重设语音指引
            boolean visibleAudioGuide = showAudioGuide && toUser != null
                && (RelationUtils.isEachOther(toUser.getRelation()) || toUser.isGroupChat()) && !visible;
            
            int visibility = visibleAudioGuide ? View.VISIBLE : View.GONE;
            textChatAudioGuide.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(textChatAudioGuide, visibility);
        }, 80);
    }
    
    @Override
    public FragmentActivity getActivity() {
        return this;
    }
    
    @Override
    public void finish() {
        super.finish();
        
        // After finishing, the unread count for the last received message's session is set to 0,
        // keyed by its session.
        if (lastItemMessage != null) {
            PhotonIMDatabase.getInstance().updateSessionUnreadCount(
                lastItemMessage.chatType, lastItemMessage.chatWith, 0);
        }
        if (presenter != null) {
            presenter.updateLastMessageIdWhenAfterLoad();
        }
    }
    
    @Override
    public void setEditable(boolean needAnim) {
        // With an empty list there is nothing to scroll to.
        if (adapter.getItemCount() == 0) {
            return;
        }
        if (presenter != null) {
            presenter.setFirstItemUnreadMessage(null);
            textHasNewMsgButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(textHasNewMsgButton, View.GONE);
            // Waits 50 ms before scrolling to the last item. needAnim picks the presenter's
            // fixed-duration scroll over an instant jump.
            UiThreadPoster.postDelayed(() -> {
                if (presenter != null && adapter != null && recyclerView != null) {
                    if (needAnim) {
                        presenter.scrollToPositionFixedDuration(adapter.getItemCount() - 1, recyclerView);
                    } else {
                        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                    }
                }
            }, 50);
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void insertEmojiKeyToKeyboard(InsertEmojiKeyEvent event) {
        if (!emojiKeyEnabled) {
            return;
        }
        keyboard.insertEmoji(event.getEmojiKey());
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        if (data == null) {
            return;
        }
        
        // Request 101 returns the chosen @ users as JSON under key_at_data_list. showLabels passes
        // true for the same call, this path passes false.
        if (requestCode == 101) {
            if (bottomModel != null) {
                String originAtUserList = data.getStringExtra("key_at_data_list");
                List<UserBean> atUserList = (List<UserBean>) JsonUtils.fromJson(originAtUserList, new TypeToken<List<UserBean>>() {
                }.getType());
                
                bottomModel.setAtUsers(atUserList, false);
            }
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears every entry of the shared CacheRegistry, not only those of this page.
        CacheRegistry.getInstance().entries.clear();

        // The voice rows' callbacks on the shared player go with the page.
        for (Object item : adapter.items) {
            if (item instanceof ItemAudioMessageModel) {
                AudioPlayer.getInstance().callbacks.remove(((ItemAudioMessageModel) item).playFinishedCallback);
            }
        }

        EventBus.getDefault().unregister(this);
    }
    
    @Override
    @Instrumented
    public void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        
        // setIntent comes first because handleIntent, initListeners and initData all read
        // getIntent.
        setIntent(intent);
        handleIntent(intent);
        initListeners();
        initData();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideKeyboard((View) keyboard.getEditInputMessage());
        // A cleared flag makes pending unread resets in onResume and receiveItemMessage skip.
        resumed = false;
    
        presenter.stopAudioWhenPagePause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        
        presenter.updateCacheChatWithUserData(presenter.getToUser(getIntent()));
        
        // Resets the unread count for the last message's session only if the page is still resumed
        // when this runs.
        TaskExecutor.runOnMainThread(() -> {
            PhotonIMMessage message = lastItemMessage;
            if (!resumed || message == null) {
                return;
            }
            PhotonIMDatabase.getInstance().updateSessionUnreadCount(
                message.chatType, message.chatWith, 0);
        });
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveItemMessage(ReceiveItemMessageEvent event) {
        if (presenter == null) {
            return;
        }
        PhotonIMMessage itemMessage = event.getItemMessage();
        
        // 防止群聊、私聊串聊
        UserProfileInfoEntity toUser = presenter.getToUser(getIntent());
        // Type 1 messages are matched by sender and type 2 by chatWith. handleIntent uses type 2
        // together with the group id.
        if (itemMessage.chatType == 1
            && !toUser.getChatWith().equals(itemMessage.from)) {
            return;
        }
        if (itemMessage.chatType == 2
            && !toUser.getChatWith().equals(itemMessage.chatWith)) {
            return;
        }
        // Assigned only after the session filter, so it holds messages of this session only.
        lastItemMessage = itemMessage;
        
        // Only the first message that arrives while the list is away from the bottom is marked as
        // the first unread. The button shows only in group chats.
        if (presenter.getFirstItemUnreadMessage() == null) {
            if (!presenter.isReceiveMsgAutoScrollBottom()) {
                presenter.setFirstItemUnreadMessage(lastItemMessage);
                int visibility = toUser.isGroupChat() ? View.VISIBLE : View.GONE;
                textHasNewMsgButton.setVisibility(visibility);
                VdsAgent.onSetViewVisibility(textHasNewMsgButton, visibility);
            }
        }
        
        ChatSessionCache.CacheHolder.INSTANCE.getUserProfile(lastItemMessage.from, userProfile -> {
            // 更新最后一条信息
            presenter.processLastMessageWhenReceiveOrSend();
            
            ItemFullMessageData data = new ItemFullMessageData(toUser, lastItemMessage, presenter.getLastMessage());
            // userInfo is the same reference as toUser, so the sender's name, uid and avatar
            // overwrite toUser's fields.
            UserProfileInfoEntity userInfo = toUser;
            userInfo.setNickName(userProfile.getNickName());
            userInfo.setUid(userProfile.getUid());
            userInfo.setAvatar(userProfile.getAvatar());
            boolean isSend = false;
            // The second argument is true when another user sent it.
            presenter.attachItemNewMessage(data, !ImageLoader.isSelfUid(userInfo.getUid()), isSend);
            TaskExecutor.runOnMainThread(() -> {
                if (!resumed) {
                    return;
                }
                PhotonIMDatabase.getInstance().updateSessionUnreadCount(
                    lastItemMessage.chatType, lastItemMessage.chatWith, 0);
            });
            if (presenter.isReceiveMsgAutoScrollBottom()) {
                setEditable(true);
            }
        });
        
        // Same rule as after history load: the id is saved only while the top unread tip is
        // hidden.
        if (textUnreadCountMsgButton.getVisibility() != View.VISIBLE) {
            ChatSessionCache.CacheHolder.INSTANCE.saveLastMessageId(lastItemMessage.chatWith, lastItemMessage.id);
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendImageMasInPreviewPage(SendImageMsgInPreviewEvent event) {
        if (bottomModel == null) {
            return;
        }
        IMChatAlbumSelectDialog albumDialog = bottomModel.albumDialog;
        if (albumDialog == null || bottomModel.chatTarget == null) {
            return;
        }
        // Needs at least one selected path before the dialog closes and images are sent.
        if (CommonUtils.isEmptyList(albumDialog.getSelectedPaths())) {
            return;
        }
        albumDialog.dismiss();
        bottomModel.presenter.processImageMessageSend(albumDialog.getSelectedPaths(), bottomModel.chatTarget);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendItemMessage(SendItemMessageEvent event) {
        if (presenter == null) {
            return;
        }
        PhotonIMMessage itemMessage = event.getItemMessage();
        
        UserProfileInfoEntity toUser = presenter.getToUser(getIntent());
        // Outgoing type 1 messages are matched by recipient. Types other than 1 and 2 are not
        // filtered.
        if (itemMessage.chatType == 1) {
            if (!toUser.getChatWith().equals(itemMessage.to)) {
                return;
            }
        } else if (itemMessage.chatType == 2) {
            if (!toUser.getChatWith().equals(itemMessage.chatWith)) {
                return;
            }
        }
        
        presenter.processLastMessageWhenReceiveOrSend();
        
        ItemFullMessageData data = new ItemFullMessageData(toUser, itemMessage, presenter.getLastMessage());
        presenter.attachItemNewMessage(data, false, false);
        setEditable(true);
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateItemMessageStatus(UpdateItemMessageEvent event) {
        if (presenter == null) {
            return;
        }
        // Posted again although the subscriber already runs on main, so the update runs after the
        // current event dispatch.
        UiThreadPoster.mainHandler.post(() -> presenter.updateItemMessageStatus(event.getItemMessage()));
    }
    
    public static BasePresenter getPresenter(IMChatPageActivity activity) {
        return activity.presenter;
    }
    
    /**
     * 处理上个页面传入过来的额外参数
     */
    public final void handleIntent(Intent intent) {
        UserProfileInfoEntity userInfo = presenter.getToUser(intent);
        
        final GroupBaseInfoEntity groupBaseInfo = userInfo.getGroupChatBaseInfo();
        if (groupBaseInfo != null && !StringUtils.isEmpty(groupBaseInfo.getGid())) {
            // Entering a group chat resets its unread count and @ type to 0.
            PhotonIMDatabase.getInstance().updateSessionUnreadCount(2, groupBaseInfo.getGid(), 0);
            PhotonIMDatabase.getInstance().updateSessionAtType(2, groupBaseInfo.getGid(), 0);
        }
        // A single chat is read on entering too, whoever opened it (for a group this repeats the reset above).
        PhotonIMDatabase.getInstance().updateSessionUnreadCount(userInfo.getChatType(), userInfo.getChatWith(), 0);
        
        final String groupNickName = groupBaseInfo == null ? "" : groupBaseInfo.getNickName();
        // A private chat uses the nickname. A group chat formats the group name and member count,
        // with 0 members when there is no group info.
        final CharSequence title = !userInfo.isGroupChat() ? userInfo.getNickName() : CommonUtils.getFormattedString(
            R.string.chat_group_title, new Object[]{groupNickName, groupBaseInfo == null ? 0 : groupBaseInfo.getUserNum()});
        updateTitle(CommonUtils.nullToEmptyString(title));
        
        setProgressVisible(false);
        // A new adapter on every call. The item animator is switched off.
        adapter = new LoadMoreAdapter<>();
        presenter.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setRefreshEnable(true);
        swipeRefreshLayout.setLoadMoreEnable(false);
        adapter.refreshLayout = swipeRefreshLayout;
        
        // The report runs only for groups with at least one member.
        if (groupBaseInfo != null && groupBaseInfo.getUserNum() > 0) {
            presenter.groupNewUserReport(groupBaseInfo.getGid());
        }
        
        groupUnreadCount = intent.getIntExtra("key_group_unread_count", 0);
        // The top unread tip needs 10 or more unread messages. The text shows the count anyway.
        int visibility = groupUnreadCount >= 10 ? View.VISIBLE : View.GONE;
        textUnreadCountMsgButton.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(textUnreadCountMsgButton, visibility);
        textUnreadCountMsgButton.setText(CommonUtils.getFormattedString(R.string.unread_message_tip_text, new Object[]{groupUnreadCount}));
        
        if (titleView != null) {
        }
    }
    
    @Override
    public void showLabels(List<LabelBean> labels) {
        if (bottomModel == null || CommonUtils.isEmptyList(labels)) {
            return;
        }
        // Replaces atUserList with one entry per label. An empty or null list keeps the old value.
        atUserList = new ArrayList<>();
        for (LabelBean label : labels) {
            UserBean userBean = new UserBean();
            userBean.setNickName(label.getNickName());
            userBean.setUid(label.getUid());
            atUserList.add(userBean);
        }
        bottomModel.setAtUsers(atUserList, true);
    }
    
    @Override
    public void showUnreadCount(int unreadCount) {
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
        if (unreadCount > 0) {
            UiThreadPoster.postDelayed(() -> {
                if (presenter == null) {
                    return;
                }
                // Scrolls to the oldest unread item, for example 5 unread gives position 4. The
                // position is clamped at 0.
                presenter.scrollToPositionFixedDuration(Math.max(0, unreadCount - 1), recyclerView);
            }, 50);
        }
    }
    
    public void showGroupTitle(String groupNickName, int userNum) {
        updateTitle(CommonUtils.nullToEmptyString(CommonUtils.getFormattedString(R.string.chat_group_title, new Object[]{groupNickName, userNum})));
    }
    
    @Override
    public void showGroupInfo(GroupBaseInfoEntity group) {
        showGroupTitle(group.getNickName(), group.getUserNum());
        // The more button shows only when the member count is not zero and the user is in the
        // group.
        imageChatMore.setVisibility(group.getUserNum() != 0 && group.isInGroup() ? View.VISIBLE : View.GONE);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_im_chat_page;
    }
    
    @Override
    public boolean hasTitleBar() {
        return true;
    }

    /**
     * The listener the record button (DragChangeStatusImageView) is given: it reaches the page's
     * record views through activity and hands each gesture to the page's own record listener
     * (bottomModel.recordListener).
     */
    public static class AudioRecordCallback implements DragChangeStatusImageView.RecordListener {
        public final IMChatPageActivity<?> activity;
        public final DragChangeStatusImageView.RecordListener listener;

        public AudioRecordCallback(IMChatPageActivity<?> activity, DragChangeStatusImageView.RecordListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        /** A press too short to count as a recording. */
        public void onShortTap(String path) {
            onRecordStop(path);
        }

        /** The finger came up over the button after recording. */
        public void onRecordingFinished(String path) {
            onRecordFinish(path);
        }

        @Override
        public void onRecordStop(String path) {
            if (listener != null) {
                listener.onRecordStop(path);
            }
        }

        @Override
        public void onRecordFinish(String path) {
            if (listener != null) {
                listener.onRecordFinish(path);
            }
        }

        @Override
        public void onRecordProgress(String path, Integer duration) {
            if (listener != null) {
                listener.onRecordProgress(path, duration);
            }
        }
    }
}
