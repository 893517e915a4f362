/*
 * Shows a created recipe's sharing page in a web view and returns to the caller once a picture is
 * chosen. The presenter is injected lazily with the fragment as its parameter and is asked for the
 * sharing URL of the recipe id. After view setup, URLs matching the show-sharing regex reload that
 * page. The image upload regex also serves as the confirmation regex. Choosing an image ends the
 * hosting activity with RESULT_OK.
 */
package com.evromex.android.customerrecipes.presentation.detail.sharing

import a_plugin.BasePresenter
import a_plugin.CreatedRecipeSharingBinding
import a_plugin.CreatedRecipeSharingDetailInfo
import a_plugin.RecipeSharingUrlPresenter
import a_plugin.applyToolbarInsets
import a_plugin.toFragmentArguments
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evromex.android.customerrecipes.presentation.image.CreatedRecipeImageUploadWebViewFragment
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment
import com.google.android.material.appbar.MaterialToolbar
import com.garrorio.evromex.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CreatedRecipeSharingWebViewFragment : CreatedRecipeImageUploadWebViewFragment<CreatedRecipeSharingBinding>() {

	/**
	 * Resolved on the first read of presenter. That property also backs getPresenter, so both
	 * return the same instance.
	 */
	private val lazyViewModel: Lazy<RecipeSharingUrlPresenter> = inject { parametersOf(this) }

	override val presenter: RecipeSharingUrlPresenter get() = lazyViewModel.value

	override fun getPresenter(): BasePresenter = presenter

	override val imageUploadRegexId: Int = R.string.created_recipe_open_image_upload_regex

	/** The page that asks for the picture is the sharing's confirmation. */
	override fun getConfirmationRegexRes(): Int = imageUploadRegexId

	override fun getToolbar(): MaterialToolbar? = binding?.toolbar
	override fun getToolbarTitle(): TextView? = binding?.toolbarTitle

	override fun getWebView(): EvromexWebView? = binding?.webView

	/**
	 * Does nothing when there is no recipe id. Otherwise it loads the recipe's sharing page.
	 */
	override fun loadFromIntent(intent: Intent?) {
		val recipeId = recipeId
		if (recipeId != null) {
			presenter.loadSharingUrl(recipeId)
		}
	}

	/**
	 * Accepts every match list, including an empty one.
	 */
	override fun validateSelection(matches: List<String>): Boolean {
		return true
	}

	/**
	 * The chosen Uri is not used; the result carries only a CreatedRecipeSharingDetailInfo built
	 * with true, under the extra key "action data". If the fragment is detached, activity is null
	 * and nothing happens.
	 */
	override fun onProfileImageSelected(profileUri: Uri) {
		val info = CreatedRecipeSharingDetailInfo(
			true
		)
		activity?.let {
			val resultIntent = Intent()
			resultIntent.putExtra("action data", info)
			it.setResult(Activity.RESULT_OK, resultIntent)
			it.finish()
		}
	}

	/**
	 * After the base setup (the view's), any URL matching the show-sharing regex reloads the sharing URL from
	 * the activity's intent. requireActivity throws if this fires after detachment.
	 */
	private fun registerShowSharing() {
		binding?.webView?.registerUrlCallback(
			getString(R.string.created_recipe_show_sharing_regex).toRegex()
		) { _, _ -> loadFromIntent(requireActivity().intent) }
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		super.onViewCreated(view, savedInstanceState)
		// Placed after super.onViewCreated. If binding is still null, the safe calls skip the
		// registration without error.
		registerShowSharing()
		getToolbar()?.let {
			it.setNavigationIcon(R.drawable.ic_close)
			it.applyToolbarInsets()
		}
		// Web view defaults and error view setup are skipped when the binding is null.
		binding?.let { binding ->
			AbstractWebViewFragment.applyWebViewDefaults(binding.webView)
			AbstractWebViewFragment.configureErrorView(binding.genericErrorView)
		}
	}

	override fun createBinding(
		container: ViewGroup?
	): CreatedRecipeSharingBinding = CreatedRecipeSharingBinding.inflate(layoutInflater, container)

	companion object {
		// The intent is stored as the fragment's arguments, so its data is kept when Android
		// recreates the fragment.
		fun newInstance(intent: Intent) = CreatedRecipeSharingWebViewFragment().apply { arguments = intent.toFragmentArguments() }
	}
}
