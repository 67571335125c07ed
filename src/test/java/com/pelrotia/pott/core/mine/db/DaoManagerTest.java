/*
 * Checks that what DaoManager saves can be read back by a new DaoManager after its preferences
 * copy is cleared. This covers the user and session, a visit setting, a city's upload-click time
 * and a notify record. It then checks that adding all unlock-city times removes the city, and that
 * deleting the user leaves a fresh DaoManager with no uid.
 */
package com.pelrotia.pott.core.mine.db;

import com.pelrotia.pott.AppTestRunner;
import com.pelrotia.pott.SignedIn;
import com.pelrotia.pott.core.mine.data.Notify;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import app.common.SpUtils;
import app.jalnovan.main.feature.AppGlobals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(AppTestRunner.class)
public class DaoManagerTest {
    @After
    public void signOut() {
        SignedIn.out();
    }

    @Test
    public void whatTheAppSavesSurvivesARestartOfTheDao() {
        DaoManager dao = AppGlobals.daoManager;
        dao.saveUser("u42", "s-token");
        dao.saveVisitEnable("u42", false);
        dao.saveUnlockCityClickUploadTime("杭州", 1);
        Notify notify = new Notify();
        notify.setNid("u42");
        dao.setNotify(notify);

        // a new start: the preferences copy of the user is gone, user.db is opened again
        SpUtils.getInstance(DaoManager.SP_NAME).preferences.edit().clear().commit();
        DaoManager reopened = new DaoManager(RuntimeEnvironment.getApplication());
        assertEquals("u42", reopened.getUser().getUid());
        assertEquals("s-token", reopened.getUser().getSession());
        assertFalse(reopened.getVisitEnable("u42").getEnable());
        assertEquals(1, reopened.getUnlockCityClickUploadTime("杭州"));
        assertEquals("u42", reopened.getNotify().getNid());

        // a second upload click removes the city; logging out empties the user table
        reopened.addAllUnlockCityTime();
        // -1 is what is read back once the city is no longer stored.
        assertEquals(-1, reopened.getUnlockCityClickUploadTime("杭州"));
        reopened.deleteUser();
        assertNull(new DaoManager(RuntimeEnvironment.getApplication()).getUser().getUid());
    }
}
