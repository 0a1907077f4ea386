/*
 * Lets Room store List<String> values as JSON array text through fastjson, so [a, b] becomes
 * ["a","b"] and converts back again.
 */
package com.selvotra.data.center.database.room;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class Converters {
    @TypeConverter
    public static List<String> fromString(String value) {
        return JSON.parseArray(value, String.class);
    }

    @TypeConverter
    public static String fromList(List<String> list) {
        return JSON.toJSONString(list);
    }
}
