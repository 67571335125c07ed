/*
 * Checks that RelationUtils.updateRelation changes only the current user's side. Following turns
 * NONE or FAN into FOLLOWING or EACH_OTHER, and unfollowing reverses that, while the other user's
 * follow is kept. isFollowed holds for EACH_OTHER but not for FAN.
 */
package app.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RelationUtilsTest {

    @Test
    public void followAndUnfollowKeepTheOtherSidesFollow() {
        assertEquals(RelationUtils.FOLLOWING, RelationUtils.updateRelation(true, RelationUtils.NONE));
        assertEquals(RelationUtils.EACH_OTHER, RelationUtils.updateRelation(true, RelationUtils.FAN));
        assertEquals(RelationUtils.NONE, RelationUtils.updateRelation(false, RelationUtils.FOLLOWING));
        assertEquals(RelationUtils.FAN, RelationUtils.updateRelation(false, RelationUtils.EACH_OTHER));

        assertTrue(RelationUtils.isFollowed(RelationUtils.EACH_OTHER));
        assertFalse(RelationUtils.isFollowed(RelationUtils.FAN));
        assertTrue(RelationUtils.isEachOther(RelationUtils.updateRelation(true, RelationUtils.FAN)));
    }
}
