/*
 * Shows one support attachment image full screen. newInstance stores the attachment's name and
 * file path in the arguments. onCreateView inflates the layout, puts the name in the toolbar title
 * and starts a Glide load of the path, sending a bearer Authorization header built from
 * MainApp.token. The toolbar's navigation icon hands control to the activity's back handling.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.support.attachedimage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

import ru.evdenix.cashback.bonus.MainApp
import ru.evdenix.cashback.bonus.R
import ru.evdenix.cashback.bonus.databinding.FragmentAttachedImageBinding
import ru.evdenix.cashback.bonus.domain.models.AttachmentPresentModel
import ru.evdenix.cashback.bonus.presentation.view.base.BaseFragment

class AttachedImageFragment : BaseFragment(R.layout.fragment_attached_image, "DetailAttachFragment") {

    companion object {
        private const val ARG_SUPPORT_ATTACH_NAME = "ARG_SUPPORT_ATTACH_NAME"
        private const val ARG_SUPPORT_ATTACH_PATH = "ARG_SUPPORT_ATTACH_PATH"

        private const val HEADER_AUTHORIZATION = "Authorization"

        fun newInstance(
            attach: AttachmentPresentModel
        ): AttachedImageFragment = AttachedImageFragment().apply {
            // Arguments are set only if none exist yet; a freshly built fragment has none, so the
            // name and path bundle is attached here.
            arguments = arguments ?: bundleOf(
                ARG_SUPPORT_ATTACH_NAME to attach.name,
                ARG_SUPPORT_ATTACH_PATH to attach.file
            )
        }
    }

    private var _binding: FragmentAttachedImageBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: FragmentAttachedImageBinding
        get() = _binding!!

    private val attachName: String? by lazy {
        arguments?.getString(ARG_SUPPORT_ATTACH_NAME)
    }

    /**
     * A missing path argument becomes an empty string, so showImage always gets a non-null value.
     */
    private val attachPath: String by lazy {
        arguments?.getString(ARG_SUPPORT_ATTACH_PATH) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAttachedImageBinding.inflate(inflater, container, false)
        binding.toolbar.title = attachName
        binding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        showImage(attachPath)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this._binding = null
    }

    private fun showImage(filePath: String) {
        // The header is built on each call, so the token current when the view is created is the
        // one sent.
        val header = LazyHeaders.Builder()
            .addHeader(HEADER_AUTHORIZATION, "Bearer ${MainApp.token}")
            .build()
        val url = GlideUrl(filePath, header)
        // The load is bound to this fragment's lifecycle.
        Glide.with(this).load(url).into(binding.attachedImage)
    }
}
