/*
 * Shows a list of programs, each with its logo, a favourite heart and the cashback size. setData
 * hands each new list to an AsyncListDiffer, which compares it with the previous list using
 * ProgramDiffCallback and sends item-level updates to this adapter. getItemCount and
 * onBindViewHolder read only the differ's current list, so the count and the bound items always
 * come from the same snapshot. Each bind attaches two callbacks: a tap on the row passes the
 * program, and a tap on the heart passes the program together with the holder's adapter position.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main.program

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.ItemListProgramBinding
import ru.evdenix.cashback.bonus.domain.models.DomainProgram

class ListProgramAdapter(
    private val itemProgramCallback: (DomainProgram) -> Unit,
    private val likeProgramCallback: (DomainProgram, Int) -> Unit
) : RecyclerView.Adapter<ListProgramAdapter.ListProgramViewHolder>() {

    private var _binding: ItemListProgramBinding? = null
    private val binding
        get() = _binding!!

    /**
     * The differ's currentList is the adapter's only item store and changes only when a submitted
     * list is committed.
     */
    private val asyncListDiffer = AsyncListDiffer(this, ProgramDiffCallback())

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ListProgramViewHolder {
        _binding = ItemListProgramBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ListProgramViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ListProgramViewHolder, position: Int) {
        val item = asyncListDiffer.currentList[position]
        holder.bind(item, itemProgramCallback, likeProgramCallback)
    }

    override fun getItemCount(): Int {
        return asyncListDiffer.currentList.size
    }

    class ListProgramViewHolder(
        private val binding: ItemListProgramBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            domainProgram: DomainProgram,
            itemProgramCallback: (DomainProgram) -> Unit,
            likeProgramCallback: (DomainProgram, Int) -> Unit
        ) {
            bindLogoProgram(domainProgram)
            bindLikeProgram(domainProgram, likeProgramCallback)
            bindCommissionProgram(domainProgram)
            // The listener is set again on every bind, so a recycled row reports the program it
            // shows now, not an earlier one.
            itemView.setOnClickListener {
                itemProgramCallback.invoke(domainProgram)
            }
        }

        private fun bindLikeProgram(
            item: DomainProgram, likeProgramCallback: (DomainProgram, Int) -> Unit
        ) {
            setLikeImage(item.isFavorite)
            binding.ivViewLike.setOnClickListener {
                // adapterPosition is read at click time, not at bind time, so it follows any moves
                // made after binding. It is RecyclerView.NO_POSITION (-1) if the item has already
                // been removed.
                likeProgramCallback.invoke(item, adapterPosition)
            }
        }

        private fun bindCommissionProgram(programItem: DomainProgram) {
            with(binding.textViewSummaCash) {
                val builder = StringBuilder()
                // For example, isOneRate false, rateMaxSize 10 and a percent rate give "до 10%".
                // If isOneRate is true and the rate is not a percent, the currency sign follows
                // after a space, as in "10 ₽".
                if (!programItem.isOneRate) {
                    builder.append("до ")
                }
                builder.append(programItem.rateMaxSize).append(programItem.getCommissionCurrency())
                text = builder.toString()
            }
        }

        /**
         * A percent sign sits right next to the number, while a currency sign is separated from it
         * by a space.
         */
        private fun DomainProgram.getCommissionCurrency(): String {
            return if (this.isRateMaxPercent) {
                "%"
            } else {
                " ${this.currencySign}"
            }
        }

        private fun bindLogoProgram(programItem: DomainProgram) {
            val imagePath = programItem.logoPath

            // The logo path is parsed into a Uri before loading, and load_logo covers both the
            // loading state and a failed load.
            Glide
                .with(MainApp.applicationContext)
                .load(Uri.parse(imagePath))
                .placeholder(R.drawable.load_logo)
                .error(R.drawable.load_logo)
                .into(binding.ivProgramLogo)
        }

        /**
         * Both branches set an image, so a recycled row never keeps the previous program's heart
         * state.
         */
        private fun setLikeImage(isFavorite: Boolean) {
            if (isFavorite) {
                binding.ivViewLike.setImageResource(R.drawable.ic_liked)
            } else {
                binding.ivViewLike.setImageResource(R.drawable.ic_not_liked)
            }
        }
    }

    /**
     * The optional callback is wrapped as a Runnable and runs once the differ has committed the
     * new list. Passing null submits the list without a callback.
     */
    fun setData(listItems: List<DomainProgram>, commitCallback: (() -> Unit)? = null) {
        val commitRunnable = commitCallback?.let {
            Runnable { it.invoke() }
        }
        asyncListDiffer.submitList(listItems, commitRunnable)
    }
}
