/*
 * Insert-ad callbacks: success, or failure with an error text.
 */
package com.zallavel.lib_commons;

public interface SfInsertAdListener {
    void onSucceed();

    void onFailed(String error);
}
