/*
 * Hosts the main profile Compose screen and turns its callbacks into navigation. Back finishes
 * this activity, and logout starts the landing activity whose class name comes from build config.
 * Editing opens either the full profile editor or the name-only editor, based on the header data,
 * and list items launch the Intent they carry.
 */
package com.evromex.android.profile.presentation.mainprofile.profile

import a_plugin.ProfileListItem

import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

import com.evromex.android.foundation.presentation.architecture.MvvmActivity
import com.evromex.android.profile.presentation.mainprofile.common.ProfileEditIntentData
import com.garrorio.evromex.BuildConfig

class MainProfileActivity : MvvmActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            // The edit lambda destructures ProfileHeaderData by position (component1 to
            // component5). Reordering that class's properties would silently swap these values.
            MainProfileScreen(
                backNavigationEvent = { finish() },
                onLogoutSideEffect = {
                    val logoutIntent = Intent(
                        this,
                        Class.forName(BuildConfig.LANDING_ACTIVITY_NAME),
                    ).apply {
                        // setFlags replaces all existing flags with CLEAR_TOP. If the landing
                        // activity is already in the task, the activities above it are finished.
                        setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }

                    startActivity(logoutIntent)
                },
                onEditProfileClicked = { (shouldDisplayImageUpload, userId, profileName, profileImage, containsEvromexProfile) ->
                    if (shouldDisplayImageUpload) {
                        // With image upload shown, userId is passed only when
                        // containsEvromexProfile is false. It is passed as null otherwise, and
                        // the same flag also becomes imageUploadEnabled.
                        val intent = EditProfileActivity.newIntent(
                            this,
                            EditProfileCommonData(
                                userId = if (containsEvromexProfile) {
                                    null
                                } else {
                                    userId.toString()
                                },
                                userData = ProfileEditIntentData(
                                    profileName,
                                    profileImage,
                                    containsEvromexProfile,
                                ),
                            ),
                        )
                        startActivity(intent)
                    } else {
                        // Without image upload, only the name editor opens. userId is left out
                        // here, so EditProfileCommonData's default value for it is used.
                        val intent = EditProfileNameActivity.newIntent(
                            this,
                            EditProfileCommonData(
                                userData = ProfileEditIntentData(
                                    profileName,
                                    profileImage,
                                    containsEvromexProfile,
                                ),
                            ),
                        )
                        startActivity(intent)
                    }
                },
                onItemClick = {
                    when (it) {
                        is ProfileListItem.Item -> {
                            // Both clickable item kinds launch their own Intent. Any other
                            // ProfileListItem that reaches this handler throws
                            // UnsupportedOperationException on click.
                            this.startActivity(it.intent)
                        }

                        is ProfileListItem.ItemNoBottomLine -> {
                            this.startActivity(it.intent)
                        }

                        else -> throw UnsupportedOperationException("onclick for listitem do not exist $it")
                    }
                },
            )
        }
    }
}
