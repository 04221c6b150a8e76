package ru.evdenix.cashback.bonus.presentation.view.activities.photopicker.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * Сетка, в которой число колонок подбирается по ширине: сколько колонок шириной columnWidth
 * помещается, но не меньше minimumSpanCount. Работает с GridLayoutManager.
 */
class AutoFitRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * Column width in px; until it is set (0 or less) the span count is left as it is.
     */
    var columnWidth = 0

    var minimumSpanCount = 1

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        val manager = layoutManager
        if (columnWidth > 0 && manager is GridLayoutManager) {
            manager.spanCount = max(minimumSpanCount, measuredWidth / columnWidth)
        }
    }
}
