package com.dranerel.intelligent.elevator.connect;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.dranerel.intelligent.elevator.connect";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 112;
  public static final String VERSION_NAME = "1.1.2";
  public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
  public static final boolean LOG_DEBUG = true;
  public static final boolean USE_CANARY = true;
}
