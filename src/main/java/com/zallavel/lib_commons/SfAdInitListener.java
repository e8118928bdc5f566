/*
 * Callbacks for init or show: success, failure with a message, or close.
 */
package com.zallavel.lib_commons;

public interface SfAdInitListener {
    void onSucceed();

    void onFailed(String error);

    void onClose();
}
