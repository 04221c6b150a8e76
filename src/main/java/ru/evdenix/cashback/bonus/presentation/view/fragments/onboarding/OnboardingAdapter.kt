/*
 * Feeds a fixed list of onboarding pages to a RecyclerView-backed pager. Each created holder
 * receives a freshly inflated page binding, and binding a position copies that page's image, title
 * and message into the holder's views. The item count is the list size, and nothing here tells the
 * pager about later changes to the list.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.evdenix.cashback.bonus.databinding.ItemOnboardingPageBinding

class OnboardingAdapter(private val pages: List<Onboarding>) :
    RecyclerView.Adapter<OnboardingAdapter.ViewHolder>() {

    /**
     * Only the most recently inflated binding is kept here; each holder keeps its own reference,
     * and that reference is what bind uses.
     */
    private var _binding: ItemOnboardingPageBinding? = null
    private val binding get() = _binding!!

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        _binding = ItemOnboardingPageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(pages[position])
    }

    override fun getItemCount() = pages.size

    class ViewHolder(private val binding: ItemOnboardingPageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(onboarding: Onboarding) {
            binding.apply {
                // image is a drawable resource ID, so it goes through setImageResource.
                ivWelcome1Img1.setImageResource(onboarding.image)
                tvOnBoardingTitle.text = onboarding.title
                tvOnBoardingMessage.text = onboarding.message
            }
        }
    }
}
