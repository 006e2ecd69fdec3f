package com.lanredor.arktrader;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public final static boolean DEBUG = false;
  public final static String APPLICATION_ID = "com.osensetrader.osensetrader";
  public final static String BUILD_TYPE = "release";
  public final static int VERSION_CODE = 2116;
  public final static String VERSION_NAME = "7.1.2116";
}
