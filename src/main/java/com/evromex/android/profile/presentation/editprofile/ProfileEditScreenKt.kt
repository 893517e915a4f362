/*
 * Builds the profile edit screen in Compose: a close button in the top bar, a header with the
 * profile picture and a name field, and a save button below. ProfileEditScreen reads the
 * presenter's uiState flow and profileName state. It derives the image URI string, whether the
 * image is empty and whether a save is running, and passes these plain values down through
 * ProfileEditScaffold. Name edits go back to the presenter, and the field redraws from the
 * presenter's state, so the presenter owns the name. Close, save and picture-edit taps go straight
 * to the caller's callbacks, and on large screens the header and save button move to the end side.
 */
package com.evromex.android.profile.presentation.editprofile

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.compose.Disabled
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.TextFieldState
import com.garrorio.mobile.plugin.mg.mygoals.common.extensions.isTablet as isLargeScreen
import a_plugin.ProfileImage
import a_plugin.appColors

/**
 * Stacks the picture row above the name field; a null name is shown as empty, and the counter then
 * reads zero against the limit of 40.
 */
@Composable
fun ProfileHeader(
    onEditClicked: () -> Unit,
    name: String?,
    imageUri: String?,
    isImageEmpty: Boolean,
    onProfileNameUpdated: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(
                top = dimensionResource(R.dimen.spacing_2s),
                bottom = dimensionResource(R.dimen.spacing_5s)
            ),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_4s)),
        // Large screens align the header content to the end
        horizontalAlignment = if (isLargeScreen()) Alignment.End else Alignment.CenterHorizontally
    ) {
        ProfileNameRow(
            onEditClicked = onEditClicked,
            imageUri = imageUri,
            isImageEmpty = isImageEmpty,
        )

        // Material's outlined field: a name longer than 40 characters is not taken, the count shows below.
        OutlinedTextField(
            value = name.orEmpty(),
            label = { Text(stringResource(id = R.string.tmde_community_text_yourname)) },
            modifier = Modifier.testTag("profileNameTextField"),
            supportingText = { Text(stringResource(R.string.tmde_recipe_notes_char_count, name.orEmpty().length, 40)) },
            singleLine = true,
            onValueChange = { if (it.length <= 40) onProfileNameUpdated(it) }
        )
    }
}

/**
 * Pen icon button that runs the same onEditClicked callback as tapping the picture; padding comes
 * before size, so the 48x48 size sits inside the spacing from the top and end edges.
 */
@Composable
private fun EditPictureButton(onClick: () -> Unit) {

    Box(
        contentAlignment = Alignment.TopEnd
    ) {
        FSBTextIconButton(
            onClick = onClick,
            modifier = Modifier
                .testTag("editProfilePictureButton")
                .padding(
                    top = dimensionResource(R.dimen.spacing_2s),
                    end = dimensionResource(R.dimen.spacing_2s)
                )
                .size(dimensionResource(R.dimen.size_48x48)),
            iconVector = ImageVector.vectorResource(com.garrorio.evromex.R.drawable.ic_edit_pen)
        )
    }
}

@Composable
fun ProfileNameRow(
    onEditClicked: () -> Unit,
    imageUri: String?,
    isImageEmpty: Boolean,
    modifier: Modifier = Modifier
) {
    // Full-width rounded card with the primary background; the picture sits centred and the edit
    // button is laid over its top end corner.
    Box(
        modifier
            .clip(RoundedCornerShape(dimensionResource(R.dimen.radius_r)))
            .background(appColors().background.primary)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {

        // Arguments are passed by position, so their order must match ProfileImage's parameters;
        // the picture is drawn at 192dp with vertical spacing and also receives onEditClicked.
        ProfileImage(
            isImageEmpty,
            imageUri,
            dimensionResource(R.dimen.size_48x48),
            Modifier
                .padding(
                    top = dimensionResource(R.dimen.spacing_4s),
                    bottom = dimensionResource(R.dimen.spacing_4s)
                )
                .size(192.dp),
            false,
            onEditClicked
        )

        // Align is available here because this Box is a direct child of the outer Box, which
        // places it at the top end over the picture.
        Box(modifier = Modifier.align(Alignment.TopEnd)) {

            // The edit button is only shown once a picture is set
            if (!isImageEmpty) {
                EditPictureButton(onClick = onEditClicked)
            }
        }
    }
}

/**
 * Lays out the top bar and content; name and imageUri are non-null here, and isSaving is inverted
 * into the save button's enabled flag.
 */
@Composable
private fun ProfileEditScaffold(
    onCloseClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    onEditClicked: () -> Unit,
    name: String,
    imageUri: String,
    isImageEmpty: Boolean,
    isSaving: Boolean,
    onProfileNameUpdated: (String) -> Unit,
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            IconButton(onClick = onCloseClicked) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        },
        contentWindowInsets = WindowInsets.safeDrawing,
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
            ProfileHeader(
                onEditClicked = onEditClicked,
                name = name,
                imageUri = imageUri,
                isImageEmpty = isImageEmpty,
                onProfileNameUpdated = onProfileNameUpdated,
            )
            // While a save is in progress the button is disabled, so further taps are not passed
            // on to onSaveClicked.
            SaveProfileButton(
                onSaveClicked = onSaveClicked,
                enabled = !isSaving
            )
        }
    }
}

@Composable
fun ProfileEditScreen(
    onCloseClicked: () -> Unit,
    onSaveClicked: () -> Unit,
    onEditClicked: () -> Unit,
    profileEditPresenter: ProfileEditPresenter,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, then
    // recomposes from the latest uiState once the screen is visible again.
    val uiState by profileEditPresenter.uiState.collectAsStateWithLifecycle()
    // profileName is a Compose State held by the presenter, read by delegation so each change
    // recomposes the name field.
    val profileName by profileEditPresenter.profileName

    ProfileEditScaffold(
        onCloseClicked = onCloseClicked,
        onSaveClicked = { onSaveClicked() },
        onEditClicked = onEditClicked,
        name = profileName,
        imageUri = uiState.profileImageUri.toString(),
        isImageEmpty = uiState.profileImageUri == Uri.EMPTY,
        isSaving = uiState.isProfileSaveLoading,
        onProfileNameUpdated = profileEditPresenter::onProfileNameUpdated
    )
}

/**
 * Bottom-aligned save button; on large screens it sits at the end with a minimum width of 96x96,
 * otherwise it spans the full width.
 */
@Composable
private fun SaveProfileButton(onSaveClicked: () -> Unit, enabled: Boolean) {

    // FSBTextIconButton takes its enabled state as a TextFieldState, so the flag is mapped here.
    val state: TextFieldState = if (enabled) {
        Enabled
    } else {
        Disabled
    }

    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = if (isLargeScreen()) Alignment.BottomEnd else Alignment.BottomCenter
    ) {
        // Large screens use a compact button, other screens a full-width one
        val buttonModifier = if (isLargeScreen()) {
            // Both variants carry the same test tag, so UI tests find the button on either screen
            // size.
            Modifier
                .testTag("saveEditProfileButton")
                .widthIn(min = dimensionResource(R.dimen.size_96x96))
                .padding(bottom = dimensionResource(R.dimen.spacing_1_5s))
        } else {
            Modifier
                .testTag("saveEditProfileButton")
                .fillMaxWidth()
                .padding(bottom = dimensionResource(R.dimen.spacing_1_5s))
        }

        FSBTextIconButton(
            onClick = onSaveClicked,
            modifier = buttonModifier,
            text = stringResource(id = R.string.tmde_general_button_save),
            state = state
        )
    }
}
