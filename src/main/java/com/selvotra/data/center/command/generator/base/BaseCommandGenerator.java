/*
 * Builds a CommandEntity from any object. Reflection turns the object's fields into a params map,
 * and the shared CacheManager supplies the id and the owner uid. Subclasses supply only the object
 * and action strings, through the two abstract hooks.
 */
package com.selvotra.data.center.command.generator.base;

import android.util.Log;

import app.cache.disk.CacheManager;
import com.selvotra.data.center.command.generator.ICommandGenerator;
import com.selvotra.data.center.command.model.entity.CommandEntity;
import app.util2.ReflectionUtils;

import java.util.Map;

public abstract class BaseCommandGenerator implements ICommandGenerator {

    private static final String TAG = BaseCommandGenerator.class.getSimpleName();

    protected abstract String getCommandObject();

    protected abstract String getCommandAction();

    private Map<String, Object> generateRequestParams(Object obj) {
        Map<String, Object> bodyParams = ReflectionUtils.getAllFieldsAsMap(obj, Object.class.getName(), "serialVersionUID");
        Log.w(TAG, "generateRequestParams: bodyParams=" + bodyParams);
        return bodyParams;
    }

    @Override
    public CommandEntity generate(Object originEntity) {
        // The params map is built before the entity exists, so any reflection failure stops the
        // call before an id is taken.
        Map<String, Object> params = generateRequestParams(originEntity);

        CommandEntity entity = new CommandEntity();
        // takeId is called once per generate call, so the id comes from the cache manager and
        // never from the input object.
        entity.id = CacheManager.getInstance().takeId();
        entity.owner = CacheManager.getInstance().getUid();
        entity.object = getCommandObject();
        entity.action = getCommandAction();
        entity.params = params;

        return entity;
    }
}
