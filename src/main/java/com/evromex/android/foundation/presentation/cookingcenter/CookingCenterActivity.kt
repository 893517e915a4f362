package com.evromex.android.foundation.presentation.cookingcenter

import a_plugin.CookingCenterCommandDetailInfo
import a_plugin.AppLogger
import a_plugin.applyTheme

import android.content.Intent

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent

import com.evromex.android.foundation.presentation.architecture.MvvmActivity

class CookingCenterActivity : MvvmActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate, so it is in place when the base activity
        // sets up its window.
        applyTheme()
        super.onCreate(savedInstanceState)
        // A saved state means the command was sent; one rebuilt in a new process gets its start intent again.
        val commandDetailInfo =
            intent.getParcelableExtra<Parcelable>("action data").takeIf { savedInstanceState == null } as? CookingCenterCommandDetailInfo
        // The extra is removed after reading, so later reads of this intent see no command info.
        intent.removeExtra("action data")
        setContent {
            CookingCenter(
                { finish() },
                { id, lang ->
                    try {
                        openTmmApp(
                            cookingActivityId = id,
                            fullLocale = lang,
                        )
                    } catch (e: Exception) {
                        AppLogger.error(e.stackTraceToString(), throwable = e)
                    }
                },
                { stringResId ->
                    showError(stringResId)
                },
                cookingCenterCommandDetailInfo = commandDetailInfo,
            )
        }
    }

    /** Opens the cooking activity in the app that runs it on the device, as an implicit intent. */
    private fun openTmmApp(cookingActivityId: String, fullLocale: String) {
        startActivity(
            Intent(Intent.ACTION_VIEW)
                .putExtra("cookingActivityId", cookingActivityId)
                .putExtra("fullLocale", fullLocale),
        )
    }

    companion object {
        private const val NO_FLAGS = 0
    }
}
