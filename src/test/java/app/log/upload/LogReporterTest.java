package app.log.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.Await;
import com.pelrotia.pott.core.mine.data.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.jalnovan.main.feature.AppGlobals;
import server.State;

@RunWith(AppTestRunner.class)
public class LogReporterTest {

    /** An error the app reports reaches the log server as one record with its tag, text, level and the user. */
    @After
    public void signOut() {
        // the signed-in user lives in preferences the app keeps across tests
        AppGlobals.daoManager.deleteUser();
    }

    @Test
    public void errorIsUploadedWithTheUser() {
        State state = AppTestRunner.SERVER.state;
        String uid = "log-" + System.nanoTime();
        String session = "s" + uid;
        synchronized (state) {
            State.User user = new State.User();
            user.uid = uid;
            state.users.put(uid, user);
            state.sessions.put(session, uid);
        }
        AppGlobals.daoManager.saveUser(new User(uid, "1", "Logger", "", "", session));

        LogReporter.error("HomeActivity", "agree failed " + uid);

        List<Map<String, Object>> mine = new ArrayList<>();
        Await.until(() -> {
            synchronized (state) {
                mine.clear();
                for (Map<String, Object> log : state.clientLogs) {
                    if (String.valueOf(log.get("msg")).contains("agree failed " + uid)) {
                        mine.add(log);
                    }
                }
            }
            return !mine.isEmpty();
        });
        assertEquals(1, mine.size());
        Map<String, Object> log = mine.get(0);
        assertEquals("pott_android_log", log.get("category"));
        String msg = (String) log.get("msg");
        assertTrue(msg, msg.contains("\"tag\":\"HomeActivity\"") && msg.contains("\"level\":\"e\"") && msg.contains("\"uid\":\"" + uid + "\""));
    }
}
