package com.evromex.android.customerrecipes.presentation.detail.sharing

import a_plugin.ApplyInsetsLambda3
import a_plugin.BasePresenter
import a_plugin.CreatedRecipeSharingBinding
import a_plugin.CreatedRecipeSharingDetailInfo
import a_plugin.CustomerRecipesRepository2
import a_plugin.FragmentViewBinding
import a_plugin.InsetsApplyLambda
import a_plugin.RecipeIdMapper
import a_plugin.RecipeSharingUrlPresenter
import a_plugin.SharingCallback
import a_plugin.UploadViewModel
import a_plugin.attachToolbar
import a_plugin.buildAndAttach
import a_plugin.installCompatInsetsDispatch
import a_plugin.setActionData
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evromex.android.customerrecipes.presentation.image.CreatedRecipeImageUploadWebViewFragment
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.extensions.applySchedulersSingle
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment
import com.google.android.material.appbar.MaterialToolbar
import com.garrorio.evromex.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class CreatedRecipeSharingWebViewFragment : CreatedRecipeImageUploadWebViewFragment<CreatedRecipeSharingBinding>() {

	private val lazyViewModel: Lazy<RecipeSharingUrlPresenter> = inject { parametersOf(this) }

	override fun getPresenter(): RecipeSharingUrlPresenter = lazyViewModel.value

	/**
	 * String resource holding the regex for URLs that open image upload.
	 */
	override val imageUploadRegexId: Int = R.string.created_recipe_open_image_upload_regex

	override fun getToolbar(): MaterialToolbar? = binding?.toolbar
	override fun getToolbarTitle(): TextView? = binding?.toolbarTitle

	override fun getWebView(): EvromexWebView? = binding?.webView

	/**
	 * Does nothing when there is no recipe id. Otherwise it loads the sharing URL, maps it with
	 * the recipe id, and delivers the outcome to the two SharingCallback instances.
	 */
	override fun loadFromIntent(intent: Intent) {
		val recipeId = getRecipeId()
		if (recipeId != null) {
			val presenter = getPresenter()
			// Throws ClassCastException if the use case holds another repository type.
			val repository = presenter.loadCreatedRecipeSharingUrlUseCase.repository as CustomerRecipesRepository2
			val sharingUrl = repository.api.load().map(RecipeIdMapper(recipeId, 3))
			// Kept in the presenter's disposables so the subscription is not left untracked.
			presenter.disposables.add(
				io.reactivex.rxjava3.kotlin.b.d(
					sharingUrl.applySchedulersSingle(),
					SharingCallback(presenter, 0),
					SharingCallback(presenter, 1)
				)
			)
		}
	}

	override fun getPresenterImpl(): UploadViewModel = getPresenter()

	override fun getBasePresenter(): BasePresenter = getPresenter()

	/**
	 * Every selection is accepted, whatever the matches.
	 */
	override fun validateSelection(matches: List<String>): Boolean {
		return true
	}

	/**
	 * The chosen URI is not returned. The result carries only the detail info flag, and the
	 * activity then finishes. If the fragment is detached, nothing happens.
	 */
	override fun onProfileImageSelected(profileUri: Uri) {
		val info = CreatedRecipeSharingDetailInfo(
			true
		)
		activity?.let {
			val resultIntent = Intent()
			resultIntent.setActionData(info)
			it.setResult(Activity.RESULT_OK, resultIntent)
			it.finish()
		}
	}

	/**
	 * After the base setup, any URL matching the show-sharing regex reloads the sharing URL from
	 * the activity's intent. requireActivity throws if this fires after detachment.
	 */
	override fun g0() {
		super.g0()
		binding?.webView?.registerUrlCallback(
			getString(R.string.created_recipe_show_sharing_regex).toRegex()
		) { loadFromIntent(requireActivity().intent) }
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		super.onViewCreated(view, savedInstanceState)
		// The toolbar and insets setup below are skipped entirely when binding is null.
		getToolbar()?.let {
			it.setNavigationIcon(R.drawable.ic_close)
			it.attachToolbar()
		}
		binding?.let { binding ->
			binding.layoutRoot.installCompatInsetsDispatch()
			buildAndAttach(binding.toolbar, InsetsApplyLambda())
			buildAndAttach(binding.webView, ApplyInsetsLambda3())
			AbstractWebViewFragment.configureErrorView(binding.genericErrorView)
		}
	}

	override fun createBinding(
		container: ViewGroup?
	): FragmentViewBinding = CreatedRecipeSharingBinding.inflate(layoutInflater, container)
}
