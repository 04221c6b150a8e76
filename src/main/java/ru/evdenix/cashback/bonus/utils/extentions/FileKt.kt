/*
 * Turns files and strings into OkHttp multipart parts and request bodies, and resolves a content
 * URI to a file path through the media store. Both converters return null for null input.
 */
package ru.evdenix.cashback.bonus.utils.extentions

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.net.URLConnection
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

fun File?.toPart(partName: String): MultipartBody.Part? {
    return this?.let { file ->
        with(file) {
            // The content type is guessed from the file name's extension. When no type can be
            // guessed, the media type is null.
            val requestFile = RequestBody.create(URLConnection.guessContentTypeFromName(name)?.toMediaTypeOrNull(), file)
            MultipartBody.Part.createFormData(partName, name, requestFile)
        }
    }
}

fun String?.toTextPlain(): RequestBody? {
    return this?.let {
        return it.toRequestBody("text/plain".toMediaTypeOrNull())
    }
}

fun Uri.getPathFromURI(context: Context): String? {
    var path: String? = null
    val projection = arrayOf(MediaStore.Images.ImageColumns.DATA)
    val cursor = context.contentResolver.query(this, projection,
        null, null, null)
    // The path stays null when the query gives no cursor or no rows.
    if(cursor?.moveToFirst() == true){
        val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        path = cursor.getString(column_index)
    }
    cursor?.close()
    return path
}
