package net.rentarex.callback;

import java.lang.reflect.Type;

public class TypeConverter<T> extends BaseConverter<T> {

    /**
     * Without a type, BaseConverter resolves T as a type variable and parses through parseType.
     */
    public TypeConverter() {
    }

    public TypeConverter(Type type) {
        super(type);
    }
}
