/*
 * Converts objects to JSON and back with one shared Gson instance. Parsing goes by Class, or by a
 * reflective Type for generic lists.
 */
package com.jalriza.baselibrary.utils

import com.google.gson.Gson
import java.lang.reflect.Type

object ObjectParse {

    private  val gson = Gson()

    fun object2Json(instance: Any): String {
        return gson.toJson(instance)
    }

    fun <T> parseObject(input: String, clazz: Class<T>): T {
        return gson.fromJson(input, clazz)
    }

     fun <T> parseObject(input: String, type: Type): List<T> {
        return gson.fromJson(input, type)
    }
}
