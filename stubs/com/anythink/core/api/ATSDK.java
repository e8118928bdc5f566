// Stand-in for the AnyThink ad SDK, which is not rebuilt here: its ads are served by the
// stand-in ATRewardVideoAd.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    public static void init(Context context, String appId, String appKey) {
        Log.i("anythink", "init " + appId);
    }
}
