/*
 * Method marker kept at runtime for reflection, carrying an int userDefine that defaults to 0.
 */
package com.selvotra.common.component.login.assistant.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface LoginFilter {
    int userDefine() default 0 ;
}
