package com.selvotra.sdk.app.model;

import java.io.Serializable;

/**
 * An app known to the app service.
 */
public class AppInfo implements Serializable {

}
