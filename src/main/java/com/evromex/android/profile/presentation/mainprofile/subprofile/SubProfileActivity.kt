/*
 * Shows the sub-profile screen by turning on edge-to-edge drawing and then setting Compose content
 * that wraps SubProfileScreenRouter in ProfileTheme and passes it the ProfileViewModel from Koin.
 */
package com.evromex.android.profile.presentation.mainprofile.subprofile

import a_plugin.ProfileViewModel

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge

import com.evromex.android.foundation.presentation.architecture.MvvmActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

class SubProfileActivity : MvvmActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Koin creates this view model lazily on first access, which happens inside setContent, and
     * scopes it to this activity.
     */
    val viewModel: ProfileViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContent {
            ProfileTheme {
                SubProfileScreenRouter(viewModel)
            }
        }
    }
}
