package app.common.util;

import app.util.AppUtils;

/**
 * The app-wide helpers of AppUtils under the name CommonUtils.
 */
public class CommonUtils extends AppUtils {
}
