package com.evromex.android.profile.presentation.editprofile

import a_plugin.AppLogger
import a_plugin.Finishable
import a_plugin.PictureEditDetailInfo
import a_plugin.TemporaryPhotoView
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import base.BaseActivity
import com.evromex.android.profile.presentation.avatar.ChooseAvatarActivity
import com.evromex.android.profile.presentation.mainprofile.common.ProfileEditIntentData
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * Edit profile (ACTION_START_PROFILE_EDIT, which the main profile's header sends with the
 * [ProfileEditIntentData] as its action data): the name and the picture, saved by the presenter.
 * The picture is changed by choosing an avatar (the merged ComposeDispatchLambda 16 shows the
 * screen, ProfileImageResultCallback 0 takes the avatar, LambdaDispatcher 7 a picked picture).
 */
class ProfileEditActivity : BaseActivity(), Finishable, TemporaryPhotoView {

    override val viewModel: ProfileEditPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ProfileEditPresenter> { parametersOf(this@ProfileEditActivity) }
    }

    override fun getPresenter(): ProfileEditPresenter = viewModel

    /** The main profile's data; null when the extra is missing or of another type. */
    val intentData: ProfileEditIntentData?
        get() = intent.getParcelableExtra<Parcelable>("action data") as? ProfileEditIntentData

    /** The picture the screen holds, as the presenter last gave it. */
    var profileImagePath = ""

    private val chooseAvatarLauncher = registerForActivityResult(ChooseAvatarActivity.ChooseAvatarContract()) { uri ->
        AppLogger.debug("ChooseAvatar contract: avatarUri was $uri")
        uri?.let(::onAvatarChosen)
    }
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let { viewModel.onPrepareUri(it, true, null) }
    }
    private val browseFilesLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.onPrepareUri(it, true, null) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intentData?.let { data ->
            viewModel.profileName.value = data.profileName
            viewModel.updateProfileImageUri(if (data.profileImage.isBlank()) Uri.EMPTY else data.profileImage.toUri())
        }
        setContent {
            ProfileEditScreen(::finish, viewModel::saveProfile, { chooseAvatarLauncher.launch(Unit) }, viewModel)
        }
    }

    fun onAvatarChosen(uri: Uri) = viewModel.updateProfileImageUri(uri)

    fun onImageUriSelected(uri: Uri) {
        profileImagePath = uri.toString()
    }

    override fun onStopRequested() = browseFilesLauncher.launch("image/*")

    override fun onPauseRequested() = pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))

    override fun showImage(imageUri: Uri) = viewModel.updateProfileImageUri(imageUri)

    // The app has no picture editor: the picture is taken as picked.
    override fun openPictureEdit(pictureEditDetailInfo: PictureEditDetailInfo) =
        viewModel.onPlayUri(pictureEditDetailInfo.pictureUri.toUri())
}
