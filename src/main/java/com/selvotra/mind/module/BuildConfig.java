package com.selvotra.mind.module;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.selvotra.mind.module";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "product";
  public static final String ENVIRONMENT = "prod";
}
