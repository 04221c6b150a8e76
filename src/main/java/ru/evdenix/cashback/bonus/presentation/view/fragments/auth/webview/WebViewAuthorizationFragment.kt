/*
 * Hosts a WebView that loads the URL passed through newInstance and watches each navigation for a
 * social-login callback. When a navigation matches one of the known schemes or paths, the page is
 * hidden, the progress bar is shown and the URL is handed to the view model, which exchanges it
 * for a session. The fragment observes the view model's events and reacts by opening the main
 * screen or reporting an error. The binding exists only between onCreateView and onDestroyView, so
 * every binding access in the callbacks depends on that window.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.auth.webview

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentAuthWebviewBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.presentation.view.fragments.main.MainFragment
import ru.evdenix.cashback.bonus.utils.BaseViewModelFactory
import ru.evdenix.cashback.bonus.utils.extentions.clearBackStack
import ru.evdenix.cashback.bonus.utils.extentions.gone
import ru.evdenix.cashback.bonus.utils.extentions.replace
import ru.evdenix.cashback.bonus.utils.extentions.toast
import ru.evdenix.cashback.bonus.utils.extentions.visible

class WebViewAuthorizationFragment : BaseFragment(R.layout.fragment_auth_webview, TAG_FRAGMENT) {

  private var _binding: FragmentAuthWebviewBinding? = null
  /**
   * The !! throws if this is read while _binding is null, that is, before onCreateView or after
   * onDestroyView.
   */
  private val binding get() = _binding!!

  /**
   * Built on first use through the factory and scoped to this fragment by ViewModelProvider, so a
   * sign-in request already in flight keeps its view model across view recreation.
   */
  private val viewModel by lazy {
    ViewModelProvider(this, BaseViewModelFactory {
      WebViewAuthorizationViewModel()
    })[WebViewAuthorizationViewModel::class.java]
  }

  /**
   * Read once from the arguments; it is an empty string when no URL was stored through
   * newInstance.
   */
  val path: String by lazy {
    arguments?.getString(WEB_PATH) ?: ""
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentAuthWebviewBinding.inflate(inflater, container, false)
    binding.toolbar.setNavigationOnClickListener {
      activity?.onBackPressed()
    }

    binding.webView?.settings?.javaScriptEnabled = true
    // This is a substring match on the whole URL, so a URL that mentions either domain anywhere,
    // such as in a query parameter, also gets the custom user agent.
    if (path.contains(GOOGLE_STRING) || path.contains(FACEBOOK_STRING)) {
      binding.webView.settings.userAgentString = USER_AGENT
    }
    binding.webView.webViewClient = object : WebViewClient() {
      override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        binding.progressBar.visible()
      }

      override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        binding.progressBar.gone()
      }

      // Social login callbacks are passed to the view model to finish authorization
      override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // A URL without a scheme or path yields null here, and null matches none of the constants.
        val schemeTmp = Uri.parse(url).scheme
        val pathTmp = Uri.parse(url).path
        if ((schemeTmp != null && schemeTmp == YANDEX_SCHEME)
          || (schemeTmp == OK_SCHEME)
          || (schemeTmp == VK_SCHEME)
          || (schemeTmp == FB_SCHEME)
          || (pathTmp == PATH_AUTH_SOCIAL)
          || (pathTmp == PATH_AUTH_APPLE)
        ) {
          // Hiding the page stops further input while the token is exchanged, and the progress bar
          // stays visible until the view model posts an event.
          binding.webView.gone()
          binding.progressBar.visible()
          viewModel.actionReceivedAccessToken(url, TAG_FRAGMENT)
        }
        // Returning false lets the WebView keep loading every URL, including the callbacks matched
        // above.
        return false
      }
    }
    // Loading starts here, before onViewCreated attaches the event observer.
    binding.webView.loadUrl(path)

    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The WebView is destroyed while the binding is still set, because the binding is the only
    // reference the fragment holds to it.
    binding.webView.destroy()
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Events are observed against the view's lifecycle rather than the fragment's, which matches
    // the lifetime of the binding.
    viewModel.viewEvents.observe(viewLifecycleOwner) {
      process(it)
    }
  }

  /**
   * The when is exhaustive over the sealed event type, so adding a new event subclass requires a
   * new branch here.
   */
  private fun process(event: WebViewAuthorizationEvent) = when (event) {
    is WebViewAuthorizationEvent.ShowMainScreen -> {
      showMainScreen()
    }
    is WebViewAuthorizationEvent.ShowError -> {
      showErrorMessage(event.errorEntry)
    }
  }

  private fun showMainScreen() {
    clearBackStack()
    val mf = MainFragment.newInstance()
    mf.replace(activity, R.id.flContainerRoot, mf.name, false)
  }

  private fun showExceptionMessage(message: String?) {
    // A null message falls back to the localized unknown-error string.
    val msg = message ?: getString(R.string.unknown_error)
    toast(msg)
  }

  companion object {
    private const val TAG_FRAGMENT = "WebViewAuthorizationFragment"
    private const val WEB_PATH = "web_path"
    private const val GOOGLE_STRING = "google.com"
    private const val FACEBOOK_STRING = "facebook.com"
    /**
     * The four scheme constants are compared exactly against the parsed scheme of each navigated
     * URL.
     */
    private const val YANDEX_SCHEME =
      "yxYOUR_YANDEX_CLIENT_ID"
    private const val VK_SCHEME = "vkYOUR_VK_APP_ID"
    private const val FB_SCHEME = "fbYOUR_FACEBOOK_APP_ID"
    private const val OK_SCHEME = "okYOUR_OK_APP_ID"
    private const val PATH_AUTH_SOCIAL = "/user/auth_social/"
    private const val PATH_AUTH_APPLE = "//cashback.example/user/approve/apple"
    private const val USER_AGENT = "Mozilla/5.0 Google"

    /**
     * A newly constructed fragment has no arguments yet, so a Bundle is created first; the URL is
     * then stored under WEB_PATH for path to read.
     */
    fun newInstance(path: String) = WebViewAuthorizationFragment().also {
      it.arguments = it.arguments ?: Bundle()
      it.arguments?.putString(WEB_PATH, path)
    }
  }
}
