// Stand-in for the Cocos engine's activity, which is not rebuilt here: an Activity whose
// runOnGLThread runs the task on the main looper, the thread that stands for the engine's GL thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    private final Handler glThread = new Handler(Looper.getMainLooper());

    public void runOnGLThread(Runnable runnable) {
        glThread.post(runnable);
    }
}
