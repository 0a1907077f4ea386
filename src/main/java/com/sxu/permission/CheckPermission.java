package com.sxu.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method whose body runs only after PermissionActivity has asked for the given
 * permissions. Read by reflection at run time, so it is kept at runtime.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckPermission {

    /**
     * 需要申请的权限
     */
    String[] permissions();

    /**
     * 权限被拒绝后的提示
     */
    String permissionDesc() default "";

    /**
     * 引导去设置页开启权限的提示
     */
    String settingDesc() default "";

    /**
     * "1" keeps the method from running when the request ends without the permissions.
     */
    String isBlock() default "";
}
