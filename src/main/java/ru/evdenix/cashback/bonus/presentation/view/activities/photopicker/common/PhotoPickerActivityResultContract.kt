package ru.evdenix.cashback.bonus.presentation.view.activities.photopicker.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import ru.evdenix.cashback.bonus.presentation.view.activities.photopicker.PhotoPickerActivity

/**
 * Выбор нескольких фото: системный Photo Picker, где он есть, иначе свой PhotoPickerActivity.
 * Both return the uris as data and clipData, so one parser reads either result.
 */
class PhotoPickerActivityResultContract(maxItems: Int) :
    ActivityResultContract<PickVisualMediaRequest, List<Uri>>() {

    private val systemPicker = ActivityResultContracts.PickMultipleVisualMedia(maxItems)

    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
        return if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)) {
            systemPicker.createIntent(context, input)
        } else {
            // PhotoPickerActivity takes its limit from PhotoPickerSettings.
            Intent(context, PhotoPickerActivity::class.java)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        return systemPicker.parseResult(resultCode, intent)
    }
}
