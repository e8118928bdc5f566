/*
 * Startup setup for the whole process: native code loads with the class, then onCreate shares this
 * Application through SdkManager, fills the ad configuration that PlatformManager exposes, and
 * starts Adjust.
 */
package org.cocos2dx.javascript;

import nativeloader.NativeLoader;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.zallavel.lib_commons.Platform;
import com.zallavel.lib_commons.SfAdConfig;
import com.zallavel.sdk_manager.PlatformManager;

public class SfApplication extends Application {

    static {
        // A static initializer runs before onCreate, so native libraries are loaded before any SDK
        // setup.
        NativeLoader.load();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This stores the Application, not an Activity, so the context stays valid for the whole
        // process.
        SdkManager.context = this;
        PlatformManager.sfAdConfig = new SfAdConfig();
        PlatformManager.sfAdConfig.currentPlatform = Platform.GOOGLE_Max;
        PlatformManager.sfAdConfig.appId = "YOUR_APP_ID";
        PlatformManager.sfAdConfig.bannerId = "958380055";
        PlatformManager.sfAdConfig.isDebug = false;
        PlatformManager.sfAdConfig.splashId = "951915935";
        PlatformManager.sfAdConfig.appName = "人生轨迹模拟器";
        PlatformManager.sfAdConfig.appKey = "YOUR_APP_KEY";
        AdjustConfig config = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production");
        config.setLogLevel(LogLevel.VERBOSE);
        Adjust.initSdk(config);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs in attachBaseContext, before onCreate, so classes in secondary dex files can
        // load during startup.
        MultiDex.install(this);


    }


}
