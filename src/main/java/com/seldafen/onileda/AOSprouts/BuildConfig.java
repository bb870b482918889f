package com.seldafen.onileda.AOSprouts;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.seldafen.onileda.AOSprouts";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 3010401;
  public static final String VERSION_NAME = "01.04";
}
