// Stand-in for the AMap search SDK (com.amap.api.services), not served by any registry: only what the app uses.
package com.amap.api.services.core;

/** Search failure; the search listeners get the same codes, CODE_AMAP_SUCCESS (1000) meaning success. */
public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;
    public static final String AMAP_CLIENT_INVALID_PARAMETER = "invalid parameter";

    private final int errorCode;

    public AMapException(String errorMessage) {
        this(errorMessage, CODE_AMAP_CLIENT_INVALID_PARAMETER);
    }

    public AMapException(String errorMessage, int errorCode) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
