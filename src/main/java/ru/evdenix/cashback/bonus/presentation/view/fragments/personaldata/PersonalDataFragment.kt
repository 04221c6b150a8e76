/*
 * Shows and edits the user's personal data. Row taps, the delete button and the photo button are
 * passed on to PersonalDataViewModel, which answers in two ways: with a state that render draws,
 * and with one-time events that process turns into a screen, a dialog or a logout. The binding
 * lives only from onCreateView to onDestroyView. Observers are attached in onViewCreated, and the
 * user info is requested after that. A picked avatar goes back to the view model as a File made
 * from the content uri's path.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import java.io.File
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentPersonalDataBinding
import ru.evdenix.cashback.bonus.presentation.view.activities.root.RootActivity
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.dialogs.BaseDialogFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.user.confirmmail.ConfirmMailFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.email.bindemail.BindEmailFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.email.getsmscode.GetSmsCodeFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.name.NameFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.password.changepassword.PasswordFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.password.createpassword.CreatePasswordFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindingphone.BindingPhoneNotViaEmailFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.bindphone.bindphoneviaemail.sentlettertoemail.SentLetterToEmailFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.personaldata.phone.changephone.ChangePhoneFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.getPathFromURI
import ru.evdenix.cashback.bonus.utils.extentions.replace

/**
 * Личные данные: имя, почта, телефон, пароль и аватар. Draws PersonalDataViewModel state and
 * opens the screen each PersonalDataEvent names.
 */
class PersonalDataFragment : BaseFragment(R.layout.fragment_personal_data, TAG_FRAGMENT) {

    private var _binding: FragmentPersonalDataBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, so it may be
     * used only while the view exists.
     */
    private val binding get() = _binding!!

    private val viewModel: PersonalDataViewModel by lazy {
        // Scoped to this fragment, so the same view model survives view recreation and
        // configuration changes; the factory runs only when none exists yet.
        ViewModelProvider(this, BaseViewModelFactory { PersonalDataViewModel() })
            .get(PersonalDataViewModel::class.java)
    }

    /**
     * Registered with the fragment, before it is started, as registerForActivityResult requires.
     */
    private val pickAvatar = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let { onAvatarPicked(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPersonalDataBinding.inflate(inflater, container, false)

        binding.apply {
            // When the fragment is detached, activity is null and the tap does nothing.
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
            // The name is read from the row when tapped, so the name screen opens with the shown
            // one.
            itemName.root.setOnClickListener { viewModel.onNameItemClicked(itemName.tvNickname.text.toString()) }
            itemMail.root.setOnClickListener { viewModel.onEmailClicked() }
            itemPhone.root.setOnClickListener { viewModel.onPhoneClicked() }
            itemPassword.root.setOnClickListener { viewModel.onPasswordClicked() }
            cvNotificationInfo.root.setOnClickListener { viewModel.onNotificationCardClicked() }
            btnDeleteUser.setOnClickListener { viewModel.onDeleteUserClicked() }
            btnChoosePhoto.setOnClickListener {
                // ImageOnly keeps videos out of the picker. The result comes back to pickAvatar,
                // and a null uri (the user cancelled) is ignored there.
                pickAvatar.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are bound to viewLifecycleOwner, so they stop at onDestroyView and are
        // attached again when the view is recreated.
        viewModel.viewState.observe(viewLifecycleOwner) { render(it) }
        // viewEvents hands over queued events once, so an event posted while there was no view is
        // delivered here and is not repeated on a later observe.
        viewModel.viewEvents.observe(viewLifecycleOwner) { process(it) }
        // Loaded on every new view, so data changed on a screen opened from here shows on return.
        viewModel.getUserInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view in the back stack, so the binding is dropped here.
        _binding = null
    }

    /**
     * For userId 42 the id line reads "ID: 42". When state.avatar is empty, Glide is not called
     * and ivAvatar keeps whatever it showed before.
     */
    private fun render(state: PersonalDataViewState) = with(binding) {
        tvId.text = "ID: ${state.userId}"
        if (state.avatar.isNotEmpty()) {
            Glide.with(this@PersonalDataFragment).load(state.avatar).into(ivAvatar)
        }
        itemName.tvNickname.text = state.nickName
        // With isEmailEmpty true, the row shows the "Добавить email" hint instead of the email.
        // The phone row follows the same rule.
        itemMail.tvMailSection.text = if (state.isEmailEmpty) EMAIL_HINT else state.email
        itemPhone.tvPhoneSection.text = if (state.isPhoneEmpty) PHONE_HINT else state.phone
        // The password row is there only for a user with an email.
        itemPassword.root.isVisible = state.isUserHasEmail
        itemPassword.tvPassword.text = if (state.userHasPassword) CHANGE_PASSWORD else CREATE_PASSWORD
        // The notification card is shown only while the email is not approved, and tapping it
        // reports onNotificationCardClicked.
        cvNotificationInfo.root.isVisible = state.isEmailNotApproved
    }

    /**
     * Exhaustive over the sealed PersonalDataEvent, so a new event type must be handled here.
     */
    private fun process(event: PersonalDataEvent) = when (event) {
        is PersonalDataEvent.ShowError -> showErrorMessage(event.errorEntry)
        is PersonalDataEvent.ShowNameScreen -> open(NameFragment.newInstance(event.name))
        is PersonalDataEvent.ShowBindingPhoneNotViaEmailScreen ->
            open(BindingPhoneNotViaEmailFragment.newInstance(event.fromAction))
        is PersonalDataEvent.ShowGetSmsCodeScreen -> open(GetSmsCodeFragment.newInstance(event.fromAction))
        is PersonalDataEvent.ShowSentLetterToEmailScreen ->
            open(SentLetterToEmailFragment.newInstance(event.fromAction))
        is PersonalDataEvent.ShowCreatePasswordScreen -> open(CreatePasswordFragment.newInstance())
        is PersonalDataEvent.ShowPasswordScreen -> open(PasswordFragment.newInstance())
        is PersonalDataEvent.ShowChangePhoneScreen -> open(ChangePhoneFragment.newInstance())
        is PersonalDataEvent.ShowBindEmailScreen -> open(BindEmailFragment.newInstance())
        is PersonalDataEvent.ShowDeleteUserConfirmDialogScreen -> showDeleteUserConfirmDialog()
        is PersonalDataEvent.Logout -> logout()
        is PersonalDataEvent.ShowConfirmMailScreen -> open(ConfirmMailFragment.newInstance(event.email))
    }

    /**
     * Every screen opened from here goes into the activity's flContainerAdditional, tagged with its
     * name.
     */
    private fun open(fragment: BaseFragment) {
        // The fragment's own name serves as the transaction tag, so each opened screen can be
        // found by that name.
        fragment.replace(activity, R.id.flContainerAdditional, fragment.name)
    }

    private fun showDeleteUserConfirmDialog() {
        // Shown on the activity's fragment manager. Only the positive action calls
        // onConfirmDeleteUser; cancel passes no action from here.
        BaseDialogFragment.show(
            fragmentManager = activity?.supportFragmentManager,
            content = DELETE_USER_MESSAGE,
            positiveActionTitle = getString(R.string.button_ok),
            negativeActionTitle = getString(R.string.cancel),
            onPositiveAction = { viewModel.onConfirmDeleteUser() }
        )
    }

    /**
     * The picked image is sent by its file path; an image without a path is not sent.
     */
    private fun onAvatarPicked(uri: Uri) {
        uri.getPathFromURI(requireContext())?.let { viewModel.onAvatarSelected(File(it)) }
    }

    private fun logout() {
        // The current activity is finished first, and then RootActivity is started with
        // FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing RootActivity in the task are
        // closed.
        activity?.finish()
        startActivity(RootActivity.getIntent(requireContext()).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        })
    }

    companion object {
        /**
         * ChangeEmailFragment goes back to this screen by this tag.
         */
        const val TAG_FRAGMENT = "PersonalDataFragment"

        /**
         * These hints and labels are fixed strings here and not string resources; render and the
         * delete dialog read them.
         */
        private const val EMAIL_HINT = "Добавить email"
        private const val PHONE_HINT = "Привязать телефон"
        private const val CREATE_PASSWORD = "Создать пароль"
        private const val CHANGE_PASSWORD = "Изменить пароль"
        private const val DELETE_USER_MESSAGE = "Удалить аккаунт? Все данные будут удалены без возможности восстановления."

        /**
         * Takes no arguments; every value the screen shows comes from the view model's state.
         */
        fun newInstance() = PersonalDataFragment()
    }
}
