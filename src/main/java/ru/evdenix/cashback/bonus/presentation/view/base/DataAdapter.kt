/*
 * Base RecyclerView adapter that owns its own list copy. setData replaces the contents wholesale
 * and redraws every row.
 */
package ru.evdenix.cashback.bonus.presentation.view.base

import androidx.recyclerview.widget.RecyclerView

abstract class DataAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    protected val data: MutableList<T> = mutableListOf()

    fun setData(data: List<T>) {
        this.data.clear()
        this.data.addAll(data)
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
