package com.evromex.android.customerrecipes.presentation.image

import a_plugin.ActionItem
import a_plugin.ActivityBinder
import a_plugin.DetailInfoParser
import a_plugin.FragmentIntents
import a_plugin.FragmentViewBinding
import a_plugin.ImageResultCallback
import a_plugin.ImageSource
import a_plugin.ImageUploadView
import a_plugin.PickImageContract
import a_plugin.PickImageRequest
import a_plugin.PictureEditDetailInfo
import a_plugin.TakePictureContract
import a_plugin.UploadViewModel
import a_plugin.VisualMediaRequest
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.evromex.android.customerrecipes.presentation.edit.picture.CustomerRecipePictureEditActivity
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment

abstract class CreatedRecipeImageUploadWebViewFragment<BINDING : FragmentViewBinding> :
    AbstractWebViewFragment<BINDING>(),
    ImageUploadView {

    private var showImageConfirmation = false
    private lateinit var photoPicker: ActivityBinder

    abstract val presenter: UploadViewModel

    @StringRes
    abstract fun getConfirmationRegexRes(): Int

    abstract fun validateSelection(selection: List<ActionItem>): Boolean

    // Does nothing by default; subclasses may act on the offered action items.
    open fun handleActionItems(actionItems: ArrayList<ActionItem>) {
    }

    /**
     * These launchers are registered as property initializers, before the fragment is created, as
     * registerForActivityResult requires. The request codes tell the results apart in the shared
     * callback.
     */
    private val uriLauncher =
        registerForActivityResult(TakePictureContract(), ImageResultCallback(this, REQUEST_TAKE_PHOTO))
    private val browseLauncher =
        registerForActivityResult(PickImageContract(), ImageResultCallback(this, REQUEST_BROWSE_FILES))
    private val editLauncher =
        registerForActivityResult(CustomerRecipePictureEditActivity.PictureEditContract(), ImageResultCallback(this, REQUEST_EDIT_PHOTO))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The photo picker is bound to the host activity, and its result goes straight to the
        // presenter instead of through ImageResultCallback.
        photoPicker = ActivityBinder(requireActivity()).apply {
            registerPhotoPicker(onMediaSelected = { uri -> presenter.onMediaSelected(uri) })
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved together with the presenter state; both are restored in onViewCreated.
        presenter.saveState(outState)
        outState.putBoolean(KEY_SHOW_IMAGE_CONFIRMATION, showImageConfirmation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A page URL that matches the confirmation regex sets showImageConfirmation. The captured
        // groups are ignored.
        webView?.registerUrlCallback(Regex(getString(getConfirmationRegexRes())), ::onCreatedRecipeConfirmationCompleted)

        // Runs only on recreation. On first creation showImageConfirmation stays false.
        savedInstanceState?.let {
            presenter.restoreState(savedInstanceState)
            showImageConfirmation = it.getBoolean(KEY_SHOW_IMAGE_CONFIRMATION)
        }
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
        FragmentIntents.launch(browseLauncher, PickImageRequest, this)
    }

    override fun openPhotoLibrary() {
        photoPicker.pickVisualMedia.launch(VisualMediaRequest.build())
    }

    override fun openPictureEditor(pictureEditInfo: PictureEditDetailInfo) {
        FragmentIntents.launch(editLauncher, pictureEditInfo, this)
    }

    override fun onPhotoUriSelected(photoUriString: String) {
        FragmentIntents.launch(uriLauncher, Uri.parse(photoUriString), this)
    }

    /**
     * This is null when the fragment has no intent.
     */
    val recipeId: String?
        get() = FragmentIntents.fragmentIntent(this)?.let { DetailInfoParser.actionText(it) }

    private fun onCreatedRecipeConfirmationCompleted(groups: List<String>) {
        showImageConfirmation = true
    }

    companion object {

        private const val REQUEST_TAKE_PHOTO = 0
        private const val REQUEST_BROWSE_FILES = 1
        private const val REQUEST_EDIT_PHOTO = 2

        /**
         * Bundle key for showImageConfirmation across recreation.
         */
        private const val KEY_SHOW_IMAGE_CONFIRMATION = "show image confirmation key"
    }
}
