/*
 * Drives SdkManager's static calls through the app that AppHarness launches. Each test checks what
 * a call leaves behind: script callbacks, Adjust and Firebase logs, toasts, dialogs, counters
 * stored in DataCache, and the references that AppActivity.onCreate hands out. Calls that need the
 * ad SDK run initSdk first.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.zallavel.lib_commons.DataCache;
import com.zallavel.lib_commons.HeightAndWidthUtil;
import com.zallavel.sdk_manager.PlatformManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SdkManagerTest extends AppHarness {
    /**
     * Adjust logs this line when trackEvent runs before Adjust has started; the tests count each
     * occurrence as one event sent.
     */
    private static final String ADJUST_EVENT = "Adjust not initialized, can't perform trackEvent";

    @Test
    public void startHandsTheActivityOnAndStartsTheAdSdk() {
        assertTrue(app instanceof SfApplication);
        assertSame(activity, SdkManager.appActivity);
        assertSame(activity, GooglePayMainManager.appActivity);
        assertSame(activity, PlatformManager.activity);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, HeightAndWidthUtil.screenWidth);
        // The ad SDK logged exactly one init, with the configured app id, under its tag.
        assertEquals(List.of("init YOUR_APP_ID"), logs("anythink"));
    }

    @Test
    public void rewardedVideoReachesTheScriptAndItsRevenueFirebase() throws Exception {
        SdkManager.initSdk(false);
        SdkManager.preLoadVideoAd();
        SdkManager.showVideoAd("window.onVideo", "");
        // One shown video calls the script twice, first with false and then with true.
        assertEquals(List.of("window.onVideo(false)", "window.onVideo(true)"), scripts());
        firebaseEvent("Ad_Impression_Revenue");
    }

    @Test
    public void rewardsAreCountedAndTheSecondIsSentToAdjust() {
        SdkManager.initSdk(false);
        SdkManager.showVideoAd("cb", "");
        idle();
        // SFBankruptcy in DataCache counts rewards and reads 1 after the first.
        assertEquals("1", DataCache.getInstance().getString("SFBankruptcy", "0"));
        assertFalse(logs("Adjust").contains(ADJUST_EVENT));
        SdkManager.showVideoAd("cb", "");
        idle();
        assertEquals("2", DataCache.getInstance().getString("SFBankruptcy", "0"));
        // The second reward sends one Adjust event.
        assertEquals(List.of(ADJUST_EVENT), logs("Adjust"));
        SdkManager.showVideoAd("cb", "");
        idle();
        // The third reward leaves the count at 2 and only logs a second Adjust line.
        assertEquals("2", DataCache.getInstance().getString("SFBankruptcy", "0"));
        assertEquals(List.of(ADJUST_EVENT, "已经传过了"), logs("Adjust"));

        // initSdk reloads VideoCount from the stored count, so after resetting it to 0 it reads 2
        // again.
        SdkManager.VideoCount = 0;
        SdkManager.initSdk(false);
        assertEquals(2, SdkManager.VideoCount);
    }

    @Test
    public void offlineVideoToastsAndAsksForNoAd() {
        SdkManager.initSdk(false);
        // With no active network, the video call answers the script with an empty call and shows a
        // toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SdkManager.showVideoAd("cb", "");
        assertEquals(List.of("cb()"), scripts());
        assertEquals("当前网络异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eventsAreNamedByEventAndMessage() throws Exception {
        SdkManager.initSdk(false);
        // The event name is the event and the message joined by an underscore, giving level_3, and
        // the message sits under the event's key.
        SdkManager.onEventObject("level", "cb", "3");
        assertTrue(firebaseEvent("level_3").contains("level=3"));
    }

    @Test
    public void languageIsTheCountryCode() {
        Locale locale = Locale.getDefault();
        // The Japan locale gives the country code JP; finally restores the previous default so
        // that later tests keep it.
        Locale.setDefault(Locale.JAPAN);
        try {
            assertEquals("JP", SdkManager.setLanguage());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void dialogsShowTheAssetUnderItsTitle() throws Exception {
        SdkManager.showKeFu();
        assertDialog("客服邮箱", "kefu.txt");
        SdkManager.showUserProxy();
        assertDialog("隐私政策", "yszc.txt");
    }

    private void assertDialog(String title, String asset) throws Exception {
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Both the title and the full asset text, read fresh as UTF-8, must match.
        assertEquals(title, shadowOf(dialog).getTitle());
        try (InputStream in = app.getAssets().open(asset)) {
            assertEquals(new String(in.readAllBytes(), StandardCharsets.UTF_8), shadowOf(dialog).getMessage());
        }
    }

    @Test
    public void scoreRequestsAndLaunchesTheReviewFlow() {
        SdkManager.score();
        idle();
        // Score logs init and isSuccessful, each with a trailing space, before the review flow
        // launches.
        assertEquals(Arrays.asList("score:init ", "score:isSuccessful "), logs("score"));
        assertEquals(List.of("review flow launched"), logs("ReviewManager"));
    }

    @Test
    public void otherAdCallsReachThePlatform() {
        SdkManager.initSdk(false);
        SdkManager.preloadInsertAd();
        SdkManager.showInsertAd("cb", "");
        SdkManager.preloadBanner();
        SdkManager.showBanner();
        SdkManager.showBanner();
        SdkManager.hideBanner();
        SdkManager.preloadNativeAd();
        SdkManager.showNative();
        SdkManager.hideNative();
        SdkManager.showInterNative();
        SdkManager.hideInterNative();
        SdkManager.initIconAd("ICON_AD_ID");
        SdkManager.showIconAd("ICON_AD_ID", 0, 0);
        SdkManager.hideIconAd("ICON_AD_ID");
        SdkManager.onPause();
        SdkManager.onResume();
        // None of these calls reaches the script.
        assertEquals(List.of(), scripts());
    }
}
