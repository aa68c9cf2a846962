package com.ixbezo.washsystem;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixbezo.washsystem";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 599;
  public static final String VERSION_NAME = "10.3.1_20260603_a";
}
