/*
 * Builds Payload objects from JSON text by reflection: each method creates an instance of the
 * given class with its no-argument constructor and lets fromJson fill it from a JSONObject. The
 * nested variants first ask a fresh instance for getTypeName and unwrap the value stored under
 * that key. Every method returns null for null input, for JSON that fails to parse, or when the
 * class can't be instantiated.
 */
package com.zallator.sdk.common.utils;

import java.lang.reflect.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zallator.sdk.common.info.Payload;

public class JsonParser {

    /**
     * json转对象
     */
    public static Payload parseObject(Class type, String input) {
        try {
            if (input != null) {
                JSONObject jsonObj = new JSONObject(input);
                // The class needs an accessible no-argument constructor; otherwise
                // IllegalAccessException or InstantiationException is caught and the method
                // returns null.
                Payload ret = (Payload) type.newInstance();
                ret.fromJson(jsonObj);
                Logger.print_red("Response Jason is all parsed without exceptions");
                return ret;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * json转数组
     */
    public static Payload[] parseArray(Class type, String input) {
        try {
            if (input != null) {
                JSONArray array = new JSONArray(input);
                // Array.newInstance makes an array whose element type is the given class, so the
                // cast to Payload[] holds when that class is a Payload subtype. An empty JSON
                // array gives a zero-length array.
                Payload[] result = (Payload[]) Array.newInstance(type,
                        array.length());
                for (int i = 0; i < array.length(); i++) {
                    Payload payload = (Payload) type.newInstance();
                    payload.fromJson(array.getJSONObject(i));
                    result[i] = payload;
                }
                return (result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * json转嵌套对象
     */
    public static Payload parseNestedObject(Class type, String input) {
        try {
            if (input != null) {
                JSONObject jsonObj = new JSONObject(input);
                // This instance serves both as the source of the wrapper key and as the result.
                // For example, with a type name of Item, the input {"Item":{...}} parses the inner
                // object, while a missing or null Item key returns null.
                Payload ret = (Payload) type.newInstance();

                // Pick the correct object (everything was wrapped inside
                // another)
                if (!jsonObj.isNull(ret.getTypeName())) {
                    ret.fromJson(jsonObj.getJSONObject(ret.getTypeName()));
                    return ret;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * json转嵌套数组
     */
    public static Payload[] parseNestedArray(Class type, String input) {
        try {
            if (input != null) {
                JSONObject jsonObj = new JSONObject(input);
                Payload ret = (Payload) type.newInstance();

                // Pick the correct object (everything was wrapped inside
                // another)
                if (!jsonObj.isNull(ret.getTypeName())) {
                    // The value under the key must be a JSON array; for example,
                    // {"Item":[{...},{...}]} gives two elements. An object in that place throws
                    // JSONException, and the method returns null. The probe instance is discarded,
                    // and each element gets a new one.
                    JSONArray array = jsonObj.getJSONArray(ret.getTypeName());

                    if (array != null) {
                        Payload[] result = (Payload[]) Array.newInstance(type,
                                array.length());
                        for (int i = 0; i < array.length(); i++) {
                            Payload payload = (Payload) type.newInstance();
                            payload.fromJson(array.getJSONObject(i));
                            result[i] = payload;
                        }
                        return (result);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return null;
    }
}
