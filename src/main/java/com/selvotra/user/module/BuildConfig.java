package com.selvotra.user.module;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.selvotra.user.module";
    public static final String ENVIRONMENT = "prod";
    public static final String FLAVOR = "product";
    public static final String BUILD_TYPE = "release";
}
