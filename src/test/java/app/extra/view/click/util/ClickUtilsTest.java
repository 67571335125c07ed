/*
 * Checks that ClickUtils.setOnClick passes a tap to its callback with a null value and drops a
 * second tap made at once. A tap is passed again after the main looper clock moves past
 * MIN_INTERVAL_MS.
 */
package app.extra.view.click.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.pelrotia.pott.framework.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ClickUtilsTest {

    @Test
    public void aSecondTapWithinTheIntervalIsIgnored() {
        View view = new View(RuntimeEnvironment.getApplication());
        List<Object> clicks = new ArrayList<>();
        ClickUtils.setOnClick(view, (Utils.Callback<Void>) clicks::add);

        view.performClick();
        view.performClick();
        assertEquals(1, clicks.size());
        assertEquals(null, clicks.get(0));

        // Moving the paused looper's clock by MIN_INTERVAL_MS + 1 is what puts the third tap
        // outside the interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickUtils.MIN_INTERVAL_MS + 1));
        view.performClick();
        assertEquals(2, clicks.size());
    }
}
