// Stand-in for Umeng share (com.umeng.socialize), not served by any registry: platform keys, stored.
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinId;
    private static String weixinSecret;
    private static String wxFileProvider;
    private static String qqId;
    private static String qqKey;
    private static String qqFileProvider;

    public static synchronized void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static synchronized void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }

    public static synchronized void setQQZone(String id, String key) {
        qqId = id;
        qqKey = key;
    }

    public static synchronized void setQQFileProvider(String authority) {
        qqFileProvider = authority;
    }

    public static synchronized String getWeixinId() {
        return weixinId;
    }

    public static synchronized String getQQId() {
        return qqId;
    }

    public static synchronized String getQQFileProvider() {
        return qqFileProvider;
    }
}
