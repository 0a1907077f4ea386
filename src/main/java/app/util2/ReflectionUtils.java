/*
 * Reads object fields by reflection into a map. collectFieldValues walks from the object's class
 * up through its superclasses and stops before the class named topClassName, or at the top. It
 * records each declared field's value, but leaves out the excluded names and null values.
 * getAllFieldsAsMap forwards to it.
 */
package app.util2;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 反射工具类。
 */
public class ReflectionUtils {

    public static Map<String, Object> getAllFieldsAsMap(Object sourceObject, String topClassName, String... declaredFieldNames) {
        return collectFieldValues(sourceObject, topClassName, declaredFieldNames);
    }

    /**
     * The value of the public field fieldName of object, or null when it has none.
     */
    public static Object getFieldValueByName(String fieldName, Object object) {
        try {
            // getField finds public fields only, inherited ones included; any failure is printed
            // and gives null.
            Field field = object.getClass().getField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Map<String, Object> collectFieldValues(Object sourceObject, String topClassName, String... declaredFieldNames) {
        Set<String> exceptionSet = new HashSet<>();
        exceptionSet.addAll(Arrays.asList(declaredFieldNames));
        Class clzz = sourceObject.getClass();
        Map<String, Object> fieldValues = new HashMap<>();
        // The class named topClassName is not read; if no class in the chain matches, fields are
        // read all the way through Object.
        while (clzz != null && !clzz.getName().equals(topClassName)) {
            Field[] fields = clzz.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                // Excluded names apply at every class level.
                if (exceptionSet.contains(fields[i].getName())) {
                    continue;
                }
                String fieldName = fields[i].getName();
                Object value = null;
                try {
                    Class targetCls = sourceObject.getClass();
                    Field f = fields[i];
                    f.setAccessible(true);
                    value = f.get(sourceObject);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (value != null) {
                    // When a subclass and a superclass declare the same field name, the superclass
                    // value is read later and overwrites the subclass value in the map.
                    fieldValues.put(fields[i].getName(), value);
                }
            }
            clzz = clzz.getSuperclass(); //得到父类,然后赋给自己
        }
        return fieldValues;
    }


}
