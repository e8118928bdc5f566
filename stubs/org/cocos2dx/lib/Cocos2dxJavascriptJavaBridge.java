// Stand-in for the Cocos engine's script bridge, which is not rebuilt here: there is no script
// engine, so evalString logs the script string it is given, showing what reached the script.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
