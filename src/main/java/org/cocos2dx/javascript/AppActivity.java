package org.cocos2dx.javascript;

import android.os.Bundle;

import com.zallavel.lib_commons.HeightAndWidthUtil;
import com.zallavel.sdk_manager.PlatformManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher: the engine's activity, which hands itself to the SDK bridge and the pay screen,
 * then starts the ad SDK.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkManager.appActivity = this;
        GooglePayMainManager.appActivity = this;
        PlatformManager.activity = this;
        HeightAndWidthUtil.screenWidth = getResources().getDisplayMetrics().widthPixels;
        SdkManager.initDanJiSDK(getApplication());
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkManager.onResume();
    }
}
