package com.evromex.android.foundation.presentation.cookingcenter

import a_plugin.CookingCenterCommandDetailInfo
import a_plugin.appLogger
import a_plugin.applyTheme
import a_plugin.setActivityContent

import android.os.Bundle
import android.os.Parcelable

import com.evromex.android.foundation.presentation.architecture.MvvmActivity

class CookingCenterActivity : MvvmActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate, so it is in place when the base activity
        // sets up its window.
        applyTheme()
        super.onCreate(savedInstanceState)
        val commandDetailInfo =
            intent.getParcelableExtra<Parcelable>("action data") as? CookingCenterCommandDetailInfo
        // The extra is removed after reading, so later reads of this intent see no command info.
        intent.removeExtra("action data")
        setActivityContent {
            CookingCenter(
                { finish() },
                { id, lang ->
                    try {
                        openTmmApp(
                            cookingActivityId = id,
                            fullLocale = lang,
                        )
                    } catch (e: Exception) {
                        appLogger.error(e, e.stackTraceToString())
                    }
                },
                { stringResId ->
                    showToast(stringResId)
                },
                cookingCenterCommandDetailInfo = commandDetailInfo,
            )
        }
    }

    companion object {
        private const val NO_FLAGS = 0
    }
}
