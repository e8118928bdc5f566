package com.zallavel.lib_commons;

/**
 * The ad platforms PlatformManager can serve.
 */
public enum Platform {
    GOOGLE_Max
}
