/*
 * Republishes StringConstants.baseKey as a public constant of this class.
 */
package path.cache.shape;

public class PathKeys {
    public static final String baseKey = StringConstants.baseKey;
}
