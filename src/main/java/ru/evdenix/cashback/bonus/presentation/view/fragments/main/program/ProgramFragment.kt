/*
 * Shows a paged list of loyalty programs with an endlessly scrolling banner carousel above it,
 * driven by ProgramViewModel. Each viewState emission goes to render, which toggles the loading,
 * empty and refresh views, rebuilds the filter menu, resets the banners and passes programs to the
 * list adapter. Each viewEvents emission goes to process, which opens another screen. The scroll
 * listener and showListProgram share the pagination fields: scrolling asks for the next page using
 * cursor, and a favorite change rewinds cursor to firstPage. The binding exists only between
 * onCreateView and onDestroyView.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.main.program

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentListProgramBinding
import ru.evdenix.cashback.bonus.domain.models.DomainBanner
import ru.evdenix.cashback.bonus.domain.models.DomainProgram
import ru.evdenix.cashback.bonus.presentation.Indicators
import ru.evdenix.cashback.bonus.presentation.PaginationScrollListener
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.category.CategoryFragment
import ru.evdenix.cashback.bonus.utils.extentions.increaseDragSensitivity
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.viewModel

class ProgramFragment : BaseFragment(R.layout.fragment_list_program, TAG_FRAGMENT) {

    companion object {
        const val TAG_FRAGMENT = "ProgramFragment"
        /**
         * Fragment-result keys. A filter result reloads the list from the top; a favorite result
         * carries a DomainProgram under BUNDLE_KEY_PROGRAM.
         */
        const val UPDATE_CHANGE_FILTER_REQUEST_KEY = "1000"
        const val UPDATE_FAVORITE_REQUEST_KEY = "2000"
        const val BUNDLE_KEY_PROGRAM = "key_program"
        fun newInstance() = ProgramFragment()
    }

    private var _binding: FragmentListProgramBinding? = null
    /**
     * Throws when read outside the view's lifetime, since _binding is null before onCreateView and
     * after onDestroyView.
     */
    private val binding: FragmentListProgramBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding =
            FragmentListProgramBinding.inflate(inflater, container, false)
        // Each of these reads binding, so they must run after _binding is assigned.
        bindListProgram()
        bindBanners()
        setResultListeners()
        return binding.root
    }

    override fun onDestroyView() {
        // The adapters are lazy fragment fields that outlive the view, so they are detached from
        // the old RecyclerView and ViewPager2. Indicators is dropped because it holds the old
        // llIndicator.
        indicators = null
        with(binding) {
            rvListProgram.adapter = null
            vpBannerMain.adapter = null
        }
        super.onDestroyView()
        _binding = null
    }

    private val viewModel: ProgramViewModel by viewModel {
        ProgramViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, before
        // _binding is cleared.
        viewModel.viewState.observe(viewLifecycleOwner, { state -> render(state) })
        viewModel.viewEvents.observe(viewLifecycleOwner, { event -> process(event) })
    }

    /** Рендер основного состояния экрана (загрузка, кейс пустого ответа) */
    private fun render(state: ProgramViewState) {
        with(binding) {
            pbListProgram.isVisible = state.isLoading
            // The empty-list message appears only once loading has finished and no programs came
            // back.
            tvListProgramInfo.isVisible = state.programs.isEmpty() && !state.isLoading
            vpBannerMain.isVisible = state.banners.isNotEmpty()
            srlListProgram.isRefreshing = state.isRefreshing
            cvNotificationInfo.root.isVisible = state.isNeedConfirmMail
            if (state.isNeedConfirmMail) showConfirmMailNotification()
        }
        prepareFilterMenu(state.categoryIsChecked)
        showListBanner(state.banners)
        // After a favorite change, the Int overload scrolls to the program's new position.
        // Otherwise the String overload updates pagination from state.next.
        if (state.newFavoriteProgramPositionChanged){
            showListProgram(state.programs, state.newFavoriteProgramPosition)
        }else {
            showListProgram(state.programs,state.next)
        }
    }

    /** Рендер событий (показать ошибку, переходы на экраны) */
    private fun process(event: ProgramEvent) {
        when (event) {
            is ProgramEvent.ShowError -> showErrorMessage(event.errorEntry)
            is ProgramEvent.ShowConfirmMailScreen -> showConfirmMailScreen(event.email)
            is ProgramEvent.ShowProgramDetailScreen -> showProgramDetailScreen(event.programId)
            is ProgramEvent.ShowCategoryScreen ->   showCategoryScreen()
        }
    }

    private val programsAdapter by lazy {
        ListProgramAdapter(
            itemProgramCallback = { domainProgram ->
                viewModel.actionItemProgramClick(domainProgram)
            },
            likeProgramCallback = { domainProgram, position ->
                cursor = firstPage
                viewModel.onLikeProgramClick(domainProgram, position)
            }
        )
    }
    /**
     * Set in loadMoreItems and cleared in showListProgram, so only one page request is made per
     * render.
     */
    private var isLoading = false
    private var isLastPage = false
    /**
     * Passed to onScrollDown; firstPage keeps the first non-empty cursor seen, so the like and
     * favorite paths can rewind to it.
     */
    private var cursor = ""
    private var firstPage = ""

    private fun bindListProgram() = with(binding) {
        rvListProgram.apply {
            adapter = programsAdapter
            // The cast throws if the RecyclerView has no LinearLayoutManager.
            addOnScrollListener(object : PaginationScrollListener(layoutManager as LinearLayoutManager) {
                override fun isLastPage() = this@ProgramFragment.isLastPage

                override fun isLoading() = this@ProgramFragment.isLoading

                override fun loadMoreItems() {
                    this@ProgramFragment.isLoading = true
                    viewModel.onScrollDown(cursor)
                }
            })
        }
    }

    /** Показать список программ лояльности */
    private fun showListProgram(programs: List<DomainProgram>, next: String) {
        isLoading = false
        // An empty programs list stops further page requests. This includes an empty first
        // response.
        isLastPage = programs.isEmpty()
        // For example, next "page?cursor=abc" gives "abc". A next without "=" is kept whole, and
        // an empty next gives an empty cursor.
        cursor = next.substringAfter("=")
        // Captured once, from the first render whose cursor is non-empty.
        if (firstPage.isEmpty()) firstPage = cursor
        programsAdapter.setData(programs)
    }

    private fun showListProgram(programs: List<DomainProgram>, newFavoriteProgramPosition: Int) {
        // For position 0 the app bar is expanded so the top item is not hidden under it.
        if (newFavoriteProgramPosition == 0){
            binding.appBarLayout.setExpanded(true)
        }
        programsAdapter.setData(programs) {
            // The scroll runs after the adapter finishes setting data. _binding? is used because
            // the view may be gone by then.
            _binding?.rvListProgram?.scrollToPosition(newFavoriteProgramPosition)
        }
    }

    /// -----------------------------------------------------
    private val bannerStoreAdapter by lazy { BannerStoreAdapter() }
    private var indicators: Indicators? = null
    private fun bindBanners() {
        binding.vpBannerMain.adapter = bannerStoreAdapter
        binding.vpBannerMain.increaseDragSensitivity()
        binding.vpBannerMain.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val size = bannerStoreAdapter.data.size
                if (size > 0) {
                    // Бесконечная прокрутка: позиция отсчитывается от середины диапазона
                    var index = (position - Int.MAX_VALUE / 2) % size
                    if (index < 0) index += size
                    indicators?.setCurrentBannerIndicator(index)
                }
            }
        })
        bannerStoreAdapter.onItemClickListener = { viewModel.actionItemBannerClick(it) }
        binding.srlListProgram?.setOnRefreshListener {
            viewModel.refreshData()
        }
    }

    private fun showListBanner(listBanner: List<DomainBanner>) {
        bannerStoreAdapter.setData(listBanner)
        // After 200 ms the pager jumps to the middle position so it can be swiped both ways. The
        // jump happens on every render. _binding? covers a view destroyed during the delay.
        binding.vpBannerMain?.postDelayed({ _binding?.vpBannerMain?.setCurrentItem(Int.MAX_VALUE / 2, false) }, 200)
        // Indicators are rebuilt with one dot per banner and reset to 0, which matches the middle
        // position that the delayed jump selects.
        indicators = Indicators(requireContext(), binding.llIndicator, R.drawable.banner_indicator_active, R.drawable.banner_indicator_inactive, listBanner.size)
        indicators?.setupBannerIndicators()
        indicators?.setCurrentBannerIndicator(0)
    }

    /// -----------------------------------------------------

    /** При нажатии на уведомление */
    private fun showConfirmMailNotification() {
        // Set on each render that needs mail confirmation; the card is visible only in that case.
        binding.cvNotificationInfo.root.setOnClickListener { viewModel.onNotificationCardClicked() }
    }

    /** Подготовка меню с фильтром */
    private fun prepareFilterMenu(categoryIsChecked: Boolean) = binding.toolbar.apply {
        // inflateMenu adds to the existing menu, so clearing first avoids duplicate filter items
        // on every render.
        menu.clear()
        inflateMenu(if (categoryIsChecked) R.menu.menu_filled_filter else R.menu.menu_empty_filter)
        setOnMenuItemClickListener { item ->
            if (item?.itemId == R.id.action_filter) viewModel.actionMenuFilterProgram()
            // Returning false leaves the click unconsumed.
            false
        }
    }

    /** Показать MainScreen->ConfirmMailScreen */
    private fun showConfirmMailScreen(email: String) {
        val f = ru.evdenix.cashback.bonus.presentation.view.fragments.main.user.confirmmail.ConfirmMailFragment.newInstance(email)
        f.replace(activity, R.id.flContainerAdditional, f.name)
    }

    /** Показать ProgramDetailScreen */
    private fun showProgramDetailScreen(programId: Int) {
        val f = ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.ProgramDetailFragment.newInstance(programId)
        f.replace(activity, R.id.flContainerAdditional, f.name)
    }

    /** Показать Фильтр */
    private fun showCategoryScreen() {
        val f = CategoryFragment.newInstance()
        f.replace(activity, R.id.flContainerAdditional, f.name)
    }

    private fun setResultListeners() {
        setFragmentResultListener(UPDATE_CHANGE_FILTER_REQUEST_KEY) { _, _ ->
            binding.rvListProgram?.scrollToPosition(0)
            binding.appBarLayout?.setExpanded(true)
            viewModel.loadPrograms()
        }
        setFragmentResultListener(UPDATE_FAVORITE_REQUEST_KEY) { _, bundle ->
            val domainProgram: DomainProgram? = bundle.getParcelable(BUNDLE_KEY_PROGRAM)
            domainProgram?.let {
                // Rewinds pagination the same way as a like in the list. Nothing happens if the
                // bundle has no program.
                cursor = firstPage
                viewModel.actionFavoriteChanged(domainProgram)
            }
        }
    }

}
