package version.info;

/**
 * A version that can describe itself as text.
 */
public interface VersionInfo {

    String describe();
}
