/*
 * Turns an object's own instance fields into a name-to-string map by reflection, skipping static
 * fields and null values.
 */
package com.gartezo.android.Util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public class ParamsUtil {

    //对象自身非静态且有值的字段 -> 字段名:值
    public static HashMap<String, String> toMapByField(Object object) {
        HashMap<String, String> map = new HashMap<>();
        // Only fields declared by the runtime class count, not inherited ones; primitives are
        // never null, so {name="a", num=0, note=null} gives {name=a, num=0}.
        for (Field field : object.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            try {
                Object value = field.get(object);
                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
