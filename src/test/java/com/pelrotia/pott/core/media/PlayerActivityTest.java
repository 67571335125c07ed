/*
 * Checks the full-screen player for a feed video. Robolectric's shadow media player is told a
 * test-server URL holds a 65-second clip, the activity is opened on that URL, and the time text
 * must end in 01:05. Toggling sound must set the mute flag and select the icon. Back must finish
 * the activity, which still holds the same URL.
 */
package com.pelrotia.pott.core.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.player.media.PlayerVideoInfo;

@RunWith(AppTestRunner.class)
public class PlayerActivityTest {

    @Test
    public void feedVideoPlaysFullScreenWithItsTimeAndSoundToggle() {
        String url = AppTestRunner.SERVER.baseUrl() + "/img/v23";
        // 65_000 ms is 65 s, which shows as 01:05. MediaInfo's second argument is a preparation
        // delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(65_000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra(PlayerActivity.KEY_PLAY_INFO, new PlayerVideoInfo(url, "", 0, false, 0, false));
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();

        TextView time = activity.findViewById(R.id.text_time);
        Await.until(() -> time.getText().toString().endsWith("01:05"));
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.image_sound).performClick();
        assertTrue(activity.muted);
        assertTrue(activity.findViewById(R.id.image_sound).isSelected());

        activity.findViewById(R.id.image_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(url, activity.playInfo.getUrl());
    }
}
