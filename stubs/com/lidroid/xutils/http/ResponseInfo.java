// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: result of a successful request.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    // Response body (String) for send, the written file (File) for download
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
