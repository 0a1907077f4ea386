/*
 * Holds the shared ConfigServiceHolder instance, which ConfigRepository.fetchFromRemote creates
 * lazily.
 */
package app.config.task;

public class ConfigServiceHolder {

    public static volatile ConfigServiceHolder instance = null;

}
