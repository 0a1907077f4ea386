/*
 * BaseConverter with no added behaviour; each constructor forwards its Type or Class unchanged.
 */
package com.selvotra.network.operation.helper.callback;

import java.lang.reflect.Type;

/**
 * 需要封装的数据解析类
 */
public class CommonConverter<T> extends BaseConverter<T> {
    public CommonConverter() {
    }

    public CommonConverter(Type type) {
        super(type);
    }

    public CommonConverter(Class<T> clazz) {
        super(clazz);
    }
}
