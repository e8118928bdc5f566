/*
 * All state is static: sfAdConfig and activity are public and set from outside, and every method
 * reads them. platform() creates the PlatformCommon on the first call and keeps it, so sfAdConfig
 * must be set before that first call or platform() throws on null. Screen size and orientation are
 * read from the activity's resources on every call rather than cached. Arguments that the platform
 * takes but the game never supplies are filled in here: null layouts, the config's bannerId, and
 * pixel sizes.
 */
package com.zallavel.sdk_manager;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.zallavel.lib_commons.PlatformCommon;
import com.zallavel.lib_commons.Platform;
import com.zallavel.lib_commons.SfAdConfig;
import com.zallavel.lib_commons.SfAdInitListener;
import com.zallavel.lib_commons.SfBannerListener;
import com.zallavel.lib_commons.SfInsertAdListener;
import com.zallavel.lib_commons.SfRewardVideoListener;
import com.zallavel.sdkad.GoogleManager;

import java.util.Map;

/**
 * Hands each ad call on to the PlatformCommon of sfAdConfig.currentPlatform, with the activity
 * that the game's AppActivity hands over and the config that the Application sets.
 */
public class PlatformManager {
    public static SfAdConfig sfAdConfig;
    public static Activity activity;
    private static PlatformCommon platformCommon;

    private static PlatformCommon platform() {
        // Once an instance exists, the check short-circuits and currentPlatform is not read again.
        // If currentPlatform is null, nothing is created and the caller's call on the returned
        // null throws.
        if (platformCommon == null && sfAdConfig.currentPlatform == Platform.GOOGLE_Max) {
            platformCommon = new GoogleManager();
        }
        return platformCommon;
    }

    /**
     * Read fresh on each call, so a rotation or resize is picked up.
     */
    private static DisplayMetrics screen() {
        return activity.getResources().getDisplayMetrics();
    }

    private static boolean isVertical() {
        // Every orientation except landscape counts as vertical, including ORIENTATION_UNDEFINED.
        return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void initDanJiSDK(Application application, SfAdInitListener listener) {
        platform().initDanJiSdk(application, sfAdConfig, listener);
    }

    public static void initSDK(SfAdInitListener listener, boolean isDebug) {
        // Overwrites the isDebug value set at start, so the game's flag is the one the platform
        // sees.
        sfAdConfig.isDebug = isDebug;
        platform().initSDK(null, sfAdConfig, activity, listener, isVertical());
    }

    public static void initBanner(boolean isShow, boolean isPreLoad, Integer widgetWidth, Integer widgetHeight, SfBannerListener listener) {
        // The int pixel counts widen to the float parameters; for example, 1080 becomes 1080.0f.
        platform().initBanner(null, sfAdConfig.bannerId, isShow, isPreLoad, widgetWidth, widgetHeight,
                screen().widthPixels, screen().heightPixels, activity, listener);
    }

    public static void loadBanner() {
        platform().loadBanner(activity, null);
    }

    public static void showExistBanner() {
        platform().showExistBanner();
    }

    public static void hideBanner() {
        platform().hideBanner();
    }

    public static void initInsertAd(Map<String, String> adIdMap, SfAdInitListener listener) {
        // Wraps the game's SfAdInitListener so that success and failure are forwarded; this
        // wrapper never calls onClose.
        platform().initInsertAd(null, adIdMap, screen().widthPixels, screen().heightPixels, activity, new SfInsertAdListener() {
            @Override
            public void onSucceed() {
                listener.onSucceed();
            }

            @Override
            public void onFailed(String error) {
                listener.onFailed(error);
            }
        });
    }

    public static void showInsertAd(String adId, SfInsertAdListener listener) {
        platform().showInsertAd(activity, adId, listener);
    }

    public static void initVideoAd(Map<String, String> adIdMap, boolean isInter, SfRewardVideoListener listener) {
        // horizontalMode is the inverse of isVertical, so only landscape passes true.
        platform().initVideoAd(activity, adIdMap, screen().widthPixels, screen().heightPixels, !isVertical(), listener);
    }

    public static void showVideoAd(String adId, SfRewardVideoListener listener) {
        platform().showVideoAd(activity, adId, listener);
    }

    public static void initNative(String adId) {
        platform().initNative(activity, adId, null);
    }

    public static void showNative(SfAdInitListener listener) {
        platform().showNative(activity, listener);
    }

    public static void hideNative() {
        platform().hideNative(activity);
    }

    public static void showInterNative(SfAdInitListener listener) {
        platform().showInterNative(activity, listener);
    }

    public static void hideInterNative() {
        platform().hideInterNative(activity);
    }

    public static void initIconAd(String adId) {
        platform().initFloatIconAd(activity, adId);
    }

    public static void showIconAd(String adId, int x, int y) {
        // Swaps the arguments: showIconAd(id, 10, 40) gives marginTop 40 and marginLeft 10.
        platform().showFloatIconAd(activity, adId, y, x);
    }

    public static void hideIconAd(String adId) {
        platform().hideFloatIconAd(adId);
    }

    public static void onPause() {
        platform().onPause(activity);
    }

    public static void onResume() {
        platform().onResume(activity);
    }
}
