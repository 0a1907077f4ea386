/*
 * Interface with no methods, implemented by RouteAppConfigProvider and held statically in
 * SdkHolder.
 */
package app.sdk;

public interface RouteConfigProvider {}
