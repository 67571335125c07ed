/*
 * Robolectric tests of how WXEntryActivity handles WeChat answers, judged by what reaches the
 * default EventBus. Each test registers a fresh Listener, drives the activity and unregisters in a
 * finally block. One test packs a forged login answer into the launch intent. The other calls
 * onResp directly with a mini-program answer and then a share answer.
 */
package com.pelrotia.pott.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import com.pelrotia.pott.AppTestRunner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class WXEntryActivityTest {
    public static class Listener {
        /**
         * Every BaseResp posted while registered, in arrival order.
         */
        final List<BaseResp> answers = new ArrayList<>();

        /**
         * The parameter is typed BaseResp, so EventBus's default event inheritance also delivers
         * subclasses such as SendMessageToWX.Resp.
         */
        @Subscribe
        public void onResp(BaseResp resp) {
            answers.add(resp);
        }
    }

    /** An answer that WeChat did not sign (here: a login answer made by anyone) is refused: the screen closes, nothing is passed on. */
    @Test
    public void unsignedAnswerIsRefused() {
        Listener listener = new Listener();
        // The default bus is shared across the process, hence the unregister in finally even when
        // an assertion fails.
        EventBus.getDefault().register(listener);
        try {
            SendAuth.Resp forged = new SendAuth.Resp();
            forged.code = "forged";
            forged.state = "pott_wx_login";
            Bundle bundle = new Bundle();
            // Writes the answer's fields into the bundle, so the activity reads them from its
            // launch intent.
            forged.toBundle(bundle);
            // setup() runs create, start and resume, so the intent is handled before the asserts.
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(bundle)).setup().get();
            assertTrue(entry.isFinishing());
            assertTrue(listener.answers.isEmpty());
            assertNull(shadowOf(entry).getNextStartedActivity());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    /** A share answer the SDK hands over goes to the app's listeners; a mini-program answer stays here. */
    @Test
    public void shareAnswerIsPassedOn() {
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            // Only create() with an empty intent; onResp is then called directly, as the SDK would
            // call it.
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).create().get();
            entry.onResp(new WXLaunchMiniProgram.Resp());
            assertTrue(listener.answers.isEmpty());
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            entry.onResp(resp);
            // Exactly one, so the mini-program answer added nothing.
            assertEquals(1, listener.answers.size());
            assertEquals(BaseResp.ErrCode.ERR_OK, listener.answers.get(0).errCode);
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
}
