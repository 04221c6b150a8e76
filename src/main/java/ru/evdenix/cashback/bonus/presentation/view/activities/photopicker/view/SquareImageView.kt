/*
 * Measures the view as a square: the normal measure runs first, then its width is reused as the
 * height, so only the width spec decides the size.
 */
package ru.evdenix.cashback.bonus.presentation.view.activities.photopicker.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Квадратная картинка: высота всегда равна измеренной ширине
 */
class SquareImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This reads measuredWidth set by the super call above, so the two lines cannot swap.
        setMeasuredDimension(measuredWidth, measuredWidth)
    }
}
