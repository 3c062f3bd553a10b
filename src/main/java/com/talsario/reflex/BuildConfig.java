package com.talsario.reflex;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  /** Whether the build type is debug or not. */
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "com.talsario.reflex";

  /** The build type. */
  public static final String BUILD_TYPE = "release";

  /** App version code */
  public static final int VERSION_CODE = 19;

  /** Version name of app version. */
  public static final String VERSION_NAME = "1.6";
}
