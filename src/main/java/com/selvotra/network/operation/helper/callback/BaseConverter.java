/*
 * Parses an okhttp response body into T with fastjson. The target type is chosen in a fixed order:
 * a Type given to the constructor, else a Class, else the type argument of the runtime class's
 * generic superclass. Class targets go to parseClass, parameterized types to
 * parseParameterizedType, and any other Type to parseType; each reads the body once and closes the
 * response. For a parameterized CommonResponse<X> with X other than Void, a nonzero server code
 * becomes an IllegalStateException.
 */
package com.selvotra.network.operation.helper.callback;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.convert.Converter;
import com.selvotra.network.operation.helper.response.CommonResponse;
import com.selvotra.network.operation.helper.response.SimpleResponse;
import com.selvotra.utils.aspectj.annotation.LogTime;
import com.selvotra.utils.aspectj.core.LogTimeAspect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

/**
 * 针对返回结果进行解析
 *
 */
public abstract class BaseConverter<T> implements Converter<T> {
    private static final String TAG = BaseConverter.class.getSimpleName();
    /**
     * Set by the Type constructor or filled in by convertResponse on first inference, then reused
     * on later calls.
     */
    private Type type;
    private Class<T> clazz;

    public BaseConverter() {
    }

    /**
     * for type
     */
    public BaseConverter(Type type) {
        this.type = type;
    }

    /**
     * for jsonBean
     */
    public BaseConverter(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        if (type == null) {
            // The Class path is taken only when no Type was given; inference requires the runtime
            // class's direct superclass to be parameterized, otherwise the cast fails.
            if (clazz == null)
                // 从子类声明的泛型参数获取类型
                type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            else
                return parseClass(response, clazz);
        }
        if (type instanceof ParameterizedType)
            return parseParameterizedType(response, (ParameterizedType) type);
        else if (type instanceof Class)
            return parseClass(response, (Class<?>) type);
        else
            return parseType(response, type);
    }

    @LogTime
    public T parseClass(okhttp3.Response response, Class<?> rawType) throws Exception {
        if (rawType == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        T data = null;
        // A String target receives the raw body text without JSON parsing.
        if (rawType == String.class) {
            data = (T) body.string();
            response.close();
        } else {
            data = (T) JSON.parseObject(body.string(), rawType);
            response.close();
        }
        return data;
    }

    @LogTime
    public T parseType(okhttp3.Response response, Type type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        T data = JSON.parseObject(body.string(), type);
        response.close();
        return data;
    }

    private static final LogTimeAspect perf = new LogTimeAspect();
    @LogTime
    public T parseParameterizedType(okhttp3.Response response, ParameterizedType type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        T data;
        Type rawType = type.getRawType();                   // 泛型的原始类型
        // Only the first type argument is inspected, so CommonResponse<Foo> yields Foo.
        Type typeArgument = type.getActualTypeArguments()[0]; // 泛型的参数
        // Generic types other than CommonResponse, such as List<Foo>, are parsed as a whole with
        // no code check.
        if (rawType != CommonResponse.class) {
            String jsonStr = body.string();
            // Times the parse with a shared static LogTimeAspect and labels the log with the JSON
            // length.
            perf.startTimeLog();
            data = JSON.parseObject(jsonStr, type);
            perf.finishTimeLog("parseObject 11 =" + jsonStr.length());
            response.close();
        } else if (typeArgument == Void.class) {
            SimpleResponse simpleResponse = JSON.parseObject(body.string(), SimpleResponse.class);
            response.close();
            return (T) simpleResponse.toResponseInfo();
        } else {
            CommonResponse commonResponse = JSON.parseObject(body.string(), type);
            response.close();
            int code = commonResponse.code;
            // Code 0 returns the whole envelope as T, not just its data; code 104 or 105 throws
            // the fixed authorization messages, and any other code, such as 500, throws a message
            // containing the code and the server's msg.
            if (code == 0) {
                data = (T) commonResponse;
            } else {
                if (code == 104) {
                    throw new IllegalStateException("用户授权信息无效");
                } else if (code == 105) {
                    throw new IllegalStateException("用户授权信息已过期");
                } else {
                    throw new IllegalStateException("错误代码：" + code + "，错误信息：" + commonResponse.msg);
                }
            }
        }
        return data;
    }
}
