/*
 * Calls loadMoreItems from RecyclerView scroll events once the last item is visible, asking the
 * subclass through isLoading and isLastPage whether a load may start.
 */
@file:JvmName("PaginationScrollListenerKt")

package ru.evdenix.cashback.bonus.presentation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Minimum item count before paging is attempted.
 */
const val ITEM_COUNTS = 10

/**
 * Подгрузка следующей страницы, когда список прокручен до последнего элемента
 */
abstract class PaginationScrollListener(
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        // A list shorter than one page has nothing more to load.
        if (!isLoading() && !isLastPage()) {
            // Example: 5 visible items from position 5 with 10 in total gives 10 >= 10, so a load
            // starts; an empty list reports position -1 and is skipped.
            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount
                && firstVisibleItemPosition >= 0
                && totalItemCount >= ITEM_COUNTS
            ) {
                // Reached on every scroll event passing these checks, so isLoading must turn true
                // once a load begins, or requests repeat.
                loadMoreItems()
            }
        }
    }

    protected abstract fun loadMoreItems()

    abstract fun isLastPage(): Boolean

    abstract fun isLoading(): Boolean
}
