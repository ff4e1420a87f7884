package com.eltalin.bdsh.api;

/**
 * Server hosts. All of them come from one setting, the system property "kaopusong.host", which
 * defaults to this machine. base_host is reassigned when the app switches to the backup host.
 */
public class ApiConstants {

    public static String host = System.getProperty("kaopusong.host", "http://localhost:8080");

    public static String base_host = host + "/o2o";
    public static String base_host_backup = host + "/o2o-backup";
    public static String zb_base_host = host + "/zb";
    public static String recommendUrl = host + "/h5/postmanRecommend/index.html";
}
