package com.eltalin.bdsh.postman;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.eltalin.kaopusongps";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kaopusong";
  public static final int VERSION_CODE = 4801;
  public static final String VERSION_NAME = "4.8.1";
}
