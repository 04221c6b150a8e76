/*
 * Builds the support-ticket form: a theme picker, a description, image attachments and extra
 * fields the view model supplies per theme. User actions go to CreateTicketViewModel, whose state
 * is drawn by render and whose one-off events are dispatched by process. Extra fields are inflated
 * into llNewTicketDynamicContent, and their edit texts are tracked in mapEditTextField by field
 * id, which is also how date and shop results find their target. On submit the values, the
 * description and the picked image Uris go to the view model. The OK button is enabled only when
 * theme and description are non-blank and every extra field has text.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.createticket

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentNewTicketBinding
import ru.evdenix.cashback.bonus.domain.models.TicketFieldPresModel
import ru.evdenix.cashback.bonus.presentation.view.activities.photopicker.common.PhotoPickerActivityResultContract
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.dialogs.BaseDialogFragment
import ru.evdenix.cashback.bonus.presentation.view.dialogs.CalendarDialog
import ru.evdenix.cashback.bonus.presentation.view.fragments.support.main.MainSupportFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.support.shops.SupportShopsFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.support.supportthemes.SupportThemesFragment
import ru.evdenix.cashback.bonus.utils.PermissionUtils
import ru.evdenix.cashback.bonus.utils.extentions.clearBackStack
import ru.evdenix.cashback.bonus.utils.extentions.gone
import ru.evdenix.cashback.bonus.utils.extentions.openEmailSender
import ru.evdenix.cashback.bonus.utils.extentions.toSupportDate
import ru.evdenix.cashback.bonus.utils.extentions.toast
import ru.evdenix.cashback.bonus.utils.extentions.viewModel
import ru.evdenix.cashback.bonus.utils.extentions.visible

private const val REQUEST_CODE_PERM_READ_EXTERNAL = 3

private const val TYPE_FIELD_SELECT = "select"
private const val TYPE_FIELD_INPUT = "input"
private const val TYPE_FIELD_DATE = "date"

private const val REQUEST_FIELD = "shops"

class CreateTicketFragment : BaseFragment(R.layout.fragment_new_ticket, "CreateTicketFragment"),
                             CalendarDialog.OnButtonClickListener {

    private var _binding: FragmentNewTicketBinding? = null
    private val binding get() = _binding!!
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private lateinit var pickMultipleMedia: ActivityResultLauncher<PickVisualMediaRequest>
    private val viewModel by viewModel { CreateTicketViewModel() }

    /**
     * Uris from the last photo-picker result; each pick replaces them and never appends.
     */
    private var uriSelectedImages: ArrayList<Uri> = arrayListOf()
    /**
     * Edit texts of the current extra fields keyed by field id; the key decides which input a date
     * or shop result updates.
     */
    private val mapEditTextField: MutableMap<String, TextInputEditText> = mutableMapOf()
    /**
     * Field id to reference name for select fields; handleOnClickSelectView uses it to choose
     * which picker to open.
     */
    private val idsOfSelectionFields: MutableMap<String, String> = mutableMapOf()
    /**
     * Rebuilt on each submit and emptied only by clearAllFields; clearIfFieldsNotEmptyOrExit also
     * checks it.
     */
    private val mapValueDynamicFields: MutableMap<String, String> = mutableMapOf()

    companion object {
        fun newInstance(): CreateTicketFragment {
            return CreateTicketFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        pickMultipleMedia = registerForActivityResult(PhotoPickerActivityResultContract(5)) {
            handleAddFiles(it)
        }

        // If the user grants the permission the picker opens at once; if not, the explanation
        // dialog appears, and its OK asks again.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {
                if (it) gotoSelectImage() else showPermissionDescriptionDialog()
            }

        _binding = FragmentNewTicketBinding.inflate(inflater, container, false)
        setSpannableString()

        binding.etNewTicketTheme.setOnClickListener {
            SupportThemesFragment.show(
                childFragmentManager,
                object : SupportThemesFragment.ItemSelectListener {
                    override fun onItemSelected(themeId: Int, themeName: String) {
                        viewModel.actionThemeSelection(themeId, themeName)
                    }
                })
        }

        binding.btnNewTicketCancel.setOnClickListener {
            viewModel.actionCancel()
        }

        binding.btnNewTicketOk.setOnClickListener {
            onNewTicketOkButtonClicked()
        }

        // Permission already granted goes straight to the picker, a rationale case explains first,
        // and otherwise the system request is shown.
        binding.clAttachFile.setOnClickListener {
            when {
                PermissionUtils.checkSelfPermissionForImages() -> {
                    gotoSelectImage()
                }
                this.shouldShowRequestPermissionRationale(PermissionUtils.getPermissionNameForImages()) -> {
                    showPermissionDescriptionDialog()
                }
                else -> {
                    requestPermission()
                }
            }
        }

        // Each description edit re-evaluates whether the OK button may be enabled.
        binding.etNewTicketDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                checkButtonEnabled()
            }
        })

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner so updates stop once the view is destroyed and binding
        // is null.
        viewModel.viewState.observe(viewLifecycleOwner, Observer {
            render(it)
        })
        viewModel.viewEvents.observe(viewLifecycleOwner, Observer {
            process(it)
        })
    }

    /**
     * While loading, the progress bar replaces the OK and cancel buttons, so no second submit or
     * cancel can be tapped.
     */
    private fun render(state: CreateTicketViewState) {
        binding.pbNewTicket.isVisible = state.isLoading
        binding.btnNewTicketCancel.isVisible = !state.isLoading
        binding.btnNewTicketOk.isVisible = !state.isLoading

        binding.etNewTicketTheme.setText(state.themeName)

        // The view model echoes back the clicked view id in viewId; keyed as a string, viewId 12
        // finds mapEditTextField["12"].
        if (state.shopName.isNotEmpty()) {
            mapEditTextField[state.viewId.toString()]?.setText(state.shopName)
        }

        // Inputs are rebuilt only when a theme load sets isThemeIdChanged; a shop choice clears
        // that flag, so the current inputs and their text stay. The button is disabled first
        // because new fields start empty, and field types other than the three listed are skipped.
        if (state.isThemeIdChanged) {
            binding.btnNewTicketOk.isEnabled = false
            binding.etNewTicketDescription.text?.clear()

            removeAllDynamicViews()
            for (field in state.fields) {
                when (field.fieldType) {
                    "select" -> addFieldSelect(field)
                    "input" -> addFieldInput(field)
                    "date" -> addFieldDate(field)
                }
            }
        }
    }

    private fun process(event: CreateTicketEvent) {
        when (event) {
            is CreateTicketEvent.AddFieldInput -> {
                addFieldInput(event.model)
            }
            is CreateTicketEvent.AddFieldDate -> {
                addFieldDate(event.model)
            }
            is CreateTicketEvent.AddFieldSelect -> {
                addFieldSelect(event.model)
            }
            is CreateTicketEvent.OpenEmail -> {
                activity?.let { it.openEmailSender() }
            }
            is CreateTicketEvent.ClearIfFieldsNotEmptyOrExit -> {
                clearIfFieldsNotEmptyOrExit()
            }
            is CreateTicketEvent.ShowSuccessTicketCreating -> {
                showSuccessTicketCreating()
            }
            is CreateTicketEvent.RemoveAllDynamicViews -> {
                removeAllDynamicViews()
            }
            is CreateTicketEvent.ShowError -> {
                showErrorMessage(event.errorEntry)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {
        when (requestCode) {
            3 -> {
                if ((grantResults.isNotEmpty()) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    gotoSelectImage()
                }
            }
        }
    }

    private fun showPermissionDescriptionDialog() {
        BaseDialogFragment.show(activity?.supportFragmentManager,
            content = getString(R.string.dialog_request_perm_images),
            positiveActionTitle = getString(R.string.dialog_button_ok),
            negativeActionTitle = getString(R.string.dialog_button_cancel),
            onPositiveAction = {
                requestPermission()
            })
    }

    private fun requestPermission() {
        requestPermissionLauncher.launch(PermissionUtils.getPermissionNameForImages())
    }

    /**
     * An empty result only clears the list; gotoSelectImage already hid the count label before
     * launch. Otherwise the new Uris replace the old ones and the label shows their count, e.g.
     * three images give files_attached with 3.
     */
    private fun handleAddFiles(uris: List<Uri>) {
        if (uris.isNotEmpty()) {
            uriSelectedImages.let {
                it.clear()
                it.addAll(uris)
                when {
                    it.isNotEmpty() -> {
                        showAttachments(uris.size)
                    }
                    else -> {
                        hideAttachments()
                    }
                }
            }
        } else {
            uriSelectedImages.clear()
        }
    }

    /**
     * Drops the previous selection and hides the count before launching, so the screen shows no
     * attachments until a result arrives.
     */
    private fun gotoSelectImage() {
        uriSelectedImages.clear()
        binding.tvAttachFileCountInfo.text = ""
        binding.tvAttachFileCountInfo.gone()
        handlePhotoPickerLaunch()
    }

    private fun handlePhotoPickerLaunch() {
        pickMultipleMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * Only the edit-text map and the views are cleared; idsOfSelectionFields keeps its entries,
     * and the container is made visible.
     */
    private fun removeAllDynamicViews() {
        mapEditTextField.clear()
        binding.llNewTicketDynamicContent.removeAllViews()
        binding.llNewTicketDynamicContent.visible()
    }

    private fun addFieldInput(ticketField: TicketFieldPresModel) {
        val textInputEditText = addTextInputEditText(ticketField, false)
        mapEditTextField.put(ticketField.id, textInputEditText)
    }

    /**
     * Date fields open the calendar on click or when they gain focus; the chosen date returns
     * through onOk with the field id.
     */
    private fun addFieldDate(ticketField: TicketFieldPresModel) {
        val textInputEditText = addTextInputEditText(ticketField, true)
        mapEditTextField.put(ticketField.id, textInputEditText)
        textInputEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                gotoSelectDate(ticketField.id)
            }
        }
        textInputEditText.setOnClickListener {
            gotoSelectDate(ticketField.id)
        }
    }

    /**
     * The view id is set to the numeric field id so a click can be mapped back to its field: id
     * "12" gives view id 12 and lookup key "12". A non-numeric id gets view id -1.
     */
    private fun addFieldSelect(ticketField: TicketFieldPresModel) {
        val textInputEditText = addTextInputEditText(ticketField, true)
        textInputEditText.id = ticketField.id.toIntOrNull() ?: -1
        mapEditTextField.put(ticketField.id, textInputEditText)
        idsOfSelectionFields[ticketField.id] = ticketField.reference.orEmpty()
        textInputEditText.setOnClickListener {
            handleOnClickSelectView(it)
        }
    }

    /**
     * Only select fields whose reference is "shops" open a picker; other references do nothing.
     * The shop id, name and clicked view id go to the view model, which returns the view id for
     * render.
     */
    private fun handleOnClickSelectView(v: View?) {
        if (v != null) {
            if (idsOfSelectionFields.containsKey(v.id.toString())) {
                when (idsOfSelectionFields[v.id.toString()]) {
                    "shops" -> {
                        SupportShopsFragment.show(
                            childFragmentManager,
                            object : SupportShopsFragment.ItemSelectListener {
                                override fun onItemSelected(shopId: String, shopName: String) {
                                    viewModel.actionShopSelection(shopId, shopName, v.id)
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * The field id must parse as an Int, else toInt throws NumberFormatException; it is passed so
     * onOk can find the edit text again.
     */
    private fun gotoSelectDate(idView: String) {
        CalendarDialog(context, this, idView.toInt()).show()
    }

    /**
     * Inflates one labelled input into the dynamic container and returns its edit text, which
     * re-checks the OK button on every change. Selection fields get a drop-down icon, and their
     * layout blocks focus for descendants, so the edit text takes no keyboard input and only its
     * click listener picks a value.
     */
    private fun addTextInputEditText(
        ticketField: TicketFieldPresModel,
        isSelectionField: Boolean,
    ): TextInputEditText {

        // Inflated with no parent; the addView call below attaches it to the container.
        val dynamicView = LayoutInflater.from(context)
            .inflate(R.layout.layout_dynamic_text_input, null, false)
        val textInputLayout = dynamicView.findViewById<TextInputLayout>(R.id.textInputLayout)
        val textInputEditText = dynamicView.findViewById<TextInputEditText>(R.id.textInputEditText)

        textInputLayout.hint = ticketField.label
        textInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                checkButtonEnabled()
            }
        })

        if (isSelectionField) {
            textInputLayout.endIconMode = -1
            textInputLayout.setEndIconDrawable(R.drawable.ic_drop_down_grey)
            textInputLayout.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            textInputLayout.isHintAnimationEnabled = false
        }
        binding.llNewTicketDynamicContent.addView(dynamicView)
        return textInputEditText
    }

    private fun onNewTicketOkButtonClicked() {
        // The map is emptied before filling, so only the current theme's fields are sent.
        // "message" shares the map with field ids.
        mapValueDynamicFields.clear()
        mapValueDynamicFields.put("message", binding.etNewTicketDescription.text.toString())
        viewModel.viewState.value?.fields?.forEach { ticketField ->
            val id = ticketField.id
            // Every select field gets the single shopId from state rather than its own text; other
            // fields send their edit text, or an empty string if none is tracked.
            val value = when (ticketField.fieldType) {
                "select" -> viewModel.viewState.value?.shopId ?: ""
                else -> mapEditTextField[ticketField.id]?.text?.toString().orEmpty()
            }
            mapValueDynamicFields.put(id, value)
        }
        viewModel.onNewTicketOkButtonClickedAfterChecking(mapValueDynamicFields, uriSelectedImages)
    }

    /**
     * Clears the form, switches the pager to index 1 with smooth scrolling when the parent is
     * MainSupportFragment, and confirms with a toast.
     */
    private fun showSuccessTicketCreating() {
        clearAllFields()

        ((parentFragment) as? MainSupportFragment)?.getViewPager()?.setCurrentItem(1, true)
        toast(getString(R.string.your_request_has_been_sent))
    }

    /**
     * The back stack is cleared only when the form is fully empty: no tracked fields, attachments,
     * theme, description, shown count or error, and a state whose field list is empty. A state
     * with no value counts as not empty. Any leftover input is cleared instead of leaving.
     */
    private fun clearIfFieldsNotEmptyOrExit() {
        if (mapEditTextField.isEmpty() &&
            idsOfSelectionFields.isEmpty() &&
            uriSelectedImages.isEmpty() &&
            mapValueDynamicFields.isEmpty() &&
            viewModel.viewState.value?.fields?.isEmpty() == true &&
            binding.etNewTicketTheme.text.isNullOrEmpty() &&
            binding.etNewTicketDescription.text.isNullOrEmpty() &&
            binding.tvAttachFileCountInfo.visibility != View.VISIBLE &&
            !binding.tilTicketDesc.isErrorEnabled &&
            binding.tilTicketDesc.error.isNullOrEmpty() &&
            !binding.tilTicketTheme.isErrorEnabled &&
            binding.tilTicketTheme.error.isNullOrEmpty()
        ) {
            clearBackStack()
        } else {
            clearAllFields()
        }
    }

    /**
     * Resets local form data and views only; the view model resets its own state in actionCancel
     * or after a successful submit.
     */
    private fun clearAllFields() {
        mapEditTextField.clear()
        idsOfSelectionFields.clear()
        uriSelectedImages.clear()
        mapValueDynamicFields.clear()
        binding.etNewTicketTheme.text?.clear()
        binding.etNewTicketDescription.text?.clear()
        binding.llNewTicketDynamicContent.removeAllViews()
        hideAttachments()
    }

    private fun showAttachments(filesCount: Int) {
        binding.tvAttachFileCountInfo.visibility = View.VISIBLE
        binding.tvAttachFileCountInfo.text = getString(R.string.files_attached, filesCount)
    }

    private fun hideAttachments() {
        binding.tvAttachFileCountInfo.visibility = View.GONE
        binding.tvAttachFileCountInfo.text = getString(R.string.files_attached, 0)
    }

    /**
     * idView is the field id given to gotoSelectDate. The formatted date is written into that
     * field, whose text watcher then re-checks the button. An id with no tracked field is ignored.
     */
    override fun onOk(dateMillis: Long, idView: Int) {
        mapEditTextField[idView.toString()]?.let {
            val date = dateMillis.toSupportDate()
            it.setText(date)
        }
    }

    /**
     * Makes the support address inside ticket_info_block2 clickable, so a click asks the view
     * model to open the email sender. The resource text must contain the address, because indexOf
     * returns -1 otherwise and setSpan throws.
     */
    private fun setSpannableString() {
        val text = getString(R.string.ticket_info_block2)
        val textSupportEmail = "support@mail.example"
        val start = text.indexOf(textSupportEmail)
        val end1 = start + textSupportEmail.length
        val spannableString = SpannableString(text)

        val spanSupportEmailClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.onSupportLinkClicked()
            }

            // Drawn in the primary color with no underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = resources.getColor(R.color.colorPrimary)
            }
        }
        spannableString.setSpan(spanSupportEmailClick, start, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTicketSupportInfo.text = spannableString
        // A ClickableSpan only receives clicks when the TextView uses LinkMovementMethod.
        binding.tvTicketSupportInfo.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun isThemeSelected() = binding.etNewTicketTheme.text.toString().isNotBlank()

    private fun isQuestionFilled() = binding.etNewTicketDescription.text.toString().isNotBlank()

    /**
     * False when the state has no value, true for a theme with no extra fields, otherwise true
     * only if every field's edit text has text. A field with no tracked edit text counts as empty.
     */
    private fun isDynamicFieldsFilled(): Boolean {
        viewModel.viewState.value?.fields?.let {
            if (it.isEmpty()) {
                return true
            } else {
                return it.all {
                    mapEditTextField[it.id]?.text?.toString().orEmpty().isNotEmpty()
                }
            }
        }
        return false
    }

    private fun checkButtonEnabled() {
        binding.btnNewTicketOk.isEnabled = isThemeSelected() && isDynamicFieldsFilled() && isQuestionFilled()
    }
}
