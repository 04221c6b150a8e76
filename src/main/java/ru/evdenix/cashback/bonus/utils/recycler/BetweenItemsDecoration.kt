package ru.evdenix.cashback.bonus.utils.recycler

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Отступ между элементами списка (после каждого, кроме последнего) и, если isDivide, разделитель в
 * этом отступе. marginStart и marginEnd отступают элемент и разделитель от краев списка.
 */
class BetweenItemsDecoration(
    private val isDivide: Boolean,
    private val marginStart: Int,
    private val marginEnd: Int,
    private val marginBottom: Int
) : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = marginStart
        outRect.right = marginEnd
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = marginBottom
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!isDivide) return
        val line = divider ?: getDivider(parent)?.also { divider = it } ?: return
        val left = parent.paddingLeft + marginStart
        val right = parent.width - parent.paddingRight - marginEnd
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            // The line sits in the middle of the gap under the item.
            val top = child.bottom + child.translationY.toInt() + (marginBottom - line.intrinsicHeight) / 2
            line.setBounds(left, top, right, top + line.intrinsicHeight)
            line.draw(canvas)
        }
    }

    /**
     * The theme's list divider, as RecyclerView's DividerItemDecoration uses.
     */
    private fun getDivider(parent: RecyclerView): Drawable? {
        val attributes = parent.context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        val divider = attributes.getDrawable(0)
        attributes.recycle()
        return divider
    }
}
