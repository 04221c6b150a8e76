/*
 * Spaces items in a RecyclerView grid by giving each one the same margin on all four sides.
 */
package ru.evdenix.cashback.bonus.presentation.view.activities.photopicker

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.evdenix.cashback.bonus.R

/**
 * Равные промежутки между фото в сетке: по половине picker_photo_item_spacing с каждой стороны
 */
class PhotosTabItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Integer division: a 9px dimension gives 4px per side, so adjacent items end up 8px apart.
     */
    private val halfSpacing = context.resources.getDimensionPixelSize(R.dimen.picker_photo_item_spacing) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing)
    }
}
