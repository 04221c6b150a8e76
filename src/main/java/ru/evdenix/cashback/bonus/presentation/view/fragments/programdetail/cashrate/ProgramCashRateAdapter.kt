/*
 * Shows a list of cash rate entries in a RecyclerView, one row per entry with its name and a rate
 * text built from its percent or fixed fields. The adapter keeps its own ArrayList, which
 * changeDataSet refills in place and then redraws, and onBindViewHolder reads that list by
 * position.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.cashrate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.evdenix.cashback.bonus.databinding.ItemListProgramCashRateBinding
import ru.evdenix.cashback.bonus.domain.models.DomainProgramCashRate

/**
 * The list defaults to an empty ArrayList owned by the adapter, so rows appear only after
 * changeDataSet fills it.
 */
class ProgramCashRateAdapter(
    private val mListProgramCashRate: ArrayList<DomainProgramCashRate> = ArrayList()
) :
    RecyclerView.Adapter<ProgramCashRateAdapter.ProgramCashRateViewHolder>() {

    /**
     * Holds the binding of the most recently inflated row and is overwritten by every
     * onCreateViewHolder call; the getter below throws if read before the first one.
     */
    private var _binding: ItemListProgramCashRateBinding? = null
    private val binding get() = _binding!!

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProgramCashRateAdapter.ProgramCashRateViewHolder {
        // attachToParent is false because RecyclerView attaches the row view itself.
        _binding = ItemListProgramCashRateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ProgramCashRateViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ProgramCashRateViewHolder,
        position: Int
    ) {
        holder.bind(mListProgramCashRate[position])
    }

    override fun getItemCount() = mListProgramCashRate.count()


    /**
     * Copies the items into the adapter's own list instead of keeping the caller's list, then
     * redraws every row, since no per-item change is computed.
     */
    fun changeDataSet(newListProgramCashRate: List<DomainProgramCashRate>){
        mListProgramCashRate.clear()
        mListProgramCashRate.addAll(newListProgramCashRate)
        notifyDataSetChanged()
    }

    inner class ProgramCashRateViewHolder(private val binding: ItemListProgramCashRateBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(programCashRate: DomainProgramCashRate) {
            binding.tvCashRateTitle.text = programCashRate.name

            val stringBuilder = StringBuilder()
            // Percent max wins over percent, and percent wins over fix: min "3" and max "10" give
            // "от 3 до 10%", max "10" alone gives "до 10%", and percent "5" gives "5%".
            when {
                programCashRate.percentMax.isNotEmpty() -> {
                    if (programCashRate.percentMin.isNotEmpty()) {
                        stringBuilder.apply {
                            append("от ")
                            append(programCashRate.percentMin)
                            append(" ")
                        }

                    }
                    stringBuilder.apply {
                        append("до ")
                        append(programCashRate.percentMax)
                        append("%")
                    }
                }
                programCashRate.percent.isNotEmpty() -> {
                    stringBuilder.apply {
                        append(programCashRate.percent)
                        append("%")
                    }

                }
                else -> stringBuilder.apply {
                    // Reached only when both percentMax and percent are empty, so fix "100"
                    // becomes "100 " with a trailing space.
                    append(programCashRate.fix)
                    append(" ")
                }
            }
            binding.tvCashRateValue.text = stringBuilder.toString()
        }
    }
}
