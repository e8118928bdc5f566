/*
 * Static bridge between the Cocos JavaScript game and the native SDKs. It starts analytics, the ad
 * platform and the data cache, and shows rewarded, interstitial, native, icon and banner ads. It
 * also starts purchases in GooglePayMainManager and opens the Play review flow and text-file
 * dialogs. Most methods read the static appActivity, which must be assigned first, and initSdk
 * must run before onEventObject. Ad calls are posted to the UI thread, and results return as a
 * JavaScript call evaluated on the GL thread. The methods share the slot maps, the pending
 * rewarded callback name, the rewarded count persisted under "SFBankruptcy" and the banner's
 * first-load flag.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zallavel.googlePlay.GooglePayManager;
import com.zallavel.lib_commons.DataCache;
import com.zallavel.lib_commons.HeightAndWidthUtil;
import com.zallavel.lib_commons.NetStateReceiver;
import com.zallavel.lib_commons.SfAdInitListener;
import com.zallavel.lib_commons.SfBannerListener;
import com.zallavel.lib_commons.SfInsertAdListener;
import com.zallavel.lib_commons.SfRewardVideoListener;
import com.zallavel.lib_commons.UserUtils;
import com.zallavel.sdk_manager.PlatformManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class SdkManager {

    public static Context context;
    /**
     * Host activity used for thread dispatch, toasts, the review flow and starting the payment
     * screen. It is read without a null check, so it must be set before these methods run.
     */
    public static AppActivity appActivity;
    /**
     * Rewarded slot map. Only key "1" is used, so each put replaces the unit id instead of adding
     * an entry.
     */
    public static Map<String, String> videoMap = new HashMap<>();
    /**
     * Interstitial slot map, keyed the same way and filled by preloadInsertAd.
     */
    public static Map<String, String> insertMap = new HashMap<>();


    /**
     * Returns the region of the default locale rather than its language, for example "US" for
     * en-US, after printing it.
     */
    public static String setLanguage() {
        Locale locale = Locale.getDefault();
        String lang = locale.getCountry();
        System.out.println("lang=========" + lang);
        return lang;

    }
    private static Application application;
    /**
     * Passes the Application to PlatformManager.initDanJiSDK, and success or failure is only
     * logged. The country lookup before it feeds only the print line.
     */
    public static void initDanJiSDK(Application a) {
        Locale locale = Locale.getDefault();
        String lang = locale.getCountry();
        System.out.println("lang=========" + lang);
        PlatformManager.initDanJiSDK(a, new SfAdInitListener() {

            @Override
            public void onSucceed() {
                Log.d("---", "---------init DanJiSDK success----- ");
            }

            @Override
            public void onFailed(String error) {
                Log.d("---", "----------init DanJiSDK failed----------- " + error);
            }

            @Override
            public void onClose() {

            }
        });
    }
    /**
     * Stays null until initSdk runs, and onEventObject dereferences it.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Sets up Firebase Analytics, then the data cache, then restores the rewarded count from it,
     * and finally starts the ad platform with the debug flag. The platform's outcome is only
     * logged.
     */
    public static void initSdk(boolean bDebug){
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(appActivity);
        DataCache.getInstance().initSdk(appActivity);
        // The count is stored as a string. With nothing saved the default "0" applies, so the
        // first run starts at zero.
        VideoCount =  Integer.parseInt(DataCache.getInstance().getString("SFBankruptcy","0"));

        PlatformManager.initSDK(new SfAdInitListener() {
            @Override
            public void onSucceed() {
                Log.d("---", "------------init SDK success------------ ");
            }

            @Override
            public void onFailed(String error) {
                Log.d("---", "------------init SDK failed------------ " + error);

            }

            @Override
            public void onClose() {

            }
        },bDebug);
    }
    public static void initUMengSdk(Context applicationContext, String appKey, String channel, int isCheck, String adjustID) {
    }

    /**
     * Logs a Firebase event whose name joins the first and last arguments with an underscore, with
     * one parameter keyed by the first argument. For example ("level", _, "3") logs "level_3" with
     * level=3. It throws if initSdk has not yet set mFirebaseAnalytics.
     */
    public static void onEventObject(String evalEventStr, String backCall, String msg) {
        Log.d("---", "------------onEventObject------------ " + evalEventStr + "-----------" +  msg);
        Bundle bundle_firebase = new Bundle();
        bundle_firebase.putString(evalEventStr,msg);
        mFirebaseAnalytics.logEvent(evalEventStr+"_"+msg, bundle_firebase);
    }

    /**
     * Only writes a log line, and nothing is sent.
     */
    public static void onEventObject2(String evalEventStr, String backCall, String msg) {
        Log.d("---", "------------onEventObject2------------ " + evalEventStr + "-----------" +  msg);
    }

    /**
     * Registers rewarded slot "1" again. Because put overwrites the key, calling this on every ad
     * outcome is how the next ad gets queued.
     */
    public static void preLoadVideoAd() {
        Log.d("---","preLoadVideoAd");
        videoMap.put("1", "REWARDED_AD_UNIT_ID");
        initVideoAd(videoMap, false, new SfRewardVideoListener() {
            @Override
            public void onVideoAdShow() {

            }

            @Override
            public void onVideoAdLoaded() {

            }

            @Override
            public void onVideoAdSkip() {
                System.out.println("------------------4-----------------");
                // Skip, reward and failure each re-register slot "1" before answering the game, so
                // a fresh ad is queued whatever happened.
                preLoadVideoAd();
                appActivity.runOnGLThread(new Runnable() {

                    @Override
                    public void run() {

                        // A skip answers with no argument, the same as a failure.
                        Cocos2dxJavascriptJavaBridge.evalString(funNameShowVideo + "()");
                    }
                });
            }

            @Override
            public void onVideoAdReward() {
                VideoCount++;
                System.out.println("------------------3-----------------" + VideoCount);
                preLoadVideoAd();
                if (VideoCount<=1) {
                    String videoString = String.valueOf(VideoCount);
                    DataCache.getInstance().setString("SFBankruptcy",videoString);
                }else if (VideoCount == 2) {
                    // 第二次观看视频后上报Adjust事件
                    String videoString = String.valueOf(VideoCount);
                    DataCache.getInstance().setString("SFBankruptcy",videoString);
                    AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
                    Adjust.trackEvent(adjustEvent);
                }else {
                    Log.d("Adjust","已经传过了");
                }
                appActivity.runOnGLThread(new Runnable() {

                    @Override
                    public void run() {

                        Cocos2dxJavascriptJavaBridge.evalString(funNameShowVideo + "(true)");

                    }
                });
            }

            @Override
            public void onVideoAdFailed(String code) {
                System.out.println("------------------5-----------------" + code);
                preLoadVideoAd();
                appActivity.runOnGLThread(new Runnable() {

                    @Override
                    public void run() {

                        Cocos2dxJavascriptJavaBridge.evalString(funNameShowVideo + "()");
                    }
                });
            }
        });
    }

    /**
     * Registers interstitial slot "1", replacing any earlier id. showInsertAd calls this after
     * every show request so the next interstitial is queued.
     */
    public static void preloadInsertAd() {
        insertMap.put("1", "INTERSTITIAL_AD_UNIT_ID");

        initInsertAd(insertMap, 300, 400);
    }

    /**
     * Registers the native ad under a fixed id through initNative.
     */
    public static void preloadNativeAd() {
        String adId = "NATIVE_AD_ID";
        initNative(adId);
    }

    public static void preloadBanner() {
        initBanner();
    }

    //初始化banner广告
    public static void initBanner() {
        // Loads a banner with fixed arguments. The listener records the outcome, and a failure
        // sets loadFirst back to true.
        PlatformManager.initBanner(false, false, null, 0, new SfBannerListener() {
            @Override
            public void onBannerLoaded() {
                isLoadBannerSuccess = true;
            }

            @Override
            public void onBannerFailed(String code) {
                isLoadBannerSuccess = false;
                loadFirst = true;
            }

            @Override
            public void onBannerClosed() {

            }
        });
    }
    private static boolean isInitSuccess = false;
    private static boolean isLoadBannerSuccess = false;
    /**
     * 初始化插屏广告
     */
    public static void initInsertAd(final Map<String, String> adIdMap, float width, float height) {
        PlatformManager.initInsertAd(adIdMap, new SfAdInitListener() {
            @Override
            public void onSucceed() {
            }

            @Override
            public void onFailed(String error) {
            }

            @Override
            public void onClose() {

            }
        });
    }
    /**
     * 初始化激励视频广告
     */
    public static void initVideoAd(final Map<String, String> adIdMap, final boolean isInter, SfRewardVideoListener listener) {
        PlatformManager.initVideoAd(adIdMap, isInter, new SfRewardVideoListener() {
            @Override
            public void onVideoAdShow() {
                appActivity.runOnGLThread(new Runnable() {

                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(funNameShowVideo + "(false)");
                    }
                });
            }

            @Override
            public void onVideoAdLoaded() {

            }

            @Override
            public void onVideoAdSkip() {
                System.out.println("------------------4-----------------");
                appActivity.runOnGLThread(new Runnable() {

                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(funNameShowVideo + "()");
                    }
                });
            }

            @Override
            public void onVideoAdReward() {
                // Worked example: with "1" stored, VideoCount is 1, and a reward makes it 2, which
                // saves "2" and sends the Adjust event. The next reward makes it 3, which only
                // logs. The stored value stays "2", so the event is not sent again while the count
                // is reloaded from the cache.
                VideoCount++;
                System.out.println("------------------3-----------------" + VideoCount);
                // Queues the next rewarded ad before saving the count and answering the game.
                preLoadVideoAd();
                if (VideoCount<=1) {
                    String videoString = String.valueOf(VideoCount);
                    DataCache.getInstance().setString("SFBankruptcy",videoString);
                }else if (VideoCount == 2) {
                    // 第二次观看视频后上报Adjust事件
                    String videoString = String.valueOf(VideoCount);
                    DataCache.getInstance().setString("SFBankruptcy",videoString);
                    AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
                    Adjust.trackEvent(adjustEvent);
                }else {
                    Log.d("Adjust","已经传过了");
                }
                // Reads the field when the task runs, so it calls whichever function the latest
                // showVideoAd stored.
                appActivity.runOnGLThread(new Runnable() {

                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(funNameShowVideo + "(true)");
                    }
                });
            }

            @Override
            public void onVideoAdFailed(String code) {
                System.out.println("------------------5-----------------" + code);
                appActivity.runOnGLThread(new Runnable() {

                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(funNameShowVideo + "()");
                    }
                });
            }
        });
    }

    /**
     * Callback name stored by the latest showVideoAd. The registration listeners read it, while
     * showVideoAd's own listener uses its captured funName.
     */
    private static String funNameShowVideo = null;
    /**
     * Rewarded count, mirrored in the data cache under "SFBankruptcy". initSdk and showVideoAd
     * reload it from there.
     */
    public static int VideoCount = 0;
    /**
     * Shows rewarded slot "1" and answers through funName: (true) after a reward, and () with no
     * argument when offline, skipped or failed. First it queues a fresh ad, reloads the count from
     * the cache and stores funName for the registration listeners, in that order.
     */
    public static void showVideoAd(String funName, String s) {
        preLoadVideoAd();
        // Reloading here means the count rules start from the saved value, not from whatever
        // earlier callbacks left in memory.
        VideoCount = Integer.parseInt(DataCache.getInstance().getString("SFBankruptcy","0"));

        funNameShowVideo = funName;
        System.out.println("------------------1-----------------");
        // When offline it shows a toast and answers with no argument, without asking the platform
        // for an ad. The toast is why this runs on the UI thread.
        if (!NetStateReceiver.isNetworkAvailable(appActivity)) {
            appActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(appActivity, "当前网络异常", Toast.LENGTH_SHORT).show();
                    Cocos2dxJavascriptJavaBridge.evalString(funName + "()");

                }
            });

            return;
        }
        System.out.println("------------------2-----------------");
        appActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Slot "1" matches the key that preLoadVideoAd registers.
                PlatformManager.showVideoAd("1", new SfRewardVideoListener() {
                    @Override
                    public void onVideoAdShow() {

                    }

                    @Override
                    public void onVideoAdLoaded() {

                    }

                    @Override
                    public void onVideoAdSkip() {
                        System.out.println("------------------4-----------------");
                        appActivity.runOnGLThread(new Runnable() {

                            @Override
                            public void run() {
                                // Uses the captured funName, so a later showVideoAd call does not
                                // redirect this answer.
                                Cocos2dxJavascriptJavaBridge.evalString(funName + "()");
                            }
                        });
                    }

                    @Override
                    public void onVideoAdReward() {
                        // Same count rules as the registration listener in initVideoAd. The count
                        // is saved while it is at most 2, reported to Adjust exactly at 2, and
                        // only logged above 2.
                        VideoCount++;
                        System.out.println("------------------3-----------------" + VideoCount);
                        preLoadVideoAd();
                        if (VideoCount<=1) {
                            String videoString = String.valueOf(VideoCount);
                             DataCache.getInstance().setString("SFBankruptcy",videoString);
                            System.out.println("---SFBankruptcy");
                        }else if (VideoCount == 2) {
                            // 第二次观看视频后上报Adjust事件
                            String videoString = String.valueOf(VideoCount);
                            DataCache.getInstance().setString("SFBankruptcy",videoString);
                            AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
                            Adjust.trackEvent(adjustEvent);
                        }else {
                            Log.d("Adjust","----已经传过了");
                        }
                        appActivity.runOnGLThread(new Runnable() {

                            @Override
                            public void run() {

                                Cocos2dxJavascriptJavaBridge.evalString(funName + "(true)");

                            }
                        });
                    }

                    @Override
                    public void onVideoAdFailed(String code) {
                        System.out.println("------------------5-----------------" + code);
                        String msg = null;
                        // Frequency and no-network codes only change the message. Any other code
                        // also re-registers slot "1" before the toast and the no-argument
                        // callback, which happen for every failure.
                        if ("onFrequency".equals(code)) {
                            msg = "请求广告频繁，请稍后再试";

                        } else if ("noNet".equals(code)) {
                            msg = "当前网络异常";

                        } else {
                            msg = "当前暂无广告，请稍后再试";

                            videoMap.put("1", "REWARDED_AD_UNIT_ID");
                            // This registration answers through the captured funName, except on
                            // failure, where it reads funNameShowVideo.
                            initVideoAd(videoMap, false, new SfRewardVideoListener() {
                                @Override
                                public void onVideoAdShow() {

                                }

                                @Override
                                public void onVideoAdLoaded() {

                                }

                                @Override
                                public void onVideoAdSkip() {
                                    System.out.println("------------------4-----------------");
                                    appActivity.runOnGLThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            Cocos2dxJavascriptJavaBridge.evalString(funName + "()");
                                        }
                                    });
                                }

                                @Override
                                public void onVideoAdReward() {
                                    VideoCount++;
                                    System.out.println("------------------3-----------------" + VideoCount);
                                    preLoadVideoAd();

                                    if (VideoCount<=1) {
                                        String videoString = String.valueOf(VideoCount);
                                        DataCache.getInstance().setString("SFBankruptcy",videoString);
                                        System.out.println("---SFBankruptcy");
                                    }else if (VideoCount == 2) {
                                        // 第二次观看视频后上报Adjust事件
                                        String videoString = String.valueOf(VideoCount);
                                        DataCache.getInstance().setString("SFBankruptcy",videoString);
                                        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
                                        Adjust.trackEvent(adjustEvent);
                                    }else {
                                        Log.d("Adjust","----已经传过了");
                                    }
                                    appActivity.runOnGLThread(new Runnable() {

                                        @Override
                                        public void run() {

                                            Cocos2dxJavascriptJavaBridge.evalString(funName + "(true)");

                                        }
                                    });
                                }

                                @Override
                                public void onVideoAdFailed(String code) {
                                    System.out.println("------------------5-----------------" + code);
                                    appActivity.runOnGLThread(new Runnable() {

                                        @Override
                                        public void run() {

                                            Cocos2dxJavascriptJavaBridge.evalString(funNameShowVideo + "()");
                                        }
                                    });
                                }
                            });

                        }
                        // The toast is shown directly in the callback, before the answer is posted
                        // to the GL thread.
                        Toast.makeText(appActivity, msg, Toast.LENGTH_SHORT).show();
                        // Runs for every failure code, after any re-registration above.
                        appActivity.runOnGLThread(new Runnable() {

                            @Override
                            public void run() {

                                Cocos2dxJavascriptJavaBridge.evalString(funName + "()");
                            }
                        });
                    }

                });
            }
        });
    }

    /**
     * Forwards the native ad id to the platform, and nothing is reported back.
     */
    public static void initNative(final String adId) {
        PlatformManager.initNative(adId);

    }

    /**
     * Shows the native ad on the UI thread. The game receives no result from it.
     */
    public static void showNative() {
        appActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                PlatformManager.showNative(new SfAdInitListener() {

                    @Override
                    public void onSucceed() {
                        appActivity.runOnGLThread(new Runnable() {

                            @Override
                            public void run() {

                            }
                        });


                    }

                    @Override
                    public void onFailed(String s) {
                    }

                    @Override
                    public void onClose() {
                        appActivity.runOnGLThread(new Runnable() {

                            @Override
                            public void run() {
                            }
                        });
                    }

                });
            }
        });
    }

    /**
     * Hides the native ad, also on the UI thread.
     */
    public static void hideNative() {
        appActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                PlatformManager.hideNative();
            }
        });
    }

    /**
     * Shows the ad behind PlatformManager.showInterNative on the UI thread. No result reaches the
     * game.
     */
    public static void showInterNative() {
        appActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                PlatformManager.showInterNative(new SfAdInitListener() {

                    @Override
                    public void onSucceed() {
                        appActivity.runOnGLThread(new Runnable() {

                            @Override
                            public void run() {

                            }
                        });


                    }

                    @Override
                    public void onFailed(String s) {
                    }

                    @Override
                    public void onClose() {
                        appActivity.runOnGLThread(new Runnable() {

                            @Override
                            public void run() {
                            }
                        });
                    }

                });

            }
        });
    }

    /**
     * Hides that ad on the UI thread.
     */
    public static void hideInterNative() {
        appActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                PlatformManager.hideInterNative();
            }
        });
    }

    /**
     * Forwards the icon ad id to the platform.
     */
    public static void initIconAd(final String adId) {

        PlatformManager.initIconAd(adId);
    }

    /**
     * Places the icon at x = screenWidth - 100 and y = 0 whatever coordinates are passed, e.g. x =
     * 980 on a screen 1080 wide.
     */
    public static void showIconAd(String adId, int x, int y) {
        PlatformManager.showIconAd(adId, HeightAndWidthUtil.screenWidth - 100, 0);
    }

    public static void hideIconAd(final String adId) {
        PlatformManager.hideIconAd(adId);
    }

    /**
     * Forwards the pause to the ad platform.
     */
    public static void onPause() {
        PlatformManager.onPause();
    }

    /**
     * Forwards the resume to the ad platform.
     */
    public static void onResume() {
        PlatformManager.onResume();
    }

    /**
     * The first showBanner loads a banner, and so does the next one after a failed load. Later
     * calls reshow the existing one. The flag is read and written only on the UI thread.
     */
    private static boolean loadFirst = true;

    public static void showBanner() {
        System.out.println("展示Banner");
        appActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (loadFirst) {
                    // Cleared before the load starts, so a call made before the load reports back
                    // reshows instead of loading a second time.
                    loadFirst = false;
                    PlatformManager.loadBanner();

                } else {
                    showExistBanner();
                }

            }
        });
    }

    /**
     * Posts to the UI thread itself. When showBanner calls it from a UI task, the reshow runs one
     * message later.
     */
    public static void showExistBanner() {
        appActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                PlatformManager.showExistBanner();
            }
        });


    }

    private static int count = 0;

    /**
     * Shows interstitial slot "1" and answers funName(1) whether the ad shows or fails, so the
     * game continues either way.
     */
    public static void showInsertAd(String funName, String s) {
        System.out.println("-------showIn--------");

        appActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                PlatformManager.showInsertAd("1", new SfInsertAdListener() {
                    @Override
                    public void onSucceed() {
                        appActivity.runOnGLThread(new Runnable() {

                            @Override
                            public void run() {

                                Cocos2dxJavascriptJavaBridge.evalString(funName + "(1)");

                            }
                        });

                    }

                    @Override
                    public void onFailed(String s) {
                        appActivity.runOnGLThread(new Runnable() {

                            @Override
                            public void run() {

                                Cocos2dxJavascriptJavaBridge.evalString(funName + "(1)");

                            }
                        });
                    }
                });
                // Runs right after the show request, without waiting for its outcome, to queue the
                // next interstitial.
                preloadInsertAd();
            }
        });

    }

    /**
     * Hides the banner on the UI thread. The next showBanner reshows it unless the last load
     * failed.
     */
    public static void hideBanner() {
        appActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                PlatformManager.hideBanner();
            }
        });
    }

    public static void showKeFu() {
        appActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Prepares the asset file before the dialog reads it. The last string is the
                // dialog title.
                UserUtils.initAssets(appActivity, "kefu.txt");
                UserUtils.showUserPrivate(appActivity, "kefu.txt", "客服邮箱");
            }
        });
    }

    public static void showUserProxy() {
        appActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Same flow as showKeFu, with the privacy-policy asset and its own title.
                UserUtils.initAssets(appActivity, "yszc.txt");
                UserUtils.showUserPrivate(appActivity, "yszc.txt", "隐私政策");
            }
        });
    }

    /**
     * Passes all three values as strings. GooglePayMainManager parses type as an int and Price as
     * a double, so "2" and "0.99" work, while "abc" makes that screen throw on start.
     */
    public static void onPay(String payId, String type, String Price) {
        Intent intent = new Intent(appActivity, GooglePayMainManager.class);
        intent.putExtra("payId", payId);
        intent.putExtra("type", type);
        intent.putExtra("Price", Price);
        appActivity.startActivity(intent);
    }

    public static void ResumePayData(String orderID) {
        Log.d("ResumePayData", "ResumePayData: ");
        // Checks the purchase for orderID and answers window.AndroidManager.ResumeCall(true) or
        // (false) on the GL thread.
        GooglePayManager.ResumePayData(appActivity, orderID, new SfAdInitListener() {
            @Override
            public void onSucceed() {
                appActivity.runOnGLThread(new Runnable() {

                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("window.AndroidManager.ResumeCall(true)");

                    }
                });
            }

            @Override
            public void onFailed(String s) {
                appActivity.runOnGLThread(new Runnable() {

                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("window.AndroidManager.ResumeCall(false)");

                    }
                });
            }

            @Override
            public void onClose() {

            }
        });


    }

    /**
     * Requests review info from Play and, if that request task succeeds, launches the review flow
     * over appActivity. No result goes back to the game on either path.
     */
    public static void score() {
        Log.d("score", "score:init ");
        ReviewManager manager = ReviewManagerFactory.create(appActivity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // The listener runs when the request task finishes. The task returned by launchReviewFlow
        // is not observed.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Log.d("score", "score:isSuccessful ");
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                manager.launchReviewFlow(appActivity, reviewInfo);
            } else {
                Log.d("score", "score:unSuccessful ");
                // There was some problem, continue regardless of the result.
                ((ReviewException) task.getException()).getErrorCode();
            }
        });

    }


}
