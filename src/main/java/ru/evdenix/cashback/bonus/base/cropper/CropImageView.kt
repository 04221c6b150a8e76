package ru.evdenix.cashback.bonus.base.cropper

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Корневой view разметки crop_image_activity (CropImageActivityBinding). Its callers use it only
 * as a view, so it carries no cropping members.
 */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
