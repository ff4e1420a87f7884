package com.common.CheckVersionV2;

/**
 * Outcome of the update check (onSuccess / onFail) and the user's choice in the update dialog
 * (doSure / doCancel).
 */
public interface VersionCallBackInterface {
    void onSuccess();

    void onFail();

    void doSure();

    void doCancel();
}
