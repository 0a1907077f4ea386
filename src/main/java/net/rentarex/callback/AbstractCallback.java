/*
 * Base OkGo callback that parses responses into the type argument a subclass declares, prints the
 * stack trace of any error, and does nothing on finish.
 */
package net.rentarex.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class AbstractCallback implements com.lzy.okgo.callback.Callback {
    public Type responseType;

    @Override
    public void onFinish() {

    }

    @Override
    public void onError(com.lzy.okgo.model.Response error) {
        Throwable e = error.getException();
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public Object convertResponse(Response response) throws Throwable {
        // Read from the direct generic superclass, e.g. ResponseCallback<User> for new
        // ResponseCallback<User>(){}, and cached for later calls.
        if (responseType == null) {
            responseType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
        com.lzy.okgo.convert.Converter<Object> converter = new TypeConverter<>(responseType);
        return converter.convertResponse(response);
    }
}
