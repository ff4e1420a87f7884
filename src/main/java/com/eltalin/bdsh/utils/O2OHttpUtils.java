/*
 * An xUtils HttpUtils subclass that wraps every callback passed to send. Successful responses go
 * to the caller, and any exception the caller throws is logged. Failures first pass through
 * HttpExceptionUtil.check, which may post a switch-host event, and then reach the caller. parse is
 * a separate helper that splits a URL into its base and its query parameters.
 */
package com.eltalin.bdsh.utils;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class O2OHttpUtils extends HttpUtils {

    private Gson gson=new Gson();
    public O2OHttpUtils(int connTimeOut){
        super(connTimeOut);
    }

    @Override
    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<T> callBack) {

        return super.send(method, url, params, new RequestCallBack<T>() {
            @Override
            public void onSuccess(ResponseInfo<T> responseInfo) {
                try {
                    // Exceptions thrown by the caller's handler are logged and swallowed, so they
                    // never propagate into xUtils.
                    callBack.onSuccess(responseInfo);
                }catch (Exception e){
                    LogUtils.eTag("总解析错误",e.getMessage());
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                try {
                    // check runs before the caller's onFailure; if either one throws, the
                    // exception is dropped silently.
                    HttpExceptionUtil.check(e, s);//请求失败时检查是否需要切换备用地址
                    callBack.onFailure(e, s);
                }catch (Exception ex){
                }
            }


        });
    }

    public static class UrlEntity {
        public String baseUrl;
        public Map<String,String> params;
    }

    public static UrlEntity parse(String url) {
        UrlEntity entity = new UrlEntity();
        if (url == null)
            return entity;

        url = url.trim();
        if (url.equals(""))
            return entity;

        // A null or blank URL leaves both fields null, and a URL with no "?" leaves params null.
        // For "a?x=1&y", baseUrl is "a" and params is {x=1, y=""}.
        String[] urlParts = url.split("\\?");
        entity.baseUrl = urlParts[0];
        if (urlParts.length == 1)
            return entity;

        String[] params = urlParts[1].split("&");

        entity.params = new HashMap<>();
        for (String param: params) {
            String[] kv = param.split("=");
            entity.params.put(kv[0], kv.length > 1 ? kv[1] : "");
        }

        return entity;
    }
}
