/*
 * Static wrappers over fastjson's JSON class that turn an object into JSON text, and text back
 * into one object or a list.
 */
package com.dalberen.dees.u65b9u6cd5;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class FastJsonUtil {
    /**
     * 获取json串
     */
    public static  <T> String   serialize(T t) {
        return JSON.toJSONString(t);
    }

    /**
     * 解析json
     */
    public static  <T>T deserialize(String json, Class<?> clazz) {
        return (T) JSON.parseObject(json, clazz);
    }

    /**
     * 集合json
     */
    public static  <T> List<T> parseJsonToList(String json,Class<?> clazz) {
        // Null or empty input gives null, not an empty list.
        if (json==null||json.equals("")){
            return null;
        }
        return (List<T>) JSON.parseArray(json,clazz);
    }
}
