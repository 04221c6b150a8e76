/*
 * Reads images from MediaStore's external collection into PhotoItem objects, newest first.
 * loadPhotos wraps the blocking query in a Single, so the cursor work runs on whichever scheduler
 * subscribes. loadPhotosInt checks the storage permission, queries with the companion's
 * projection, copies each row into a PhotoItem and keeps only valid items. Any exception is logged
 * and the photos read so far are returned instead of an error.
 */
package ru.evdenix.cashback.bonus.data.repositories

import android.Manifest
import android.content.ContentUris
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import io.reactivex.Single
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.presentation.view.activities.photopicker.entity.PhotoItem

/**
 * Репозиторий для получения всех загруженных фото
 */
class MediaRepository {

    fun loadPhotos(): Single<MutableList<PhotoItem>> {
        // fromCallable delays the query until subscription. Query failures never reach the
        // subscriber as errors, because loadPhotosInt catches them itself.
        return Single.fromCallable {
            loadPhotosInt()
        }
    }

    private fun loadPhotosInt(): MutableList<PhotoItem> {
        val items = mutableListOf<PhotoItem>()
        // Above API 28 this sorts by modification date, otherwise by taken date, matching the date
        // column placed in the projection. DESC puts the newest first.
        val sortOrder = StringBuilder()
            .append(if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) MediaStore.Images.Media.DATE_MODIFIED else MediaStore.Images.Media.DATE_TAKEN)
            .append(" DESC")
            .toString()
        var cursor: Cursor? = null
        try {
            // Without permission an empty list comes back, and the finally block still runs with
            // cursor still null.
            if (!checkStoragePermission()) return items
            cursor = MainApp.getContext().contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                sProjectionPhotos,
                null,
                null,
                sortOrder
            )
            // A null cursor from query leaves the list empty.
            if (cursor != null) {
                // Column indexes are looked up once, before the row loop, rather than for every
                // row.
                val idorder = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                val bucketidorder = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)
                val bucketnameorder = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                val pathorder = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                val dateorder = cursor.getColumnIndex(if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) MediaStore.Images.Media.DATE_MODIFIED else MediaStore.Images.Media.DATE_TAKEN)
                val orientationorder = cursor.getColumnIndex(MediaStore.Images.Media.ORIENTATION)
                val widthorder = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH)
                val heightorder = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT)
                val sizeorder = cursor.getColumnIndex(MediaStore.Images.Media.SIZE)
                var contentUrl: Uri
                while (cursor.moveToNext()) {
                    val path = cursor.getString(pathorder)
                    // Rows without a file path are skipped, since the path fills two PhotoItem
                    // fields.
                    if (TextUtils.isEmpty(path)) continue
                    val id = cursor.getLong(idorder)
                    val bucketId = cursor.getInt(bucketidorder)
                    val bucketName = cursor.getString(bucketnameorder)
                    // Holds the modified or the taken date depending on API level, the same choice
                    // made for sortOrder.
                    val takenDate = cursor.getLong(dateorder)
                    val orientation = cursor.getInt(orientationorder)
                    val width = cursor.getInt(widthorder)
                    val height = cursor.getInt(heightorder)
                    val size = cursor.getLong(sizeorder)
                    // Appends the row id to the collection uri; for example, id 42 yields that uri
                    // ending in /42.
                    contentUrl = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                    val item = PhotoItem(
                        contentUrl,
                        path,
                        path,
                        id,
                        bucketId,
                        bucketName,
                        takenDate,
                        orientation,
                        width,
                        height,
                        size
                    )
                    // Rows whose PhotoItem reports isValid as false are dropped.
                    if (item.isValid) items.add(item)
                }
            }
        } catch (e: Exception) {
            // A failure partway through the cursor keeps the items already added, so callers may
            // get a partial list.
            Log.e(TAG_LOG, "loadPhotosInt | Failed to load photos", e)
        } finally {
            // Closes the cursor on every path, including exceptions.
            cursor?.close()
        }
        return items
    }

    private fun checkStoragePermission(): Boolean {
        // Below API 23 no runtime grant exists, so the check passes; from 23 on,
        // READ_EXTERNAL_STORAGE must have been granted at runtime.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || MainApp.getContext().checkSelfPermission(
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    companion object {
        private const val TAG_LOG = "MediaRepository"
        /**
         * The fifth column switches between modification and taken date at the same API level as
         * sortOrder and the read loop, so all three name the same column.
         */
        private val sProjectionPhotos = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) MediaStore.Images.Media.DATE_MODIFIED else MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.ORIENTATION,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.SIZE
        )
    }

}
