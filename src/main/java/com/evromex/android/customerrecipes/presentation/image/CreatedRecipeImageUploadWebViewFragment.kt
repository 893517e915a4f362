package com.evromex.android.customerrecipes.presentation.image

import a_plugin.ActionItem
import androidx.viewbinding.ViewBinding
import a_plugin.ImageSource
import a_plugin.ImageUploadView
import a_plugin.UploadViewModel
import a_plugin.activityIntent
import a_plugin.getParcelableActionText
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import com.evromex.android.foundation.presentation.detailinfo.CustomerRecipeDetailInfo
import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment

abstract class CreatedRecipeImageUploadWebViewFragment<BINDING : ViewBinding> :
    AbstractWebViewFragment<BINDING>(),
    ImageUploadView {

    var showImageConfirmation = false
        private set

    abstract override val presenter: UploadViewModel

    @StringRes
    abstract fun getConfirmationRegexRes(): Int

    /** The page's link that asks for a picture: it opens the picture sheet. */
    @StringRes
    open val imageUploadRegexId: Int? = null

    abstract fun validateSelection(matches: List<String>): Boolean

    // Does nothing by default; subclasses may act on the offered action items.
    open fun handleActionItems(actionItems: ArrayList<ActionItem>) {
    }

    /**
     * These launchers are registered as property initializers, before the fragment is created, as
     * registerForActivityResult requires.
     */
    private val uriLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { presenter.onTakePictureResult(it) }
    private val browseLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let { presenter.onMediaSelected(it) } }
    // The photo picker's result goes straight to the presenter.
    private val photoPicker =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri -> uri?.let { presenter.onMediaSelected(it) } }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved together with the presenter state; both are restored in onViewCreated.
        presenter.saveState(outState)
        outState.putBoolean(KEY_SHOW_IMAGE_CONFIRMATION, showImageConfirmation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A page URL that matches the confirmation regex sets showImageConfirmation. The matched
        // URL decides its value.
        getWebView()?.registerUrlCallback(Regex(getString(getConfirmationRegexRes()))) { url, _ -> onCreatedRecipeConfirmationCompleted(listOf(url)) }
        imageUploadRegexId?.let { getWebView()?.registerUrlCallback(Regex(getString(it))) { _, _ -> showImageSourceActions() } }

        // Runs only on recreation. On first creation showImageConfirmation stays false.
        savedInstanceState?.let {
            presenter.restoreState(savedInstanceState)
            showImageConfirmation = it.getBoolean(KEY_SHOW_IMAGE_CONFIRMATION)
        }
    }

    /** The picture sheet: one choice per image source, in their order, and what the screen adds. */
    private fun showImageSourceActions() {
        val actions = ArrayList(ImageSource.values().map { ActionItem(it) })
        handleActionItems(actions)
        MvpFragment.showActionSheet(this, actionItems = actions, onActionItemClick = { item, _, _ -> onImageSourceSelected(item) })
    }

    // Forwards the chosen image source to the presenter.
    open fun onImageSourceSelected(actionItem: ActionItem) {
        // A type not listed here does nothing.
        when (actionItem.type) {
            ImageSource.TAKE_PHOTO -> presenter.takePhoto()
            ImageSource.BROWSE_FILES -> presenter.browseFiles()
            ImageSource.PHOTO_LIBRARY -> presenter.pickFromLibrary()
        }
    }

    override fun openFileBrowser() {
        browseLauncher.launch("image/*")
    }

    override fun openPhotoLibrary() {
        photoPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    override fun onPhotoUriSelected(photoUriString: String) {
        uriLauncher.launch(Uri.parse(photoUriString))
    }

    /**
     * This is null when the fragment has no intent. The screens are started with the recipe in a
     * CustomerRecipeDetailInfo (the edit page) or as a text action (the sharing page).
     */
    val recipeId: String?
        get() = activityIntent()?.getParcelableExtra<Parcelable>("action data")
            ?.let { (it as? CustomerRecipeDetailInfo)?.recipeId ?: it.getParcelableActionText() }

    private fun onCreatedRecipeConfirmationCompleted(matches: List<String>) {
        showImageConfirmation = validateSelection(matches)
    }

    companion object {

        /**
         * Bundle key for showImageConfirmation across recreation.
         */
        private const val KEY_SHOW_IMAGE_CONFIRMATION = "show image confirmation key"
    }
}
