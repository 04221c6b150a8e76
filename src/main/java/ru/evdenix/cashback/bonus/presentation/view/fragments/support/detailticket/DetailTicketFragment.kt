/*
 * Shows one support ticket's message thread and lets the user reply with text plus images chosen
 * in a photo picker. The ViewModel is built lazily from the ticket id argument. onViewCreated
 * observes its state, which drives the send button, progress bar and message list, and its one-off
 * events: errors, going back, clearing input and the close dialog. Attaching runs from the attach
 * icon through a permission check and the picker into mListUriSelectedImage, which the send button
 * passes to the ViewModel with the comment text. Both launchers are registered in onCreateView
 * before any click can use them.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.detailticket

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentDetailTicketBinding
import ru.evdenix.cashback.bonus.domain.models.AttachmentPresentModel
import ru.evdenix.cashback.bonus.domain.models.TicketMessage
import ru.evdenix.cashback.bonus.presentation.view.activities.photopicker.common.PhotoPickerActivityResultContract
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.dialogs.BaseDialogFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.support.attachedimage.AttachedImageFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.PermissionUtils
import ru.evdenix.cashback.bonus.utils.extentions.gone
import ru.evdenix.cashback.bonus.utils.extentions.open
import ru.evdenix.cashback.bonus.utils.extentions.toast
import ru.evdenix.cashback.bonus.utils.extentions.visible

class DetailTicketFragment : BaseFragment(R.layout.fragment_detail_ticket, "DetailTicketFragment") {

    /**
     * Backing field for the view binding. It is set in onCreateView and nulled in onDestroyView,
     * so reading binding outside that window throws.
     */
    private var _binding: FragmentDetailTicketBinding? = null
    private val binding get() = _binding!!

    /**
     * Falls back to an empty id when the fragment has no arguments.
     */
    private val ticketId: String by lazy {
        arguments?.getString(ARG_SUPPORT_TICKET_ID) ?: ""
    }

    /**
     * The factory lambda runs only when ViewModelProvider has no instance yet for this fragment.
     * ticketId is therefore read on first access.
     */
    private val viewModel: DetailTicketViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory { DetailTicketViewModel(ticketId) })
            .get(DetailTicketViewModel::class.java)
    }

    /**
     * Null when the argument is missing; it is only compared with STATUS_TICKET_CLOSED.
     */
    private val status: String? by lazy {
        arguments?.getString(ARG_SUPPORT_STATUS)
    }

    /**
     * URIs of the currently chosen images. Each picker result replaces the contents, and the same
     * list instance is handed to onEnterButtonClicked.
     */
    private val mListUriSelectedImage = ArrayList<Uri>()

    /**
     * Kept so showTicketMessages can detach the previous listener before adding a new one.
     */
    private var scrollToLastMessage: View.OnLayoutChangeListener? = null

    private lateinit var pickMultipleMedia: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Attachment taps go to the ViewModel, which answers with a ShowDetailAttach event. viewModel
     * is resolved lazily on the first tap.
     */
    private val detailTicketAdapter =
        DetailTicketAdapter(object : DetailTicketAdapter.OnClickListener {
            override fun onAttachClick(attachFile: AttachmentPresentModel) {
                viewModel.actionAttachClicked(attachFile)
            }
        })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Whatever URI list the picker returns, including an empty one, goes to handleAddFiles.
        pickMultipleMedia =
            registerForActivityResult(PhotoPickerActivityResultContract(5)) { uris ->
                handleAddFiles(uris)
            }
        // When the permission is denied, the explanation dialog is shown, and its OK button can
        // request the permission again.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                if (isGranted) {
                    gotoSelectImage()
                } else {
                    showPermissionDescriptionDialog()
                }
            }
        _binding = FragmentDetailTicketBinding.inflate(inflater, container, false)
        binding.toolbar.apply {
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
            // Any menu item starts the close-ticket flow; returning true marks the click as
            // handled.
            setOnMenuItemClickListener {
                viewModel.onActionCloseTicket()
                true
            }
        }
        // With ADJUST_RESIZE the keyboard shrinks the layout instead of panning it. onDestroyView
        // switches back to ADJUST_PAN.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // A closed ticket shows the closed banner instead of the message input. The status must
        // equal the constant exactly.
        if (status == STATUS_TICKET_CLOSED) {
            binding.clMessageContainer.gone()
            binding.clCloseContainer.visible()
        }
        binding.rvDetailTicket.adapter = detailTicketAdapter
        binding.btnEnter.setOnClickListener {
            viewModel.onEnterButtonClicked(
                ticketId, binding.etComment.text.toString(), mListUriSelectedImage
            )
        }
        // If access is already granted, the picker opens directly. If a rationale is due, the
        // dialog comes first. Otherwise the permission is requested outright.
        binding.ivAttach.setOnClickListener {
            if (PermissionUtils.checkSelfPermissionForImages()) {
                gotoSelectImage()
            } else if (shouldShowRequestPermissionRationale(PermissionUtils.getPermissionNameForImages()))
                showPermissionDescriptionDialog()
            else
                requestPermission()
        }
        binding.etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                return
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                return
            }

            override fun afterTextChanged(s: Editable?) {
                // Hides the send button while the field is empty. render also sets this
                // visibility, so whichever runs last decides.
                binding.btnEnter.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })
        return binding.root
    }

    override fun onDestroyView() {
        // Restores the window's input mode before the view goes away; the binding is released
        // after super.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and attach again with a new view.
        viewModel.viewState.observe(viewLifecycleOwner) { vs ->
            render(vs)
        }
        viewModel.viewEvents.observe(viewLifecycleOwner) { evt ->
            process(evt)
        }
    }

    private fun render(vs: DetailTicketViewState) {
        // While a message is sending, the progress bar takes the send button's place, which blocks
        // a second tap.
        if (vs.isSendingMessage) {
            binding.btnEnter.visibility = View.GONE
            binding.pbEnter.visibility = View.VISIBLE
        } else {
            binding.btnEnter.visibility = View.VISIBLE
            binding.pbEnter.visibility = View.GONE
        }
        showTicketMessages(vs.ticketMessages)
    }

    private fun process(evt: DetailTicketEvent) {
        when (evt) {
            is DetailTicketEvent.ShowError -> {
                showErrorMessage(evt.errorEntry)
            }

            is DetailTicketEvent.ShowPreviousScreen -> {
                activity?.onBackPressed()
            }

            is DetailTicketEvent.ShowEmptyMessage -> {
                toast(getString(R.string.empty_message_chat))
            }

            is DetailTicketEvent.ShowDetailAttach -> {
                showDetailAttach(evt.attachFile)
            }

            is DetailTicketEvent.ClearData -> {
                clear()
            }

            is DetailTicketEvent.ShowCloseTicketDialog -> {
                showCloseTicketDialog()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        if (requestCode == REQUEST_CODE_PERM_READ_EXTERNAL) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoSelectImage()
            }
        }
    }

    /**
     * Cancel only closes the dialog; OK launches the permission request.
     */
    private fun showPermissionDescriptionDialog() {
        BaseDialogFragment.show(activity?.supportFragmentManager,
            content = getString(R.string.dialog_request_perm_images),
            positiveActionTitle = getString(R.string.dialog_button_ok),
            negativeActionTitle = getString(R.string.dialog_button_cancel),
            onPositiveAction = { requestPermission() })
    }

    private fun requestPermission() {
        requestPermissionLauncher.launch(PermissionUtils.getPermissionNameForImages())
    }

    /**
     * A non-empty result replaces the selection and shows its count, so picking three images shows
     * the label with 3. An empty result, such as a cancelled picker, clears the selection and
     * hides the label.
     */
    private fun handleAddFiles(uris: List<Uri>) {
        if (uris.isNotEmpty()) {
            mListUriSelectedImage.clear()
            mListUriSelectedImage.addAll(uris)
            if (mListUriSelectedImage.isNotEmpty()) {
                showAttachments(uris.size)
            } else {
                hideAttachments()
            }
        } else {
            mListUriSelectedImage.clear()
            hideAttachments()
        }
    }

    /**
     * Drops the earlier selection before opening the picker, so a new pick never adds to an old
     * one.
     */
    private fun gotoSelectImage() {
        mListUriSelectedImage.clear()
        handlePhotoPickerLaunch()
    }

    private fun handlePhotoPickerLaunch() {
        // Restricts the picker to images only.
        pickMultipleMedia.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    /**
     * Runs after the ViewModel's ClearData event. Clearing the text also fires afterTextChanged,
     * which hides the send button.
     */
    private fun clear() {
        mListUriSelectedImage.clear()
        binding.etComment.text?.clear()
        hideAttachments()
    }

    private fun showDetailAttach(attachFile: AttachmentPresentModel) {
        // Opens the attachment viewer in the activity's additional container, using the fragment's
        // name as its tag.
        val fragment = AttachedImageFragment.newInstance(attachFile)
        fragment.open(activity, R.id.flContainerAdditional, fragment.name)
    }

    private fun showTicketMessages(messages: List<TicketMessage>) {
        // The index of the newest message: 4 messages give 3, and an empty list gives -1.
        val lastPosition = messages.size - 1
        detailTicketAdapter.setData(messages)
        binding.rvDetailTicket.apply {
            scrollToPosition(lastPosition)
            // Re-scrolls to the last message after every layout change, such as a keyboard resize.
            // Otherwise the newest message could end up hidden. The previous render's listener is
            // replaced, so only one is ever attached.
            removeOnLayoutChangeListener(scrollToLastMessage)
            scrollToLastMessage = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                binding.rvDetailTicket.scrollToPosition(lastPosition)
            }
            addOnLayoutChangeListener(scrollToLastMessage)
        }
    }

    private fun showAttachments(size: Int) {
        binding.tvAttachInfo.visibility = View.VISIBLE
        // The count fills the files_attached format string.
        binding.tvAttachInfo.text = getString(R.string.files_attached, size)
    }

    private fun hideAttachments() {
        binding.tvAttachInfo.visibility = View.GONE
        // Hiding also resets the text to a count of 0.
        binding.tvAttachInfo.text = getString(R.string.files_attached, 0)
    }

    /**
     * Asks for confirmation; only the OK button sends the close request for this ticketId.
     */
    private fun showCloseTicketDialog() {
        BaseDialogFragment.show(
            fragmentManager = activity?.supportFragmentManager,
            title = getString(R.string.close_ticket),
            content = getString(R.string.approve_closing_ticket),
            positiveActionTitle = getString(R.string.button_ok),
            negativeActionTitle = getString(R.string.cancel_button),
            onPositiveAction = { viewModel.onCloseTicketClicked(ticketId) }
        )
    }

    companion object {
        private const val ARG_SUPPORT_TICKET_ID = "ARG_SUPPORT_TICKET_ID"
        private const val ARG_SUPPORT_STATUS = "ARG_SUPPORT_STATUS"
        private const val REQUEST_CODE_PERM_READ_EXTERNAL = 3
        /**
         * The status string passed to newInstance must match this value exactly for the ticket to
         * render as closed.
         */
        private const val STATUS_TICKET_CLOSED = "Закрыта"

        /**
         * A newly constructed fragment has no arguments, so a fresh Bundle carrying both keys is
         * always attached.
         */
        fun newInstance(ticketId: String, status: String) =
            DetailTicketFragment().apply {
                arguments = arguments ?: Bundle().apply {
                    putString(ARG_SUPPORT_TICKET_ID, ticketId)
                    putString(ARG_SUPPORT_STATUS, status)
                }
            }
    }

}
