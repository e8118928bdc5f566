// Stand-in for the AnyThink ad SDK's rewarded video, which is not rebuilt here: no ad network is
// asked. A load for a placement makes an ad ready; loaded ads are kept per placement, as the SDK
// keeps them, until one is shown. Showing plays it through at once.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ATRewardVideoAd {
    private static final Set<String> loadedPlacements = new HashSet<>();
    private final String placementId;
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (placementId == null || placementId.isEmpty()) {
            listener.onRewardedVideoAdFailed(new AdError("2", "placement id is empty"));
            return;
        }
        loadedPlacements.add(placementId);
        listener.onRewardedVideoAdLoaded();
    }

    public boolean isAdReady() {
        return loadedPlacements.contains(placementId);
    }

    public void show(Activity activity, ATShowConfig showConfig) {
        ATAdInfo info = new ATAdInfo(new HashMap<>());
        if (!loadedPlacements.remove(placementId)) {
            listener.onRewardedVideoAdPlayFailed(new AdError("4", "no ad is ready"), info);
            return;
        }
        listener.onRewardedVideoAdPlayStart(info);
        listener.onReward(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
