package ru.evdenix.cashback.bonus.presentation.view.fragments.main.program

import androidx.recyclerview.widget.DiffUtil
import ru.evdenix.cashback.bonus.domain.models.DomainProgram

/**
 * Programs are the same item by id; contents compare all fields of the data class.
 */
class ProgramDiffCallback : DiffUtil.ItemCallback<DomainProgram>() {

    override fun areItemsTheSame(oldItem: DomainProgram, newItem: DomainProgram): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: DomainProgram, newItem: DomainProgram): Boolean {
        return oldItem == newItem
    }
}
