/*
 * Banner callbacks: loaded, failed with a code string, or closed.
 */
package com.zallavel.lib_commons;

public interface SfBannerListener {
    void onBannerLoaded();

    void onBannerFailed(String code);

    void onBannerClosed();
}
