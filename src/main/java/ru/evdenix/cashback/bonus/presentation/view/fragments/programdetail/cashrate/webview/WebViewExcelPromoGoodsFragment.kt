/*
 * Shows a web page in a WebView under a toolbar, with a progress bar that stays visible until the
 * first page finishes loading. The address is built from two strings that newInstance stores in
 * the fragment's arguments: the file link goes in front of a fixed site address, and the path goes
 * after it. The toolbar's back button hands control to the activity's back handling. The binding
 * exists only between onCreateView and onDestroyView, and onDestroyView destroys the WebView
 * before the binding is released.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.programdetail.cashrate.webview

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

/**
 * Argument keys written by newInstance and read by the lazy properties below.
 */
const val WEB_VIEW_FILE_LINK = "web_view_file_link"
const val WEB_PATH = "web_path"

class WebViewExcelPromoGoodsFragment :
    BaseFragment(R.layout.fragment_web, TAG_FRAGMENT) {

    private var _binding: FragmentWebBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has nulled the backing field.
     */
    private val binding: FragmentWebBinding
        get() = _binding!!

    /**
     * Read once from the arguments on first access; it is null if the key is absent.
     */
    private val path: String? by lazy {
        arguments?.getString(WEB_PATH)
    }

    private val fileLink: String? by lazy {
        arguments?.getString(WEB_VIEW_FILE_LINK)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebBinding.inflate(
            inflater,
            container,
            false
        )

        with(binding) {
            toolbar.title = getString(R.string.title_info)
            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }

            webView.apply {
                // Overview mode and a wide viewport together make the page start zoomed out to fit
                // the screen width.
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                settings.javaScriptEnabled = true
                webViewClient = object : WebViewClient() {
                    // This fires after a page load ends and hides the progress bar shown just
                    // before loadUrl.
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        binding.progressBar.gone()
                    }
                }
            }
            progressBar.visible()
            // The file link is placed in front of the site address and the path
            webView.loadUrl("${fileLink}https://shop.example$path")
        }

        return binding.root
    }

    override fun onDestroyView() {
        // The WebView is destroyed while the binding is still set, because the binding is cleared
        // right after.
        binding.webView.destroy()
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val TAG_FRAGMENT = "WebViewExcelPromoGoodsFragment"

        fun newInstance(
            fileLink: String = "",
            path: String
        ) = WebViewExcelPromoGoodsFragment().apply {
            // A freshly built fragment has no arguments, so a new Bundle holding both strings is
            // always attached here.
            arguments = arguments ?: Bundle().apply {
                putString(WEB_PATH, path)
                putString(WEB_VIEW_FILE_LINK, fileLink)
            }
        }
    }
}
