/*
 * BaseConverter with no added behaviour; each constructor forwards its Type or Class unchanged.
 */
package com.selvotra.network.operation.helper.callback;

import java.lang.reflect.Type;

/**
 * Json convert
 */
public class JsonConverter<T> extends BaseConverter<T> {
    public JsonConverter() {
    }

    public JsonConverter(Type type) {
        super(type);
    }

    public JsonConverter(Class<T> clazz) {
        super(clazz);
    }
}
