/*
 * Builds a CommandEntity from any command object: params are the field values ReflectionUtils
 * collects from it, id and owner come from CacheManager, and object and action come from the
 * subclass through getObject and getAction.
 */
package app.command.builder;

import com.selvotra.data.center.command.model.entity.CommandEntity;

import app.cache.disk.CacheManager;
import app.command.params.CommandParamsProvider;
import app.util2.ReflectionUtils;

import java.util.Map;

public abstract class AbstractCommandBuilder implements CommandParamsProvider {

    @Override
    public CommandEntity createEntity(Object command) {
        Map<String, Object> bodyParams = ReflectionUtils.collectFieldValues(command, Object.class.getName(), "serialVersionUID");
        String message = "generateRequestParams: bodyParams=" + bodyParams;
        CommandEntity se = new CommandEntity();
        // CacheManager's shared instance supplies both the id and the owner uid on every call.
        se.id = CacheManager.getInstance().takeId();
        se.owner = CacheManager.getInstance().getUid();
        se.object = getObject();
        se.action = getAction();
        se.params = bodyParams;
        return se;
    }

    public abstract String getObject();

    public abstract String getAction();
}
