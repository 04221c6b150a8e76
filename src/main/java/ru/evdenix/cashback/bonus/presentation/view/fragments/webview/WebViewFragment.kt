/*
 * Shows a portal web page inside a fragment. newInstance puts a path into the arguments, and
 * onCreateView reads it lazily and loads the host plus that path into a JavaScript-enabled
 * WebView. A progress bar stays visible until the page finishes. The toolbar's navigation button
 * goes back through the activity, and onDestroyView destroys the WebView before it drops the
 * binding.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentWebBinding
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment
import ru.evdenix.cashback.bonus.utils.extentions.gone
import ru.evdenix.cashback.bonus.utils.extentions.visible

class WebViewFragment :
    BaseFragment(R.layout.fragment_web, TAG_FRAGMENT) {
    val path: String? by lazy { arguments?.getString("web_path") }

    // region ViewBinding
    private var _binding: FragmentWebBinding? = null
    /**
     * Throws when used outside the span from onCreateView to onDestroyView, because _binding is
     * null there.
     */
    private val binding get() = _binding!!
    // endregion

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebBinding.inflate(inflater, container, false)
        binding.toolbar.title = getString(R.string.title_info)

        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        with(binding.webView) {
            with(settings) {
                loadWithOverviewMode = true
                useWideViewPort = true
                javaScriptEnabled = true
            }

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.progressBar.gone()
                }
            }
        }

        binding.progressBar.visible()
        // The path is appended with no separator, so it must start with a slash; for example, /faq
        // yields the host followed by /faq.
        binding.webView.loadUrl("https://cashback-portal.example" + path)

        return binding.root
    }

    override fun onDestroyView() {
        // Runs before _binding is cleared, because binding throws once it is null.
        binding.webView.destroy()
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val TAG_FRAGMENT = "WebViewFragment"

        fun newInstance(path: String): WebViewFragment {
            return WebViewFragment().apply {
                arguments = arguments ?: Bundle().apply { putString("web_path", path) }
            }
        }
    }
}
