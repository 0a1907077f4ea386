/*
 * Converts OkHttp responses into typed objects with fastjson: convertResponse picks a target type
 * and dispatches to parseClass, parseParameterizedType or parseType, each of which reads the body
 * once, parses it and closes the response. CommonResponse wrappers are further checked for their
 * code and turned into exceptions on failure. The static join points and cached LogTime
 * annotations are shared by all instances and feed the begin and afterExecution timing calls that
 * wrap every parse.
 */
package net.rentarex.callback;

import com.selvotra.network.operation.helper.response.CommonResponse;
import com.selvotra.network.operation.helper.response.SimpleResponse;
import com.selvotra.utils.aspectj.annotation.LogTime;
import com.selvotra.utils.aspectj.core.LogTimeAspect;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Parses a response body into T with JSON.parseObject. Each of the three parse methods is timed
 * by LogTimeAspect through an explicit join point.
 */
public abstract class BaseConverter<T> implements com.lzy.okgo.convert.Converter<T> {
    /**
     * Target type set by the constructor or resolved and cached on the first convertResponse; once
     * set it wins over rawClass.
     */
    public Type responseType;
    /**
     * Consulted only while responseType is null, and then convertResponse goes straight to
     * parseClass without caching anything.
     */
    public Class<T> rawClass;

    /**
     * Separate instance used only for the inner timing of the parseObject call on plain
     * parameterized types; the outer method timing goes through LogTimeAspect.aspectOf().
     */
    public static final LogTimeAspect logTimeAspect;

    static {
        // Each join point is used by the method of its name. These final fields are declared
        // further down and can be assigned only here.
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("BaseConverter.java", BaseConverter.class);
        // Each static part records the signature that the aspect reports for the matching parse
        // method.
        parseClassJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "parseClass", "com.selvotra.network.operation.helper.callback.BaseConverter", "okhttp3.Response:java.lang.Class", "response:rawType", "java.lang.Exception", "java.lang.Object"), 59);
        parseTypeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "parseType", "com.selvotra.network.operation.helper.callback.BaseConverter", "okhttp3.Response:java.lang.reflect.Type", "response:type", "java.lang.Exception", "java.lang.Object"), 77);
        parseParameterizedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "parseParameterizedType", "com.selvotra.network.operation.helper.callback.BaseConverter", "okhttp3.Response:java.lang.reflect.ParameterizedType", "response:type", "java.lang.Exception", "java.lang.Object"), 88);
        logTimeAspect = new LogTimeAspect();
    }

    public BaseConverter() {
    }

    /**
     * A type given here takes precedence over rawClass and over the generic superclass in convertResponse.
     */
    public BaseConverter(Type type) {
        this.responseType = type;
    }

    // Resolves the target type, from the generic superclass if none was given, and parses the body into it.
    @Override
    public T convertResponse(Response response) throws Throwable {
        if (responseType == null) {
            if (rawClass != null) {
                return parseClass(response, rawClass);
            } else {
                // This needs a subclass with a type argument, because a raw subclass fails the
                // cast. For new TypeConverter<>() the result is the type variable T, which is
                // neither parameterized nor a Class, so parsing goes to parseType. The result is cached in
                // responseType.
                responseType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            }
        }
        // ParameterizedType is checked first so that CommonResponse wrappers get their code check
        // in parseParameterizedType.
        if (responseType instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) responseType);
        } else if (responseType instanceof Class) {
            return parseClass(response, (Class<?>) responseType);
        } else {
            return parseType(response, responseType);
        }
    }

    public static final org.aspectj.lang.JoinPoint.StaticPart parseClassJoinPoint;

    public static Annotation parseClassAnnotation;

    @LogTime
    public T parseClass(Response response, Class<?> rawType) throws Exception {
        {
            // Captures this call with its arguments so that afterExecution can report them.
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(parseClassJoinPoint, this, this, response, rawType);
            try {
                // The LogTime annotation is looked up reflectively on the first call and then kept
                // in the static field; the finally block does the same lookup on its own.
                LogTimeAspect aspectOf = LogTimeAspect.aspectOf();
                Annotation annotation = parseClassAnnotation;
                if (annotation == null) {
                    annotation = BaseConverter.class.getDeclaredMethod("parseClass", Response.class, Class.class).getAnnotation(LogTime.class);
                    parseClassAnnotation = annotation;
                }

                LogTime logTime = (LogTime) annotation;
                // Starts the timer that afterExecution stops in the finally block.
                aspectOf.beginWithoutTooLong();
                // A null type or a missing body yields null; these returns still pass through the
                // finally block.
                if (rawType == null) {
                    return null;
                } else {
                    ResponseBody body = response.body();
                    if (body == null) {
                        return null;
                    } else {
                        T t;
                        // For String the body text is returned as is, without JSON parsing.
                        if (rawType == String.class) {
                            t = (T) body.string();
                        } else {
                            t = (T) com.alibaba.fastjson.JSON.parseObject(body.string(), rawType);
                        }
                        // Closed only after body.string() has consumed the body.
                        response.close();
                        return t;
                    }
                }
            } finally {
                // Runs on every exit, including exceptions thrown while parsing, so each call is
                // reported to afterExecution with its join point and annotation.
                LogTimeAspect aspectOf = LogTimeAspect.aspectOf();
                Annotation annotation = parseClassAnnotation;
                if (annotation == null) {
                    annotation = BaseConverter.class.getDeclaredMethod("parseClass", Response.class, Class.class).getAnnotation(LogTime.class);
                    parseClassAnnotation = annotation;
                }

                LogTime logTime = (LogTime) annotation;
                aspectOf.afterExecution(joinPoint, logTime);
            }
        }
    }

    public static final org.aspectj.lang.JoinPoint.StaticPart parseParameterizedJoinPoint;

    public static Annotation parseParameterizedAnnotation;

    @LogTime
    public T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        {
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(parseParameterizedJoinPoint, this, this, response, type);
            try {
                LogTimeAspect aspectOf = LogTimeAspect.aspectOf();
                Annotation annotation = parseParameterizedAnnotation;
                if (annotation == null) {
                    annotation = BaseConverter.class.getDeclaredMethod("parseParameterizedType", Response.class, ParameterizedType.class).getAnnotation(LogTime.class);
                    parseParameterizedAnnotation = annotation;
                }

                LogTime logTime = (LogTime) annotation;
                aspectOf.beginWithoutTooLong();
                if (type == null) {
                    return null;
                } else {
                    ResponseBody body = response.body();
                    if (body == null) {
                        return null;
                    } else {
                        // For CommonResponse<User>, rawType is CommonResponse and typeArgument is
                        // User; only the first type argument is examined.
                        Type rawType = type.getRawType();
                        Type typeArgument = type.getActualTypeArguments()[0];
                        T t;
                        String json;
                        if (rawType != CommonResponse.class) {
                            json = body.string();
                            // Times only the parseObject step, logged with the JSON length, nested
                            // inside the outer method timing.
                            logTimeAspect.beginWithoutTooLong();
                            t = com.alibaba.fastjson.JSON.parseObject(json, type);
                            logTimeAspect.endWithoutTooLong(logTimeAspect.startTime, LogTimeAspect.TAG, "parseObject 11 =" + json.length());
                            response.close();
                            return t;
                        } else if (typeArgument == Void.class) {
                            SimpleResponse simpleResponse = com.alibaba.fastjson.JSON.parseObject(body.string(), SimpleResponse.class);
                            response.close();
                            return (T) simpleResponse.toResponseInfo();
                        } else {
                            // The full parameterized type is given to fastjson so that the
                            // wrapper's data is parsed with its declared element type.
                            CommonResponse commonResponse = (CommonResponse) com.alibaba.fastjson.JSON.parseObject(body.string(), type);
                            response.close();
                            int code = commonResponse.code;
                            // Code 0 returns the wrapper; 104 and 105 throw fixed messages saying
                            // the user authorization is invalid or has expired; any other code,
                            // e.g. 7 with msg "busy", throws "错误代码：7，错误信息：busy", which leaves
                            // convertResponse in place of a result.
                            if (code == 0) {
                                return (T) commonResponse;
                            } else if (code == 104) {
                                throw new IllegalStateException("用户授权信息无效");
                            } else if (code == 105) {
                                throw new IllegalStateException("用户授权信息已过期");
                            } else {
                                throw new IllegalStateException("错误代码：" + code + "，错误信息：" + commonResponse.msg);
                            }
                        }
                    }
                }
            } finally {
                // As in parseClass, timing is reported however the method exits, including the
                // code exceptions thrown above.
                LogTimeAspect aspectOf = LogTimeAspect.aspectOf();
                Annotation annotation = parseParameterizedAnnotation;
                if (annotation == null) {
                    annotation = BaseConverter.class.getDeclaredMethod("parseParameterizedType", Response.class, ParameterizedType.class).getAnnotation(LogTime.class);
                    parseParameterizedAnnotation = annotation;
                }

                LogTime logTime = (LogTime) annotation;
                aspectOf.afterExecution(joinPoint, logTime);
            }
        }
    }

    public static final org.aspectj.lang.JoinPoint.StaticPart parseTypeJoinPoint;

    public static Annotation parseTypeAnnotation;

    @LogTime
    public T parseType(Response response, Type type) throws Exception {
        {
            // Reached for types that are neither a Class nor parameterized, such as the type
            // variable T that new TypeConverter<>() resolves to.
            org.aspectj.lang.JoinPoint joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(parseTypeJoinPoint, this, this, response, type);
            try {
                LogTimeAspect aspectOf = LogTimeAspect.aspectOf();
                Annotation annotation = parseTypeAnnotation;
                if (annotation == null) {
                    annotation = BaseConverter.class.getDeclaredMethod("parseType", Response.class, Type.class).getAnnotation(LogTime.class);
                    parseTypeAnnotation = annotation;
                }

                LogTime logTime = (LogTime) annotation;
                aspectOf.beginWithoutTooLong();
                if (type == null) {
                    return null;
                } else {
                    ResponseBody body = response.body();
                    if (body == null) {
                        return null;
                    } else {
                        T t = com.alibaba.fastjson.JSON.parseObject(body.string(), type);
                        response.close();
                        return t;
                    }
                }
            } finally {
                LogTimeAspect aspectOf = LogTimeAspect.aspectOf();
                Annotation annotation = parseTypeAnnotation;
                if (annotation == null) {
                    annotation = BaseConverter.class.getDeclaredMethod("parseType", Response.class, Type.class).getAnnotation(LogTime.class);
                    parseTypeAnnotation = annotation;
                }

                LogTime logTime = (LogTime) annotation;
                aspectOf.afterExecution(joinPoint, logTime);
            }
        }
    }
}
