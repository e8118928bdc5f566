/*
 * Video ad callbacks: shown, loaded, skipped, rewarded, or failed with a code.
 */
package com.zallavel.lib_commons;

public interface SfRewardVideoListener {
    void onVideoAdShow();

    void onVideoAdLoaded();

    void onVideoAdSkip();

    void onVideoAdReward();

    void onVideoAdFailed(String code);
}
