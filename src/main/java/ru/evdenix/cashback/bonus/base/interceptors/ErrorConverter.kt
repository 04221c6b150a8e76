/*
 * Parses a response body into a BasicResponseError, returning null when the text is not a JSON
 * object or cannot be mapped to that class.
 */
package ru.evdenix.cashback.bonus.base.interceptors

import com.google.gson.Gson
import com.google.gson.JsonParser

import okhttp3.ResponseBody

import ru.evdenix.cashback.bonus.data.response.BasicResponseError

class ErrorConverter {
    fun convert(body: ResponseBody): BasicResponseError? {
        // body.string() consumes the body, so callers must pass one they no longer need to read.
        return try {

            val jsonObject = JsonParser.parseString(body.string()).asJsonObject
            val json = Gson().fromJson(jsonObject, BasicResponseError::class.java)

            json
        } catch (e: Exception) {
            null
        }
    }

}
