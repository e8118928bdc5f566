/*
 * Tests GoogleManager's paid-impression handling by building ATAdInfo objects that hold only an
 * ext map and passing them to onPaidEvent. Results are read from Firebase's log and from the
 * running total kept in SharedPreferences.
 */
package com.zallavel.sdkad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.zallavel.sdk_manager.PlatformManager;

import org.cocos2dx.javascript.AppHarness;
import org.junit.Before;
import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleManagerTest extends AppHarness {
    private final GoogleManager manager = new GoogleManager();

    @Before
    public void initPlatform() {
        // Runs for each test after AppHarness's startApp, because JUnit runs superclass @Before
        // methods first; there is no listener, and vertical mode is set.
        manager.initSDK(null, PlatformManager.sfAdConfig, activity, null, true);
    }

    /**
     * A null argument leaves its key out of the map, which covers the missing-key case.
     */
    private void impression(Object micros, Object precision) {
        Map<String, Object> ext = new HashMap<>();
        if (micros != null) ext.put("value_micros", micros);
        if (precision != null) ext.put("precision_type", precision);
        manager.onPaidEvent(new ATAdInfo(ext));
    }

    private float unsent() {
        // A default of -1 tells an absent entry apart from a stored 0.
        return activity.getSharedPreferences("TaichiTroasCache", Context.MODE_PRIVATE).getFloat("TaichiTroasCache", -1);
    }

    @Test
    public void revenueIsSummedUntilItReachesACentThenSent() throws Exception {
        // 4000 micros is 0.004; the string form that follows counts the same.
        impression(4000, 1);
        assertEquals(0.004f, unsent(), 1e-6);
        impression("4000", 1);
        assertEquals(0.008f, unsent(), 1e-6);
        // 0.008 + 0.003 = 0.011 reaches a cent, so the total is sent and the stored value drops to
        // 0.
        impression(3000, 1);
        assertEquals(0f, unsent(), 0);
        List<String> events = firebaseEvents("Ad_Impression_Revenue", 3);
        assertTrue(events.get(0).contains("value=0.004,"));
        assertTrue(events.get(2).contains("value=0.003,"));
        // Both total events carry the summed 0.011, under value and value2.
        assertTrue(firebaseEvent("Total_Ads_Revenue_001").contains("value=0.011"));
        assertTrue(firebaseEvent("Total_Ads_Revenue_002").contains("value2=0.011"));
    }

    @Test
    public void precisionIsNamedAndMissingKeysCountAsNothing() throws Exception {
        impression(null, null);
        String[] names = {"UNKNOWN", "ESTIMATED", "PUBLISHER_PROVIDED", "PRECISE", "Invalid"};
        for (int code = 0; code < names.length; code++) {
            // Each event carries one micro with precision codes 0 to 4; code 4 falls past the
            // named ones.
            impression(1, code);
        }
        List<String> events = firebaseEvents("Ad_Impression_Revenue", names.length + 1);
        // With neither key present, the event has value 0.0 and precision UNKNOWN.
        assertTrue(events.get(0).contains("precisionType=UNKNOWN") && events.get(0).contains("value=0.0,"));
        for (int code = 0; code < names.length; code++) {
            assertTrue(events.get(code + 1).contains("precisionType=" + names[code] + ","));
        }
    }
}
