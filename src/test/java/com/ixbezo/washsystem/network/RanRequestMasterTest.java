/*
 * Checks how RanRequestMaster clears answers cached through SPUtil. clearCacheWithKey blanks one
 * stored answer and drops its key from the in-memory set. onDestroy_Ran blanks every answer whose
 * key is in memory or in the persisted key set, then empties the memory set.
 */
package com.ixbezo.washsystem.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixbezo.washsystem.util.SPUtil;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RanRequestMasterTest {

    /**
     * The in-memory key set is static, so it is cleared after each test to keep keys from leaking
     * into the next one.
     */
    @After
    public void tearDown() {
        RanRequestMaster.keyArrayInMem.clear();
    }

    @Test
    public void leavingAScreenBlanksEveryStoredAnswerAndRefreshForgetsOne() {
        SPUtil.putString("GetHomeInfo", "{\"a\":1}");
        SPUtil.putString("GetClients", "{\"b\":2}");
        SPUtil.putString("GetOld", "{\"c\":3}");
        SPUtil.putStringSet(RanRequestMaster.keyArrayInMemString, new HashSet<>(Set.of("GetHomeInfo", "GetClients", "GetOld")));
        RanRequestMaster.keyArrayInMem.addAll(Set.of("GetHomeInfo", "GetClients"));

        // Only the named key is blanked; the other remembered key and its stored answer stay as
        // they were.
        RanRequestMaster.clearCacheWithKey("GetHomeInfo");
        assertEquals("", SPUtil.getString("GetHomeInfo"));
        assertFalse(RanRequestMaster.keyArrayInMem.contains("GetHomeInfo"));
        assertTrue(RanRequestMaster.keyArrayInMem.contains("GetClients"));
        assertEquals("{\"b\":2}", SPUtil.getString("GetClients"));

        RanRequestMaster.onDestroy_Ran();
        assertEquals("", SPUtil.getString("GetClients"));
        // stored by an earlier run, known only from the persisted key set
        assertEquals("", SPUtil.getString("GetOld"));
        assertTrue(RanRequestMaster.keyArrayInMem.isEmpty());
    }
}
