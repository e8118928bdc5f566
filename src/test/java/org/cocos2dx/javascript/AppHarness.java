package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.adjust.sdk.AdjustFactory;
import com.adjust.sdk.Logger;
import com.android.billingclient.api.PaidStore;
import com.google.android.gms.measurement.AppMeasurementService;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Starts the app as Android does (SfApplication, then AppActivity from the manifest) and reads
 * what reached the script, Adjust and Firebase.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected Application app;
    protected AppActivity activity;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        // Firebase's own measurement service, which Robolectric does not start by itself.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AppMeasurementService.class),
                Robolectric.buildService(AppMeasurementService.class).create().get()
                        .onBind(new Intent("com.google.android.gms.measurement.START")));
        ShadowLog.setLoggable("FA", Log.VERBOSE);
        // Adjust keeps its log quiet in production; a fresh logger shows what it was asked.
        AdjustFactory.setLogger(new Logger());
        PaidStore.reset();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    protected static List<String> scripts() {
        idle();
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    /** The first count events that Firebase logged under that name, waiting for its worker threads. */
    protected static List<String> firebaseEvents(String name, int count) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            List<String> events = logs("FA").stream()
                    .filter(msg -> msg.startsWith("Logging event: origin=app,name=" + name + ","))
                    .collect(Collectors.toList());
            if (events.size() >= count) {
                return events.subList(0, count);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Firebase logged fewer than " + count + " events " + name);
    }

    protected static String firebaseEvent(String name) throws InterruptedException {
        return firebaseEvents(name, 1).get(0);
    }
}
