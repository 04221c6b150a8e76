/*
 * Builds a payout form whose input fields are generated at runtime from the pay target that
 * PayoutTargetViewModel loads, and then submits it. When the load finishes, the ViewModel posts
 * ShowPayTargetData, and showPayTargetData stores the model in the arguments, splits its fields
 * into requisites and amount groups and inflates an edit text for each, keyed by field name in
 * mapEditTextField. Typing an amount makes the ViewModel recompute commission and final sum, which
 * return as ShowFinalSum. The get-money button checks that no field is empty, fills local and
 * shared MainApp maps, and requests validation; an accepted response opens the checking screen.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.payout.payouttarget

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.redmadrobot.inputmask.MaskedTextChangedListener
import java.util.Calendar
import kotlin.math.roundToInt
import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentPaySystemFieldBinding
import ru.evdenix.cashback.bonus.domain.models.PayTargetField
import ru.evdenix.cashback.bonus.domain.models.PayTargetPresentModel
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.dialogs.BaseDialogFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.payout.checking.CheckingFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.format
import ru.evdenix.cashback.bonus.utils.extentions.hideKeyboard
import ru.evdenix.cashback.bonus.utils.extentions.open
import ru.evdenix.cashback.bonus.utils.extentions.setCommonMask
import ru.evdenix.cashback.bonus.utils.extentions.setRussianMask
import ru.evdenix.cashback.bonus.utils.extentions.showKeyboard
import ru.evdenix.cashback.bonus.utils.extentions.toDateDdMmYyyyFormat

private const val FIELD_CONTENT_TYPE_NUMBER = "number"
private const val FIELD_CONTENT_TYPE_PHONE = "phone"
private const val FIELD_CONTENT_TYPE_DATE = "date"
private const val FIELD_CONTENT_TYPE_STRING = "string"
private const val FIELD_CONTENT_NAME_PART = "amount"

private const val RUSSIA_MASK = "+7 (999) 999-99-99"
private const val DIGITS_KEY_LISTENER =
    " !\"#\$%&\\'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\\\]^_`abcdefghijklmnopqrstuvwxyz{|}~"

private const val CONVERT_SYMBOL_FROM_MASK_1 = "["
private const val CONVERT_SYMBOL_FROM_MASK_2 = "]"
private const val CONVERT_SYMBOL_FROM_MASK_3 = "9"
private const val CONVERT_SYMBOL_TO_MASK_3 = "[9]"

class PayoutTargetFragment :
    BaseFragment(R.layout.fragment_pay_system_field, "PayoutTargetFragment") {


    companion object {
        const val CURRENCY_RUB = "RUB"
        const val MODEL = "PayTargetPresentModel"

        /**
         * A freshly constructed fragment has no arguments, so a new Bundle holding the target id
         * under "node_id" is created; nodeId later reads it back with the same key.
         */
        fun newInstance(nodeId: String): PayoutTargetFragment {
            val fragment = PayoutTargetFragment()
            val args = fragment.arguments ?: Bundle().apply {
                putString("node_id", nodeId)
            }
            fragment.arguments = args


            return fragment

        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws if it is used outside
     * that window.
     */
    private var _binding: FragmentPaySystemFieldBinding?=null
    private val binding
        get() = _binding!!


    private val nodeId: String? by lazy { arguments?.getString("node_id") }


    /**
     * Created through the factory with the id from the arguments, or an empty id if none was
     * passed. The ViewModel starts loading the pay target in its constructor, so the first access
     * here triggers the network request.
     */
    private val viewModel: PayoutTargetViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory {
                PayoutTargetViewModel(
                    targetId = nodeId.orEmpty()

                )
            }
        )[PayoutTargetViewModel::class.java]

    }
    /**
     * The model is available here only after showPayTargetData has put it into the arguments.
     * Because lazy caches the first read, this must not be touched before the ShowPayTargetData
     * event has been processed; the click handlers and the field builders all run after that
     * point.
     */
    private val model: PayTargetPresentModel by lazy {
        arguments?.getSerializable(MODEL) as PayTargetPresentModel
    }


    /**
     * Maps each field name to its generated edit text. The add* builders fill it, and validation,
     * error marking and data collection all look fields up through it.
     */
    private val mapEditTextField: MutableMap<String, TextInputEditText> = mutableMapOf()
   private var requisitesFields:List<PayTargetField> = listOf()
   private var amountsFields:List<PayTargetField> = listOf()
   private val allFields: MutableList<PayTargetField> = mutableListOf()
   private val requisitesFieldsMap: MutableMap<String, String> = mutableMapOf()
   private val amountsFieldsMap: MutableMap<String, String> = mutableMapOf()
    private var dateField: TextInputEditText?=null


    /**
     * Shared calendar that starts at the current moment and keeps the last picked date, so each
     * new date dialog opens on the previous choice.
     */
    private val date: Calendar = Calendar.getInstance()
    /**
     * Writes the picked year, month and day into the calendar, then shows the result in whichever
     * date field opened the dialog.
     */
    var d: DatePickerDialog.OnDateSetListener =
        DatePickerDialog.OnDateSetListener { _: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
            date[Calendar.YEAR] = year
            date[Calendar.MONTH] = monthOfYear
            date[Calendar.DAY_OF_MONTH] = dayOfMonth
            setInitialDateTime()
        }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaySystemFieldBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
           hideKeyboard()

        }

        // Local validation runs first. The shared MainApp maps are cleared before they are
        // refilled so that values from an earlier attempt do not remain, and only then is the
        // server asked to validate.
        binding.btnGetMoney.setOnClickListener {

            //получаем данные для сохранения в экран Checking
            if(checkStandardField()) {
                MainApp.finalMapField.clear()
                MainApp.checkingMap.clear()
                addRequisitesFieldsToMap()
                addAmountFieldsToMap()
                viewModel.validateFields(
                    model.targetId,
                    requisitesFieldsMap,
                    amountsFieldsMap
                )
            }
        }

        binding.ivConvertInfo.setOnClickListener {
            BaseDialogFragment.show(
                activity?.supportFragmentManager,
                content = model.payTarget.commissionNote,
                positiveActionTitle = getString(R.string.understand_button)
            )
        }
        return binding.root
    }

    /**
     * Dynamic field views are removed while the binding is still set, because the binding is
     * released right after.
     */
    override fun onDestroyView() {
        binding.llDynamicFields.removeAllViews()
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        viewModel.viewEvents.observe(viewLifecycleOwner) { process(it) }
    }


    /**
     * Hides the button while a request is running, so it cannot be pressed a second time until
     * loading ends.
     */
    @SuppressLint("SetTextI18n")
    private fun render(state: PayTargetViewState) = with(state) {
        binding.progressBar.isVisible = isLoading
        binding.btnGetMoney.isGone = isLoading
    }

    private fun process(events: PayTargetEvent) = when (events) {
        is PayTargetEvent.ShowCheckingScreen -> showCheckingScreen()
        is PayTargetEvent.ShowError -> showErrorMessage(events.errorEntry)
        is PayTargetEvent.ShowFinalSum -> showFinalSum(
            events.finalCommissionFormat,
            events.finalSumFormat
        )
        is PayTargetEvent.ShowPayTargetData -> showPayTargetData(events.model)

    }


    /**
     * Every entry whose key lacks "amount" goes to requisitesFieldsMap for the server. Entries
     * that match a requisites field also go to MainApp.checkingMap under the field's label, for
     * display, and to finalMapField under the field's name.
     */
    private fun addRequisitesFieldsToMap() {
        mapEditTextField.entries.forEach {
            if (!it.key.contains("amount"))
                requisitesFieldsMap.put(it.key, it.value.text.toString())
            requisitesFields.map { field ->

                if(it.key == field.name){
                    MainApp.checkingMap[field.label] = it.value.text.toString()
                    MainApp.finalMapField[field.name] =  it.value.text.toString()

                }
            }
        }
    }



    /**
     * Entries whose key contains "amount" go to amountsFieldsMap, and matching amount fields are
     * copied to finalMapField. The displayed final sum is stored in checkingMap under its label,
     * so the checking screen can show it next to the requisites.
     */
    private fun addAmountFieldsToMap() {
        mapEditTextField.entries.forEach {
            if (it.key.contains("amount"))
                amountsFieldsMap.put(it.key, it.value.text.toString())
            amountsFields.map { field ->

                if(it.key == field.name)  MainApp.finalMapField[field.name] =  it.value.text.toString()
            }
        }

        MainApp.checkingMap.put(resources.getString(R.string.final_sum_label), binding.tvFinalSum.text.toString())
    }



    /**
     * The fields are only marked when at least one input is empty. For example, with a filled card
     * number and an empty amount, the amount field shows the error, the card field's error is
     * cleared and false is returned. If nothing is empty, every error is cleared and true is
     * returned.
     */
    private fun checkStandardField(): Boolean{
        allFields.addAll(requisitesFields)
        allFields.addAll(amountsFields)
        if (mapEditTextField.values.any { it.text.toString().isEmpty() }) {
            allFields.map {
                if(mapEditTextField[it.name]?.text.toString().isEmpty()){
                    enableErrorField(it.name)

                }else {
                    disableErrorField(it.name)
                }
            }
            return false
        }else {
            allFields.map { disableErrorField(it.name) }
            return true
        }
    }



    /**
     * The edit text's grandparent is expected to be its TextInputLayout. If it is not, or the name
     * is unknown, the safe cast turns this into a no-op.
     */
    private fun enableErrorField(nameField: String){
        (mapEditTextField[nameField]?.parent?.parent as? TextInputLayout)?.apply {
            this.isErrorEnabled = true
            this.error = getString(R.string.please_fill_a_field)
        }

    }


    private fun disableErrorField(nameField: String){
        (mapEditTextField[nameField]?.parent?.parent as? TextInputLayout)?.apply {
            this.isErrorEnabled = false
            this.error = null

        }

    }



    @SuppressLint("SetTextI18n")
    private fun showPayTargetData(model: PayTargetPresentModel) {
        binding.toolbar.title = model.title

        // Storing the model in the arguments is what the lazy model property reads later, so this
        // line must run before anything touches model.
        arguments?.putSerializable(MODEL, model)

        // The available balance and its sign are always taken from the RUB account, whatever
        // currency the target pays out in.
        val availableBalance = model.accountData.firstOrNull { it.balanceId == CURRENCY_RUB }?.available

        val currencySign = model.accountData.firstOrNull { it.balanceId == CURRENCY_RUB }?.sign


        // For a non-RUB target, the RUB balance is shown in parentheses and the balance converted
        // at the matching rate is shown as the main value. A missing rate becomes 0.0, which makes
        // convertBalance return an empty amount.
        if (model.currencies.name != CURRENCY_RUB) {
            binding.tvRateInfo.text = model.rateInfo

            val rate = model.rates.firstOrNull { it.name == model.currencies.name }?.rate ?: 0.0

            binding.tvAvailBalance.text = "(${(availableBalance?.toDoubleOrNull() ?: 0.0).format()} $currencySign)"
            binding.tvAvailBalance.isVisible =  model.currencies.name.isNotBlank()
            val convertedBalance = "${convertBalance(availableBalance, rate)} ${model.currencies.sign}"
            binding.tvAvailConvertedBalance.text = convertedBalance
            binding.tvAvailConvertedBalance.isVisible = convertedBalance.isNotBlank()


        } else {

            // For a RUB target no conversion is needed, so the RUB balance is shown directly.
            val balanceFormatted  = "$availableBalance $currencySign"
            binding.tvAvailConvertedBalance.text = balanceFormatted
            binding.tvAvailConvertedBalance.isVisible = balanceFormatted.isNotBlank()
        }


        binding.tvRateInfo.isVisible = model.currencies.name != CURRENCY_RUB &&  !model.currencies.name.isBlank()

        // Requisites are the fields whose names lack "amount". Amount fields are chosen by the
        // lowercased currency name, so a currency named "USD" selects fields whose names contain
        // "usd".
        requisitesFields = model.payTarget.payFields.filter { !it.name.contains("amount") }
        amountsFields = model.payTarget.payFields.filter { it.name.contains(model.currencies.name.lowercase()) }

        // The commission info icon is hidden only when the percentage and the fixed addition are
        // both zero.
        binding.ivConvertInfo.isVisible = !(model.payTarget.percent == 0.0 &&  model.payTarget.additional == 0.0)

        addFields()
    }


    /**
     * Returns an empty string when there is no balance or the rate is zero, so no division by zero
     * happens. For example, "1000" at rate 75.0 gives 13.3333…; scaled by 100 and rounded that is
     * 1333, which becomes 13.33. The tiny 1e-11 nudge makes a quotient such as 1.005, which is
     * stored as slightly less, round up to 1.01.
     */
    private fun convertBalance(availableBalance: String?, rate: Double): String {
        if(availableBalance == null || rate == 0.0) return ""

        // округляем до двух знаков после запятой
        val value = (availableBalance.toDoubleOrNull() ?: 0.0) / rate + 1e-11
        val scale = 100.0
        return ((value * scale).roundToInt() / scale).format()
    }


    /**
     * Views are added in order, requisites first and then amounts, so the form shows them in that
     * order. Field types other than the four handled here get no view and no map entry. The
     * keyboard then opens on the first requisites field.
     */
    private fun addFields() {

        requisitesFields.map {
            when (it.fieldType) {
                "number" -> {
                    addAmountField(it)
                }
                "string" -> {
                    addFieldText(it)
                }
                "date" -> {
                    addFieldDate(it)

                }
                "phone" -> {
                    addFieldPhone(it)
                }
            }
        }
        amountsFields.map {
            when (it.fieldType) {
                "number" -> {
                    addAmountField(it)
                }
                "string" -> {
                    addFieldText(it)
                }
                "date" -> {
                    addFieldDate(it)
                }
                "phone" -> {
                    addFieldPhone(it)
                }
            }
        }

        mapEditTextField[requisitesFields[0].name]?.let { showKeyboard(it) }
    }

    private fun addFieldPhone(payFields: PayTargetField) {
        addTextInputEditText(payFields).apply {
            inputType = InputType.TYPE_CLASS_PHONE

        }.also {
            mapEditTextField[payFields.name]=it
        }

    }

    /**
     * Sets a signed decimal number input, then replaces key handling with a listener limited to
     * the listed characters, and applies the field's mask last.
     */
    private fun addAmountField(payFields: PayTargetField, ) {
        addTextInputEditText(payFields).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
            keyListener = DigitsKeyListener.getInstance(
                " !\"#\$%&\\'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\\\]^_`abcdefghijklmnopqrstuvwxyz{|}~"
            )
            setMask(this, payFields)
        }.also {
            mapEditTextField[payFields.name]=it
        }
    }


    /**
     * Input type TYPE_NULL suppresses the soft keyboard, so the value can only come from the date
     * picker. Both focus and click remember which field opened the picker, because
     * setInitialDateTime writes into that field.
     */
    private fun addFieldDate(payFields: PayTargetField) {
        addTextInputEditText(payFields).apply {
            inputType = InputType.TYPE_CLASS_DATETIME
        }.also {
            mapEditTextField[payFields.name]=it

            it.inputType = InputType.TYPE_NULL
            it.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    dateField = it
                    gotoSelectDate()
                }
            }
            it.setOnClickListener { _ ->
                dateField = it
                gotoSelectDate()
            }
        }
    }


    private fun gotoSelectDate() {
        DatePickerDialog(
            requireActivity(),
            d,
            date[Calendar.YEAR],
            date[Calendar.MONTH],
            date[Calendar.DAY_OF_MONTH]
        ).show()
    }

// отображаем выбранную дату в dateField
    private fun setInitialDateTime() {
        // Writes the calendar's current time as a day-month-year string into the last date field
        // that opened the picker.
        dateField?.setText(date.timeInMillis.toDateDdMmYyyyFormat())
    }


    private fun addFieldText(payFields: PayTargetField, ) {
        addTextInputEditText(payFields).apply {
            inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME

            setMask(this, payFields)
        }.also {
            mapEditTextField[payFields.name]=it
        }
    }

    /**
     * Inflates one input row without a parent and appends it to llDynamicFields. Amount fields use
     * the target's min-to-max text as their hint and get the total recalculation listener; all
     * other fields use their own label as the hint. Phone fields get no placeholder.
     */
    private fun addTextInputEditText( payFields: PayTargetField): TextInputEditText {
        val itemView = LayoutInflater.from(context).inflate(R.layout.layout_dynamic_text_input, null, false)
        val textInputLayout = itemView.findViewById<TextInputLayout>(R.id.textInputLayout)
        val textInputEditText = itemView.findViewById<TextInputEditText>(R.id.textInputEditText)

        if (payFields.name.contains("amount")) {
            textInputLayout.hint = model.payTarget.minSumToMaxSum

        }else{
            textInputLayout.hint = payFields.label
        }

        if (payFields.fieldType != "phone") textInputLayout.placeholderText = payFields.holder

        // The exact Russian phone pattern gets the Russian mask, whatever the field type. Any
        // other phone field gets the common mask.
        if(payFields.fieldType == "phone" && payFields.mask != "+7 (999) 999-99-99") textInputEditText.setCommonMask(textInputLayout)
        if(payFields.mask == "+7 (999) 999-99-99") textInputEditText.setRussianMask(textInputLayout)
        if (payFields.name.contains("amount")) {
            addListenerToAmountField(textInputEditText)


        }
        binding.llDynamicFields.addView(itemView)
        return textInputEditText
    }

    /**
     * слушаем изменения в textInputEditText для подсчета итоговой суммы
     */

    private fun addListenerToAmountField(textInputEditText: TextInputEditText) {
        textInputEditText.addTextChangedListener( object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Text that is empty or cannot be parsed counts as 0.0, so clearing the field resets
            // the shown commission and final sum to zero.
            override fun afterTextChanged(p0: Editable?) {
                val text = p0.toString()
                viewModel.omAmountFieldTextChanged(
                    text.toDoubleOrNull() ?: 0.0,
                    model
                )
            }
        })
    }

    private fun showFinalSum(commission: String, finalSum: String) {
        binding.tvPayTypeComNote.text = commission
        binding.tvFinalSum.text = finalSum


    }

    /**
     * устанавливаем маску для полей, transforma - маска без квадратных скобок,
     * в которой каждая 9 заменена на [9]
     */
    private fun setMask(
        textInputEditText: TextInputEditText,
        payFields: PayTargetField
    ) {
        // For example, the mask "[999] 99" becomes "999 99" and then "[9][9][9] [9][9]", the
        // notation MaskedTextChangedListener expects. An empty mask adds no listener.
        if (payFields.mask.isNotEmpty()){
            val transforma = payFields.mask.replace("[", "").replace("]" ,"").replace("9", "[9]")
            val listener = MaskedTextChangedListener(transforma, textInputEditText)
            textInputEditText.addTextChangedListener(listener)
        }

    }



    /**
     * Открываем экран CheckingFragment
     */
    private fun showCheckingScreen() {
        // The checking screen gets the same cached model, while the values entered here reach it
        // through the MainApp maps.
        hideKeyboard()
        val checkingFragment = CheckingFragment.newInstance(model)
        checkingFragment.open(activity, R.id.flContainerAdditional, checkingFragment.name)
    }





}
