/*
 * String names for the dev, test and prod environments.
 */
package com.selvotra.common.mvx.utils;

/**
 * 不同环境
 */
public class EnvType {

    public static final String DEVELOP = "dev";
    public static final String CHECK = "test";
    public static final String PRODUCT = "prod";

}
