package com.common.other;

/**
 * Callback of a popup: onLoad once its views are built, doSome when confirmed, onFail when it
 * cannot be shown.
 */
public interface CallBackInterface {
    void onLoad();

    void doSome();

    void onFail();
}
