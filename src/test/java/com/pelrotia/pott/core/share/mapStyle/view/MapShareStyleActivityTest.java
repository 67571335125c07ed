/*
 * Runs the map share styles screen against the test server from start to finish. It seeds two map
 * styles, their background images and one photo in each of three countries, binds the download
 * service and opens the activity. It then waits for the current card's bitmap and counts, checks
 * the card's layout and lock state, and sends a successful WeChat share response through
 * WXEntryActivity until the server records the unlock. A second activity reads the unlock back
 * from the server. Its share buttons send one request per scene, and its special styles tab shows
 * the Earth card's counts.
 */
package com.pelrotia.pott.core.share.mapStyle.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.DownloadServiceHost;
import com.pelrotia.pott.ScreenText;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.WeChat;
import com.pelrotia.pott.core.share.mapStyle.model.OldMapFillDataIntoModel;
import com.pelrotia.pott.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.Set;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class MapShareStyleActivityTest {
    /**
     * Ends the session and releases the download service this test bound, so the next test starts
     * with neither.
     */
    @After
    public void signOut() {
        SignedIn.out();
        DownloadServiceHost.unbind();
    }

    @Test
    public void theStylesMapDownloadsAndASharedStyleIsUnlockedOnTheServer() {
        State state = AppTestRunner.SERVER.state;
        State.User me = SignedIn.as("13800000081", "点亮地图的人");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 12x16 PNG: its height of 16, asserted later, shows that this downloaded image reached
        // the card.
        Bitmap.createBitmap(12, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Every write here and every read in the waits below holds the state's lock, as the other
        // tests in this suite do.
        synchronized (state) {
            state.images.put("map-bg-81", png.toByteArray());
            state.images.put("map-bg-82", png.toByteArray());
            // Clearing the list leaves only the two styles seeded here.
            state.mapStyles.clear();
            // a China map style, locked until shared
            state.mapStyles.add(Map.of("map", 0, "type", 8101, "layout", 0, "background_image", "map-bg-81",
                    "bottom_image", "map-bg-81", "unlock_desc", "分享解锁", "locked", true));
            // an Earth map style of the older layout
            state.mapStyles.add(Map.of("map", 1, "type", 8102, "layout", 0, "background_image", "map-bg-82",
                    "bottom_image", "map-bg-82", "unlock_desc", "分享解锁"));
            // photos in Shanghai, Tokyo and Paris: the China card counts only Shanghai, the Earth card Asia and Europe
            for (String[] at : new String[][]{{"中国", "上海"}, {"日本", "东京"}, {"法国", "巴黎"}}) {
                State.Place place = new State.Place();
                // The city name is the key suffix, so the three places and photos don't overwrite
                // one another.
                place.id = "p81" + at[1];
                place.country = at[0];
                // Province, city and name are all the city. For Shanghai the China card then
                // counts one province and one city.
                place.province = place.city = place.name = at[1];
                state.places.put(place.id, place);
                State.Photo photo = new State.Photo();
                photo.feedid = "f81" + at[1];
                photo.uid = me.uid;
                photo.placeId = place.id;
                // Each photo reuses the stored background image as its picture, at the same 12x16
                // size.
                photo.images.add(Map.of("guid", "map-bg-81", "ht", 16, "wt", 12, "assetId", ""));
                state.photos.put(photo.feedid, photo);
            }
        }
        DownloadServiceHost.bind();

        MapShareStyleActivity activity = Robolectric.buildActivity(MapShareStyleActivity.class).setup().get();
        // A one-element array lets the lambda hand the found card out to the asserts that follow.
        ItemMapCardFragment[] card = new ItemMapCardFragment[1];
        // the downloader reports through delayed main-thread messages: the clock moves on while waiting
        Await.until(() -> {
            // Each poll moves the clock 50 ms. The tab or card may still be null, so every step
            // checks for it and the poll retries.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            MapShareStyleFragment tab = activity.getStyleFragment();
            card[0] = tab == null ? null : tab.getCurrentCardFragment();
            return card[0] != null && card[0].imageShareMapBg != null && card[0].imageShareMapBg.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) card[0].imageShareMapBg.getDrawable()).getBitmap() != null;
        });
        // 16 is the height of the PNG seeded above.
        assertEquals(16, ((BitmapDrawable) card[0].imageShareMapBg.getDrawable()).getBitmap().getHeight());
        Await.until(() -> card[0].oldMapFillModel != null);
        // The texts are joined by single spaces: a count, its label, a count, its label, then the
        // place text.
        assertEquals("1 个省份 1 个城市 上海", card[0].oldMapFillModel.holder.textCountLeft.getText() + " " + card[0].oldMapFillModel.holder.textCountLeftDesc.getText() + " "
                + card[0].oldMapFillModel.holder.textCountRight.getText() + " " + card[0].oldMapFillModel.holder.textCountRightDesc.getText() + " " + card[0].oldMapFillModel.holder.textDesc.getText());
        // the card sits in the middle of its page (under the lock mark), at the 328:449 size the code gives it
        View cardView = card[0].layoutCardView;
        // Equal left and right gaps, within 1 px, mean the card is centred across its parent.
        assertEquals(((View) cardView.getParent()).getWidth() - cardView.getRight(), cardView.getLeft(), 1f);
        // For example, a width of 328 gives a height of 449; the delta of 1 absorbs rounding.
        assertEquals(cardView.getWidth() * 449f / 328f, cardView.getHeight(), 1);
        assertEquals(View.VISIBLE, card[0].viewLockStatusMask.getVisibility());
        // it unlocks by sharing: its share panel shows, not the upload panel
        assertEquals(View.VISIBLE, activity.getStyleFragment().layoutUnlockBottomView.getVisibility());
        assertEquals(View.GONE, activity.getStyleFragment().layoutLockBottomView.getVisibility());

        // WeChat answers that the share went out
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        // onResp is called directly on a created WXEntryActivity with ERR_OK, standing in for
        // WeChat's callback.
        Robolectric.buildActivity(WXEntryActivity.class, new Intent()).create().get().onResp(shared);
        Await.until(() -> {
            synchronized (state) {
                // getOrDefault with an empty set keeps the poll from failing before the user has
                // any unlock; 8101 is the type of the China style.
                return state.mapUnlocks.getOrDefault(me.uid, Set.of()).contains(8101);
            }
        });
        // The card already open drops its lock mask without being reopened.
        assertEquals(View.GONE, card[0].viewLockStatusMask.getVisibility());

        // opened again, the style comes unlocked from the server, with its share panel
        WeChat weChat = WeChat.install();
        MapShareStyleActivity again = Robolectric.buildActivity(MapShareStyleActivity.class).setup().get();
        // Each link in the chain is null until the pager builds its fragments, so the wait checks
        // all of them.
        Await.until(() -> again.getStyleFragment() != null && again.getStyleFragment().getCurrentCardFragment() != null
                && again.getStyleFragment().getCurrentCardFragment().viewLockStatusMask != null);
        assertEquals(View.GONE, again.getStyleFragment().getCurrentCardFragment().viewLockStatusMask.getVisibility());
        assertEquals(View.VISIBLE, again.getStyleFragment().layoutUnlockBottomView.getVisibility());

        // its Moments button shares the card to Moments, its WeChat button to a chat
        View panel = again.getStyleFragment().layoutUnlockBottomView;
        Await.until(() -> ScreenText.shows(panel, "Moments"));
        ScreenText.click(panel, "Moments");
        // weChat.sent keeps requests in order, so index 0 is the Moments share and index 1 the
        // chat share.
        Await.until(() -> weChat.sent.size() == 1);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((SendMessageToWX.Req) weChat.sent.get(0)).scene);
        ScreenText.click(panel, "WeChat");
        Await.until(() -> weChat.sent.size() == 2);
        assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) weChat.sent.get(1)).scene);

        // the Earth card of the older layout counts continents and countries
        ScreenText.click(again.slidingTabLayout, "Special styles");
        // After the tab switch the current card is the Earth style; its fill model comes later.
        Await.until(() -> again.getStyleFragment().getCurrentCardFragment().oldMapFillModel != null);
        OldMapFillDataIntoModel.ViewHolder earth = again.getStyleFragment().getCurrentCardFragment().oldMapFillModel.holder;
        // The photos in China and Japan count as Asia and the one in France as Europe: two
        // continents, three countries.
        assertEquals("2 个大洲 3 个国家", earth.textCountLeft.getText() + " " + earth.textCountLeftDesc.getText() + " "
                + earth.textCountRight.getText() + " " + earth.textCountRightDesc.getText());
    }
}
