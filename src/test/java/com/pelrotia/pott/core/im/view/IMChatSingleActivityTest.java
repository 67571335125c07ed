package com.pelrotia.pott.core.im.view;

import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.galravan.photon.im.PhotonIMDatabase;
import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.DownloadServiceHost;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.core.album.activity.view.AlbumActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import app.audio.AudioPlayer;
import app.jalnovan.main.feature.AppGlobals;
import app.photo.upload.AlbumDataStore;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class IMChatSingleActivityTest {
    /** Signs out as the app does and forgets the album it read, so the next test starts with nobody signed in and an unread album. */
    @After
    public void signOut() {
        PhotonIMDatabase.getInstance().deleteSession(1, "730002", true);
        AppGlobals.daoManager.deleteUser();
        AppGlobals.mediaTaskHelper = AppGlobals.albumDataStore = new AlbumDataStore();
    }

    @Test
    public void sentTextShowsInTheConversation() throws Exception {
        IMChatSingleActivity chat = openChatWithHana();
        // the empty chat's history load ends by putting its top tip in place of the whole list: a message sent before would go with it
        Await.until(() -> ScreenText.shows(chat.recyclerView, chat.getString(R.string.im_chat_activity_tip_txt)));
        chat.keyboard.getEditInputMessage().setText("see you at the pier");
        chat.keyboard.getEditInputMessage().onEditorAction(EditorInfo.IME_ACTION_SEND);
        Await.until(() -> ScreenText.shows(chat.recyclerView, "see you at the pier"));

        // a long press on the message offers Copy in the sheet at the foot of the screen
        chat.recyclerView.findContainingItemView(ScreenText.find(chat.recyclerView, "see you at the pier")).performLongClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ScreenText.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy));
        assertEquals("see you at the pier", ((android.content.ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        // the chat's menu sheet closes on its Cancel
        ScreenText.tap(chat.imageChatMore);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ScreenText.tap(menu.findViewById(R.id.text_cancel));
        assertTrue(!menu.isShowing());
        // its Clear chat history empties the open chat (a second tap past the menu button's debounce)
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ScreenText.tap(chat.imageChatMore);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ScreenText.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.text_clear_chat));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(!ScreenText.shows(chat.recyclerView, "see you at the pier"));

        // the album picker shows the device's photos side by side, four to a row
        for (String name : new String[]{"beach.jpg", "hill.jpg"}) {
            Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), name).toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8});
        }
        Robolectric.setupContentProvider(AlbumActivityTest.DevicePhotos.class, MediaStore.AUTHORITY);
        AppGlobals.mediaTaskHelper = AppGlobals.albumDataStore = new AlbumDataStore();
        AppGlobals.mediaTaskHelper.loadPhotos(null);
        Await.until(() -> !AppGlobals.mediaTaskHelper.albumFolders.isEmpty());
        chat.bottomModel.bottomViews.imageAlbumButton.performClick();
        RecyclerView grid = chat.bottomModel.albumDialog.recyclerViewPhotoAlbum;
        Await.until(() -> grid.getChildCount() >= 2);
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(1).getTop());
    }

    /** A voice note whose recording is gone from the phone ends as failed, not sending forever; a closed chat lets go of its voice rows. */
    @Test
    public void aVoiceNoteWithoutItsFileEndsFailed() {
        IMChatSingleActivity chat = openChatWithHana();
        Await.until(() -> ScreenText.shows(chat.recyclerView, chat.getString(R.string.im_chat_activity_tip_txt)));
        // the voice note's row fetches its sound through the downloader
        DownloadServiceHost.bind();
        try {
            String gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.opus").getPath();
            chat.bottomModel.presenter.handleSendItemAudioMessage(gone, 3, chat.bottomModel.chatTarget);
            Await.until(() -> PhotonIMDatabase.getInstance().loadHistoryMessage(1, "730002", "", 20).loadMsgList.stream()
                    .anyMatch(m -> m.messageType == 4 && m.status == 3));
            // the chat opened again and closed leaves the shared player none of its voice rows
            int held = AudioPlayer.getInstance().callbacks.size();
            ActivityController<IMChatSingleActivity> again = Robolectric.buildActivity(IMChatSingleActivity.class, chat.getIntent()).setup();
            Await.until(() -> AudioPlayer.getInstance().callbacks.size() > held);
            again.pause().stop().destroy();
            assertEquals(held, AudioPlayer.getInstance().callbacks.size());
        } finally {
            DownloadServiceHost.unbind();
        }
    }

    /**
     * Gus and Hana follow each other. Held still past a second and let go, or slid onto and held
     * until the touch is cancelled, the voice button closes its recording panel.
     */
    @Test
    public void aHeldVoiceButtonClosesItsPanelOnReleaseOrCancel() throws Exception {
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            state.follows.computeIfAbsent("730001", k -> new java.util.HashSet<>()).add("730002");
            state.follows.computeIfAbsent("730002", k -> new java.util.HashSet<>()).add("730001");
        }
        IMChatSingleActivity chat = openChatWithHana();
        Await.until(() -> chat.presenter.getToUser(chat.getIntent()).relation == 3);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View button = chat.bottomModel.bottomViews.imageAudioButton;
        int[] at = new int[2];
        button.getLocationInWindow(at);
        float y = at[1] + button.getHeight() / 2f;
        for (int end : new int[]{MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL}) {
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
            assertEquals(View.VISIBLE, chat.layoutAudioChart.getVisibility());
            if (end == MotionEvent.ACTION_CANCEL) {
                button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y, 0));
            }
            Thread.sleep(1100); // the button times the press on the wall clock
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, end, 10, y, 0));
            assertEquals(View.GONE, chat.layoutAudioChart.getVisibility());
        }
    }

    /** Signs in as Gus and opens his chat with Hana. */
    private static IMChatSingleActivity openChatWithHana() {
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            for (String[] u : new String[][]{{"730001", "Gus"}, {"730002", "Hana"}}) {
                State.User user = new State.User();
                user.uid = u[0];
                user.nickName = u[1];
                state.users.put(user.uid, user);
            }
            state.sessions.put("s730001", "730001");
        }
        AppGlobals.daoManager.saveUser("730001", "s730001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IMChatSingleActivity.class)
                .putExtra("key_user_info", "{\"uid\":\"730002\",\"nickName\":\"Hana\"}");
        IMChatSingleActivity chat = Robolectric.buildActivity(IMChatSingleActivity.class, intent).setup().get();
        return chat;
    }
}
