package net.rentarex.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import o.c0;

public abstract class AbstractCallback implements g.m.a.d.a {
    public Type responseType;

    @Override
    public void onFinish() {

    }

    @Override
    public void a(g.m.a.i.a error) {
        Throwable e = error.b;
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    public Object b(c0 response) throws Throwable {
        // Resolved from the direct superclass's first type argument and cached, so callbacks must
        // be parameterized subclasses such as new ResponseCallback<Foo>() {}.
        if (responseType == null) {
            responseType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
        g.m.a.e.a<Object> converter = new TypeConverter<>(responseType);
        return converter.b(response);
    }
}
