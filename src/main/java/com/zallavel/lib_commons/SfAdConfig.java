package com.zallavel.lib_commons;

/**
 * Ad settings that the Application fills in at start.
 */
public class SfAdConfig {
    public Platform currentPlatform;
    public String appId;
    public String appKey;
    public String appName;
    public String bannerId;
    public String splashId;
    public boolean isDebug;
}
