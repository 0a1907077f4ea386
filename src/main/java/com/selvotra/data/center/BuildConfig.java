package com.selvotra.data.center;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.selvotra.data.center";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "product";
  public static final String ENVIRONMENT = "prod";
}
