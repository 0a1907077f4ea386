package app.common.util;

import app.util2.CollectionUtils;

/**
 * The collection helpers of CollectionUtils under the name CollectionHelper.
 */
public class CollectionHelper extends CollectionUtils {
}
