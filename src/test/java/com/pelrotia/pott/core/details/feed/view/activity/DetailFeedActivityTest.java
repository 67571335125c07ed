package com.pelrotia.pott.core.details.feed.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.WeChat;
import com.pelrotia.pott.common.entity.FeedExposureEntity;
import com.pelrotia.pott.common.model.BaseDetailModel;
import com.pelrotia.pott.core.share.common.ShareScrollView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.details.feed.item.FeedDetailModel;
import app.update.SourceStack;
import app.extra.view.click.util.ClickUtils;
import app.http.common.DetailActivityType;
import app.jalnovan.main.feature.AppGlobals;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11: a feed opened in the detail flow shows its likes (and page dots for its photos); liking, following and commenting act on the screen and on the server. */
@RunWith(AppTestRunner.class)
public class DetailFeedActivityTest {
    @Test
    public void likeAndFollowFromTheDetail() {
        State state = AppTestRunner.SERVER.state;
        State.Photo photo = new State.Photo();
        synchronized (state) {
            user(state, "d1", "Viewer");
            user(state, "d2", "Poster");
            state.sessions.put("s-d1", "d1");
            state.images.put("img-d", new byte[]{1});
            photo.feedid = "fd1";
            photo.uid = "d2";
            photo.images.add(new HashMap<>(Map.of("guid", "img-d", "ht", 100, "wt", 100, "assetId", "")));
            photo.images.add(new HashMap<>(Map.of("guid", "img-d", "ht", 100, "wt", 100, "assetId", "")));
            photo.description = "Sunset at the pier";
            photo.createdAt = System.currentTimeMillis();
            photo.likers.add("d2");
            state.photos.put(photo.feedid, photo);
        }
        // as the login screen keeps the signed-in user: the comment sent below shows under this name
        AppGlobals.daoManager.saveUser(new com.pelrotia.pott.core.mine.data.User("d1", "2", "Viewer", "", "", "s-d1"));
        DetailFeedActivity activity = opened("fd1");
        BaseDetailModel.ViewHolder holder = ((FeedDetailModel<?>) activity.presenter.getAdapter().getItem(0)).holder;
        assertEquals("Sunset at the pier", holder.mTextViewDesc.getText().toString());
        assertTrue(holder.mTextViewNickName.getText().toString().contains("Poster"));
        // the feed answer's like line, then the like answer's: the poster liked it first
        assertTrue(holder.mTextViewLikeNum.getText().toString().startsWith("1人赞过"));
        // two photos: the page dots show on them
        assertTrue(holder.mIndicator.isShown() && holder.mIndicator.getWidth() > 0);

        holder.mImageViewHeart.performClick();
        Await.until(() -> holder.mTextViewLikeNum.getText().toString().contains("2人赞过"));
        synchronized (state) {
            assertTrue(photo.likers.contains("d1"));
        }

        ScreenText.tap(holder.mTextViewAttention);
        Await.until(() -> {
            synchronized (state) {
                return state.follows.getOrDefault("d1", java.util.Set.of()).contains("d2");
            }
        });

        // the comment button opens the input for this photo; what is sent there is stored
        ScreenText.tap(holder.mImageComment);
        android.widget.EditText input = ((FeedDetailModel<?>) activity.presenter.getAdapter().getItem(0)).commentHelper.inputPanel.getEditInputMessage();
        input.setText("lovely light");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        Await.until(() -> {
            synchronized (state) {
                return state.comments.values().stream().anyMatch(c -> c.feedid.equals("fd1") && c.content.equals("lovely light"));
            }
        });
        // the row bound again (swiped away and back) keeps the like's count
        activity.presenter.getAdapter().notifyItemChanged(0);
        activity.mRv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.mRv.layout(0, 0, 1080, 1920);
        assertTrue(((FeedDetailModel<?>) activity.presenter.getAdapter().getItem(0)).holder.mTextViewLikeNum.getText().toString().startsWith("2人赞过"));
    }

    /** J12: the photo's comment sheet offers Send on the keyboard, and a reply sent there is stored under its comment. */
    @Test
    public void replyInTheCommentSheetIsSent() {
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            user(state, "c1", "Viewer");
            user(state, "c2", "Poster");
            state.sessions.put("s-c1", "c1");
            State.Photo photo = new State.Photo();
            photo.feedid = "fc1";
            photo.uid = "c2";
            photo.images.add(new HashMap<>(Map.of("guid", "img-c", "ht", 100, "wt", 100, "assetId", "")));
            photo.createdAt = System.currentTimeMillis();
            state.photos.put(photo.feedid, photo);
            State.Comment first = new State.Comment();
            first.id = "cc1";
            first.feedid = photo.feedid;
            first.uid = "c2";
            first.content = "first one here";
            first.createdAt = System.currentTimeMillis();
            state.comments.put(first.id, first);
        }
        AppGlobals.daoManager.saveUser(new com.pelrotia.pott.core.mine.data.User("c1", "2", "Viewer", "", "", "s-c1"));
        DetailFeedActivity activity = opened("fc1");
        BaseDetailModel.ViewHolder holder = ((FeedDetailModel<?>) activity.presenter.getAdapter().getItem(0)).holder;
        holder.mLinearLayoutComment.performClick();
        app.comment.detail.sheet.CommentSheet sheet = app.comment.detail.sheet.CommentSheet.Holder.INSTANCE;
        Await.until(() -> ScreenText.shows(sheet.recyclerView, "first one here"));
        ScreenText.find(sheet.recyclerView, "first one here").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ScreenText.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Reply");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // the keyboard offers Send for the input, not a new line
        android.view.inputmethod.EditorInfo keyboard = new android.view.inputmethod.EditorInfo();
        sheet.inputDialog.inputEditor.onCreateInputConnection(keyboard);
        assertEquals(0, keyboard.imeOptions & android.view.inputmethod.EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        sheet.inputDialog.inputEditor.setText("a reply to you");
        sheet.inputDialog.inputEditor.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        Await.until(() -> {
            synchronized (state) {
                return state.comments.values().stream().anyMatch(c -> "a reply to you".equals(c.content) && "cc1".equals(c.parentId));
            }
        });
    }

    @Test
    public void ownPhotoIsMadePrivateThenDeleted() {
        State state = AppTestRunner.SERVER.state;
        State.Photo photo = new State.Photo();
        synchronized (state) {
            user(state, "o1", "Owner");
            state.sessions.put("s-o1", "o1");
            // a 1x1 PNG: the menu reads the shown photo's bitmap
            state.images.put("img-o", java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
            photo.feedid = "fo1";
            photo.uid = "o1";
            photo.images.add(new HashMap<>(Map.of("guid", "img-o", "ht", 100, "wt", 100, "assetId", "")));
            photo.description = "My balcony";
            photo.createdAt = System.currentTimeMillis();
            state.photos.put(photo.feedid, photo);
        }
        AppGlobals.daoManager.saveUser("o1", "s-o1");
        DetailFeedActivity activity = opened("fo1");
        FeedDetailModel<?> model = (FeedDetailModel<?>) activity.presenter.getAdapter().getItem(0);
        BaseDetailModel.ViewHolder holder = model.holder;
        assertEquals(View.GONE, holder.ivVisible.getVisibility());
        Await.until(() -> ((android.widget.ImageView) model.photoViews.get(0)).getDrawable() != null);

        // the owner's menu: "only me" sends the opposite of the current state
        ScreenText.tap(holder.mImageViewMore);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ScreenText.tap(model.moreDialog.findViewById(2131298001));
        Await.until(() -> holder.ivVisible.getVisibility() == View.VISIBLE);
        synchronized (state) {
            assertTrue(photo.isPrivate);
        }

        // delete asks first; on confirm the photo leaves the server and the list
        ScreenText.tap(holder.mImageViewMore);
        model.moreDialog.findViewById(2131297971).performClick();
        withText(model.confirmDialog.getWindow().getDecorView(), "确定").performClick();
        Await.until(() -> {
            synchronized (state) {
                return !state.photos.containsKey("fo1");
            }
        });
        Await.until(() -> activity.presenter.getAdapter().getItemCount() == 0
                || !(activity.presenter.getAdapter().getItem(0) instanceof FeedDetailModel));
    }

    /**
     * Another user's photo shows its place, "more" reaches report even when the poster set no avatar, a share is recorded;
     * the shared picture is the whole card (drawn for real, on a phone-sized screen), and the sheet keeps its share rows under a card taller than its room, the card in its middle.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h760dp")
    public void othersPhotoShowsItsPlaceAndReachesReport() {
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            user(state, "r1", "Viewer");
            user(state, "r2", "No Avatar");
            state.sessions.put("s-r1", "r1");
            State.Place place = new State.Place();
            place.id = "sid-r";
            place.name = "Stone Bridge";
            state.places.put(place.id, place);
            state.images.put("img-r", java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"));
            State.Photo photo = new State.Photo();
            photo.feedid = "fr1";
            photo.uid = "r2";
            // a tall photo: its share card is taller than the sheet's room above the share rows
            photo.images.add(new HashMap<>(Map.of("guid", "img-r", "ht", 250, "wt", 100, "assetId", "")));
            photo.placeId = place.id;
            photo.createdAt = System.currentTimeMillis();
            state.photos.put(photo.feedid, photo);
        }
        AppGlobals.daoManager.saveUser("r1", "s-r1");
        DetailFeedActivity activity = opened("fr1");
        BaseDetailModel.ViewHolder holder = menuReady((FeedDetailModel<?>) activity.presenter.getAdapter().getItem(0));
        assertEquals("Stone Bridge", holder.mTextViewAddress.getText().toString());

        ScreenText.tap(holder.mImageViewMore);
        // the sheet's rows sit at the foot of the screen, under the dimmed page a tap outside them closes
        android.app.Dialog more = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        android.graphics.Rect report = new android.graphics.Rect();
        more.findViewById(2131297971).getGlobalVisibleRect(report);
        assertTrue(report.bottom > more.getWindow().getDecorView().getHeight() * 3 / 4);
        ScreenText.tap(more.findViewById(2131297971));
        Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.pelrotia.pott.core.report.view.ReportTypeSelectActivity.class.getName(), next.getComponent().getClassName());

        // sharing it is recorded on the server
        WeChat weChat = WeChat.install();
        ScreenText.tap(holder.mImageShare);
        Await.until(() -> {
            synchronized (state) {
                return state.shares.getOrDefault("fr1", java.util.List.of()).contains("r1");
            }
        });

        // with mini-program shares on, the sheet's WeChat row sends the photo's card to WeChat
        synchronized (state) {
            state.config.appletShareSwitch = true;
        }
        AppGlobals.loadAppInit(AppGlobals::saveAppInit);
        Await.until(() -> AppGlobals.getAppInitEntity().isAppletShareSwitch());
        ScreenText.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                AppGlobals.context.getString(com.pelrotia.pott.R.string.wechat_friend));
        Await.until(() -> !weChat.sent.isEmpty());
        WXMediaMessage card = ((SendMessageToWX.Req) weChat.sent.get(0)).message;
        assertTrue(((WXMiniProgramObject) card.mediaObject).path.contains("feedID=fr1"));
        assertTrue(card.thumbData.length > 0);

        // Moments sends the card the sheet captures as one picture 1031 px wide: the whole card (place, user,
        // share code), as tall as the card's content, not just the part of it the sheet leaves room for
        Dialog first = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickUtils.MIN_INTERVAL_MS + 1));
        ScreenText.tap(holder.mImageShare);
        Await.until(() -> ShadowDialog.getLatestDialog() != first);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // the share code comes from the server after the sheet opens; the card waits for its picture
        Await.until(() -> {
            android.widget.ImageView code = sheet.findViewById(2131297235).findViewById(com.pelrotia.pott.R.id.imageBottomQrCode);
            return code != null && code.getDrawable() != null;
        });
        // the card's photo, drawn the screen less 50dp wide, sits in the middle of the sheet
        View photo = sheet.findViewById(com.pelrotia.pott.R.id.container_2).findViewById(com.pelrotia.pott.R.id.imageItemPicture);
        int[] photoAt = new int[2];
        photo.getLocationInWindow(photoAt);
        assertEquals(sheet.getWindow().getDecorView().getWidth() - photoAt[0] - photo.getWidth(), photoAt[0]);
        ScreenText.tap(sheet.findViewById(com.pelrotia.pott.R.id.wx_moments));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Await.until(() -> weChat.sent.size() > 1);
        WXImageObject sent = (WXImageObject) ((SendMessageToWX.Req) weChat.sent.get(1)).message.mediaObject;
        Bitmap picture;
        try (InputStream in = AppGlobals.context.getContentResolver().openInputStream(Uri.parse(sent.imagePath))) {
            picture = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        View content = ((ShareScrollView) sheet.findViewById(2131297235)).getMLinearLayout();
        assertEquals(1031, picture.getWidth());
        assertEquals(1031f * content.getHeight() / content.getWidth(), picture.getHeight(), 1);
    }

    /** Closed, the detail page takes its exposure source back off the shared stack, so later exposures keep their own. */
    @Test
    public void closedDetailLeavesTheExposureSource() {
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            user(state, "e1", "Poster");
            State.Photo photo = new State.Photo();
            photo.feedid = "fe1";
            photo.uid = "e1";
            photo.images.add(new HashMap<>(Map.of("guid", "img-e", "ht", 100, "wt", 100, "assetId", "")));
            photo.createdAt = System.currentTimeMillis();
            state.photos.put(photo.feedid, photo);
        }
        java.util.List<FeedExposureEntity.Source> before = new java.util.ArrayList<>(SourceStack.Holder.INSTANCE.sources);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailFeedActivity.class)
                .putExtra("feedId", "fe1").putExtra("enterType", DetailActivityType.Feed.ordinal());
        org.robolectric.android.controller.ActivityController<DetailFeedActivity> screen = Robolectric.buildActivity(DetailFeedActivity.class, intent).setup();
        assertEquals(FeedExposureEntity.Source.DETAIL, SourceStack.Holder.INSTANCE.currentSource());
        screen.pause().stop().destroy();
        assertEquals(before, SourceStack.Holder.INSTANCE.sources);
    }

    @After
    public void miniProgramSharesOff() {
        synchronized (AppTestRunner.SERVER.state) {
            AppTestRunner.SERVER.state.config.appletShareSwitch = false;
        }
    }

    static View withText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The owner's "more" on a video whose cover has not come in opens the menu. */
    @Test
    public void moreOnAVideoBeforeItsCoverOpensTheMenu() {
        State state = AppTestRunner.SERVER.state;
        synchronized (state) {
            user(state, "vc1", "Owner");
            state.sessions.put("s-vc1", "vc1");
            // the clip and its cover are not on the server yet
            State.Photo photo = new State.Photo();
            photo.feedid = "fvc1";
            photo.uid = "vc1";
            photo.images.add(new HashMap<>(Map.of("guid", "vid-vc", "ht", 1280, "wt", 720, "assetId", "")));
            photo.isVideo = true;
            photo.videoDuration = 15_000;
            photo.createdAt = System.currentTimeMillis();
            state.photos.put(photo.feedid, photo);
        }
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(AppTestRunner.SERVER.baseUrl() + "/img/vid-vc"),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(15_000, 0));
        AppGlobals.daoManager.saveUser("vc1", "s-vc1");
        FeedDetailModel<?> model = (FeedDetailModel<?>) opened("fvc1").presenter.getAdapter().getItem(0);
        ScreenText.tap(model.holder.mImageViewMore);
        assertTrue(model.moreDialog.isShowing());
    }

    /** Waits until a viewer's menu can open on the row: it reads the avatar's and the shown photo's pictures. */
    static BaseDetailModel.ViewHolder menuReady(FeedDetailModel<?> model) {
        Await.until(() -> model.holder.mImageAvatar.getDrawable() != null && !model.photoViews.isEmpty()
                && ((android.widget.ImageView) model.photoViews.get(0)).getDrawable() != null);
        return model.holder;
    }

    /** Opens the photo's detail page and waits until its row is bound. */
    static DetailFeedActivity opened(String feedId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailFeedActivity.class)
                .putExtra("feedId", feedId).putExtra("enterType", DetailActivityType.Feed.ordinal());
        DetailFeedActivity activity = Robolectric.buildActivity(DetailFeedActivity.class, intent).setup().get();
        Await.until(() -> activity.presenter.getAdapter().getItemCount() > 0
                && ((FeedDetailModel<?>) activity.presenter.getAdapter().getItem(0)).holder != null);
        return activity;
    }

    static void user(State state, String uid, String nick) {
        State.User u = new State.User();
        u.uid = uid;
        u.nickName = nick;
        u.avatar = "";
        state.users.put(uid, u);
    }
}
