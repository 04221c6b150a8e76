/*
 * Shows a grid of photos supplied by PhotoPickerViewModel and returns the chosen items' content
 * URIs to the caller as an activity result. Taps travel from the adapter into onItemClick, which
 * updates a Selection. In single mode a tap returns at once. In multi-select mode taps toggle each
 * view's selected flag and a counting bottom bar slides in or out. The add button and the toolbar
 * home item return RESULT_OK with the URIs in ClipData, and in single mode also as data. Back and
 * navigation clicks return RESULT_CANCELED.
 */
package ru.evdenix.cashback.bonus.presentation.view.activities.photopicker

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.snackbar.Snackbar

import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.ActivityPhotoPickerBinding
import ru.evdenix.cashback.bonus.presentation.view.activities.photopicker.entity.PhotoItem
import ru.evdenix.cashback.bonus.presentation.view.activities.photopicker.entity.Selection
import ru.evdenix.cashback.bonus.presentation.view.base.BaseActivity
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory

class PhotoPickerActivity : BaseActivity() {

    /**
     * Set in onCreate. mBinding throws if it is read before then.
     */
    private var _binding: ActivityPhotoPickerBinding? = null
    private val mBinding get() = _binding!!
    /**
     * ViewModelProvider keeps one instance per activity across configuration changes. The factory
     * runs only when none exists yet.
     */
    private val mViewModel: PhotoPickerViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { PhotoPickerViewModel() })
            .get(PhotoPickerViewModel::class.java)
    }

    /**
     * The adapter passes the tapped view along so onItemClick can read and flip its selected flag.
     */
    private val mPhotoPickerAdapter: PhotoPickerAdapter by lazy {
        PhotoPickerAdapter { view, item -> onItemClick(view, item) }
    }

    /**
     * Holds the selection mode, the limit and the chosen items for this activity instance.
     */
    private val mSelection = Selection()
    private var mSlideUpAnimation: Animation? = null
    private var mSlideDownAnimation: Animation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityPhotoPickerBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        val spanCount = COLUMN_COUNT
        val layoutManager = GridLayoutManager(this, spanCount)
        val horizontalInterval = resources.getDimensionPixelSize(R.dimen.picker_photo_item_spacing)
        val thumbnailSize = resources.getDimensionPixelSize(R.dimen.picker_photo_size)

        mBinding.rvPhotoPicker.apply {
            setHasFixedSize(true)
            // Each column is spacing plus thumbnail, so 8 px spacing and a 100 px thumbnail give
            // 108 px columns. The layout manager starts with 3 spans.
            columnWidth = horizontalInterval + thumbnailSize
            minimumSpanCount = MINIMUM_SPAN_COUNT
            adapter = mPhotoPickerAdapter
            this.layoutManager = layoutManager
            addItemDecoration(PhotosTabItemDecoration(this@PhotoPickerActivity))
        }

        mBinding.btnPPAdd.setOnClickListener {
            setResultAndFinishSelf()
        }

        mBinding.toolbar.setNavigationOnClickListener {
            setCancelledResultAndFinishSelf()
        }

        mSlideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up)
        mSlideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down)

        // Loading is requested before the observers are attached. Later state updates reach render
        // through the observer below.
        mViewModel.loadPhoto()
        mViewModel.viewState.observe(this, {
            render(it)
        })

        mViewModel.viewEvents.observe(this, {
            process(it)
        })

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // A back press is reported to the caller as cancelled.
        setCancelledResultAndFinishSelf()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home item returns the current selection as success, unlike the
                // navigation click, which cancels.
                setResultAndFinishSelf()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    internal fun onItemClick(view: View, item: PhotoItem) {
        if (mSelection.canSelectMultiple) {
            // The view's selected flag, not a lookup in Selection, decides whether this tap adds
            // or removes the item.
            val isSelected = view.isSelected
            // Attempt to update selection if this item can be selected.
            if (isSelected) {
                mSelection.removeSelectedItem(item)
            } else {
                // At the limit, a message is shown and the method returns before the view flag or
                // the bottom bar changes.
                if (mSelection.isSelectionAllowed) {
                    mSelection.addSelectedItem(item)
                } else {
                    Snackbar.make(
                        view, "Пожалуйста, выберите не более ${mSelection.maxSelectionLimit}.",
                        Snackbar.LENGTH_SHORT
                    )
                        .show()
                    return
                }
            }
            // Toggle the view's selection state
            view.isSelected = !isSelected
        } else {
            // Single selection should replace current selection and immediately return result.
            mSelection.setSelectedItem(item)
            // Finishing here makes the bottom-bar update a no-op, since that method returns early
            // in single mode.
            setResultAndFinishSelf()
        }
        updateVisibilityAndAnimateBottomBar(mSelection.selectedItemSize)
    }

    private fun render(state: PhotoPickerViewState) {
        // Only the list is replaced. Selected flags are not restored here.
        mPhotoPickerAdapter.updateItemList(state.listPhoto)
    }

    // only in case Multi-select is enabled we show and hide bottom bar
    // and update selected items count
    private fun updateVisibilityAndAnimateBottomBar(selectedItemListSize: Int) {
        // only show bottom bar in case multiselect is enabled
        if (!mSelection.canSelectMultiple) return

        // The visibility checks run the animations only on transitions. Going from 1 to 0 items
        // slides the bar down, 0 to 1 slides it up, and 2 to 3 only relabels the button.
        if (selectedItemListSize == 0) {
            if (mBinding.flPPBottomBar.visibility == View.VISIBLE) {
                mBinding.flPPBottomBar.visibility = View.GONE
                mBinding.flPPBottomBar.startAnimation(mSlideDownAnimation)
            }
        } else {
            if (mBinding.flPPBottomBar.visibility == View.GONE) {
                mBinding.flPPBottomBar.visibility = View.VISIBLE
                mBinding.flPPBottomBar.startAnimation(mSlideUpAnimation)
            }

            mBinding.btnPPAdd.text = "Добавить: ${selectedItemListSize}"
        }
    }

    private fun setResultAndFinishSelf() {
        // Builds the result from the items in the order they were selected.
        val selectedUris: Intent =
            getPickerResponseIntent(mSelection.canSelectMultiple, mSelection.selectedItems)
        setResult(RESULT_OK, selectedUris)
        finish()
    }

    private fun setCancelledResultAndFinishSelf() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * An empty selection returns a bare intent. One item in single mode sets data plus a one-item
     * ClipData. Three items in multi-select mode give no data and a ClipData with three URIs.
     */
    private fun getPickerResponseIntent(
        canSelectMultiple: Boolean,
        selectedItems: List<PhotoItem>
    ): Intent {
        val uris = getPickerUrisForItems(selectedItems)
        val responseIntent = Intent()
        val size = uris.size
        if (size < 1) return responseIntent

        // There is always at least one item in the response
        // Safe to use the zeroth item to add a ClipData Item
        if (!canSelectMultiple) {
            // Set the zeroth item as the data value
            responseIntent.data = uris[0]
        }

        val clipData = ClipData(null, arrayOf("image/*"), ClipData.Item(uris[0]))
        for (i in 1 until size) {
            clipData.addItem(ClipData.Item(uris[i]))
        }
        responseIntent.clipData = clipData

        return responseIntent
    }

    /**
     * Maps each item to its contentUri, keeping the list order.
     */
    private fun getPickerUrisForItems(list: List<PhotoItem>): List<Uri> {
        val uris: MutableList<Uri> = ArrayList()
        for (item in list) {
            uris.add(item.contentUri)
        }
        return uris
    }

    private fun process(event: PhotoPickerEvents) {

    }

    companion object {
        /**
         * The grid starts with three columns and never uses fewer than three spans.
         */
        const val COLUMN_COUNT = 3
        const val MINIMUM_SPAN_COUNT = 3
    }

}
