package com.zallavel.lib_commons;

public class HeightAndWidthUtil {
    /**
     * The screen width in pixels, set when the app starts.
     */
    public static int screenWidth;
}
