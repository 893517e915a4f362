package com.evromex.android.recipe.presentation.composable

import a_plugin.AndroidApiCompat
import android.app.Activity

/**
 * Helper function to apply status bar appearance changes.
 */
private suspend fun applyStatusBarAppearance(activity: Activity?, showToolbar: Boolean) {
    // Does nothing when the activity is null or has no window.
    activity?.window?.let { window ->
        AndroidApiCompat.setStatusBarAppearance(window, showToolbar, null)
    }
}
