/*
 * Adapts the shared PlatformCommon ad interface to the AnyThink rewarded-video SDK and reports
 * each shown ad's revenue to Firebase Analytics. Apart from the initialisation hooks and the
 * rewarded-video pair, the interface methods are empty. initDanJiSdk starts ATSDK, initSDK sets up
 * Firebase and the revenue cache, initVideoAd creates the single static rewarded ad and starts
 * loading it, and showVideoAd plays that ad once it is ready. The listener built in initVideoAd
 * forwards SDK events to the caller's SfRewardVideoListener, and on play start it reloads the next
 * ad and calls onPaidEvent, which needs initSDK to have run first.
 */
package com.zallavel.sdkad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zallavel.lib_commons.PlatformCommon;
import com.zallavel.lib_commons.SfAdConfig;
import com.zallavel.lib_commons.SfAdInitListener;
import com.zallavel.lib_commons.SfBannerListener;
import com.zallavel.lib_commons.SfInsertAdListener;
import com.zallavel.lib_commons.SfRewardVideoListener;
import com.zallavel.sdk_manager.PlatformManager;

import java.util.HashMap;
import java.util.Map;

public class GoogleManager implements PlatformCommon {
    private Map<String, ATRewardVideoAd> videoAdMap = new HashMap<>();
    /**
     * Static, so one rewarded ad is shared by every GoogleManager instance; it is assigned only in
     * initVideoAd and stays null until then.
     */
    static ATRewardVideoAd mRewardVideoAd;
    /**
     * Holds the map passed to initVideoAd; its toString() form becomes the scenario id when
     * showVideoAd shows the ad.
     */
    private Map<String, String> adMap = new HashMap<>();
    /**
     * Backs the running total of revenue not yet reported in a Total_Ads_Revenue event; the total
     * is stored as a float under the same name as the preferences file.
     */
    private SharedPreferences taichiPref = null;
    private SharedPreferences.Editor taichiSharedPreferencesEditor = null;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void jumpLeisureSubject() {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    public void onDestory(final Activity activity) {


    }

    @Override
    public void initSDK(ViewGroup tencentLayout, SfAdConfig sfAdConfig, Activity activity, SfAdInitListener adListener, boolean isVertical) {
            //获取Firebase的实例
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        System.out.println("-------初始化");
        // The file and the key are both named TaichiTroasCache, so the running total survives
        // restarts. This must run before onPaidEvent, which dereferences both preference fields
        // and mFirebaseAnalytics.
        taichiPref = activity.getSharedPreferences("TaichiTroasCache", Context.MODE_PRIVATE);
        taichiSharedPreferencesEditor = taichiPref.edit();
    }

    @Override
    public void showVideoAd(Activity activity, String adId, SfRewardVideoListener sfRewardVideoListener) {
        // Requires initVideoAd to have run first. When the ad is not ready, a load is started and
        // the caller is told at once that no ad is available; the result of that load reaches the
        // caller later through onVideoAdLoaded or onVideoAdFailed.
        if(mRewardVideoAd.isAdReady()){
            ATShowConfig showConfig= new ATShowConfig.Builder().
                            scenarioId(adMap.toString()).build();
            mRewardVideoAd.show(activity,showConfig);
        }else{
            mRewardVideoAd.load();
            sfRewardVideoListener.onVideoAdFailed("暂无广告");
        }
    }

    @Override
    public void destroyAd() {

    }

    @Override
    public void hideBanner() {

    }

    @Override
    public void exit(Activity activity) {

    }

    @Override
    public void Login(Context context) {

    }

    @Override
    public void showInterNative(Activity activity, SfAdInitListener adListener) {

    }

    @Override
    public void hideInterNative(Activity activity) {

    }

    @Override
    public void resizeBanner(int marginTop, int marginLeft, int width, int height) {

    }

    @Override
    public void GetVerifiedInfo() {

    }

    @Override
    public void initNative(Activity activity, String adId, ViewGroup expressContainer) {

    }

    @Override
    public void showNative(Activity activity, SfAdInitListener sfAdInitListener) {

    }

    @Override
    public void hideNative(Activity activity) {

    }

    @Override
    public void initVideoAd(Activity activity, Map<String, String> adIdList, float widgetWidth, float widgetHeight, boolean horizontalMode, SfRewardVideoListener sfRewardVideoListener) {
        // The placement id is read from key "1" of adIdList; calling this again replaces the
        // shared ad and its listener.
        mRewardVideoAd = new ATRewardVideoAd(activity, adIdList.get("1"));
        adMap = adIdList;
        ATRewardVideoListener rewardVideoListener = new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                System.out.println("onRewardedVideoAdLoaded");
                sfRewardVideoListener.onVideoAdLoaded();
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
                System.out.println("onRewardedVideoAdFailed" + errorCode);
                sfRewardVideoListener.onVideoAdFailed(errorCode.toString());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                // Loading the next ad as soon as this one starts playing lets a later showVideoAd
                // find it ready; revenue for the impression is logged here rather than on close or
                // reward.
                mRewardVideoAd.load();
                System.out.println("onRewardedVideoAdPlayStart" + entity);
                sfRewardVideoListener.onVideoAdShow();
                onPaidEvent(entity);
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                System.out.println("onRewardedVideoAdPlayEnd" + entity);
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
                System.out.println("onRewardedVideoAdPlayFailed" + errorCode+"  "+entity);
                sfRewardVideoListener.onVideoAdFailed(errorCode.toString()+"  "+entity.toString());

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                System.out.println("onRewardedVideoAdClosed" + entity);
            }

            @Override
            public void onReward(ATAdInfo entity) {
                System.out.println("onReward" + entity);
                sfRewardVideoListener.onVideoAdReward();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                System.out.println("onRewardedVideoAdLoaded");
            }
        };
        mRewardVideoAd.setAdListener(rewardVideoListener);
        mRewardVideoAd.load();
    }

    @Override
    public void showInsertAd(Activity activity, String adId, SfInsertAdListener sfInsertAdListener) {

    }

    @Override
    public void hideFloatIconAd(String adId) {

    }

    @Override
    public void showExistBanner() {

    }

    @Override
    public void initBanner(ViewGroup tencentLayout, String adId, boolean isShow, boolean isPreLoad, Integer widgetWidth, Integer widgetHeight, float screenWidth, float screenHeight, Activity activity, SfBannerListener sfBannerListener) {

    }

    @Override
    public void loadBanner(Activity activity, ViewGroup tencentLayout) {

    }

    @Override
    public void initFloatIconAd(Activity activity, String adId) {

    }

    @Override
    public void showFloatIconAd(Activity activity, String adId, int marginTop, int marginLeft) {

    }

    @Override
    public void initInsertAd(ViewGroup tencentLayout, Map<String, String> adIdList, float screenWidth, float screenHeight, Activity activity, SfInsertAdListener sfInsertAdListener) {

    }

    @Override
    public void initDanJiSdk(Application gameApplication, SfAdConfig sfAdConfig, SfAdInitListener sfAdInitListener) {
        // Initialises the AnyThink SDK with the app id and key held in PlatformManager.sfAdConfig;
        // nothing is reported back to sfAdInitListener.
        ATSDK.init(gameApplication, PlatformManager.sfAdConfig.appId, PlatformManager.sfAdConfig.appKey);
    }

    @Override
    public void requestPermission(Activity activity) {

    }

    @Override
    public void onTerminate(Application gameApplication) {

    }
    /**
     * 广告收益追踪，通用版（Firebase 渠道）
     */
    public void onPaidEvent(ATAdInfo atAdInfo) {
        System.out.println("---atAdInfo------发事件");
        Bundle params1 = new Bundle();
        Bundle adValue = new Bundle();

        double revenue = 0d;

        //将 value_micros 转换为美元
        if(atAdInfo.getExtInfoMap().get("value_micros")!=null){
            // value_micros is in millionths of a dollar, so 25000 becomes 0.025. When the key is
            // absent, revenue stays 0 and the events below still fire with value 0.
            revenue = Double.parseDouble(atAdInfo.getExtInfoMap().get("value_micros").toString())/1000000;
        }
        System.out.println("---atAdInfo------发事件2"+atAdInfo.getExtInfoMap().get("value_micros")+revenue);
        //传递收益值
        params1.putDouble("value", revenue);

        // The same revenue is sent twice: Ad_Impression_Revenue gets the keys value and currency,
        // and Ad_Impression_Revenue2 gets the keys value2 and CURRENCY2.
        adValue.putDouble("value2", revenue);
        //传递美元作为货币单位
        params1.putString("currency", "USD");
        adValue.putString("CURRENCY2", "USD");
        System.out.println("---atAdInfo------发事件3"+revenue+"USD");
        String precision = "UNKNOWN";
        if(atAdInfo.getExtInfoMap().get("precision_type")!=null){
            // Codes 0 to 3 map to names, any other number gives "Invalid", and a missing key
            // leaves "UNKNOWN"; only params1 carries precisionType. A value that is not an integer
            // string makes parseInt throw before any event is logged.
            switch (Integer.parseInt(atAdInfo.getExtInfoMap().get("precision_type").toString())){
                case 0 :
                    precision = "UNKNOWN";
                    break;
                case 1 :
                    precision = "ESTIMATED";
                    break;
                case 2 :
                    precision = "PUBLISHER_PROVIDED";
                    break;
                case 3 :
                    precision = "PRECISE";
                    break;
                default:precision = "Invalid";break;
            }
        }
        params1.putString("precisionType", precision);
        mFirebaseAnalytics.logEvent("Ad_Impression_Revenue", params1);
        mFirebaseAnalytics.logEvent("Ad_Impression_Revenue2", adValue);

        // Adds this impression to the stored total, which defaults to 0 on first use; the sum is
        // kept as a float.
        float  troaS = taichiPref.getFloat("TaichiTroasCache", 0);
         troaS = (float) (troaS + revenue);
        System.out.println("---atAdInfo------troaS"+troaS);
        // Totals are held back until they reach one cent. For example, a stored 0.004 plus 0.003
        // gives 0.007, which is only saved; a further 0.005 makes 0.012, which is logged in both
        // Total_Ads_Revenue events, after which the store is reset to 0.
        if (troaS >= 0.01) {
            Bundle troasBundle1 = new Bundle();
            Bundle troasBundle2 = new Bundle();
            //传递美元值
            troasBundle1.putDouble("value", Double.parseDouble(String.valueOf(troaS)));
            // For both bundles, going through String.valueOf turns the float into the double of
            // its shortest decimal form, so 0.012f is sent as 0.012 rather than the slightly
            // different value a plain widening would give.
            troasBundle2.putDouble("value2", Double.parseDouble(String.valueOf(troaS)));
            //传递美元作为货币单位
            troasBundle1.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
            troasBundle2.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
            //总广告收益
            mFirebaseAnalytics.logEvent("Total_Ads_Revenue_001", troasBundle1);
            mFirebaseAnalytics.logEvent("Total_Ads_Revenue_002", troasBundle2);
            troaS = 0;
            taichiSharedPreferencesEditor.putFloat("TaichiTroasCache", troaS);
        } else {
            taichiSharedPreferencesEditor.putFloat("TaichiTroasCache", troaS);
        }
        // commit writes synchronously, so the updated or reset total is saved before the method
        // returns, whichever branch ran.
        taichiSharedPreferencesEditor.commit();

    }
}
