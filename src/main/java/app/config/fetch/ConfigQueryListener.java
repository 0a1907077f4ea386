package app.config.fetch;

import app.vertex.sync2.ConfigQueryHelper;

/**
 * Listener handed to the local store callbacks. The constructor ignores the repository it
 * receives.
 */
public class ConfigQueryListener implements ConfigQueryHelper.ConfigListener {

    public ConfigQueryListener(ConfigRepository repository) {
    }

}
