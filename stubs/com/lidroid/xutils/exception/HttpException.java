// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: failure of an HTTP request.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    // HTTP status code, or 0 when no response was received
    private final int exceptionCode;

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(int exceptionCode, String message, Throwable cause) {
        super(message, cause);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
