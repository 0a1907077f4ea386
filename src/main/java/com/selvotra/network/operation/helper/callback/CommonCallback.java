/*
 * Lets okgo callbacks parse responses by delegating to a fresh converter on each call:
 * CommonConverter for a given or inferred Type, JsonConverter for a Class.
 */
package com.selvotra.network.operation.helper.callback;

import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 基于okgo的回调，按泛型类型解析返回结果
 */
public abstract class CommonCallback<T> extends AbsCallback<T> {

    private Type type;
    private Class<T> clazz;

    public CommonCallback() {
    }

    /**
     * for type
     */
    public CommonCallback(Type type) {
        this.type = type;
    }

    /**
     * for jsonBean
     */
    public CommonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type == null) {
            // Inference needs a subclass whose direct superclass carries a concrete argument: new
            // HttpCallback<Foo>(){} yields Foo, which is then cached in type.
            if (clazz == null)
                // 从子类声明的泛型参数获取类型
                type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            else {
                JsonConverter<T> converter = new JsonConverter<>(clazz);
                return converter.convertResponse(response);
            }
        }
        CommonConverter<T> converter = new CommonConverter<>(type);
        return converter.convertResponse(response);
    }
}
