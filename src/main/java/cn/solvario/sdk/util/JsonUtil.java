/*
 * Turns JSON text into JsonModel instances of a given class: a top-level object or array, or an
 * object or array stored under the key returned by the model's getTag(). Each model is made with
 * its no-arg constructor and filled by fromJson. Every method returns null for null input and for
 * JSON, access or instantiation errors, printing the stack trace; other exceptions, such as a
 * ClassCastException for a class that isn't a JsonModel, propagate.
 */
package cn.solvario.sdk.util;

import java.lang.reflect.Array;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.solvario.sdk.model.JsonModel;

public class JsonUtil {

  public static JsonModel parseObject(Class clzz, String str) {
    if (str == null) {
      return null;
    }

    try {
      JSONObject jsonObj = new JSONObject(str);

      // clzz needs an accessible no-arg constructor, or the resulting exception makes the method
      // return null.
      JsonModel json = (JsonModel) clzz.newInstance();
      json.fromJson(jsonObj);

      return json;
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InstantiationException e) {
      e.printStackTrace();
    }

    return null;
  }

  public static JsonModel[] parseObjectArray(Class clzz, String str) {
    if (str == null) {
      return null;
    }

    try {
      JSONArray jsonArray = new JSONArray(str);
      // The array's component type is clzz itself, so the cast succeeds only for a JsonModel
      // subtype; an empty JSON array gives a zero-length array, not null.
      JsonModel[] array = (JsonModel[]) Array.newInstance(clzz, jsonArray.length());

      // One element that isn't an object makes getJSONObject throw, discarding the whole array and
      // returning null.
      for (int i = 0; i < jsonArray.length(); i++) {
        JsonModel json = (JsonModel) clzz.newInstance();
        json.fromJson(jsonArray.getJSONObject(i));

        array[i] = json;
      }

      return array;
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InstantiationException e) {
      e.printStackTrace();
    }

    return null;
  }

  public static JsonModel parseNestedObject(Class clzz, String str) {
    if (str == null) {
      return null;
    }

    try {
      JSONObject jsonResponse = new JSONObject(str);

      // This instance is made only to read the tag that names the key to look up.
      JsonModel json = (JsonModel) clzz.newInstance();
      // isNull is true for a missing key and for a JSON null value, so both {} and {"x":null} with
      // tag "x" return null.
      if (jsonResponse.isNull(json.getTag())) {
        return null;
      }

      json.fromJson(jsonResponse.getJSONObject(json.getTag()));

      return json;
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InstantiationException e) {
      e.printStackTrace();
    }

    return null;
  }

  public static JsonModel[] parseNestedArray(Class clzz, String str) {
    if (str == null) {
      return null;
    }

    try {
      JSONObject jsonResponse = new JSONObject(str);

      JsonModel json = (JsonModel) clzz.newInstance();
      if (jsonResponse.isNull(json.getTag())) {
        return null;
      }

      JSONArray jsonArray = jsonResponse.getJSONArray(json.getTag());
      // getJSONArray throws when the value isn't an array, so that case ends in the JSONException
      // handler and returns null.
      if (jsonArray == null) {
        return null;
      }

      JsonModel[] array = (JsonModel[]) Array.newInstance(clzz, jsonArray.length());

      for (int i = 0; i < jsonArray.length(); i++) {
        // The tag instance is replaced by a fresh model for each element.
        json = (JsonModel) clzz.newInstance();
        json.fromJson(jsonArray.getJSONObject(i));

        array[i] = json;
      }

      return array;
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
