/*
 * Pairs a requested config name with the BaseCallback that ConfigLoadTask.cancel reports to; the
 * repository argument is accepted but not kept.
 */
package app.config.fetch;

import com.selvotra.data.center.config.model.entity.ConfigEntity;

import app.config.task.ResultCallback;
import app.net.errors.BaseCallback;

import java.util.List;

public class ConfigFetchCallback implements ResultCallback<List<ConfigEntity>> {
    public final BaseCallback callback;
    /**
     * Matched against each loaded entity's name to pick the response's single entity; a blank name
     * skips the match.
     */
    public final String configName;

    public ConfigFetchCallback(ConfigRepository repository, String name, BaseCallback callback) {
        configName = name;
        this.callback = callback;
    }

}
