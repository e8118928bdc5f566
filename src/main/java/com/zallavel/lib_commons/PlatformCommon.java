/*
 * Sets out the contract between PlatformManager and one ad platform, covering setup, banner,
 * insert ad, video ad, native, float icon and lifecycle calls. Implementations get ad IDs, sizes,
 * the activity and a listener on each call, and report results through the Sf listener interfaces.
 * PlatformManager passes null for every ViewGroup parameter here, so an implementation must not
 * rely on being given a layout.
 */
package com.zallavel.lib_commons;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import java.util.Map;

/**
 * What an ad platform offers. PlatformManager creates the one of SfAdConfig.currentPlatform and
 * hands each call on to it.
 */
public interface PlatformCommon {
    void initDanJiSdk(Application gameApplication, SfAdConfig sfAdConfig, SfAdInitListener sfAdInitListener);

    void initSDK(ViewGroup tencentLayout, SfAdConfig sfAdConfig, Activity activity, SfAdInitListener adListener, boolean isVertical);

    void requestPermission(Activity activity);

    void Login(Context context);

    void GetVerifiedInfo();

    void jumpLeisureSubject();

    /**
     * PlatformManager passes the config's bannerId as adId and the DisplayMetrics pixel counts,
     * widened to float, as the screen size.
     */
    void initBanner(ViewGroup tencentLayout, String adId, boolean isShow, boolean isPreLoad, Integer widgetWidth, Integer widgetHeight, float screenWidth, float screenHeight, Activity activity, SfBannerListener sfBannerListener);

    void loadBanner(Activity activity, ViewGroup tencentLayout);

    void showExistBanner();

    void hideBanner();

    void resizeBanner(int marginTop, int marginLeft, int width, int height);

    void initInsertAd(ViewGroup tencentLayout, Map<String, String> adIdList, float screenWidth, float screenHeight, Activity activity, SfInsertAdListener sfInsertAdListener);

    void showInsertAd(Activity activity, String adId, SfInsertAdListener sfInsertAdListener);

    /**
     * PlatformManager passes true only when the activity is in landscape.
     */
    void initVideoAd(Activity activity, Map<String, String> adIdList, float widgetWidth, float widgetHeight, boolean horizontalMode, SfRewardVideoListener sfRewardVideoListener);

    void showVideoAd(Activity activity, String adId, SfRewardVideoListener sfRewardVideoListener);

    void initNative(Activity activity, String adId, ViewGroup expressContainer);

    void showNative(Activity activity, SfAdInitListener sfAdInitListener);

    void hideNative(Activity activity);

    void showInterNative(Activity activity, SfAdInitListener adListener);

    void hideInterNative(Activity activity);

    void initFloatIconAd(Activity activity, String adId);

    /**
     * PlatformManager.showIconAd takes its arguments as x, y and passes y as marginTop and x as
     * marginLeft.
     */
    void showFloatIconAd(Activity activity, String adId, int marginTop, int marginLeft);

    void hideFloatIconAd(String adId);

    void destroyAd();

    void onPause(Activity activity);

    void onResume(Activity activity);

    void exit(Activity activity);

    void onTerminate(Application gameApplication);
}
